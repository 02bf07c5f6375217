/*
 * Gives typed access to ten views of the fragment_health_discount_apply layout: a toolbar with its
 * title and a back image, an image, a title and a subtitle, three LinearLayoutCompat containers,
 * and a button. Static inflate methods create a fresh tree from that layout, while bind attaches
 * to a tree that already exists. Either way, ViewDataBinding builds the concrete subclass, which
 * locates the views and passes them to this constructor. The fields are final and non-null, so
 * each one names a single view for the whole life of the binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentHealthDiscountApplyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHealthDiscount;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHealthDiscount;

  @NonNull
  public final LinearLayoutCompat lyFirst;

  @NonNull
  public final LinearLayoutCompat lySecond;

  @NonNull
  public final LinearLayoutCompat lyThird;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * Parameters come in alphabetical order of field name, and the subclass must pass views in that
   * same order. _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentHealthDiscountApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnHealthDiscount, AppCompatImageView ivBack,
      AppCompatImageView ivHealthDiscount, LinearLayoutCompat lyFirst, LinearLayoutCompat lySecond,
      LinearLayoutCompat lyThird, Toolbar toolbar, AppCompatTextView tvSubtitle,
      AppCompatTextView tvTitle, AppCompatTextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHealthDiscount = btnHealthDiscount;
    this.ivBack = ivBack;
    this.ivHealthDiscount = ivHealthDiscount;
    this.lyFirst = lyFirst;
    this.lySecond = lySecond;
    this.lyThird = lyThird;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static FragmentHealthDiscountApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil, which stays null unless it is set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lets the layout's params resolve against that parent; attachToRoot decides
    // whether the tree is also added to it.
    return ViewDataBinding.<FragmentHealthDiscountApplyBinding>inflateInternal(inflater, R.layout.fragment_health_discount_apply, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthDiscountApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the overload below with the default component, giving a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return a tree that no container holds, so the caller attaches
    // it.
    return ViewDataBinding.<FragmentHealthDiscountApplyBinding>inflateInternal(inflater, R.layout.fragment_health_discount_apply, null, false, component);
  }

  public static FragmentHealthDiscountApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthDiscountApplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, so the cast is needed; view must be a root inflated
    // from fragment_health_discount_apply.
    return (FragmentHealthDiscountApplyBinding)bind(component, view, R.layout.fragment_health_discount_apply);
  }
}
