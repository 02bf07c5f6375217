/*
 * Holds typed references to the views of the list_item_phr_a1c layout and two bindable variables,
 * a PhrA1cBinder and a Type. It also offers static factories that inflate that layout or attach to
 * a view already inflated from it. Every factory routes to ViewDataBinding.inflateInternal or bind
 * with R.layout.list_item_phr_a1c, so callers receive the concrete subclass chosen for that layout
 * id. Subclasses implement setBinder and setType, and the getters only return the stored fields.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrA1cBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class ListItemPhrA1cBinding extends ViewDataBinding {
  @NonNull
  public final Guideline gl;

  @NonNull
  public final JalmeRenImageView ivIconDelete;

  @NonNull
  public final JalmeRenImageView ivIconEdit;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final AppCompatTextView tvA1cValue;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvInsulinConsumed;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Set only through the subclass's setBinder; it stays null until a binder is assigned.
   */
  @Bindable
  protected PhrA1cBinder mBinder;

  /**
   * A second bindable variable, set independently of mBinder through setType; getType returns null
   * until it is assigned.
   */
  @Bindable
  protected Type mType;

  /**
   * Each of the ten view arguments is stored once in a final field, and _localFieldCount tells the
   * base class how many observable fields the subclass tracks.
   */
  protected ListItemPhrA1cBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline gl, JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit,
      AppCompatImageView ivMargin, AppCompatTextView tvA1cValue, AppCompatTextView tvDateTime,
      AppCompatTextView tvInsulinConsumed, AppCompatTextView tvNotes,
      AppCompatTextView tvPercentage, AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gl = gl;
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMargin = ivMargin;
    this.tvA1cValue = tvA1cValue;
    this.tvDateTime = tvDateTime;
    this.tvInsulinConsumed = tvInsulinConsumed;
    this.tvNotes = tvNotes;
    this.tvPercentage = tvPercentage;
    this.tvUserName = tvUserName;
  }

  public abstract void setBinder(@Nullable PhrA1cBinder binder);

  @Nullable
  public PhrA1cBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable Type type);

  @Nullable
  public Type getType() {
    return mType;
  }

  @NonNull
  public static ListItemPhrA1cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument overload, with the library's default binding component filled
    // in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPhrA1cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated row is not
    // added to it.
    return ViewDataBinding.<ListItemPhrA1cBinding>inflateInternal(inflater, R.layout.list_item_phr_a1c, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPhrA1cBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPhrA1cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is attached to no
    // container.
    return ViewDataBinding.<ListItemPhrA1cBinding>inflateInternal(inflater, R.layout.list_item_phr_a1c, null, false, component);
  }

  @NonNull
  public static ListItemPhrA1cBinding bind(@NonNull View view) {
    // Attaches to an already inflated view instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPhrA1cBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind call looks up the binding by the layout id passed here.
    return (ListItemPhrA1cBinding)bind(component, view, R.layout.list_item_phr_a1c);
  }
}
