/*
 * Declares the typed handle for the pain-level vitals row layout. It holds final references to the
 * row's views and its three bindable variables, and leaves the setters to a concrete subclass. The
 * static inflate overloads create the views and the binding together. bind attaches a binding to a
 * view already inflated from the same layout. Both paths end in the ViewDataBinding base, which
 * returns the subclass matched to layout_phr_vitals_pain_level_item. Callers set the binder before
 * the row can show data; the getters only report what a setter last stored.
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
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class LayoutPhrVitalsPainLevelItemBinding extends ViewDataBinding {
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
   * Written by the subclass's setConstants and exposed through getConstants; this class never
   * assigns it.
   */
  @Bindable
  protected Constants mConstants;

  @Bindable
  protected PhrVitalsPainLevelBinder mBinder;

  @Bindable
  protected Type mType;

  /**
   * Stores the views resolved from the inflated hierarchy. _localFieldCount tells the base how
   * many observable slots it may track; the pain-level subclass passes 5.
   */
  protected LayoutPhrVitalsPainLevelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, ConstraintLayout headerSection,
      JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit,
      AppCompatImageView ivMarginHeader, AppCompatTextView tvNotesTitle,
      AppCompatTextView tvNotesValue, AppCompatTextView tvPainLevelTitle,
      AppCompatTextView tvPainLevelValue, AppCompatTextView userName) {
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
   * Abstract so the concrete binding decides whether an assignment marks views dirty and schedules
   * a rebind.
   */
  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  public abstract void setBinder(@Nullable PhrVitalsPainLevelBinder binder);

  @Nullable
  public PhrVitalsPainLevelBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable Type type);

  @Nullable
  public Type getType() {
    return mType;
  }

  /**
   * Uses the app-wide default binding component. With attachToRoot false, root only supplies
   * layout params.
   */
  @NonNull
  public static LayoutPhrVitalsPainLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPhrVitalsPainLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with this layout's id, so views and binding are always
    // created as a pair.
    return ViewDataBinding.<LayoutPhrVitalsPainLevelItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_pain_level_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPhrVitalsPainLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPhrVitalsPainLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root has no parent layout params
    // until it is added to a container.
    return ViewDataBinding.<LayoutPhrVitalsPainLevelItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_pain_level_item, null, false, component);
  }

  /**
   * The view must be the root of a layout_phr_vitals_pain_level_item hierarchy; the base selects
   * the binding by layout id, and the cast relies on that match.
   */
  public static LayoutPhrVitalsPainLevelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhrVitalsPainLevelItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPhrVitalsPainLevelItemBinding)bind(component, view, R.layout.layout_phr_vitals_pain_level_item);
  }
}
