/*
 * Base class for the height list item, holding that layout's views and its two bindable variables,
 * type and binder. Its static inflate and bind factories all resolve to the list_item_phr_height
 * layout. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated Object-typed versions. The setters are abstract, so storing the
 * variables and updating the views are left to the concrete binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrHeightBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class ListItemPhrHeightBinding extends ViewDataBinding {
  @NonNull
  public final JalmeRenImageView ivIconDelete;

  @NonNull
  public final JalmeRenImageView ivIconEdit;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final AppCompatImageView ivMeasuringTape;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvHeightDecimal;

  @NonNull
  public final AppCompatTextView tvHeightDecimalUnit;

  @NonNull
  public final AppCompatTextView tvHeightWhole;

  @NonNull
  public final AppCompatTextView tvHeightWholeUnit;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Bindable fields returned by the getters; each is null until its setter has run.
   */
  @Bindable
  protected Type mType;

  @Bindable
  protected PhrHeightBinder mBinder;

  /**
   * The views arrive already located from the inflated layout, and _localFieldCount tells the base
   * class how many observed-field slots to reserve.
   */
  protected ListItemPhrHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit, AppCompatImageView ivMargin,
      AppCompatImageView ivMeasuringTape, AppCompatTextView tvDateTime,
      AppCompatTextView tvHeightDecimal, AppCompatTextView tvHeightDecimalUnit,
      AppCompatTextView tvHeightWhole, AppCompatTextView tvHeightWholeUnit,
      AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMargin = ivMargin;
    this.ivMeasuringTape = ivMeasuringTape;
    this.tvDateTime = tvDateTime;
    this.tvHeightDecimal = tvHeightDecimal;
    this.tvHeightDecimalUnit = tvHeightDecimalUnit;
    this.tvHeightWhole = tvHeightWhole;
    this.tvHeightWholeUnit = tvHeightWholeUnit;
    this.tvUserName = tvUserName;
  }

  public abstract void setType(@Nullable Type type);

  @Nullable
  public Type getType() {
    // Returns whatever was last stored in mType, or null if nothing was.
    return mType;
  }

  public abstract void setBinder(@Nullable PhrHeightBinder binder);

  @Nullable
  public PhrHeightBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static ListItemPhrHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemPhrHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form below, so a layout change only
    // needs this resource id updated.
    return ViewDataBinding.<ListItemPhrHeightBinding>inflateInternal(inflater, R.layout.list_item_phr_height, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPhrHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemPhrHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view to a
    // container itself.
    return ViewDataBinding.<ListItemPhrHeightBinding>inflateInternal(inflater, R.layout.list_item_phr_height, null, false, component);
  }

  public static ListItemPhrHeightBinding bind(@NonNull View view) {
    // view must be the root of a list_item_phr_height layout, because the cast below assumes the
    // binding matches that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemPhrHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout, and its result is cast to this class.
    return (ListItemPhrHeightBinding)bind(component, view, R.layout.list_item_phr_height);
  }
}
