/*
 * Declares the two typed view handles of a background-choice item and the static ways to obtain a
 * binding for it. The inflate overloads create a new hierarchy from item_zoom_grid, and bind wraps
 * one already inflated. Each path ends in the base class's inflateInternal or bind with that
 * layout id and returns the result as this abstract type. The overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for item_zoom_grid, one virtual background choice: its picture (ivBackground) and name (tvBgName).
 */
public abstract class ItemZoomGridBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatTextView tvBgName;

  protected ItemZoomGridBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBackground, AppCompatTextView tvBgName) {
    // Both views are final and set only here, so a binding never switches to other views after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.tvBgName = tvBgName;
  }

  @NonNull
  public static ItemZoomGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZoomGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params, and the caller must add the returned
    // root view itself.
    return ViewDataBinding.<ItemZoomGridBinding>inflateInternal(inflater, R.layout.item_zoom_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZoomGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZoomGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZoomGridBinding>inflateInternal(inflater, R.layout.item_zoom_grid, null, false, component);
  }

  public static ItemZoomGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZoomGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_zoom_grid for the cast to hold.
    return (ItemZoomGridBinding)bind(component, view, R.layout.item_zoom_grid);
  }
}
