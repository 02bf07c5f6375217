/*
 * Exposes the drug discount card screen's back icon, title and two slider views of different
 * library types, ImageSlider and SliderView, as final fields. The static inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_drug_discount_card, and the bind
 * overloads attach to an existing view of that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.denzcoskun.imageslider.ImageSlider;
import com.smarteist.autoimageslider.SliderView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the views of R.layout.activity_drug_discount_card: the title bar (back, title) and the two card sliders.
 */
public abstract class ActivityDrugDiscountCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SliderView slider;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Receives views in the order imageSlider, imgBack, slider, tvTitle, and the subclass must match
   * this order when it casts its slots.
   */
  protected ActivityDrugDiscountCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageSlider imageSlider, ImageView imgBack, SliderView slider, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSlider = imageSlider;
    this.imgBack = imgBack;
    this.slider = slider;
    this.tvTitle = tvTitle;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the view is added to it.
   */
  @NonNull
  public static ActivityDrugDiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityDrugDiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDrugDiscountCardBinding>inflateInternal(inflater, R.layout.activity_drug_discount_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is returned unattached.
   */
  @NonNull
  public static ActivityDrugDiscountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrugDiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDrugDiscountCardBinding>inflateInternal(inflater, R.layout.activity_drug_discount_card, null, false, component);
  }

  /**
   * The view must be the root of activity_drug_discount_card for the cast below to succeed.
   */
  public static ActivityDrugDiscountCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrugDiscountCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDrugDiscountCardBinding)bind(component, view, R.layout.activity_drug_discount_card);
  }
}
