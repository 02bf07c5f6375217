/*
 * Declares the view holder for the pharmacy layout. It exposes a single text view,
 * tvPreferredPharmacy, and has no bindable variables. The static inflate and bind overloads all
 * reach ViewDataBinding with R.layout.pharmacy. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

public abstract class PharmacyBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularTextview tvPreferredPharmacy;

  protected PharmacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HelveticaRegularTextview tvPreferredPharmacy) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is set once here and never replaced.
    this.tvPreferredPharmacy = tvPreferredPharmacy;
  }

  @NonNull
  public static PharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PharmacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload forwards the caller's parent and attach choice along with the fixed layout id.
    return ViewDataBinding.<PharmacyBinding>inflateInternal(inflater, R.layout.pharmacy, root, attachToRoot, component);
  }

  @NonNull
  public static PharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PharmacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This overload inflates with no parent and without attaching, so the root gets no parent
    // layout parameters.
    return ViewDataBinding.<PharmacyBinding>inflateInternal(inflater, R.layout.pharmacy, null, false, component);
  }

  public static PharmacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PharmacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a pharmacy layout.
    return (PharmacyBinding)bind(component, view, R.layout.pharmacy);
  }
}
