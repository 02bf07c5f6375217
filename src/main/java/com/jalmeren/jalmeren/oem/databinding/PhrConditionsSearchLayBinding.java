/*
 * Declares the view holder for the phr_conditions_search_lay row. It exposes three views plus two
 * bindable variables, a PhrConditionSearchBinder and a Type item. The abstract setters leave the
 * dirty tracking and rebinding to the concrete subclass, while the getters just return the stored
 * fields. The static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.phr_conditions_search_lay. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrConditionSearchBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public abstract class PhrConditionsSearchLayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatTextView searchMedicationTitle;

  @NonNull
  public final View view;

  /**
   * This is null until setBinder is called, and getBinder returns it unchanged.
   */
  @Bindable
  protected PhrConditionSearchBinder mBinder;

  /**
   * This is null until setItem is called, and getItem returns it unchanged.
   */
  @Bindable
  protected Type mItem;

  protected PhrConditionsSearchLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView chevron, AppCompatTextView searchMedicationTitle,
      View view) {
    // _localFieldCount sets how many observable-field slots the base class allocates.
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.searchMedicationTitle = searchMedicationTitle;
    this.view = view;
  }

  /**
   * Implementations are expected to store the value and request a rebind.
   */
  public abstract void setBinder(@Nullable PhrConditionSearchBinder binder);

  @Nullable
  public PhrConditionSearchBinder getBinder() {
    return mBinder;
  }

  public abstract void setItem(@Nullable Type item);

  @Nullable
  public Type getItem() {
    return mItem;
  }

  @NonNull
  public static PhrConditionsSearchLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrConditionsSearchLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's parent and attach choice with the fixed layout id.
    return ViewDataBinding.<PhrConditionsSearchLayBinding>inflateInternal(inflater, R.layout.phr_conditions_search_lay, root, attachToRoot, component);
  }

  @NonNull
  public static PhrConditionsSearchLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrConditionsSearchLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<PhrConditionsSearchLayBinding>inflateInternal(inflater, R.layout.phr_conditions_search_lay, null, false, component);
  }

  public static PhrConditionsSearchLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhrConditionsSearchLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (PhrConditionsSearchLayBinding)bind(component, view, R.layout.phr_conditions_search_lay);
  }
}
