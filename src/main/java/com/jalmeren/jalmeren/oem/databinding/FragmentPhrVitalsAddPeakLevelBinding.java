/*
 * Declares the data binding for the peak-level entry layout. It holds the included toolbar
 * binding, thirteen views (entry fields, their headings and unit labels), and two bindable
 * variables: the view model and the constants. Static inflate and bind factories pass the
 * fragment_phr_vitals_add_peak_level layout id to ViewDataBinding, which builds the concrete
 * subclass that holds the binding logic. After getting an instance, callers set the view model,
 * which the subclass uses to decide whether the inputs are enabled.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

/**
 * The fields are final and set once by the constructor. The abstract setters are implemented by
 * the subclass, which also decides which changes trigger a rebind.
 */
public abstract class FragmentPhrVitalsAddPeakLevelBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAddVitalsToolbarBinding addVitalsToolbar;

  @NonNull
  public final AppCompatEditText etFevValue;

  @NonNull
  public final AppCompatEditText etFvcValue;

  @NonNull
  public final AppCompatEditText etNotesValue;

  @NonNull
  public final AppCompatEditText etPefValue;

  @NonNull
  public final AppCompatEditText tvDateTime;

  @NonNull
  public final AppCompatTextView tvDateTimeTitle;

  @NonNull
  public final AppCompatTextView tvHeadingFev1;

  @NonNull
  public final AppCompatTextView tvHeadingFvc;

  @NonNull
  public final AppCompatTextView tvHeadingPef;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  @NonNull
  public final AppCompatTextView tvUnitL;

  @NonNull
  public final AppCompatTextView tvUnitL2;

  @NonNull
  public final AppCompatTextView tvUnitLMin;

  /**
   * These stay null until set. The getters return whatever the subclass setter last stored.
   */
  @Bindable
  protected PhrVitalsViewModel mViewModel;

  @Bindable
  protected Constants mConstants;

  /**
   * Arguments arrive in the order the implementation takes them from its mapped-view array.
   * _localFieldCount is 1 there, for the toolbar.
   */
  protected FragmentPhrVitalsAddPeakLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAddVitalsToolbarBinding addVitalsToolbar,
      AppCompatEditText etFevValue, AppCompatEditText etFvcValue, AppCompatEditText etNotesValue,
      AppCompatEditText etPefValue, AppCompatEditText tvDateTime,
      AppCompatTextView tvDateTimeTitle, AppCompatTextView tvHeadingFev1,
      AppCompatTextView tvHeadingFvc, AppCompatTextView tvHeadingPef,
      AppCompatTextView tvNotesTitle, AppCompatTextView tvUnitL, AppCompatTextView tvUnitL2,
      AppCompatTextView tvUnitLMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVitalsToolbar = addVitalsToolbar;
    this.etFevValue = etFevValue;
    this.etFvcValue = etFvcValue;
    this.etNotesValue = etNotesValue;
    this.etPefValue = etPefValue;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvHeadingFev1 = tvHeadingFev1;
    this.tvHeadingFvc = tvHeadingFvc;
    this.tvHeadingPef = tvHeadingPef;
    this.tvNotesTitle = tvNotesTitle;
    this.tvUnitL = tvUnitL;
    this.tvUnitL2 = tvUnitL2;
    this.tvUnitLMin = tvUnitLMin;
  }

  /**
   * In the implementation, this setter also marks a rebind, while setConstants only stores its
   * value.
   */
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
   * Uses the default component. With attachToParent true and a non-null parent, the inflated root
   * is added to it.
   */
  @NonNull
  public static FragmentPhrVitalsAddPeakLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated and takes an explicit component. inflateInternal inflates this
   * layout and returns the typed binding.
   */
  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddPeakLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddPeakLevelBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_peak_level, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static FragmentPhrVitalsAddPeakLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddPeakLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddPeakLevelBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_peak_level, null, false, component);
  }

  /**
   * For a view already inflated from this layout. The two-argument form casts the result of the
   * base-class lookup by layout id.
   */
  public static FragmentPhrVitalsAddPeakLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalsAddPeakLevelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalsAddPeakLevelBinding)bind(component, view, R.layout.fragment_phr_vitals_add_peak_level);
  }
}
