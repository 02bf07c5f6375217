/*
 * Gives typed access to the root of dialog_fragment_manual_phq, whose layout has no id-bearing
 * views. The binding therefore carries no view fields, and callers reach the tree only through
 * getRoot. Each inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload
 * ends in the base bind lookup, both keyed on R.layout.dialog_fragment_manual_phq.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Root of dialog_fragment_manual_phq; the layout has no views with ids.
 */
public abstract class DialogFragmentManualPhqBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Only the generated subclass calls this, passing 0 tracked fields.
     */
    protected DialogFragmentManualPhqBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component; attachToRoot decides whether root becomes the parent or only
     * supplies layout params.
     */
    @NonNull
    public static DialogFragmentManualPhqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualPhqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogFragmentManualPhqBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_phq, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the root has no parent layout params.
     */
    @NonNull
    public static DialogFragmentManualPhqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualPhqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogFragmentManualPhqBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_phq, null, false, component);
    }
    /**
     * view must be the root of this layout, or the cast in the two-argument overload fails.
     */
    @NonNull
    public static DialogFragmentManualPhqBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualPhqBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFragmentManualPhqBinding)bind(component, view, R.layout.dialog_fragment_manual_phq);
    }

}
