/*
 * Declares typed handles for the manual height dialog layout: two buttons, three edit fields named
 * etFeet, etInches and etNotes, a header image and a title. The static inflate overloads create
 * the view tree from R.layout.dialog_fragment_manual_height through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a tree that already exists, using
 * the same layout id. Overloads without a component parameter fill in DataBindingUtil's default
 * component, and all of them cast the result to this type.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public abstract class DialogFragmentManualHeightBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDone;
    /**
     * The edit fields are AppCompatEditText, so their text can be read directly with getText on
     * these handles.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFeet;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etInches;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etNotes;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgScale;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtScaleTitle;

    /**
     * The superclass receives the root view and the local field count. The seven views are then
     * stored in parameter order, which must match the casts in any subclass.
     */
    protected DialogFragmentManualHeightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnCancel
        , androidx.appcompat.widget.AppCompatButton btnDone
        , androidx.appcompat.widget.AppCompatEditText etFeet
        , androidx.appcompat.widget.AppCompatEditText etInches
        , androidx.appcompat.widget.AppCompatEditText etNotes
        , androidx.appcompat.widget.AppCompatImageView imgScale
        , androidx.appcompat.widget.AppCompatTextView txtScaleTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.etFeet = etFeet;
        this.etInches = etInches;
        this.etNotes = etNotes;
        this.imgScale = imgScale;
        this.txtScaleTitle = txtScaleTitle;
    }


    @NonNull
    public static DialogFragmentManualHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the tree from the height layout id and returns its binding.
        // Passing a parent with attachToRoot true adds the tree to that parent.
        return (DialogFragmentManualHeightBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_height, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFragmentManualHeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // null and false here mean nothing is attached, and no parent-derived layout params are
        // applied to the root view.
        return (DialogFragmentManualHeightBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_height, null, false, component);
    }
    @NonNull
    public static DialogFragmentManualHeightBinding bind(@NonNull View view) {
        // For a view already inflated from the height layout, for example by a fragment that
        // inflated it without this class.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualHeightBinding bind(@NonNull View view, @Nullable Object component) {
        // Both bind paths end here, and the cast relies on the layout id mapping to this binding
        // class.
        return (DialogFragmentManualHeightBinding)bind(component, view, R.layout.dialog_fragment_manual_height);
    }

}
