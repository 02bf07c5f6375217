/*
 * Holds the views of a body measurement row, namely the date, the user name, a title and value
 * text for each measure, the edit and delete icons and the header section, together with three
 * bindable values: a Constants.BodyMeasurement, a PhrVitalsBodyMeasurementBinder and a Type. The
 * setters are abstract, so a concrete subclass decides how storing each value refreshes the views.
 * The getters only return the protected fields, which stay null until assigned. Every inflate
 * overload ends in inflateInternal, and every bind overload ends in the base bind, both with
 * R.layout.layout_phr_vitals_body_measurements.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Views of layout_phr_vitals_body_measurements: one body measurement reading (chest, arm, waist, hips, thigh, calf) with its edit and delete icons.
 */
public abstract class LayoutPhrVitalsBodyMeasurementsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView date;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerSection;

  @NonNull
  public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete;

  @NonNull
  public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMarginHeader;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvArmTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvArmValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCalfTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCalfValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvChestTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvChestValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvHipsTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvHipsValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvThighTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvThighValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWaistTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWaistValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userName;

  @Bindable
  protected com.jalmeren.jalmeren.utils.Constants.BodyMeasurement mConstants;

  /**
   * The binder that the row's expressions read from; getBinder returns the same reference that was
   * last stored.
   */
  @Bindable
  protected com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementBinder mBinder;

  @Bindable
  protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mType;

  /**
   * Receives every view already found and cast by the subclass in this fixed parameter order;
   * _localFieldCount is the number of observable slots the subclass tracks and goes straight to
   * the base class.
   */
  protected LayoutPhrVitalsBodyMeasurementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView date,
      androidx.constraintlayout.widget.ConstraintLayout headerSection,
      com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete,
      com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit,
      androidx.appcompat.widget.AppCompatImageView ivMarginHeader,
      androidx.appcompat.widget.AppCompatTextView tvArmTitle,
      androidx.appcompat.widget.AppCompatTextView tvArmValue,
      androidx.appcompat.widget.AppCompatTextView tvCalfTitle,
      androidx.appcompat.widget.AppCompatTextView tvCalfValue,
      androidx.appcompat.widget.AppCompatTextView tvChestTitle,
      androidx.appcompat.widget.AppCompatTextView tvChestValue,
      androidx.appcompat.widget.AppCompatTextView tvHipsTitle,
      androidx.appcompat.widget.AppCompatTextView tvHipsValue,
      androidx.appcompat.widget.AppCompatTextView tvThighTitle,
      androidx.appcompat.widget.AppCompatTextView tvThighValue,
      androidx.appcompat.widget.AppCompatTextView tvWaistTitle,
      androidx.appcompat.widget.AppCompatTextView tvWaistValue,
      androidx.appcompat.widget.AppCompatTextView userName) {
    // The base constructor has to run first; after that the view fields are final, so they keep
    // pointing at the views of this one inflation.
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.headerSection = headerSection;
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMarginHeader = ivMarginHeader;
    this.tvArmTitle = tvArmTitle;
    this.tvArmValue = tvArmValue;
    this.tvCalfTitle = tvCalfTitle;
    this.tvCalfValue = tvCalfValue;
    this.tvChestTitle = tvChestTitle;
    this.tvChestValue = tvChestValue;
    this.tvHipsTitle = tvHipsTitle;
    this.tvHipsValue = tvHipsValue;
    this.tvThighTitle = tvThighTitle;
    this.tvThighValue = tvThighValue;
    this.tvWaistTitle = tvWaistTitle;
    this.tvWaistValue = tvWaistValue;
    this.userName = userName;
  }

  /**
   * Only declared here; which views react to a new value is up to the subclass.
   */
  public abstract void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants.BodyMeasurement constants);

  @Nullable
  public com.jalmeren.jalmeren.utils.Constants.BodyMeasurement getConstants() {
    return mConstants;
  }

  public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementBinder binder);

  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type type);

  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getType() {
    return mType;
  }

  @NonNull
  public static LayoutPhrVitalsBodyMeasurementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the one set with setDefaultComponent, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPhrVitalsBodyMeasurementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller has to add the view
    // itself.
    return ViewDataBinding.<LayoutPhrVitalsBodyMeasurementsBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_body_measurements, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPhrVitalsBodyMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPhrVitalsBodyMeasurementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPhrVitalsBodyMeasurementsBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_body_measurements, null, false, component);
  }

  /**
   * Attaches to a view that was inflated elsewhere, using the default component.
   */
  public static LayoutPhrVitalsBodyMeasurementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhrVitalsBodyMeasurementsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_phr_vitals_body_measurements.
    return (LayoutPhrVitalsBodyMeasurementsBinding)bind(component, view, R.layout.layout_phr_vitals_body_measurements);
  }
}
