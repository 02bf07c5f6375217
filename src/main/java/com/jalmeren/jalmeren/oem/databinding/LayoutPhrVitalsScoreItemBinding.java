/*
 * Declares the views and bindable variables of the vitals score item layout, together with static
 * factories that inflate or bind it; a concrete subclass supplies the setters. Every factory
 * resolves to the layout_phr_vitals_score_item resource, either by inflating it or by wrapping an
 * existing view. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsScoreBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class LayoutPhrVitalsScoreItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final JalmeRenImageView ivIconDelete;

  @NonNull
  public final JalmeRenImageView ivIconEdit;

  @NonNull
  public final AppCompatImageView ivMarginHeader;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  @NonNull
  public final AppCompatTextView tvNotesValue;

  @NonNull
  public final AppCompatTextView tvPainLevelTitle;

  @NonNull
  public final AppCompatTextView tvPainLevelValue;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * These bindable variables are written by the subclass setters; the getters below return them as
   * last set, which may be null.
   */
  @Bindable
  protected Constants mConstants;

  @Bindable
  protected PhrVitalsScoreBinder mBinder;

  @Bindable
  protected Type mType;

  /**
   * Each view is stored once in a final field; _localFieldCount is the number of observable slots
   * the subclass tracks.
   */
  protected LayoutPhrVitalsScoreItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, ConstraintLayout headerSection,
      JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit, AppCompatImageView ivMarginHeader,
      AppCompatTextView tvNotesTitle, AppCompatTextView tvNotesValue,
      AppCompatTextView tvPainLevelTitle, AppCompatTextView tvPainLevelValue,
      AppCompatTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.headerSection = headerSection;
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMarginHeader = ivMarginHeader;
    this.tvNotesTitle = tvNotesTitle;
    this.tvNotesValue = tvNotesValue;
    this.tvPainLevelTitle = tvPainLevelTitle;
    this.tvPainLevelValue = tvPainLevelValue;
    this.userName = userName;
  }

  /**
   * The subclass implementation decides whether setting this variable marks dirty bits and
   * requests a rebind.
   */
  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  public abstract void setBinder(@Nullable PhrVitalsScoreBinder binder);

  @Nullable
  public PhrVitalsScoreBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable Type type);

  @Nullable
  public Type getType() {
    return mType;
  }

  @NonNull
  public static LayoutPhrVitalsScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPhrVitalsScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent; attachToRoot decides whether the new view is added
    // to root.
    return ViewDataBinding.<LayoutPhrVitalsScoreItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_score_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPhrVitalsScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPhrVitalsScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the result is a detached view tree.
    return ViewDataBinding.<LayoutPhrVitalsScoreItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_score_item, null, false, component);
  }

  public static LayoutPhrVitalsScoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhrVitalsScoreItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes that view came from
    // layout_phr_vitals_score_item.
    return (LayoutPhrVitalsScoreItemBinding)bind(component, view, R.layout.layout_phr_vitals_score_item);
  }
}
