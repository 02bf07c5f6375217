/*
 * Holds typed references to the views of the blood pressure form layout and offers static ways to
 * create or attach a binding for it. The inflate overloads build R.layout.blood_pressure_form
 * through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component. A concrete
 * subclass locates the views and hands them to the protected constructor, which stores them once.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.widgets.CustomEditText;
import com.makeramen.segmented.SegmentedRadioGroup;

import kankan.wheel.widget.WheelView;

public abstract class BloodPressureFormBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and assigned only in the constructor, so it refers
   * to the same view for the binding's whole life.
   */
  @NonNull
  public final LinearLayout dateEntry;

  @NonNull
  public final TextView dateEntryText;

  @NonNull
  public final WheelView diastolic;

  @NonNull
  public final TextView diastolicLabel;

  @NonNull
  public final TextView heartRhythm;

  @NonNull
  public final RadioButton hearthRhythmIrregular;

  @NonNull
  public final RadioButton hearthRhythmRegular;

  /**
   * Held as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View includeToolBar;

  @NonNull
  public final CustomEditText notes;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final WheelView rate;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final SegmentedRadioGroup segmentText;

  @NonNull
  public final WheelView systolic;

  @NonNull
  public final TextView systolicLabel;

  /**
   * Each view argument is assigned to the field of the same name, with no checks. The caller must
   * pass views in this exact parameter order; swapping two views of the same type, such as the
   * three WheelViews, would compile but wire the wrong view. The component, root and local field
   * count go straight to the superclass.
   */
  protected BloodPressureFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dateEntry, TextView dateEntryText, WheelView diastolic,
      TextView diastolicLabel, TextView heartRhythm, RadioButton hearthRhythmIrregular,
      RadioButton hearthRhythmRegular, View includeToolBar, CustomEditText notes,
      TextView notesLabel, WheelView rate, TextView rateLabel, SegmentedRadioGroup segmentText,
      WheelView systolic, TextView systolicLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateEntry = dateEntry;
    this.dateEntryText = dateEntryText;
    this.diastolic = diastolic;
    this.diastolicLabel = diastolicLabel;
    this.heartRhythm = heartRhythm;
    this.hearthRhythmIrregular = hearthRhythmIrregular;
    this.hearthRhythmRegular = hearthRhythmRegular;
    this.includeToolBar = includeToolBar;
    this.notes = notes;
    this.notesLabel = notesLabel;
    this.rate = rate;
    this.rateLabel = rateLabel;
    this.segmentText = segmentText;
    this.systolic = systolic;
    this.systolicLabel = systolicLabel;
  }

  @NonNull
  public static BloodPressureFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component as the fourth argument. With a null root and attachToRoot
    // false, the result is not attached to any parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BloodPressureFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for the blood_pressure_form layout, typed
    // through the generic parameter.
    return ViewDataBinding.<BloodPressureFormBinding>inflateInternal(inflater, R.layout.blood_pressure_form, root, attachToRoot, component);
  }

  @NonNull
  public static BloodPressureFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BloodPressureFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent and false for attachToRoot leaves the inflated root detached; the
    // caller adds it to a hierarchy itself.
    return ViewDataBinding.<BloodPressureFormBinding>inflateInternal(inflater, R.layout.blood_pressure_form, null, false, component);
  }

  @NonNull
  public static BloodPressureFormBinding bind(@NonNull View view) {
    // Uses the default component so callers only need the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BloodPressureFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup for the blood_pressure_form layout yields a binding of this
    // type.
    return (BloodPressureFormBinding)bind(component, view, R.layout.blood_pressure_form);
  }
}
