/*
 * Declares typed references to the views of the exercise layout, plus the static entry points that
 * inflate or attach it. Each inflate or bind overload without a component fetches
 * DataBindingUtil's default component and forwards to the overload that passes the fixed layout
 * resource to the ViewDataBinding helpers. Those helpers create the concrete binding, which fills
 * these final fields through the protected constructor. No bindable variables are declared, so
 * callers reach the views only through these fields.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.codesgood.views.JustifiedTextView;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentPhrExerciseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final AppCompatImageView ivAdd;
    @NonNull
    public final AppCompatImageView ivCancel;
    @NonNull
    public final AppCompatImageView ivTime;
    @NonNull
    public final ConstraintLayout layToolbar;
    @NonNull
    public final RecyclerView rvExercisesList;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final AppCompatTextView tvDelete;
    @NonNull
    public final AppCompatTextView tvEdit;
    @NonNull
    public final JustifiedTextView tvNoData;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * _localFieldCount goes to the base class as the number of observable fields the subclass may
     * register. Each view reference is assigned once here and is final afterwards.
     */
    protected FragmentPhrExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imgBack
        , AppCompatImageView ivAdd
        , AppCompatImageView ivCancel
        , AppCompatImageView ivTime
        , ConstraintLayout layToolbar
        , RecyclerView rvExercisesList
        , ShimmerFrameLayout shimmerLayout
        , AppCompatTextView tvDelete
        , AppCompatTextView tvEdit
        , JustifiedTextView tvNoData
        , AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.ivAdd = ivAdd;
        this.ivCancel = ivCancel;
        this.ivTime = ivTime;
        this.layToolbar = layToolbar;
        this.rvExercisesList = rvExercisesList;
        this.shimmerLayout = shimmerLayout;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentPhrExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands the fixed layout resource to inflateInternal, which builds the concrete binding
        // for fragment_phr_exercise.
        return ViewDataBinding.<FragmentPhrExerciseBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_exercise, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhrExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the tree is returned unattached and gets no parent layout
        // parameters.
        return ViewDataBinding.<FragmentPhrExerciseBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_exercise, null, false, component);
    }

    @NonNull
    public static FragmentPhrExerciseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragmentPhrExerciseBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for the layout resource, so a view from another layout does not
        // yield this type.
        return (FragmentPhrExerciseBinding) bind(component, view, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_exercise);
    }
}
