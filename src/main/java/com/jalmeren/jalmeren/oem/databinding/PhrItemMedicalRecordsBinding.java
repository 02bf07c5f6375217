/*
 * Base binding for a medical records list row from phr_item_medical_records. It exposes the card,
 * a delete icon, a margin image, and date and title text views, holds a single bindable binder,
 * and provides static factories that inflate the layout or bind an existing view. Unlike the other
 * row bindings here it has no item variable. setBinder is implemented by a subclass, and getBinder
 * returns the last value it stored.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicalRecordsBinder;

public abstract class PhrItemMedicalRecordsBinding extends ViewDataBinding {

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView ivIconDelete;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setBinder is called on the concrete binding.
   */
  @Bindable
  protected PhrMedicalRecordsBinder mBinder;

  /**
   * All five views are located before this constructor runs and are assigned once, so the public
   * fields never change for the lifetime of the binding.
   */
  protected PhrItemMedicalRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView ivIconDelete,
      AppCompatImageView ivMargin, AppCompatTextView tvDate, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivIconDelete = ivIconDelete;
    this.ivMargin = ivMargin;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  public abstract void setBinder(@Nullable PhrMedicalRecordsBinder binder);

  @Nullable
  public PhrMedicalRecordsBinder getBinder() {
    return mBinder;
  }

  /**
   * Uses the default component; root only supplies layout params unless attachToRoot is true, in
   * which case the row is also added to root.
   */
  @NonNull
  public static PhrItemMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrItemMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhrItemMedicalRecordsBinding>inflateInternal(inflater, R.layout.phr_item_medical_records, root, attachToRoot, component);
  }

  /**
   * Returns a row with no parent that is not attached to any container.
   */
  @NonNull
  public static PhrItemMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrItemMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhrItemMedicalRecordsBinding>inflateInternal(inflater, R.layout.phr_item_medical_records, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from phr_item_medical_records without
   * inflating it again.
   */
  public static PhrItemMedicalRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhrItemMedicalRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhrItemMedicalRecordsBinding)bind(component, view, R.layout.phr_item_medical_records);
  }
}
