/*
 * Declares the typed binding for the cholesterol entry layout. Each public final field holds one
 * view, or the binding of the included toolbar, and a concrete subclass constructor hands them in.
 * The two @Bindable fields hold the Constants and PhrVitalsViewModel variables, and the subclass
 * implements their setters. The static inflate overloads build the binding from
 * R.layout.fragment_phr_vitals_add_cholesterol, and the bind overloads wrap a view already
 * inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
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

public abstract class FragmentPhrVitalsAddCholesterolBinding extends ViewDataBinding {
  /**
   * This is the binding of the included toolbar layout, not a plain view, so it has its own
   * variables and its own pending work.
   */
  @NonNull
  public final LayoutAddVitalsToolbarBinding addVitalsToolbar;

  @NonNull
  public final AppCompatEditText etNotesValue;

  @NonNull
  public final Guideline gl1;

  @NonNull
  public final Guideline gl2;

  /**
   * These three pickers are found only by id, and no binding expression touches them, so code
   * outside this binding reads and sets their values.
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

  @NonNull
  public final AppCompatTextView tvHdlTitle;

  @NonNull
  public final AppCompatTextView tvLdlTitle;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  @NonNull
  public final AppCompatTextView tvTriglycerideTitle;

  /**
   * The setter stores this field and the getter returns it as it is, which is null until a value
   * has been set.
   */
  @Bindable
  protected Constants mConstants;

  @Bindable
  protected PhrVitalsViewModel mViewModel;

  /**
   * Only a subclass calls this, once mapBindings has resolved every view; _localFieldCount sizes
   * the table of observed fields kept by ViewDataBinding.
   */
  protected FragmentPhrVitalsAddCholesterolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAddVitalsToolbarBinding addVitalsToolbar, AppCompatEditText etNotesValue, Guideline gl1,
      Guideline gl2, NumberPicker npHdlValue, NumberPicker npLdhValue, NumberPicker npTriglycerideValue,
      AppCompatEditText tvDateTime, AppCompatTextView tvDateTimeTitle, AppCompatTextView tvHdlTitle,
      AppCompatTextView tvLdlTitle, AppCompatTextView tvNotesTitle, AppCompatTextView tvTriglycerideTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVitalsToolbar = addVitalsToolbar;
    this.etNotesValue = etNotesValue;
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.npHdlValue = npHdlValue;
    this.npLdhValue = npLdhValue;
    this.npTriglycerideValue = npTriglycerideValue;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvHdlTitle = tvHdlTitle;
    this.tvLdlTitle = tvLdlTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.tvTriglycerideTitle = tvTriglycerideTitle;
  }

  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  public abstract void setViewModel(@Nullable PhrVitalsViewModel viewModel);

  @Nullable
  public PhrVitalsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentPhrVitalsAddCholesterolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddCholesterolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddCholesterolBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_cholesterol, root, attachToRoot, component);
  }

  /**
   * This passes a null parent and attachToRoot false, so the root view gets no layout params from
   * a parent.
   */
  @NonNull
  public static FragmentPhrVitalsAddCholesterolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddCholesterolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddCholesterolBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_cholesterol, null, false, component);
  }

  /**
   * The view must come from fragment_phr_vitals_add_cholesterol, because that layout id is what
   * bind uses to build the binding.
   */
  public static FragmentPhrVitalsAddCholesterolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalsAddCholesterolBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalsAddCholesterolBinding)bind(component, view, R.layout.fragment_phr_vitals_add_cholesterol);
  }
}
