/*
 * Gives typed inflate and bind entry points for the fragment_dialog_add_device layout, which
 * exposes no views beyond its root. Each overload without a component supplies DataBindingUtil's
 * default one and forwards to the deprecated overload. That overload asks the ViewDataBinding base
 * to build or look up the binding by layout id and casts the result to this type.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Root of fragment_dialog_add_device; the layout has no views with ids.
 */
public abstract class FragmentDialogAddDeviceBinding extends androidx.databinding.ViewDataBinding {

    /**
     * No view fields exist, so the constructor only forwards to the base.
     */
    protected FragmentDialogAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDialogAddDeviceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_add_device, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is not attached anywhere
        // until the caller adds it.
        return (FragmentDialogAddDeviceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_add_device, null, false, component);
    }
    @NonNull
    public static FragmentDialogAddDeviceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails when the view was inflated from a different layout.
        return (FragmentDialogAddDeviceBinding)bind(component, view, R.layout.fragment_dialog_add_device);
    }

}
