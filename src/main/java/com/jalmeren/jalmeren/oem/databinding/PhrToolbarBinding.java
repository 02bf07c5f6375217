/*
 * Declares the base binding for the phr_toolbar layout: twelve public, non-null view references
 * are assigned once in the constructor, and no bindable variables are declared. Every inflate and
 * bind overload ends in inflateInternal or bind with R.layout.phr_toolbar, and the default
 * DataBindingComponent is used when none is passed.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Has no bindable variables, so callers reach the toolbar only through the view fields below.
 */
public abstract class PhrToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivEndIcon1;
    @NonNull
    public final AppCompatImageView ivEndIcon2;
    @NonNull
    public final AppCompatImageView ivStartIcon1;
    @NonNull
    public final AppCompatImageView ivStartIcon2;
    @NonNull
    public final ConstraintLayout layToolbar;
    @NonNull
    public final Toolbar phrToolbar;
    @NonNull
    public final AppCompatTextView tvEndText1;
    @NonNull
    public final AppCompatTextView tvEndText2;
    /**
     * Declared as an AppCompatImageView, not a text view, despite its prefix, so setText-style
     * calls will not compile against it.
     */
    @NonNull
    public final AppCompatImageView tvStartImageIcon;
    @NonNull
    public final AppCompatTextView tvStartText1;
    @NonNull
    public final AppCompatTextView tvStartText2;
    @NonNull
    public final AppCompatTextView tvToolbarTitle;

    /**
     * Subclass constructors must pass the views in exactly this parameter order, because each
     * argument is assigned directly to the field in the same position.
     */
    protected PhrToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivEndIcon1, AppCompatImageView ivEndIcon2, AppCompatImageView ivStartIcon1, AppCompatImageView ivStartIcon2, ConstraintLayout layToolbar, Toolbar phrToolbar, AppCompatTextView tvEndText1, AppCompatTextView tvEndText2, AppCompatImageView tvStartImageIcon, AppCompatTextView tvStartText1, AppCompatTextView tvStartText2, AppCompatTextView tvToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEndIcon1 = ivEndIcon1;
        this.ivEndIcon2 = ivEndIcon2;
        this.ivStartIcon1 = ivStartIcon1;
        this.ivStartIcon2 = ivStartIcon2;
        this.layToolbar = layToolbar;
        this.phrToolbar = phrToolbar;
        this.tvEndText1 = tvEndText1;
        this.tvEndText2 = tvEndText2;
        this.tvStartImageIcon = tvStartImageIcon;
        this.tvStartText1 = tvStartText1;
        this.tvStartText2 = tvStartText2;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @NonNull
    public static PhrToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhrToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates phr_toolbar and returns its binding. Whether the root is added to the parent
        // depends on attachToRoot.
        return ViewDataBinding.<PhrToolbarBinding>inflateInternal(inflater, R.layout.phr_toolbar, root, attachToRoot, component);
    }
    @NonNull
    public static PhrToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhrToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so layout params from a parent are not applied and the caller
        // attaches the root.
        return ViewDataBinding.<PhrToolbarBinding>inflateInternal(inflater, R.layout.phr_toolbar, null, false, component);
    }
    public static PhrToolbarBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhrToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a phr_toolbar inflation for the cast to this binding type
        // to succeed.
        return (PhrToolbarBinding)bind(component, view, R.layout.phr_toolbar);
    }
}
