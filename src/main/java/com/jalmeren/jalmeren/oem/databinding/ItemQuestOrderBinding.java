/*
 * Exposes the five id-bearing views of an item_quest_order row as final fields: three text views
 * and two image views. It also offers factories that inflate the layout or wrap a view already
 * inflated from it. Public overloads without a component look up DataBindingUtil's default
 * component and forward to deprecated overloads that call ViewDataBinding.inflateInternal or bind.
 * The concrete subclass passes the mapped views into the constructor in its parameter order.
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
 * Holds the id-bearing views of one item_quest_order row: the lab test texts and its comment
 * and remove icons.
 */
public abstract class ItemQuestOrderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final AppCompatImageView removeIcon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters are positional and several share a type, so swapping two text views or the two
   * icons would compile yet bind the wrong view; keep this order in step with the subclass call.
   */
  protected ItemQuestOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView description, AppCompatImageView messageIcon, AppCompatImageView removeIcon, AppCompatTextView subtitle, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.messageIcon = messageIcon;
    this.removeIcon = removeIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemQuestOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout params; with true, the row is added to
    // root now.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestOrderBinding>inflateInternal(inflater, R.layout.item_quest_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQuestOrderBinding>inflateInternal(inflater, R.layout.item_quest_order, null, false, component);
  }

  @NonNull
  public static ItemQuestOrderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_quest_order instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemQuestOrderBinding)bind(component, view, R.layout.item_quest_order);
  }
}
