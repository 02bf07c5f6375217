/*
 * Gives callers typed access to the receive_bubble_item layout: the message TextView and the
 * ReceiverBubbleBinder that drives it. Each static inflate and bind method ends in ViewDataBinding
 * with this layout id, which returns the binding registered for it. setBinder is left to the
 * subclass, which stores the binder and schedules the rebind.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.adapters.binders.ReceiverBubbleBinder;
import com.jalmeren.jalmeren.oem.R;

/**
 * Chat bubble of the health assistant's answer (R.layout.receive_bubble_item). Its text follows binder.response.
 */
public abstract class ReceiveBubbleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  /**
   * Written by the subclass's setBinder together with a dirty bit and a rebind request; getBinder
   * returns it as stored, null until a binder is set.
   */
  @Bindable
  protected ReceiverBubbleBinder mBinder;

  protected ReceiveBubbleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  public abstract void setBinder(@Nullable ReceiverBubbleBinder binder);

  @Nullable
  public ReceiverBubbleBinder getBinder() {
    return mBinder;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
   * layout params to the bubble's root and does not receive the view.
   */
  @NonNull
  public static ReceiveBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiveBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReceiveBubbleItemBinding>inflateInternal(inflater, R.layout.receive_bubble_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout params declared on the bubble's root in XML are dropped.
   */
  @NonNull
  public static ReceiveBubbleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiveBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReceiveBubbleItemBinding>inflateInternal(inflater, R.layout.receive_bubble_item, null, false, component);
  }

  /**
   * Expects the root view of an inflated receive_bubble_item, otherwise the cast fails.
   */
  public static ReceiveBubbleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiveBubbleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReceiveBubbleItemBinding)bind(component, view, R.layout.receive_bubble_item);
  }
}
