/*
 * Declares typed handles to the six id-bearing views of dialog_fragment_manual_peak_flow and the
 * static entry points that produce them. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.dialog_fragment_manual_peak_flow and cast the
 * result. The bind overloads cast the result of the base bind lookup for the same layout. The
 * generated implementation assigns the final fields once through the protected constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Views of dialog_fragment_manual_peak_flow: PEF, FEV1 and FVC fields, notes, and the done and cancel buttons.
 */
public abstract class DialogFragmentManualPeakFlowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFev;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFvc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etNotes;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPef;

    /**
     * Parameters run in alphabetical field order. Four of them are AppCompatEditText, so swapping,
     * for example, etFev and etFvc compiles yet stores each field's view in the other.
     */
    protected DialogFragmentManualPeakFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnCancel
        , androidx.appcompat.widget.AppCompatButton btnDone
        , androidx.appcompat.widget.AppCompatEditText etFev
        , androidx.appcompat.widget.AppCompatEditText etFvc
        , androidx.appcompat.widget.AppCompatEditText etNotes
        , androidx.appcompat.widget.AppCompatEditText etPef
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.etFev = etFev;
        this.etFvc = etFvc;
        this.etNotes = etNotes;
        this.etPef = etPef;
    }

    /**
     * Uses the default component; attachToRoot decides whether root becomes the parent or only
     * supplies layout params.
     */
    @NonNull
    public static DialogFragmentManualPeakFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualPeakFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogFragmentManualPeakFlowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_peak_flow, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the root view has no parent layout params until it is added to one.
     */
    @NonNull
    public static DialogFragmentManualPeakFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the one-argument overload, but with an explicit component that is handed to
     * inflateInternal along with the layout id.
     */
    @NonNull
    @Deprecated
    public static DialogFragmentManualPeakFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogFragmentManualPeakFlowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_peak_flow, null, false, component);
    }
    /**
     * view must be the root of this layout, or the cast in the two-argument overload fails.
     */
    @NonNull
    public static DialogFragmentManualPeakFlowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualPeakFlowBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFragmentManualPeakFlowBinding)bind(component, view, R.layout.dialog_fragment_manual_peak_flow);
    }

}
