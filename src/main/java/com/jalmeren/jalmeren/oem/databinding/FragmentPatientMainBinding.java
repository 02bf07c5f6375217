/*
 * Declares the four view references of fragment_patient_main and the static factories that produce
 * them. inflate creates a new view tree from the layout, and bind wraps a tree already inflated
 * from it. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_patient_main, and the library builds the concrete subclass that fills these
 * fields. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated overloads that take one.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for fragment_patient_main: a header (menu icon and title), the tab strip and the
 * patient-list pager. Fields are final and assigned once.
 */
public abstract class FragmentPatientMainBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView headerTxt;

    @NonNull
    public final ImageView onmenu;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 vpMainPatient;

    /**
     * _localFieldCount counts observed fields, and the subclass passes 0. Parameters are in
     * alphabetical field order, and the subclass relies on this order.
     */
    protected FragmentPatientMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView headerTxt,
        ImageView onmenu,
        TabLayout tabLayout,
        ViewPager2 vpMainPatient) {
        // The base keeps one listener slot per observed field, so a count of 0 means no field is
        // ever watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTxt = headerTxt;
        this.onmenu = onmenu;
        this.tabLayout = tabLayout;
        this.vpMainPatient = vpMainPatient;
    }

    @NonNull
    public static FragmentPatientMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil, and it is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPatientMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root. With false, root only supplies
        // layout parameters and the view stays detached.
        return ViewDataBinding.<FragmentPatientMainBinding>inflateInternal(inflater, R.layout.fragment_patient_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPatientMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPatientMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false return a detached root view with no parent layout
        // parameters applied.
        return ViewDataBinding.<FragmentPatientMainBinding>inflateInternal(inflater, R.layout.fragment_patient_main, null, false, component);
    }

    public static FragmentPatientMainBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated, for example one a fragment received elsewhere,
        // using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPatientMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_patient_main.
        return (FragmentPatientMainBinding)bind(component, view, R.layout.fragment_patient_main);
    }
}
