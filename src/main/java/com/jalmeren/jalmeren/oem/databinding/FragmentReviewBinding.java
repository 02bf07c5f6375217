/*
 * Declares the fragment_review binding: two public buttons and a bindable ReviewViewModel.
 * FragmentReviewBindingImpl implements setViewModel; it stores the model, marks it dirty and
 * requests a rebind, and the rebind fills two text views from the model's assessmentDetails
 * LiveData. The static inflate overloads create the binding from R.layout.fragment_review, and
 * bind attaches it to an existing root view. The buttons carry no bound expressions, so click
 * handling is set up in code.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.presentation.home_review.activities.ReviewViewModel;

/**
 * Binding for fragment_review: the result and rate buttons, and the review view model variable.
 */
public abstract class FragmentReviewBinding extends ViewDataBinding {
    /**
     * FragmentReviewBindingImpl fills this from slot 4, the btn_rate view.
     */
    @NonNull
    public final AppCompatButton btnRate;

    /**
     * Filled from slot 3, the btn_result view.
     */
    @NonNull
    public final AppCompatButton btnResult;

    /**
     * Set through setViewModel. It stays null until assigned.
     */
    @Bindable
    protected ReviewViewModel mViewModel;

    /**
     * The implementation passes a local field count of 1, for the observed assessmentDetails
     * LiveData.
     */
    protected FragmentReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnRate
        , AppCompatButton btnResult
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRate = btnRate;
        this.btnResult = btnResult;
    }

    /**
     * Implemented by FragmentReviewBindingImpl, which stores the model, sets dirty bit 0x2,
     * notifies listeners and requests a rebind. Null is accepted and clears both texts on the next
     * rebind.
     */
    public abstract void setViewModel(@Nullable ReviewViewModel viewModel);

    @Nullable
    public ReviewViewModel getViewModel() {
        // Returns the stored model without checking it, so it is null before setViewModel is
        // called.
        return mViewModel;
    }

    @NonNull
    public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. root and attachToRoot work as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_review and returns the FragmentReviewBindingImpl created for
        // its root.
        return ViewDataBinding.<FragmentReviewBinding>inflateInternal(inflater, R.layout.fragment_review, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentReviewBinding>inflateInternal(inflater, R.layout.fragment_review, null, false, component);
    }
    public static FragmentReviewBinding bind(@NonNull View view) {
        // Delegates with the default component to the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReviewBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_review layout for the cast to hold.
        return (FragmentReviewBinding)bind(component, view, R.layout.fragment_review);
    }
}
