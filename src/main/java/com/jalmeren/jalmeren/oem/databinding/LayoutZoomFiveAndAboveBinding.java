/*
 * Typed binding for a layout whose only exposed view is the RecyclerView rvZoomUsers. It has no
 * bindable variables, so it only inflates or attaches R.layout.layout_zoom_five_and_above and
 * keeps the view reference.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;

public abstract class LayoutZoomFiveAndAboveBinding extends ViewDataBinding {
  public final RecyclerView rvZoomUsers;

  /**
   * _localFieldCount is supplied by the concrete subclass and sizes its observed-field tracking.
   */
  protected LayoutZoomFiveAndAboveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvZoomUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvZoomUsers = rvZoomUsers;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated view is
   * added to root.
   */
  public static LayoutZoomFiveAndAboveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutZoomFiveAndAboveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutZoomFiveAndAboveBinding>inflateInternal(inflater, R.layout.layout_zoom_five_and_above, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller adds the returned root view itself.
   */
  public static LayoutZoomFiveAndAboveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutZoomFiveAndAboveBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutZoomFiveAndAboveBinding>inflateInternal(inflater, R.layout.layout_zoom_five_and_above, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static LayoutZoomFiveAndAboveBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutZoomFiveAndAboveBinding bind(View view, Object component) {
    return (LayoutZoomFiveAndAboveBinding)bind(component, view, R.layout.layout_zoom_five_and_above);
  }
}
