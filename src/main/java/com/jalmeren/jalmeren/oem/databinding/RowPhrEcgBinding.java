/*
 * Typed access to the row_phr_ecg layout: four text views, the delete icon, and two data
 * variables, a PhrEcgItemBinder and a Type. Both setters are abstract, so the subclass decides
 * which of them leads to a rebind, while the getters only read the protected fields. Static
 * inflate and bind methods return the binding registered for this layout through ViewDataBinding.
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
 * Views of row_phr_ecg: one ECG recording (user, date, note) with its delete icon.
 */
public abstract class RowPhrEcgBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView date;

  @NonNull
  public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEcg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNotes;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userName;

  /**
   * Source of every text and of the delete icon's visibility in the subclass; it is also read when
   * a click arrives, so the current binder receives it.
   */
  @Bindable
  protected com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder mBinder;

  @Bindable
  protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mType;

  /**
   * Parameter order is alphabetical by field name and has to match the casts in the subclass's
   * super call, which take slots 1 to 5 in this order.
   */
  protected RowPhrEcgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView date,
      com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete,
      androidx.appcompat.widget.AppCompatTextView tvEcg,
      androidx.appcompat.widget.AppCompatTextView tvNotes,
      androidx.appcompat.widget.AppCompatTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.ivIconDelete = ivIconDelete;
    this.tvEcg = tvEcg;
    this.tvNotes = tvNotes;
    this.userName = userName;
  }

  public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder binder);

  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type type);

  @Nullable
  public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getType() {
    return mType;
  }

  /**
   * attachToRoot false keeps the row out of the parent while still giving it the parent's layout
   * params.
   */
  @NonNull
  public static RowPhrEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPhrEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPhrEcgBinding>inflateInternal(inflater, R.layout.row_phr_ecg, root, attachToRoot, component);
  }

  @NonNull
  public static RowPhrEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the root's layout params from XML are dropped.
   */
  @NonNull
  @Deprecated
  public static RowPhrEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowPhrEcgBinding>inflateInternal(inflater, R.layout.row_phr_ecg, null, false, component);
  }

  /**
   * The view has to come from row_phr_ecg, otherwise the cast fails; uses the default component.
   */
  public static RowPhrEcgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowPhrEcgBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowPhrEcgBinding)bind(component, view, R.layout.row_phr_ecg);
  }
}
