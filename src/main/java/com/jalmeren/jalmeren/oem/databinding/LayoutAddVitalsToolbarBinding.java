/*
 * Declares the three typed text views of the add-vitals toolbar and the static factories for a
 * binding over layout_add_vitals_toolbar. The inflate overloads build a new hierarchy via the base
 * class's inflateInternal, and bind wraps one already inflated. Overloads without a component
 * argument pass DataBindingUtil's default component. The fields are final and set once in the
 * constructor, and the subclass pushes no values into them.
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
 * Views of layout_add_vitals_toolbar, the Cancel / title / Save bar included by the add-vital forms.
 */
public abstract class LayoutAddVitalsToolbarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPageTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSave;

  protected LayoutAddVitalsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView tvCancel,
      androidx.appcompat.widget.AppCompatTextView tvPageTitle,
      androidx.appcompat.widget.AppCompatTextView tvSave) {
    // The local field count tells the base class how many observables to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvPageTitle = tvPageTitle;
    this.tvSave = tvSave;
  }

  @NonNull
  public static LayoutAddVitalsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddVitalsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false, it only lends layout params to the inflated root.
    return ViewDataBinding.<LayoutAddVitalsToolbarBinding>inflateInternal(inflater, R.layout.layout_add_vitals_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddVitalsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddVitalsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddVitalsToolbarBinding>inflateInternal(inflater, R.layout.layout_add_vitals_toolbar, null, false, component);
  }

  public static LayoutAddVitalsToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddVitalsToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_add_vitals_toolbar for the cast to hold.
    return (LayoutAddVitalsToolbarBinding)bind(component, view, R.layout.layout_add_vitals_toolbar);
  }
}
