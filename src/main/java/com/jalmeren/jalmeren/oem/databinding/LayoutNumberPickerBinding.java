/*
 * Exposes the single NumberPicker of the number picker layout as field np and offers static
 * inflate and bind methods for it. All overloads end in ViewDataBinding, with DataBindingUtil's
 * default component used when none is passed.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class LayoutNumberPickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker np;

  /**
   * np arrives already found by the subclass; _localFieldCount tells ViewDataBinding how many
   * fields are observed.
   */
  protected LayoutNumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker np) {
    super(_bindingComponent, _root, _localFieldCount);
    this.np = np;
  }

  @NonNull
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNumberPickerBinding>inflateInternal(inflater, R.layout.layout_number_picker, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the view is inflated without being added anywhere.
    return ViewDataBinding.<LayoutNumberPickerBinding>inflateInternal(inflater, R.layout.layout_number_picker, null, false, component);
  }

  public static LayoutNumberPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNumberPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects that view to come from
    // layout_number_picker.
    return (LayoutNumberPickerBinding)bind(component, view, R.layout.layout_number_picker);
  }
}
