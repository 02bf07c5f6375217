/*
 * Declares the view fields for the fragment_phr_vitals layout: a toolbar container, a back image,
 * a list and two title texts. It declares no bindable variables. The static factories inflate or
 * attach that layout and return whatever subtype the library's registry gives for it. Each
 * overload that takes no component passes DataBindingUtil's default component on to the deprecated
 * variant.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaBoldTextview;
import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentPhrVitalsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvPhrVitalsList;

  @NonNull
  public final HelveticaBoldTextview tvCenterTitle;

  @NonNull
  public final HelveticaBoldTextview tvFirstEnd;

  /**
   * Views are stored once and never reassigned; _localFieldCount is the number of observable
   * sources the subclass tracks.
   */
  protected FragmentPhrVitalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToolbar, AppCompatImageView imgBack, RecyclerView rvPhrVitalsList,
      HelveticaBoldTextview tvCenterTitle, HelveticaBoldTextview tvFirstEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.imgBack = imgBack;
    this.rvPhrVitalsList = rvPhrVitalsList;
    this.tvCenterTitle = tvCenterTitle;
    this.tvFirstEnd = tvFirstEnd;
  }

  @NonNull
  public static FragmentPhrVitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates fragment_phr_vitals and casts the binding built for its root to
    // this type.
    return ViewDataBinding.<FragmentPhrVitalsBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrVitalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree stays detached and no parent layout
    // parameters are applied.
    return ViewDataBinding.<FragmentPhrVitalsBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals, null, false, component);
  }

  @NonNull
  public static FragmentPhrVitalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view's layout resolving to a subclass of this binding.
    return (FragmentPhrVitalsBinding)bind(component, view, R.layout.fragment_phr_vitals);
  }
}
