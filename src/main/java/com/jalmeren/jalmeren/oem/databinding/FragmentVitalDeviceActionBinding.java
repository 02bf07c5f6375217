/*
 * Gives typed access to the three text views of the fragment_vital_device_action layout, and
 * static ways to get an instance either by inflating that layout or by wrapping a view already
 * inflated from it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views in the tree and hands them to
 * the protected constructor, so the fields are set once and never change.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentVitalDeviceActionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView manualEntry;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvStart;

    /**
     * Takes views already located in the inflated tree; _localFieldCount tells the base class how
     * many observable fields to track, and the subclass below passes 0.
     */
    protected FragmentVitalDeviceActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView manualEntry, AppCompatTextView tvCancel, AppCompatTextView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.manualEntry = manualEntry;
        this.tvCancel = tvCancel;
        this.tvStart = tvStart;
    }

    @NonNull
    public static FragmentVitalDeviceActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers never have to pick one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVitalDeviceActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVitalDeviceActionBinding>inflateInternal(inflater, R.layout.fragment_vital_device_action, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVitalDeviceActionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved: the overload below inflates with a null root and attachToRoot
        // false, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVitalDeviceActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVitalDeviceActionBinding>inflateInternal(inflater, R.layout.fragment_vital_device_action, null, false, component);
    }

    public static FragmentVitalDeviceActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVitalDeviceActionBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view against this layout id and casts the result to this type.
        return (FragmentVitalDeviceActionBinding)bind(component, view, R.layout.fragment_vital_device_action);
    }
}
