/*
 * Exposes the btnOption image view of the item_rich_text_item layout, with static factories that
 * inflate that layout or wrap a view already inflated from it. Overloads without a component
 * argument fetch DataBindingUtil's default component and forward to deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with this layout's id, and the concrete subclass
 * supplies the image view.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the button of one item_rich_text_item (a rich text formatting option).
 */
public abstract class ItemRichTextItemBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it always refers to the same view.
   */
  @NonNull
  public final AppCompatImageView btnOption;

  protected ItemRichTextItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOption = btnOption;
  }

  @NonNull
  public static ItemRichTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root gives only layout params; with true, the view is added to root
    // at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRichTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRichTextItemBinding>inflateInternal(inflater, R.layout.item_rich_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRichTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRichTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRichTextItemBinding>inflateInternal(inflater, R.layout.item_rich_text_item, null, false, component);
  }

  @NonNull
  public static ItemRichTextItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_rich_text_item instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRichTextItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRichTextItemBinding)bind(component, view, R.layout.item_rich_text_item);
  }
}
