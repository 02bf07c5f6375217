/*
 * Declares the binding for the list_item_phr_protime_inr layout: public final references to its
 * image and text views, the bindable binder and type variables, and static factories that inflate
 * the layout or bind an existing view. The setters are abstract, so a generated subclass stores
 * the variables that getBinder and getType return. Each factory overload without a component
 * argument passes the default component from DataBindingUtil to its deprecated counterpart.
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
import com.jalmeren.jalmeren.views.phr.adapters.PhrProtimeINRBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class ListItemPhrProtimeInrBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBloodBag;

  @NonNull
  public final JalmeRenImageView ivIconDelete;

  @NonNull
  public final JalmeRenImageView ivIconEdit;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvInrValue;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvUserName;

  @Bindable
  protected PhrProtimeINRBinder mBinder;

  @Bindable
  protected Type mType;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * come from the subclass's mapped bindings array.
   */
  protected ListItemPhrProtimeInrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBloodBag, JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit,
      AppCompatImageView ivMargin, AppCompatTextView tvDateTime, AppCompatTextView tvInrValue,
      AppCompatTextView tvNotes, AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBloodBag = ivBloodBag;
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMargin = ivMargin;
    this.tvDateTime = tvDateTime;
    this.tvInrValue = tvInrValue;
    this.tvNotes = tvNotes;
    this.tvUserName = tvUserName;
  }

  public abstract void setBinder(@Nullable PhrProtimeINRBinder Binder);

  @Nullable
  public PhrProtimeINRBinder getBinder() {
    // Returns null until the subclass has stored a binder.
    return mBinder;
  }

  public abstract void setType(@Nullable Type Type);

  @Nullable
  public Type getType() {
    return mType;
  }

  @NonNull
  public static ListItemPhrProtimeInrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPhrProtimeInrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPhrProtimeInrBinding>inflateInternal(inflater, R.layout.list_item_phr_protime_inr, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPhrProtimeInrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPhrProtimeInrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached and without parent layout parameters.
    return ViewDataBinding.<ListItemPhrProtimeInrBinding>inflateInternal(inflater, R.layout.list_item_phr_protime_inr, null, false, component);
  }

  @NonNull
  public static ListItemPhrProtimeInrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPhrProtimeInrBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which generated binding to create for the view; the
    // result is cast to this type.
    return (ListItemPhrProtimeInrBinding)bind(component, view, R.layout.list_item_phr_protime_inr);
  }
}
