/*
 * Declares typed handles for the six views of the manual weight-entry dialog layout, plus static
 * factories that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_fragment_manual_entry_weight, and each bind overload ends in the inherited bind
 * with the same layout id. The overloads without a component parameter pass DataBindingUtil's
 * default component instead. Callers reach the views through the public final fields, which the
 * concrete subclass fills once in its constructor call.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public abstract class DialogFragmentManualEntryWeightBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etNotes;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etWeight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgScale;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtScaleTitle;

    /**
     * _localFieldCount goes straight to the superclass and sizes its tracking of observable
     * fields. Each view argument is stored as given, so this parameter order is the contract that
     * a subclass's casts must match.
     */
    protected DialogFragmentManualEntryWeightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnCancel
        , androidx.appcompat.widget.AppCompatButton btnDone
        , androidx.appcompat.widget.AppCompatEditText etNotes
        , androidx.appcompat.widget.AppCompatEditText etWeight
        , androidx.appcompat.widget.AppCompatImageView imgScale
        , androidx.appcompat.widget.AppCompatTextView txtScaleTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.etNotes = etNotes;
        this.etWeight = etWeight;
        this.imgScale = imgScale;
        this.txtScaleTitle = txtScaleTitle;
    }


    @NonNull
    public static DialogFragmentManualEntryWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualEntryWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding registered for this layout id.
        // If a different binding class came back, Java would throw ClassCastException here.
        return (DialogFragmentManualEntryWeightBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_entry_weight, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFragmentManualEntryWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and never attaches, so the root view gets no layout params from a
        // parent and must be added by the caller.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualEntryWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogFragmentManualEntryWeightBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_entry_weight, null, false, component);
    }
    @NonNull
    public static DialogFragmentManualEntryWeightBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualEntryWeightBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the inherited bind which binding to build for the view, and the cast
        // narrows the result to this type.
        return (DialogFragmentManualEntryWeightBinding)bind(component, view, R.layout.dialog_fragment_manual_entry_weight);
    }

}
