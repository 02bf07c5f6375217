/*
 * Declares the view fields and bindable variables for the cognifit vitals item layout, and leaves
 * the variable setters abstract for a concrete binding class to implement. Static inflate and bind
 * factories create a binding for R.layout.layout_phr_vitals_cognifit_item or attach one to an
 * existing view. The overloads without a component argument delegate to the overloads that take
 * one, passing DataBindingUtil.getDefaultComponent().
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
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCognifitBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class LayoutPhrVitalsCognifitItemBinding extends ViewDataBinding {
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
   * These bindable fields are written only through the abstract setters and read back by the plain
   * getters below.
   */
  @Bindable
  protected Constants mConstants;

  @Bindable
  protected PhrVitalsCognifitBinder mBinder;

  @Bindable
  protected Type mType;

  /**
   * The concrete binding passes in the views it resolved from the inflated layout, and
   * _localFieldCount sets how many observable slots the base class tracks.
   */
  protected LayoutPhrVitalsCognifitItemBinding(Object _bindingComponent, View _root,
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
   * Abstract so that the implementing class can mark its own dirty state and request a rebind; the
   * matching getter just returns the stored field.
   */
  public abstract void setConstants(@Nullable Constants Constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  public abstract void setBinder(@Nullable PhrVitalsCognifitBinder Binder);

  @Nullable
  public PhrVitalsCognifitBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable Type Type);

  @Nullable
  public Type getType() {
    return mType;
  }

  /**
   * root and attachToRoot are handed straight to inflateInternal along with this layout id, and
   * the returned binding is cast to this type.
   */
  @NonNull
  public static LayoutPhrVitalsCognifitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPhrVitalsCognifitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutPhrVitalsCognifitItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_phr_vitals_cognifit_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent and without attaching, which leaves it to the caller to add the root
   * view to a parent.
   */
  @NonNull
  public static LayoutPhrVitalsCognifitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPhrVitalsCognifitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutPhrVitalsCognifitItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_phr_vitals_cognifit_item, null, false, bindingComponent);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one, using the
   * default binding component.
   */
  public static LayoutPhrVitalsCognifitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhrVitalsCognifitItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutPhrVitalsCognifitItemBinding)bind(bindingComponent, view, R.layout.layout_phr_vitals_cognifit_item);
  }
}
