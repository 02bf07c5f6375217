/*
 * Holds typed references to the views of the fragment_phr_vitals_add_weight_bmi layout: an
 * included toolbar binding, two guidelines, three NumberPicker fields, a date field and its title.
 * It also holds two bindable variables, a PhrVitalsViewModel and a Constants object. Static
 * inflate and bind factories pass the layout id to ViewDataBinding, which creates a concrete
 * subclass that fills the final view fields through the protected constructor and implements the
 * two setters. The getters only return the protected fields those setters write.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public abstract class FragmentPhrVitalsAddWeightBmiBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAddVitalsToolbarBinding addVitalsToolbar;

  @NonNull
  public final Guideline gl1;

  @NonNull
  public final Guideline gl2;

  /**
   * Three picker fields kept as final references; this class gives them no values, so their ranges
   * and selections come from the layout or the calling code.
   */
  @NonNull
  public final NumberPicker npHdlValue;

  @NonNull
  public final NumberPicker npLdhValue;

  @NonNull
  public final NumberPicker npTriglycerideValue;

  @NonNull
  public final AppCompatEditText tvDateTime;

  @NonNull
  public final AppCompatTextView tvDateTimeTitle;

  /**
   * Null until the subclass setter runs; the getters return these fields as last stored.
   */
  @Bindable
  protected PhrVitalsViewModel mViewModel;

  @Bindable
  protected Constants mConstants;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; each view argument is stored in the final
   * field of the same name.
   */
  protected FragmentPhrVitalsAddWeightBmiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAddVitalsToolbarBinding addVitalsToolbar, Guideline gl1,
      Guideline gl2, NumberPicker npHdlValue, NumberPicker npLdhValue,
      NumberPicker npTriglycerideValue, AppCompatEditText tvDateTime,
      AppCompatTextView tvDateTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVitalsToolbar = addVitalsToolbar;
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.npHdlValue = npHdlValue;
    this.npLdhValue = npLdhValue;
    this.npTriglycerideValue = npTriglycerideValue;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
  }

  public abstract void setViewModel(@Nullable PhrVitalsViewModel viewModel);

  @Nullable
  public PhrVitalsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated tree is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPhrVitalsAddWeightBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsAddWeightBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddWeightBmiBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_weight_bmi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the root view.
   */
  @NonNull
  public static FragmentPhrVitalsAddWeightBmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsAddWeightBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddWeightBmiBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_weight_bmi, null, false, component);
  }

  /**
   * Wraps a view that already exists; the cast in the overload assumes it came from
   * fragment_phr_vitals_add_weight_bmi.
   */
  public static FragmentPhrVitalsAddWeightBmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalsAddWeightBmiBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalsAddWeightBmiBinding)bind(component, view, R.layout.fragment_phr_vitals_add_weight_bmi);
  }
}
