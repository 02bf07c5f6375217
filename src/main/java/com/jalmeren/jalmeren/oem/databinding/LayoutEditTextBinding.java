/*
 * Holds the one text field of layout_edit_text and creates that holder, either by inflating the
 * layout or by attaching to a view that is already inflated. Every inflate overload ends in
 * inflateInternal, and every bind overload ends in the base bind, both with
 * R.layout.layout_edit_text, so that layout id is what ties this type to its views.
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
 * Views of layout_edit_text: the single text field shown in free-text entry dialogs.
 */
public abstract class LayoutEditTextBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etDialog;

  protected LayoutEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText etDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    // etDialog is final and set once here, so callers read the typed field instead of looking the
    // view up by id.
    this.etDialog = etDialog;
  }

  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTextBinding>inflateInternal(inflater, R.layout.layout_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root view gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTextBinding>inflateInternal(inflater, R.layout.layout_edit_text, null, false, component);
  }

  public static LayoutEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding the base bind builds, so the cast holds only
    // for a view inflated from layout_edit_text.
    return (LayoutEditTextBinding)bind(component, view, R.layout.layout_edit_text);
  }
}
