/*
 * Exposes typed references to the views of the fragment_phr_add_exercise layout, along with a
 * bindable Constants slot the layout can read. Creation goes through the static inflate overloads,
 * which hand the fixed layout id to ViewDataBinding.inflateInternal, or through bind for a
 * hierarchy that already exists. The overloads without a component parameter forward to the ones
 * that take it, supplying DataBindingUtil.getDefaultComponent(). The protected constructor sets
 * the final fields once from views the concrete subclass supplies. The Constants value is stored
 * through the abstract setConstants and read back with getConstants.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

public abstract class FragmentPhrAddExerciseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clForm;

    @NonNull
    public final AppCompatEditText etCaloriesValue;

    @NonNull
    public final AppCompatEditText etMetValue;

    @NonNull
    public final AppCompatEditText etNotesValue;

    /**
     * gl1 and gl2 are ConstraintLayout Guidelines: they position other views and draw nothing
     * themselves.
     */
    @NonNull
    public final Guideline gl1;

    @NonNull
    public final Guideline gl2;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final AppCompatImageView ivInfo;

    @NonNull
    public final ConstraintLayout layToolbar;

    /**
     * npHours, npMins and npSports are NumberPickers, so their selections are read as picker
     * values rather than as typed text.
     */
    @NonNull
    public final NumberPicker npHours;

    @NonNull
    public final NumberPicker npMins;

    @NonNull
    public final NumberPicker npSports;

    @NonNull
    public final AppCompatTextView tvCaloriesTitle;

    @NonNull
    public final AppCompatTextView tvCancel;

    /**
     * An AppCompatEditText despite the tv prefix, so the date and time text is editable like the
     * other value fields.
     */
    @NonNull
    public final AppCompatEditText tvDateTime;

    @NonNull
    public final AppCompatTextView tvDateTimeTitle;

    @NonNull
    public final AppCompatTextView tvExerciseTitle;

    @NonNull
    public final AppCompatTextView tvHoursTitle;

    @NonNull
    public final AppCompatTextView tvMetTitle;

    @NonNull
    public final AppCompatTextView tvMinsTitle;

    @NonNull
    public final AppCompatTextView tvNotesTitle;

    @NonNull
    public final AppCompatTextView tvPageTitle;

    @NonNull
    public final AppCompatTextView tvSave;

    @Bindable
    protected Constants mConstants;

    protected FragmentPhrAddExerciseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clForm, AppCompatEditText etCaloriesValue,
        AppCompatEditText etMetValue, AppCompatEditText etNotesValue, Guideline gl1, Guideline gl2,
        AppCompatImageView ivCancel, AppCompatImageView ivInfo, ConstraintLayout layToolbar,
        NumberPicker npHours, NumberPicker npMins, NumberPicker npSports,
        AppCompatTextView tvCaloriesTitle, AppCompatTextView tvCancel, AppCompatEditText tvDateTime,
        AppCompatTextView tvDateTimeTitle, AppCompatTextView tvExerciseTitle,
        AppCompatTextView tvHoursTitle, AppCompatTextView tvMetTitle,
        AppCompatTextView tvMinsTitle, AppCompatTextView tvNotesTitle,
        AppCompatTextView tvPageTitle, AppCompatTextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clForm = clForm;
        this.etCaloriesValue = etCaloriesValue;
        this.etMetValue = etMetValue;
        this.etNotesValue = etNotesValue;
        this.gl1 = gl1;
        this.gl2 = gl2;
        this.ivCancel = ivCancel;
        this.ivInfo = ivInfo;
        this.layToolbar = layToolbar;
        this.npHours = npHours;
        this.npMins = npMins;
        this.npSports = npSports;
        this.tvCaloriesTitle = tvCaloriesTitle;
        this.tvCancel = tvCancel;
        this.tvDateTime = tvDateTime;
        this.tvDateTimeTitle = tvDateTimeTitle;
        this.tvExerciseTitle = tvExerciseTitle;
        this.tvHoursTitle = tvHoursTitle;
        this.tvMetTitle = tvMetTitle;
        this.tvMinsTitle = tvMinsTitle;
        this.tvNotesTitle = tvNotesTitle;
        this.tvPageTitle = tvPageTitle;
        this.tvSave = tvSave;
    }

    /**
     * Abstract here; how the value is stored and whether a rebind follows is left to the concrete
     * subclass.
     */
    public abstract void setConstants(@Nullable Constants constants);

    @Nullable
    public Constants getConstants() {
        // Returns the value last given to setConstants, or null if none has been set.
        return mConstants;
    }

    @NonNull
    public static FragmentPhrAddExerciseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrAddExerciseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<FragmentPhrAddExerciseBinding>inflateInternal(inflater, R.layout.fragment_phr_add_exercise, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhrAddExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrAddExerciseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so there are no container layout parameters and the view is
        // never attached.
        return ViewDataBinding.<FragmentPhrAddExerciseBinding>inflateInternal(inflater, R.layout.fragment_phr_add_exercise, null, false, component);
    }

    /**
     * Expects the root of a fragment_phr_add_exercise hierarchy, because the layout id passed on
     * is fixed.
     */
    public static FragmentPhrAddExerciseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhrAddExerciseBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a ViewDataBinding, hence the downcast to this type.
        return (FragmentPhrAddExerciseBinding)bind(component, view, R.layout.fragment_phr_add_exercise);
    }
}
