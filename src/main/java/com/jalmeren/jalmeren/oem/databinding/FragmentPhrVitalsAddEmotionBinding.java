/*
 * Declares the typed binding for the emotion entry layout. Its public final fields hold the notes,
 * date and title views, a header container, a RecyclerView and the included toolbar binding, all
 * handed in by a subclass constructor. The @Bindable Constants and PhrVitalsViewModel fields are
 * set through abstract setters and read through plain getters. The inflate overloads build from
 * R.layout.fragment_phr_vitals_add_emotion, and the bind overloads wrap a view already inflated
 * from it. The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public abstract class FragmentPhrVitalsAddEmotionBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAddVitalsToolbarBinding addVitalsToolbar;

  @NonNull
  public final AppCompatEditText etNotesValue;

  /**
   * headerSection, rvEmotion and txtEmotion are found only by id and no binding expression sets
   * them, so whatever fills the list and the header is set up outside this binding.
   */
  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final RecyclerView rvEmotion;

  @NonNull
  public final AppCompatEditText tvDateTime;

  @NonNull
  public final AppCompatTextView tvDateTimeTitle;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  @NonNull
  public final AppCompatTextView txtEmotion;

  /**
   * Both variables stay null until their setters run; the getters return exactly what was last
   * stored.
   */
  @Bindable
  protected Constants mConstants;

  @Bindable
  protected PhrVitalsViewModel mViewModel;

  /**
   * Only the subclass calls this, after mapBindings has resolved every view; the field assignments
   * simply keep those references.
   */
  protected FragmentPhrVitalsAddEmotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAddVitalsToolbarBinding addVitalsToolbar, AppCompatEditText etNotesValue,
      ConstraintLayout headerSection, RecyclerView rvEmotion, AppCompatEditText tvDateTime,
      AppCompatTextView tvDateTimeTitle, AppCompatTextView tvNotesTitle, AppCompatTextView txtEmotion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVitalsToolbar = addVitalsToolbar;
    this.etNotesValue = etNotesValue;
    this.headerSection = headerSection;
    this.rvEmotion = rvEmotion;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.txtEmotion = txtEmotion;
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
  public static FragmentPhrVitalsAddEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddEmotionBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_emotion, root, attachToRoot, component);
  }

  /**
   * This passes a null parent and attachToRoot false, so the root view gets no layout params from
   * a parent.
   */
  @NonNull
  public static FragmentPhrVitalsAddEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddEmotionBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_emotion, null, false, component);
  }

  /**
   * The view must come from fragment_phr_vitals_add_emotion, because bind uses that layout id to
   * build the binding.
   */
  public static FragmentPhrVitalsAddEmotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalsAddEmotionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalsAddEmotionBinding)bind(component, view, R.layout.fragment_phr_vitals_add_emotion);
  }
}
