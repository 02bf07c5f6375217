/*
 * Declares the typed view holder for the list_item_phr_user_interaction layout. It exposes the
 * icon, severity and title views as final fields and keeps the PhrUserDrugInteractionBinder that
 * drives them. Every static inflate and bind method resolves to that one layout resource through
 * ViewDataBinding, and the data binding library supplies the concrete instance. setBinder is
 * abstract, so that instance can store the binder and schedule a refresh.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrUserDrugInteractionBinder;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class ListItemPhrUserInteractionBinding extends ViewDataBinding {
  @NonNull
  public final JalmeRenImageView givIcon;

  @NonNull
  public final AppCompatTextView tvSeverity;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected PhrUserDrugInteractionBinder mBinder;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view arguments
   * arrive already located in the inflated layout and are stored as given.
   */
  protected ListItemPhrUserInteractionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JalmeRenImageView givIcon, AppCompatTextView tvSeverity,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.givIcon = givIcon;
    this.tvSeverity = tvSeverity;
    this.tvTitle = tvTitle;
  }

  public abstract void setBinder(@Nullable PhrUserDrugInteractionBinder binder);

  @Nullable
  public PhrUserDrugInteractionBinder getBinder() {
    return mBinder;
  }

  /**
   * Delegates with the default binding component; with attachToRoot false the parent only supplies
   * layout params.
   */
  @NonNull
  public static ListItemPhrUserInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPhrUserInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast result holds only because this layout resource maps to this binding type.
    return ViewDataBinding.<ListItemPhrUserInteractionBinding>inflateInternal(inflater, R.layout.list_item_phr_user_interaction, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPhrUserInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPhrUserInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemPhrUserInteractionBinding>inflateInternal(inflater, R.layout.list_item_phr_user_interaction, null, false, component);
  }

  /**
   * Expects a view that was inflated from list_item_phr_user_interaction.
   */
  public static ListItemPhrUserInteractionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPhrUserInteractionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemPhrUserInteractionBinding)bind(component, view, R.layout.list_item_phr_user_interaction);
  }
}
