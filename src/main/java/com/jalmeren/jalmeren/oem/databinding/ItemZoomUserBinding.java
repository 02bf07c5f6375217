/*
 * Declares the single typed handle, the participant video view, and the static factories that
 * obtain a binding for item_zoom_user. inflate creates a fresh hierarchy through the base class's
 * inflateInternal, and bind wraps an existing view. The overloads without a component argument
 * substitute DataBindingUtil's default component before delegating.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalmeren.jalmeren.oem.R;
import us.zoom.sdk.ZoomVideoSDKVideoView;

/**
 * Binding for item_zoom_user, one participant's video (zvUserItem) in the five-and-more grid.
 */
public abstract class ItemZoomUserBinding extends ViewDataBinding {
  @NonNull
  public final ZoomVideoSDKVideoView zvUserItem;

  protected ItemZoomUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ZoomVideoSDKVideoView zvUserItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zvUserItem = zvUserItem;
  }

  @NonNull
  public static ItemZoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true, the inflated view is added to root before the
    // binding is returned.
    return ViewDataBinding.<ItemZoomUserBinding>inflateInternal(inflater, R.layout.item_zoom_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZoomUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemZoomUserBinding>inflateInternal(inflater, R.layout.item_zoom_user, null, false, component);
  }

  public static ItemZoomUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZoomUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_zoom_user.
    return (ItemZoomUserBinding)bind(component, view, R.layout.item_zoom_user);
  }
}
