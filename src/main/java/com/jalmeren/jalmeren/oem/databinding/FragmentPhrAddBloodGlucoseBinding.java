/*
 * Exposes typed references to the views of the fragment_phr_add_blood_glucose layout, along with a
 * bindable PhrVitalsViewModel slot that drives part of that layout. Callers create it through the
 * static inflate overloads, or attach it to an existing hierarchy with bind. The overloads without
 * a component forward with DataBindingUtil.getDefaultComponent(), and the others hand the fixed
 * layout id to ViewDataBinding's helpers. A fragment then supplies the model through setViewModel,
 * which the subclass implements by storing it in mViewModel and scheduling a rebind; getViewModel
 * reads that field back.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;
import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class FragmentPhrAddBloodGlucoseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clForm;

    @NonNull
    public final AppCompatEditText etGlucoseValue;

    @NonNull
    public final AppCompatEditText etNotes;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final ConstraintLayout layToolbar;

    @NonNull
    public final LinearLayoutCompat llInsulin;

    @NonNull
    public final LinearLayoutCompat llMgdl;

    @NonNull
    public final NumberPicker npMeasurementTime;

    /**
     * rbNo and rbYes are the only views the view model affects: the subclass enables or disables
     * both from the model's view mode.
     */
    @NonNull
    public final MaterialRadioButton rbNo;

    @NonNull
    public final MaterialRadioButton rbYes;

    @NonNull
    public final RadioGroup rgInsulinUsed;

    @NonNull
    public final AppCompatTextView tvCancel;

    /**
     * An AppCompatEditText despite the tv prefix, so its text is editable like the other form
     * fields.
     */
    @NonNull
    public final AppCompatEditText tvDateTime;

    @NonNull
    public final AppCompatTextView tvDateTimeTitle;

    @NonNull
    public final AppCompatTextView tvInsulinUsed;

    @NonNull
    public final AppCompatTextView tvMeasurementTitle;

    @NonNull
    public final AppCompatTextView tvMgdlUnit;

    @NonNull
    public final AppCompatTextView tvNotesTitle;

    @NonNull
    public final AppCompatTextView tvPageTitle;

    @NonNull
    public final AppCompatTextView tvSave;

    @Bindable
    protected PhrVitalsViewModel mViewModel;

    protected FragmentPhrAddBloodGlucoseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clForm, AppCompatEditText etGlucoseValue,
        AppCompatEditText etNotes, AppCompatImageView ivCancel, ConstraintLayout layToolbar,
        LinearLayoutCompat llInsulin, LinearLayoutCompat llMgdl, NumberPicker npMeasurementTime,
        MaterialRadioButton rbNo, MaterialRadioButton rbYes, RadioGroup rgInsulinUsed,
        AppCompatTextView tvCancel, AppCompatEditText tvDateTime, AppCompatTextView tvDateTimeTitle,
        AppCompatTextView tvInsulinUsed, AppCompatTextView tvMeasurementTitle,
        AppCompatTextView tvMgdlUnit, AppCompatTextView tvNotesTitle, AppCompatTextView tvPageTitle,
        AppCompatTextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clForm = clForm;
        this.etGlucoseValue = etGlucoseValue;
        this.etNotes = etNotes;
        this.ivCancel = ivCancel;
        this.layToolbar = layToolbar;
        this.llInsulin = llInsulin;
        this.llMgdl = llMgdl;
        this.npMeasurementTime = npMeasurementTime;
        this.rbNo = rbNo;
        this.rbYes = rbYes;
        this.rgInsulinUsed = rgInsulinUsed;
        this.tvCancel = tvCancel;
        this.tvDateTime = tvDateTime;
        this.tvDateTimeTitle = tvDateTimeTitle;
        this.tvInsulinUsed = tvInsulinUsed;
        this.tvMeasurementTitle = tvMeasurementTitle;
        this.tvMgdlUnit = tvMgdlUnit;
        this.tvNotesTitle = tvNotesTitle;
        this.tvPageTitle = tvPageTitle;
        this.tvSave = tvSave;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind, so the insulin buttons'
     * enabled state follows the new model on the next pass.
     */
    public abstract void setViewModel(@Nullable PhrVitalsViewModel viewModel);

    @Nullable
    public PhrVitalsViewModel getViewModel() {
        // Returns null until setViewModel is called, or after it is called with null.
        return mViewModel;
    }

    @NonNull
    public static FragmentPhrAddBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrAddBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
        // lends layout parameters.
        return ViewDataBinding.<FragmentPhrAddBloodGlucoseBinding>inflateInternal(inflater, R.layout.fragment_phr_add_blood_glucose, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhrAddBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrAddBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the view gets no container layout parameters and is not
        // attached.
        return ViewDataBinding.<FragmentPhrAddBloodGlucoseBinding>inflateInternal(inflater, R.layout.fragment_phr_add_blood_glucose, null, false, component);
    }

    /**
     * For a hierarchy already inflated from fragment_phr_add_blood_glucose, since the layout id
     * passed on is fixed.
     */
    public static FragmentPhrAddBloodGlucoseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhrAddBloodGlucoseBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a ViewDataBinding, hence the downcast.
        return (FragmentPhrAddBloodGlucoseBinding)bind(component, view, R.layout.fragment_phr_add_blood_glucose);
    }
}
