/*
 * Declares typed references to the views of the diabetes management layout, plus the static entry
 * points that inflate or attach that layout. Each inflate or bind overload without a component
 * fetches DataBindingUtil's default component and forwards to the overload that takes one. That
 * overload passes the fixed layout resource to the ViewDataBinding helpers, which create the
 * concrete binding; the concrete binding fills these final fields through the protected
 * constructor. The class declares no bindable variables.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPhrDiabetesManagementBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clToolbar;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDiabetesList;
    @NonNull
    public final com.jalmeren.jalmeren.controllers.HelveticaBoldTextview tvCenterTitle;

    /**
     * _localFieldCount is the number of observable fields the subclass may register. The view
     * references are set once here and stay fixed for the life of the binding.
     */
    protected FragmentPhrDiabetesManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clToolbar
        , android.widget.ImageView imgBack
        , androidx.recyclerview.widget.RecyclerView rvDiabetesList
        , com.jalmeren.jalmeren.controllers.HelveticaBoldTextview tvCenterTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clToolbar = clToolbar;
        this.imgBack = imgBack;
        this.rvDiabetesList = rvDiabetesList;
        this.tvCenterTitle = tvCenterTitle;
    }

    @NonNull
    public static FragmentPhrDiabetesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrDiabetesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhrDiabetesManagementBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_diabetes_management, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhrDiabetesManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrDiabetesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhrDiabetesManagementBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_diabetes_management, null, false, component);
    }

    @NonNull
    public static FragmentPhrDiabetesManagementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragmentPhrDiabetesManagementBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by the fixed layout resource and casts the result, so the view must
        // come from this layout.
        return (FragmentPhrDiabetesManagementBinding) bind(component, view, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_diabetes_management);
    }
}
