/*
 * Declares the binding for the phr_progress_dialog layout, holding its message text view and
 * progress bar, with static inflate and bind entry points that all resolve to
 * R.layout.phr_progress_dialog.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

public abstract class PhrProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularTextview message;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * _localFieldCount is how many observed fields the concrete binding tracks; the views arrive
   * already located by the subclass.
   */
  protected PhrProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HelveticaRegularTextview message, ProgressBar progressBar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.progressBar1 = progressBar1;
  }

  @NonNull
  public static PhrProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<PhrProgressDialogBinding>inflateInternal(inflater, R.layout.phr_progress_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PhrProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and gets no parent layout params.
    return ViewDataBinding.<PhrProgressDialogBinding>inflateInternal(inflater, R.layout.phr_progress_dialog, null, false, component);
  }

  public static PhrProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhrProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated phr_progress_dialog layout for the result to be this
    // binding type.
    return (PhrProgressDialogBinding)bind(component, view, R.layout.phr_progress_dialog);
  }
}
