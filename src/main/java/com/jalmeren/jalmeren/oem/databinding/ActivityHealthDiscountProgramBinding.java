/*
 * Exposes the FragmentContainerView of the health discount program layout as a final field, and
 * offers static inflate and bind factories. Inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_health_discount_program. Those without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the views of R.layout.activity_health_discount_program: the host of the steps of the program.
 */
public abstract class ActivityHealthDiscountProgramBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navGraphHealthDiscount;

  /**
   * Called by ActivityHealthDiscountProgramBindingImpl with the container it found in slot 1.
   */
  protected ActivityHealthDiscountProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navGraphHealthDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navGraphHealthDiscount = navGraphHealthDiscount;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityHealthDiscountProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the binding component explicitly.
   */
  @NonNull
  @Deprecated
  public static ActivityHealthDiscountProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthDiscountProgramBinding>inflateInternal(inflater, R.layout.activity_health_discount_program, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityHealthDiscountProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument overload, but with an explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityHealthDiscountProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthDiscountProgramBinding>inflateInternal(inflater, R.layout.activity_health_discount_program, null, false, component);
  }

  /**
   * Expects the root view of activity_health_discount_program; a view from another layout makes
   * the cast in the overload below fail.
   */
  public static ActivityHealthDiscountProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthDiscountProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHealthDiscountProgramBinding)bind(component, view, R.layout.activity_health_discount_program);
  }
}
