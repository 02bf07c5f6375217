/*
 * Holds the icon view of layout_emotion_item together with two bindable values, an item Type and a
 * PhrAddEmotionItemBinder, and creates that holder by inflating the layout or by binding an
 * inflated view. The setters are abstract, so a concrete subclass decides how storing a value
 * refreshes the view, while the getters here only return mItem and mBinder. Both fields stay null
 * until something assigns them. Every inflate and bind overload routes to the base class with
 * R.layout.layout_emotion_item.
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
 * Views of layout_emotion_item: one pickable emotion (icon and name) of the add-emotion grid.
 */
public abstract class LayoutEmotionItemBinding extends ViewDataBinding {
  @NonNull
  public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivEmotion;

  @Bindable
  protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mItem;

  @Bindable
  protected com.jalmeren.jalmeren.views.phr.adapters.PhrAddEmotionItemBinder mBinder;

  protected LayoutEmotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivEmotion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmotion = ivEmotion;
  }

  /**
   * Only declared here; which views react to a new item is left to the subclass.
   */
  public abstract void setItem(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type item);

  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getItem() {
    return mItem;
  }

  public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrAddEmotionItemBinder binder);

  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.PhrAddEmotionItemBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static LayoutEmotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params and the view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutEmotionItemBinding>inflateInternal(inflater, R.layout.layout_emotion_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmotionItemBinding>inflateInternal(inflater, R.layout.layout_emotion_item, null, false, component);
  }

  public static LayoutEmotionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmotionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is layout_emotion_item.
    return (LayoutEmotionItemBinding)bind(component, view, R.layout.layout_emotion_item);
  }
}
