/*
 * Declares the typed views of an allergy category row and the binder variable they display.
 * setBinder is abstract so the subclass can mark its dirty bits and schedule a pass when the
 * binder changes, while getBinder returns the stored mBinder. The static inflate and bind
 * overloads obtain a binding for layout_allergies_list_items through the base class. They
 * substitute DataBindingUtil's default component when none is given.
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
 * Views of layout_allergies_list_items: one allergy category (title, note) with its nested allergy list.
 */
public abstract class LayoutAllergiesListItemsBinding extends ViewDataBinding {
  /**
   * The nested list is exposed for callers; the binding never sets its adapter or items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSingleAllergy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNotes;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTopic;

  /**
   * Written only through setBinder; while it is null, the subclass shows null topic and notes
   * text.
   */
  @Bindable
  protected com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder mBinder;

  protected LayoutAllergiesListItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvSingleAllergy,
      androidx.appcompat.widget.AppCompatTextView tvNotes,
      androidx.appcompat.widget.AppCompatTextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSingleAllergy = rvSingleAllergy;
    this.tvNotes = tvNotes;
    this.tvTopic = tvTopic;
  }

  public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder binder);

  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder getBinder() {
    // Returns the last binder given to setBinder, possibly null.
    return mBinder;
  }

  @NonNull
  public static LayoutAllergiesListItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAllergiesListItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller adds the returned root to root itself.
    return ViewDataBinding.<LayoutAllergiesListItemsBinding>inflateInternal(inflater, R.layout.layout_allergies_list_items, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllergiesListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAllergiesListItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllergiesListItemsBinding>inflateInternal(inflater, R.layout.layout_allergies_list_items, null, false, component);
  }

  public static LayoutAllergiesListItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAllergiesListItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_allergies_list_items for the cast to hold.
    return (LayoutAllergiesListItemsBinding)bind(component, view, R.layout.layout_allergies_list_items);
  }
}
