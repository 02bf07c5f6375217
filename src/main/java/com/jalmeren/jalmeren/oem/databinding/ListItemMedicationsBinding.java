/*
 * Holds typed references to the views of the list_item_medications layout and one
 * PhrMedicationsBinder variable. It also offers static factories that either inflate that layout
 * or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.list_item_medications, so callers get back
 * the concrete subclass the library picks for that layout id. Subclasses implement setBinder, and
 * getBinder only reads the stored field.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicationsBinder;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class ListItemMedicationsBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final JalmeRenImageView ivMedicationImage;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDosage;

  @NonNull
  public final AppCompatTextView tvMedicationName;

  @NonNull
  public final AppCompatTextView tvMedicationNotes;

  @NonNull
  public final AppCompatTextView tvRx;

  @NonNull
  public final AppCompatTextView tvSource;

  /**
   * Written only through the subclass's setBinder; getBinder returns the last binder stored, which
   * is null until one is set.
   */
  @Bindable
  protected PhrMedicationsBinder mBinder;

  /**
   * Each view argument is stored once in a final field. _localFieldCount tells the base class how
   * many observable fields the subclass tracks by local id.
   */
  protected ListItemMedicationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatImageView chevron, AppCompatImageView ivMargin,
      JalmeRenImageView ivMedicationImage, AppCompatTextView tvDate, AppCompatTextView tvDosage,
      AppCompatTextView tvMedicationName, AppCompatTextView tvMedicationNotes,
      AppCompatTextView tvRx, AppCompatTextView tvSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.chevron = chevron;
    this.ivMargin = ivMargin;
    this.ivMedicationImage = ivMedicationImage;
    this.tvDate = tvDate;
    this.tvDosage = tvDosage;
    this.tvMedicationName = tvMedicationName;
    this.tvMedicationNotes = tvMedicationNotes;
    this.tvRx = tvRx;
    this.tvSource = tvSource;
  }

  public abstract void setBinder(@Nullable PhrMedicationsBinder binder);

  @Nullable
  public PhrMedicationsBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static ListItemMedicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument overload, with the library's default binding component filled
    // in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMedicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated item is not
    // added to it; with true it is added.
    return ViewDataBinding.<ListItemMedicationsBinding>inflateInternal(inflater, R.layout.list_item_medications, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMedicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMedicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached to
    // any container.
    return ViewDataBinding.<ListItemMedicationsBinding>inflateInternal(inflater, R.layout.list_item_medications, null, false, component);
  }

  @NonNull
  public static ListItemMedicationsBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMedicationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind call looks up the binding by the layout id given here.
    return (ListItemMedicationsBinding)bind(component, view, R.layout.list_item_medications);
  }
}
