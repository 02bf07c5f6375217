/*
 * Exposes the tvInsurance text view of the item_insurance_drop_down layout, together with the
 * static ways to get a binding for it: inflate a fresh copy, with or without a parent, or bind a
 * view that was already inflated. The public entry points look up DataBindingUtil's default
 * component and defer to deprecated overloads that take it explicitly. Those call
 * ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for item_insurance_drop_down: one payer row of the payer search list.
 */
public abstract class ItemInsuranceDropDownBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, from the view whose id is tv_insurance.
   */
  @NonNull
  public final AppCompatTextView tvInsurance;

  protected ItemInsuranceDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvInsurance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInsurance = tvInsurance;
  }

  @NonNull
  public static ItemInsuranceDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params; with true, the inflated row is
    // added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInsuranceDropDownBinding>inflateInternal(inflater, R.layout.item_insurance_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInsuranceDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_ attributes have nothing to build LayoutParams from
    // and are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemInsuranceDropDownBinding>inflateInternal(inflater, R.layout.item_insurance_drop_down, null, false, component);
  }

  public static ItemInsuranceDropDownBinding bind(@NonNull View view) {
    // Wraps a view inflated without these factories; that view must come from
    // item_insurance_drop_down.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInsuranceDropDownBinding)bind(component, view, R.layout.item_insurance_drop_down);
  }
}
