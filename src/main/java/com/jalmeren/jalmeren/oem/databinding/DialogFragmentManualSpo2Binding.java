/*
 * Gives typed entry points for the dialog_fragment_manual_spo2 layout. The inflate overloads
 * create a fresh view tree and bind it, and the bind overloads attach a binding to a tree that
 * already exists. Each short overload fills in DataBindingUtil's default component and delegates
 * to its deprecated twin, which does the work in the ViewDataBinding base class. The concrete
 * subclass supplies the constructor arguments, and this class holds no views of its own.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Root of dialog_fragment_manual_spo2; the layout has no views with ids.
 */
public abstract class DialogFragmentManualSpo2Binding extends androidx.databinding.ViewDataBinding {

    /**
     * Only subclasses construct this. _localFieldCount is the number of observed fields the base
     * class tracks.
     */
    protected DialogFragmentManualSpo2Binding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogFragmentManualSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogFragmentManualSpo2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_spo2, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFragmentManualSpo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the inflated tree stays detached, and LayoutInflater cannot
        // build layout params for its root from the XML.
        return (DialogFragmentManualSpo2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_spo2, null, false, component);
    }
    @NonNull
    public static DialogFragmentManualSpo2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualSpo2Binding bind(@NonNull View view, @Nullable Object component) {
        // The given view must have been inflated from dialog_fragment_manual_spo2, or the cast fails.
        return (DialogFragmentManualSpo2Binding)bind(component, view, R.layout.dialog_fragment_manual_spo2);
    }

}
