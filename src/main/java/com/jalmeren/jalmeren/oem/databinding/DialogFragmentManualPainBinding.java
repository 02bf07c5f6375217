/*
 * Declares typed handles for the manual pain dialog layout: two buttons, an edit field named
 * etFeet, a notes field, a header image and a title. Instances come from the static inflate
 * overloads, which build the tree from R.layout.dialog_fragment_manual_pain through
 * ViewDataBinding.inflateInternal. They also come from the bind overloads, which wrap a tree that
 * already exists. Each overload that omits the component passes DataBindingUtil's default
 * component, and each result is cast to this abstract type.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public abstract class DialogFragmentManualPainBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDone;
    /**
     * The pain entry field is named etFeet here, so any caller must use that name to reach it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFeet;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etNotes;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgScale;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtScaleTitle;

    /**
     * The arguments go to the superclass first, and then the six views are kept as final fields. A
     * subclass must pass them in this exact order, because two of them are AppCompatEditText and
     * would otherwise be swapped without an error.
     */
    protected DialogFragmentManualPainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnCancel
        , androidx.appcompat.widget.AppCompatButton btnDone
        , androidx.appcompat.widget.AppCompatEditText etFeet
        , androidx.appcompat.widget.AppCompatEditText etNotes
        , androidx.appcompat.widget.AppCompatImageView imgScale
        , androidx.appcompat.widget.AppCompatTextView txtScaleTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.etFeet = etFeet;
        this.etNotes = etNotes;
        this.imgScale = imgScale;
        this.txtScaleTitle = txtScaleTitle;
    }


    @NonNull
    public static DialogFragmentManualPainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualPainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is the only part that ties this overload to the pain dialog;
        // inflateInternal builds whatever binding that layout maps to.
        return (DialogFragmentManualPainBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_pain, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFragmentManualPainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualPainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false so the new tree stays detached, and forwards the given component
        // unchanged.
        return (DialogFragmentManualPainBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_pain, null, false, component);
    }
    @NonNull
    public static DialogFragmentManualPainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualPainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type throws ClassCastException if the inherited bind returns a binding
        // of a different class for this view.
        return (DialogFragmentManualPainBinding)bind(component, view, R.layout.dialog_fragment_manual_pain);
    }

}
