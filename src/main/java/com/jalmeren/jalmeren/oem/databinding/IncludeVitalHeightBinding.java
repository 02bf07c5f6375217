/*
 * Gives callers typed ways to inflate the include_vital_height layout, or to attach to a copy that
 * is already inflated, and returns a binding with no view fields. The shorter inflate overloads
 * and the one-argument bind add DataBindingUtil's default component and forward to their
 * deprecated overloads. Those overloads pass R.layout.include_vital_height to ViewDataBinding,
 * which builds the concrete subclass.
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
 * Binding of include_vital_height (no views with ids).
 */
public abstract class IncludeVitalHeightBinding extends ViewDataBinding {
  protected IncludeVitalHeightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeVitalHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeVitalHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters; with true, the inflated
    // root is also added to the parent.
    return ViewDataBinding.<IncludeVitalHeightBinding>inflateInternal(inflater, R.layout.include_vital_height, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeVitalHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeVitalHeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag give a view that is not attached anywhere, so the
    // caller must place it.
    return ViewDataBinding.<IncludeVitalHeightBinding>inflateInternal(inflater, R.layout.include_vital_height, null, false, component);
  }

  public static IncludeVitalHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeVitalHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from include_vital_height, so that the
    // binding built for that layout id is this type.
    return (IncludeVitalHeightBinding)bind(component, view, R.layout.include_vital_height);
  }
}
