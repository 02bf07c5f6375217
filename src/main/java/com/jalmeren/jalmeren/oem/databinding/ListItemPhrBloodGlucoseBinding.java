/*
 * Declares the binding for a blood-glucose list item: a PhrBloodGlucoseBinder and a Type variable,
 * plus final references to the layout's icons and text views. Subclasses implement setBinder and
 * setType and do the actual binding. The static inflate overloads create a new view from
 * R.layout.list_item_phr_blood_glucose, and the bind overloads attach to a view already inflated
 * from that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import com.jalmeren.jalmeren.views.phr.adapters.PhrBloodGlucoseBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class ListItemPhrBloodGlucoseBinding extends ViewDataBinding {
  /**
   * Stored only by the subclass's setBinder; getBinder returns null until that has been called.
   */
  @Bindable
  protected PhrBloodGlucoseBinder mBinder;

  /**
   * Stored only by the subclass's setType; getType returns null until set.
   */
  @Bindable
  protected Type mType;

  public final JalmeRenImageView ivIconDelete;

  public final JalmeRenImageView ivIconEdit;

  public final AppCompatImageView ivMargin;

  public final AppCompatTextView tvDateTime;

  public final AppCompatTextView tvGlucoseUnit;

  public final AppCompatTextView tvGlucoseValue;

  public final AppCompatTextView tvInsulinConsumed;

  public final AppCompatTextView tvMealTaken;

  public final AppCompatTextView tvNotes;

  public final AppCompatTextView tvUserName;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views come in
   * already located, and each is stored unchanged.
   */
  protected ListItemPhrBloodGlucoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit, AppCompatImageView ivMargin,
      AppCompatTextView tvDateTime, AppCompatTextView tvGlucoseUnit,
      AppCompatTextView tvGlucoseValue, AppCompatTextView tvInsulinConsumed,
      AppCompatTextView tvMealTaken, AppCompatTextView tvNotes, AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMargin = ivMargin;
    this.tvDateTime = tvDateTime;
    this.tvGlucoseUnit = tvGlucoseUnit;
    this.tvGlucoseValue = tvGlucoseValue;
    this.tvInsulinConsumed = tvInsulinConsumed;
    this.tvMealTaken = tvMealTaken;
    this.tvNotes = tvNotes;
    this.tvUserName = tvUserName;
  }

  public abstract void setBinder(@Nullable PhrBloodGlucoseBinder binder);

  @Nullable
  public PhrBloodGlucoseBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable Type type);

  @Nullable
  public Type getType() {
    return mType;
  }

  @NonNull
  public static ListItemPhrBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPhrBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type. When
    // attachToRoot is false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ListItemPhrBloodGlucoseBinding>inflateInternal(inflater, R.layout.list_item_phr_blood_glucose, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPhrBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPhrBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view stays detached and the caller must
    // add it to a parent.
    return ViewDataBinding.<ListItemPhrBloodGlucoseBinding>inflateInternal(inflater, R.layout.list_item_phr_blood_glucose, null, false, component);
  }

  @NonNull
  public static ListItemPhrBloodGlucoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPhrBloodGlucoseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from list_item_phr_blood_glucose, because the result is cast to this
    // binding type.
    return (ListItemPhrBloodGlucoseBinding)bind(component, view, R.layout.list_item_phr_blood_glucose);
  }
}
