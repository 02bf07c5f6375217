/*
 * Typed access to the send_bubble_item layout: its message TextView and the SenderBubbleBinder
 * that feeds it. Every inflate and bind path goes through ViewDataBinding with the layout id,
 * which returns the concrete binding for that layout, and setBinder is implemented there.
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

import com.jalmeren.jalmeren.adapters.binders.SenderBubbleBinder;
import com.jalmeren.jalmeren.oem.R;

/**
 * Chat bubble of the patient's question to the health assistant (R.layout.send_bubble_item). Its text follows binder.request.
 */
public abstract class SendBubbleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  /**
   * Only the subclass's setBinder writes this; getBinder returns it as stored, null until a binder
   * is set.
   */
  @Bindable
  protected SenderBubbleBinder mBinder;

  protected SendBubbleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  public abstract void setBinder(@Nullable SenderBubbleBinder binder);

  @Nullable
  public SenderBubbleBinder getBinder() {
    return mBinder;
  }

  /**
   * The parent supplies layout params only; attachToRoot false leaves adding the bubble to the
   * caller.
   */
  @NonNull
  public static SendBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendBubbleItemBinding>inflateInternal(inflater, R.layout.send_bubble_item, root, attachToRoot, component);
  }

  @NonNull
  public static SendBubbleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root's layout params from XML are dropped.
   */
  @NonNull
  @Deprecated
  public static SendBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SendBubbleItemBinding>inflateInternal(inflater, R.layout.send_bubble_item, null, false, component);
  }

  /**
   * Expects the root view of an inflated send_bubble_item, otherwise the cast fails; passes the
   * default component.
   */
  public static SendBubbleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendBubbleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SendBubbleItemBinding)bind(component, view, R.layout.send_bubble_item);
  }
}
