/*
 * Binds the layout fragment_phr_vitals_add_blood_pressure. Its final fields expose the form's
 * views, among them three NumberPicker fields, a RadioGroup with two MaterialRadioButton choices
 * and two Guideline fields. mViewModel holds a bindable PhrVitalsViewModel whose setter a subclass
 * supplies. The inflate overloads build the tree through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view already inflated from the same layout. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), and the constructor is protected, so
 * instances come only from these factories.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;
import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class FragmentPhrVitalsAddBloodPressureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final AppCompatEditText etNotesValue;

  /**
   * Typed as ConstraintLayout Guideline helpers; they are exposed with the other views but draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline gl1;

  @NonNull
  public final Guideline gl2;

  @NonNull
  public final ConstraintLayout layToolbar;

  /**
   * This class sets no range or value on the three NumberPicker fields; it only stores the
   * references.
   */
  @NonNull
  public final NumberPicker npHours;

  @NonNull
  public final NumberPicker npMins;

  @NonNull
  public final NumberPicker npSports;

  /**
   * This class sets no checked state on either button or on rgHeartRhythm.
   */
  @NonNull
  public final MaterialRadioButton rbIrregular;

  @NonNull
  public final MaterialRadioButton rbRegular;

  @NonNull
  public final RadioGroup rgHeartRhythm;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * An edit text although it is named with the tv prefix.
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

  /**
   * Null until setViewModel is called; getViewModel returns the stored reference directly.
   */
  @Bindable
  protected PhrVitalsViewModel mViewModel;

  /**
   * Parameters follow the alphabetical field order: gl1 before gl2, and npHours before npMins
   * before npSports. A subclass must pass its views in exactly this order, because neighbours of
   * the same type would still compile if swapped.
   */
  protected FragmentPhrVitalsAddBloodPressureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clForm, AppCompatEditText etNotesValue, Guideline gl1,
      Guideline gl2, ConstraintLayout layToolbar, NumberPicker npHours, NumberPicker npMins,
      NumberPicker npSports, MaterialRadioButton rbIrregular, MaterialRadioButton rbRegular,
      RadioGroup rgHeartRhythm, AppCompatTextView tvCancel, AppCompatEditText tvDateTime,
      AppCompatTextView tvDateTimeTitle, AppCompatTextView tvExerciseTitle,
      AppCompatTextView tvHoursTitle, AppCompatTextView tvMetTitle, AppCompatTextView tvMinsTitle,
      AppCompatTextView tvNotesTitle, AppCompatTextView tvPageTitle, AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clForm = clForm;
    this.etNotesValue = etNotesValue;
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.layToolbar = layToolbar;
    this.npHours = npHours;
    this.npMins = npMins;
    this.npSports = npSports;
    this.rbIrregular = rbIrregular;
    this.rbRegular = rbRegular;
    this.rgHeartRhythm = rgHeartRhythm;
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
   * Abstract, so the concrete binding decides how storing the view model affects rebinding.
   */
  public abstract void setViewModel(@Nullable PhrVitalsViewModel viewModel);

  @Nullable
  public PhrVitalsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPhrVitalsAddBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root joins root; otherwise root, if given, only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddBloodPressureBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_blood_pressure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrVitalsAddBloodPressureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, like the four-argument form called with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddBloodPressureBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_blood_pressure, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the two-argument form casts the result to this
   * type.
   */
  public static FragmentPhrVitalsAddBloodPressureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalsAddBloodPressureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalsAddBloodPressureBinding)bind(component, view, R.layout.fragment_phr_vitals_add_blood_pressure);
  }
}
