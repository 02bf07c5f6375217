/*
 * Declares the four typed text views of the condition option dialog, namely a title, two options
 * and Cancel, and the static factories for layout_condition_option_dialog. inflate builds a new
 * hierarchy through the base class's inflateInternal, and bind wraps a view already inflated. The
 * overloads without a component argument fill in DataBindingUtil's default component. The fields
 * are final and are assigned once, in the constructor, from the views the subclass looked up.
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
 * Views of layout_condition_option_dialog: the add/view condition chooser.
 */
public abstract class LayoutConditionOptionDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOption1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOption2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  protected LayoutConditionOptionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView tvCancel,
      androidx.appcompat.widget.AppCompatTextView tvOption1,
      androidx.appcompat.widget.AppCompatTextView tvOption2,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    // The local field count comes from the subclass; the 0 it passes means no observable is
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutConditionOptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConditionOptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true, the dialog view is added to it before returning.
    return ViewDataBinding.<LayoutConditionOptionDialogBinding>inflateInternal(inflater, R.layout.layout_condition_option_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConditionOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConditionOptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return ViewDataBinding.<LayoutConditionOptionDialogBinding>inflateInternal(inflater, R.layout.layout_condition_option_dialog, null, false, component);
  }

  public static LayoutConditionOptionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConditionOptionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_condition_option_dialog.
    return (LayoutConditionOptionDialogBinding)bind(component, view, R.layout.layout_condition_option_dialog);
  }
}
