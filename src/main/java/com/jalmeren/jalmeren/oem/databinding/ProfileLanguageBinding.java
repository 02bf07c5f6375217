/*
 * Binding type for profile_language, a layout with no views exposed as fields, so the protected
 * constructor only forwards its three arguments to ViewDataBinding. The static inflate overloads
 * create the tree through inflateInternal with R.layout.profile_language, and the bind overloads
 * attach to a view already built from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Root of profile_language; the layout has no views with ids.
 */
public abstract class ProfileLanguageBinding extends androidx.databinding.ViewDataBinding {

    protected ProfileLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot false the parent only supplies layout params and the new tree is not added
     * to it.
     */
    @NonNull
    public static ProfileLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ProfileLanguageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.profile_language, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, so the returned root is detached and the caller must add it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ProfileLanguageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.profile_language, null, false, component);
    }
    /**
     * Uses the default component and ends in the two-argument bind below.
     */
    @NonNull
    public static ProfileLanguageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view must have been inflated from profile_language, or the cast fails.
        return (ProfileLanguageBinding)bind(component, view, R.layout.profile_language);
    }

}
