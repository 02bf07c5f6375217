/*
 * Declares the views and bindable variables of the immunization list row layout, and provides
 * static inflate and bind factories tied to R.layout.list_item_immunizations. Subclasses supply
 * setItem and setBinder, which store into the protected mItem and mBinder that the getters here
 * return.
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

public abstract class ListItemImmunizationsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
    public final androidx.cardview.widget.CardView card;
  @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIcon;
  @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMargin;
  @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDate;
  @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
  /**
   * The getters return these fields directly, so they show whatever the subclass setters last
   * stored, including null.
   */
  @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mItem;
  @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.PhrImmunizationsBinder mBinder;

  /**
   * _localFieldCount is the number of LiveData registration slots the subclass uses; the
   * immunization row implementation passes 3.
   */
  protected ListItemImmunizationsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.cardview.widget.CardView card
      , com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIcon
      , androidx.appcompat.widget.AppCompatImageView ivMargin
      , androidx.appcompat.widget.AppCompatTextView tvDate
      , androidx.appcompat.widget.AppCompatTextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivIcon = ivIcon;
    this.ivMargin = ivMargin;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }
  public abstract void setItem(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Item);
  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getItem() {
    return mItem;
  }
  public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrImmunizationsBinder Binder);
  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.PhrImmunizationsBinder getBinder() {
    return mBinder;
  }
  @NonNull
  public static ListItemImmunizationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Both non-deprecated factories use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListItemImmunizationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ListItemImmunizationsBinding>inflateInternal(inflater, R.layout.list_item_immunizations, root, attachToRoot, component);
  }
  @NonNull
  public static ListItemImmunizationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListItemImmunizationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the row is inflated without a parent.
    return ViewDataBinding.<ListItemImmunizationsBinding>inflateInternal(inflater, R.layout.list_item_immunizations, null, false, component);
  }
  public static ListItemImmunizationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ListItemImmunizationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of the list_item_immunizations
    // layout.
    return (ListItemImmunizationsBinding)bind(component, view, R.layout.list_item_immunizations);
  }
}
