/*
 * Exposes the seven id-bearing views of the assigned vital devices layout as final fields, and
 * offers static factories that create the binding or attach it to an existing view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_assigned_vital_devices.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * protected constructor is reached through ActivityAssignedVitalDevicesBindingImpl, which hands
 * over the views it looked up by id, so each field is set once and never reassigned.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Views of activity_assigned_vital_devices: the toolbar (back, title, done), the empty-list label, the vitals list and the container the add-vital screens open in.
 */
public abstract class ActivityAssignedVitalDevicesBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgBack;
    @NonNull
    public final android.widget.LinearLayout layToolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAssignedVitals;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtNoRecord;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTitle;
    @NonNull
    public final android.widget.FrameLayout vitalContainer;

    /**
     * Stores each view handed in by the subclass. _localFieldCount goes to the base class, and
     * ActivityAssignedVitalDevicesBindingImpl passes 0 because it watches no observable fields.
     */
    protected ActivityAssignedVitalDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imgBack
        , android.widget.LinearLayout layToolbar
        , androidx.recyclerview.widget.RecyclerView rvAssignedVitals
        , androidx.appcompat.widget.AppCompatTextView txtDone
        , androidx.appcompat.widget.AppCompatTextView txtNoRecord
        , androidx.appcompat.widget.AppCompatTextView txtTitle
        , android.widget.FrameLayout vitalContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.layToolbar = layToolbar;
        this.rvAssignedVitals = rvAssignedVitals;
        this.txtDone = txtDone;
        this.txtNoRecord = txtNoRecord;
        this.txtTitle = txtTitle;
        this.vitalContainer = vitalContainer;
    }

    /**
     * Inflates the layout under root. root supplies layout parameters, and attachToRoot decides
     * whether the new view is added to it.
     */
    @NonNull
    public static ActivityAssignedVitalDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAssignedVitalDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAssignedVitalDevicesBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_assigned_vital_devices, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root is not attached and its layout parameters are not
     * resolved against a parent.
     */
    @NonNull
    public static ActivityAssignedVitalDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAssignedVitalDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAssignedVitalDevicesBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_assigned_vital_devices, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_assigned_vital_devices; the cast in the
     * two-argument overload fails if the view belongs to another layout.
     */
    @NonNull
    public static ActivityAssignedVitalDevicesBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAssignedVitalDevicesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAssignedVitalDevicesBinding)bind(component, view, R.layout.activity_assigned_vital_devices);
    }

}
