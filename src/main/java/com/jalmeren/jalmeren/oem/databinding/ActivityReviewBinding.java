/*
 * Wraps an inflated activity_review view tree in a typed binding whose only view field is filled
 * by the generated subclass's constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_review, and every bind overload ends in
 * the base bind lookup for the same layout. Either way, callers get back the concrete binding the
 * library creates for that layout id.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for activity_review: the screen is only the navigation host of the review flow, so the
 * host container is its one view field. It declares no variables.
 */
public abstract class ActivityReviewBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView navHostReview;

    /**
     * Only subclasses construct this; _localFieldCount is the number of observable fields the
     * subclass tracks, and the implementation passes 0.
     */
    protected ActivityReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView navHostReview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostReview = navHostReview;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params and the returned tree stays detached.
     */
    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no parent layout params until it is added
     * somewhere.
     */
    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, null, false, component);
    }
    public static ActivityReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityReviewBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an activity_review layout for the cast to hold.
        return (ActivityReviewBinding)bind(component, view, R.layout.activity_review);
    }
}
