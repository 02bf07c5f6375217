/*
 * Entry points for the single_item_phr binding: each inflate or bind variant supplies the layout
 * id and hands the work to ViewDataBinding, which returns the layout's concrete binding. The
 * variants without a component argument pass DataBindingUtil's default component on to the
 * deprecated ones.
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
 * Binding of single_item_phr (no views with ids).
 */
public abstract class SingleItemPhrBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected SingleItemPhrBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SingleItemPhrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleItemPhrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is not added to root, and root only supplies layout
    // params.
    return ViewDataBinding.<SingleItemPhrBinding>inflateInternal(inflater, R.layout.single_item_phr, root, attachToRoot, component);
  }

  @NonNull
  public static SingleItemPhrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleItemPhrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<SingleItemPhrBinding>inflateInternal(inflater, R.layout.single_item_phr, null, false, component);
  }

  public static SingleItemPhrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleItemPhrBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a single_item_phr layout for this cast to hold.
    return (SingleItemPhrBinding)bind(component, view, R.layout.single_item_phr);
  }
}
