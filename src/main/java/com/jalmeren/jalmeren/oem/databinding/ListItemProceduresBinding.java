/*
 * Declares the typed view holder for the list_item_procedures layout. It exposes a card, a margin
 * image and four text views for procedure, condition, date and notes. It also holds two bindable
 * variables, a PhrProceduresBinder and a Type item. All inflate and bind entry points resolve to
 * that one layout through ViewDataBinding. The concrete instance implements setBinder and setItem
 * to store the values and schedule a refresh.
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
import com.jalmeren.jalmeren.views.phr.adapters.PhrProceduresBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public abstract class ListItemProceduresBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final AppCompatTextView tvCondition;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvProcedure;

  /**
   * Source of the LiveData shown in the text views and of the selection state. It stays null until
   * setBinder runs.
   */
  @Bindable
  protected PhrProceduresBinder mBinder;

  @Bindable
  protected Type mItem;

  /**
   * The views arrive already located in the inflated layout and are stored as given.
   * _localFieldCount sizes the observable slots the subclass watches.
   */
  protected ListItemProceduresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatImageView ivMargin, AppCompatTextView tvCondition,
      AppCompatTextView tvDate, AppCompatTextView tvNotes, AppCompatTextView tvProcedure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivMargin = ivMargin;
    this.tvCondition = tvCondition;
    this.tvDate = tvDate;
    this.tvNotes = tvNotes;
    this.tvProcedure = tvProcedure;
  }

  public abstract void setBinder(@Nullable PhrProceduresBinder binder);

  @Nullable
  public PhrProceduresBinder getBinder() {
    return mBinder;
  }

  /**
   * Abstract like setBinder, so the concrete binding can mark its own dirty bit when the item
   * changes.
   */
  public abstract void setItem(@Nullable Type item);

  @Nullable
  public Type getItem() {
    return mItem;
  }

  /**
   * Delegates with the default binding component; with attachToRoot false the parent only supplies
   * layout params.
   */
  @NonNull
  public static ListItemProceduresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProceduresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast result holds only because list_item_procedures maps to this binding type.
    return ViewDataBinding.<ListItemProceduresBinding>inflateInternal(inflater, R.layout.list_item_procedures, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProceduresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProceduresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached and
    // without parent layout params.
    return ViewDataBinding.<ListItemProceduresBinding>inflateInternal(inflater, R.layout.list_item_procedures, null, false, component);
  }

  /**
   * Expects a view that was inflated from list_item_procedures.
   */
  public static ListItemProceduresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProceduresBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemProceduresBinding)bind(component, view, R.layout.list_item_procedures);
  }
}
