/*
 * Exposes the custom fields screen's title text view and list as final fields, together with
 * static inflate and bind factories. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.activity_custom_fields. The shorter overloads
 * supply DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for activity_custom_fields: the title and the list of the user's custom fields.
 */
public abstract class ActivityCustomFieldsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCustomFields;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called from ActivityCustomFieldsBindingImpl with views looked up by id. The list comes before
   * the title in this parameter list.
   */
  protected ActivityCustomFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCustomFields, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCustomFields = rvCustomFields;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityCustomFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomFieldsBinding>inflateInternal(inflater, R.layout.activity_custom_fields, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached.
   */
  @NonNull
  public static ActivityCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomFieldsBinding>inflateInternal(inflater, R.layout.activity_custom_fields, null, false, component);
  }

  /**
   * For a view that already exists: it must be the root of activity_custom_fields, or the cast in
   * the overload below fails.
   */
  public static ActivityCustomFieldsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomFieldsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomFieldsBinding)bind(component, view, R.layout.activity_custom_fields);
  }
}
