/*
 * Holds typed references to the views of the fragment_phr_vitals_add_score layout: an included
 * toolbar binding, score and notes edit fields, a date field, a header section and three title
 * texts. It also holds two bindable variables, a PhrVitalsViewModel and a Constants object.
 * Callers get an instance from one of the static inflate or bind factories, which pass the layout
 * id to ViewDataBinding. ViewDataBinding builds a concrete subclass that fills the final view
 * fields through the protected constructor and implements both setters. The getters here only read
 * the protected fields those setters write.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public abstract class FragmentPhrVitalsAddScoreBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAddVitalsToolbarBinding addVitalsToolbar;

  @NonNull
  public final AppCompatEditText etNotesValue;

  @NonNull
  public final AppCompatEditText etScoreValue;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final AppCompatTextView scoreTitle;

  @NonNull
  public final AppCompatEditText tvDateTime;

  @NonNull
  public final AppCompatTextView tvDateTimeTitle;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  /**
   * Written only by the subclass setters and read back by the getters below; each may be null
   * until its setter runs.
   */
  @Bindable
  protected Constants mConstants;

  @Bindable
  protected PhrVitalsViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of fields the subclass
   * observes; each view argument is stored unchanged in its matching final field.
   */
  protected FragmentPhrVitalsAddScoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAddVitalsToolbarBinding addVitalsToolbar,
      AppCompatEditText etNotesValue, AppCompatEditText etScoreValue, ConstraintLayout headerSection,
      AppCompatTextView scoreTitle, AppCompatEditText tvDateTime, AppCompatTextView tvDateTimeTitle,
      AppCompatTextView tvNotesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVitalsToolbar = addVitalsToolbar;
    this.etNotesValue = etNotesValue;
    this.etScoreValue = etScoreValue;
    this.headerSection = headerSection;
    this.scoreTitle = scoreTitle;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvNotesTitle = tvNotesTitle;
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
   * Uses the default DataBindingComponent; with attachToRoot true the inflated tree is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPhrVitalsAddScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsAddScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddScoreBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_score, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentPhrVitalsAddScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsAddScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddScoreBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_score, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the cast in the overload
   * assumes the view came from fragment_phr_vitals_add_score.
   */
  public static FragmentPhrVitalsAddScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalsAddScoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalsAddScoreBinding)bind(component, view, R.layout.fragment_phr_vitals_add_score);
  }
}
