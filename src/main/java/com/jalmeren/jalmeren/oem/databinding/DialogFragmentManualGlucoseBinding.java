/*
 * Declares typed handles for the manual glucose dialog layout and the static factories that create
 * or attach a binding for it. The dialog holds a PowerSpinnerView, an entry field named etFeet, a
 * unit label, a RadioGroup with two RadioButtons, a notes field, two buttons and a header image
 * with its title. inflate builds a new view tree from R.layout.dialog_fragment_manual_glucose,
 * while bind wraps a tree inflated elsewhere. Both routes go through ViewDataBinding, and the
 * overloads without a component supply DataBindingUtil's default component. The concrete subclass
 * hands the eleven views to the protected constructor, which stores each one in a final field.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public abstract class DialogFragmentManualGlucoseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFeet;
    /**
     * The radio buttons are typed as plain android.widget.RadioButton, not AppCompat widgets, so
     * code reading them gets the framework type.
     */
    @NonNull
    public final android.widget.RadioButton etMg;
    @NonNull
    public final android.widget.RadioButton etMmo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etNotes;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgScale;
    /**
     * A RadioGroup keeps at most one checked child, so checking one of its buttons clears the
     * other.
     */
    @NonNull
    public final android.widget.RadioGroup rgRoot;
    /**
     * Typed as the PowerSpinnerView class from the com.skydoves.powerspinner library, so that
     * library must be on the classpath for this binding to load.
     */
    @NonNull
    public final com.skydoves.powerspinner.PowerSpinnerView spinnerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUnit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtScaleTitle;

    /**
     * The eleven view parameters must arrive in exactly this order. A subclass that swaps two
     * same-typed views, such as etMg and etMmo, would compile but bind each field to the other
     * button.
     */
    protected DialogFragmentManualGlucoseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnCancel
        , androidx.appcompat.widget.AppCompatButton btnDone
        , androidx.appcompat.widget.AppCompatEditText etFeet
        , android.widget.RadioButton etMg
        , android.widget.RadioButton etMmo
        , androidx.appcompat.widget.AppCompatEditText etNotes
        , androidx.appcompat.widget.AppCompatImageView imgScale
        , android.widget.RadioGroup rgRoot
        , com.skydoves.powerspinner.PowerSpinnerView spinnerView
        , androidx.appcompat.widget.AppCompatTextView tvUnit
        , androidx.appcompat.widget.AppCompatTextView txtScaleTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.etFeet = etFeet;
        this.etMg = etMg;
        this.etMmo = etMmo;
        this.etNotes = etNotes;
        this.imgScale = imgScale;
        this.rgRoot = rgRoot;
        this.spinnerView = spinnerView;
        this.tvUnit = tvUnit;
        this.txtScaleTitle = txtScaleTitle;
    }


    @NonNull
    public static DialogFragmentManualGlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualGlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the deprecated component through unchanged, and the result is cast to this
        // abstract type.
        return (DialogFragmentManualGlucoseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_glucose, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFragmentManualGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualGlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogFragmentManualGlucoseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_manual_glucose, null, false, component);
    }
    @NonNull
    public static DialogFragmentManualGlucoseBinding bind(@NonNull View view) {
        // Expects a view inflated from the glucose layout; the binding is then built on top of
        // that existing tree rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentManualGlucoseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the inherited bind returns a binding of this class for the
        // glucose layout id.
        return (DialogFragmentManualGlucoseBinding)bind(component, view, R.layout.dialog_fragment_manual_glucose);
    }

}
