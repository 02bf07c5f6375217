/*
 * Declares the four views of the encounter list layout, a label, a search row, its text field and
 * a RecyclerView, as public final fields, and offers static ways to inflate that layout or bind an
 * existing view to it. Every overload ends in ViewDataBinding, with DataBindingUtil's default
 * component filled in when none is given.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

public abstract class LayoutEncounterListTypeBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularTextview listLabel;

  @NonNull
  public final LinearLayout llSearchLayout;

  @NonNull
  public final RecyclerView rcEncounterList;

  @NonNull
  public final EditText searchView;

  /**
   * Stores views a subclass has already found; _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected LayoutEncounterListTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HelveticaRegularTextview listLabel, LinearLayout llSearchLayout, RecyclerView rcEncounterList,
      EditText searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLabel = listLabel;
    this.llSearchLayout = llSearchLayout;
    this.rcEncounterList = rcEncounterList;
    this.searchView = searchView;
  }

  @NonNull
  public static LayoutEncounterListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEncounterListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEncounterListTypeBinding>inflateInternal(inflater, R.layout.layout_encounter_list_type, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEncounterListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEncounterListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller places the root view itself.
    return ViewDataBinding.<LayoutEncounterListTypeBinding>inflateInternal(inflater, R.layout.layout_encounter_list_type, null, false, component);
  }

  public static LayoutEncounterListTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEncounterListTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on a view that is already inflated; the cast expects
    // that view to come from layout_encounter_list_type.
    return (LayoutEncounterListTypeBinding)bind(component, view, R.layout.layout_encounter_list_type);
  }
}
