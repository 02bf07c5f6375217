/*
 * Gives typed access to the back icon and the request button of the
 * fragment_health_discount_request_labs layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in the
 * inherited bind, whose result is cast to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The two fields are final and are set once, by the
 * protected constructor that a subclass calls with the views it looked up.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the views of R.layout.fragment_health_discount_request_labs: back and the request button.
 */
public abstract class FragmentHealthDiscountRequestLabsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnHealthDiscount;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Parameters run in alphabetical field order, button before back icon, and a subclass must pass
   * its looked-up views in that order.
   */
  protected FragmentHealthDiscountRequestLabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnHealthDiscount, AppCompatImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHealthDiscount = btnHealthDiscount;
    this.ivBack = ivBack;
  }

  @NonNull
  public static FragmentHealthDiscountRequestLabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; a non-null root also supplies layout params for the inflated
    // root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountRequestLabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthDiscountRequestLabsBinding>inflateInternal(inflater, R.layout.fragment_health_discount_request_labs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthDiscountRequestLabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountRequestLabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthDiscountRequestLabsBinding>inflateInternal(inflater, R.layout.fragment_health_discount_request_labs, null, false, component);
  }

  public static FragmentHealthDiscountRequestLabsBinding bind(@NonNull View view) {
    // view has to be the root view of this layout, since bind resolves the binding through this
    // layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthDiscountRequestLabsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHealthDiscountRequestLabsBinding)bind(component, view, R.layout.fragment_health_discount_request_labs);
  }
}
