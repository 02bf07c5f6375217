/*
 * Exposes the one id-bearing text view of the item_existing_template layout as a final field, and
 * offers static factories that either inflate a fresh copy of that layout or wrap a view already
 * inflated from it. Each overload without a component argument fetches DataBindingUtil's default
 * component and forwards to its deprecated sibling. That sibling does the work through
 * ViewDataBinding.inflateInternal or bind and returns the result as this type; the concrete
 * subclass supplies the view.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the name of one item_existing_template row (a saved lab order template).
 */
public abstract class ItemExistingTemplateBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it always points at the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final AppCompatTextView templateName;

  protected ItemExistingTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView templateName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateName = templateName;
  }

  @NonNull
  public static ItemExistingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself; with true the row is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExistingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExistingTemplateBinding>inflateInternal(inflater, R.layout.item_existing_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExistingTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout_ attributes have nothing to build
    // LayoutParams from and are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExistingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExistingTemplateBinding>inflateInternal(inflater, R.layout.item_existing_template, null, false, component);
  }

  @NonNull
  public static ItemExistingTemplateBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere instead of inflating a new one; the view must come from
    // item_existing_template.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExistingTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemExistingTemplateBinding)bind(component, view, R.layout.item_existing_template);
  }
}
