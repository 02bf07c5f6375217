/*
 * Declares the typed view holder for the height-entry layout. Each exposed view is a public final
 * field set once in the constructor, and two bindable variables hold a Constants object and the
 * viewmodel. Static inflate and bind methods create or attach an instance for
 * R.layout.fragment_phr_vital_add_height. FragmentPhrVitalAddHeightBindingImpl fills in the
 * abstract setters, and only its viewmodel setter queues a rebind, so callers should go through
 * the setters rather than the protected fields.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public abstract class FragmentPhrVitalAddHeightBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clForm;
    @NonNull
    public final Guideline glMid;
    @NonNull
    public final ConstraintLayout layToolbar;
    @NonNull
    public final NumberPicker npCentimeters;
    @NonNull
    public final NumberPicker npFeets;
    @NonNull
    public final NumberPicker npInches;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvCentimeterTitle;
    @NonNull
    public final AppCompatEditText tvDateTime;
    @NonNull
    public final AppCompatTextView tvDateTimeTitle;
    @NonNull
    public final AppCompatTextView tvFeetTitle;
    @NonNull
    public final AppCompatTextView tvInchesTitle;
    @NonNull
    public final AppCompatTextView tvPageTitle;
    @NonNull
    public final AppCompatTextView tvSave;
    /**
     * Returned by getConstants; the subclass setter writes it without marking anything dirty, so
     * changing it refreshes no view.
     */
    @Bindable
    protected Constants mConstants;
    /**
     * Written by the subclass setViewModel, which also queues a rebind; executeBindings reads its
     * isMetricUnit LiveData.
     */
    @Bindable
    protected PhrVitalsViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve, and the
     * subclass passes 1, for isMetricUnit. The view arguments are stored one-to-one in the
     * same-named fields, so a caller passing them in the wrong order silently swaps views.
     */
    protected FragmentPhrVitalAddHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ConstraintLayout clForm, Guideline glMid,
                                               ConstraintLayout layToolbar,
                                               NumberPicker npCentimeters,
                                               NumberPicker npFeets,
                                               NumberPicker npInches,
                                               AppCompatTextView tvCancel,
                                               AppCompatTextView tvCentimeterTitle,
                                               AppCompatEditText tvDateTime,
                                               AppCompatTextView tvDateTimeTitle,
                                               AppCompatTextView tvFeetTitle,
                                               AppCompatTextView tvInchesTitle,
                                               AppCompatTextView tvPageTitle, AppCompatTextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clForm = clForm;
        this.glMid = glMid;
        this.layToolbar = layToolbar;
        this.npCentimeters = npCentimeters;
        this.npFeets = npFeets;
        this.npInches = npInches;
        this.tvCancel = tvCancel;
        this.tvCentimeterTitle = tvCentimeterTitle;
        this.tvDateTime = tvDateTime;
        this.tvDateTimeTitle = tvDateTimeTitle;
        this.tvFeetTitle = tvFeetTitle;
        this.tvInchesTitle = tvInchesTitle;
        this.tvPageTitle = tvPageTitle;
        this.tvSave = tvSave;
    }

    public abstract void setConstants(@Nullable Constants Constants);

    @Nullable
    public Constants getConstants() {
        return mConstants;
    }

    public abstract void setViewModel(@Nullable PhrVitalsViewModel ViewModel);

    @Nullable
    public PhrVitalsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil. root, if given, supplies layout
     * parameters, and attachToRoot decides whether the inflated view is added to it.
     */
    @NonNull
    public static FragmentPhrVitalAddHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrVitalAddHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhrVitalAddHeightBinding>inflateInternal(inflater, R.layout.fragment_phr_vital_add_height, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhrVitalAddHeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * it is added to one.
     */
    @NonNull
    @Deprecated
    public static FragmentPhrVitalAddHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhrVitalAddHeightBinding>inflateInternal(inflater, R.layout.fragment_phr_vital_add_height, null, false, component);
    }

    /**
     * Binds an already-inflated view; the cast in the component overload assumes the view came
     * from fragment_phr_vital_add_height.
     */
    public static FragmentPhrVitalAddHeightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhrVitalAddHeightBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPhrVitalAddHeightBinding)bind(component, view, R.layout.fragment_phr_vital_add_height);
    }
}
