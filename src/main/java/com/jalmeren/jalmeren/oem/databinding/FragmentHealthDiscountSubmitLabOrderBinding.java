/*
 * Gives typed access to the five views of fragment_health_discount_submit_lab_order: the back
 * icon, the two lab layouts lyQuest and lyLapbcorp, and the btnIDidIt and btnClose buttons. Every
 * inflate path reaches ViewDataBinding.inflateInternal with this layout id, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). Both bind overloads go
 * through the inherited bind and cast its result. The fields are final and are assigned once, by
 * the protected constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the views of R.layout.fragment_health_discount_submit_lab_order: back, the two lab locators, "I did it" and close.
 */
public abstract class FragmentHealthDiscountSubmitLabOrderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnIDidIt;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout lyLapbcorp;

  @NonNull
  public final LinearLayout lyQuest;

  /**
   * Parameters follow alphabetical field order (btnClose, btnIDidIt, ivBack, lyLapbcorp, lyQuest);
   * a subclass has to pass its views in exactly this order, because the two buttons share a type
   * and the two layouts share a type, so a swap would go unnoticed.
   */
  protected FragmentHealthDiscountSubmitLabOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnClose, AppCompatButton btnIDidIt, AppCompatImageView ivBack, LinearLayout lyLapbcorp, LinearLayout lyQuest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnIDidIt = btnIDidIt;
    this.ivBack = ivBack;
    this.lyLapbcorp = lyLapbcorp;
    this.lyQuest = lyQuest;
  }

  @NonNull
  public static FragmentHealthDiscountSubmitLabOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout params to the inflated root view, whether or not
    // the view is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountSubmitLabOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because of the explicit component argument; the other overloads route here or to
    // its sibling with the default component.
    return ViewDataBinding.<FragmentHealthDiscountSubmitLabOrderBinding>inflateInternal(inflater, R.layout.fragment_health_discount_submit_lab_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthDiscountSubmitLabOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountSubmitLabOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is detached and the caller adds
    // it to a container.
    return ViewDataBinding.<FragmentHealthDiscountSubmitLabOrderBinding>inflateInternal(inflater, R.layout.fragment_health_discount_submit_lab_order, null, false, component);
  }

  public static FragmentHealthDiscountSubmitLabOrderBinding bind(@NonNull View view) {
    // The view passed in has to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthDiscountSubmitLabOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up under this layout's id and casts it to this type.
    return (FragmentHealthDiscountSubmitLabOrderBinding)bind(component, view, R.layout.fragment_health_discount_submit_lab_order);
  }
}
