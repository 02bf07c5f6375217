/*
 * Declares the typed view holder for the lvview layout: an icon, an arrow image, a text view and a
 * plain View. It holds a PhrItemBinder and a Type item as bindable variables. Every inflate and
 * bind method resolves to R.layout.lvview through ViewDataBinding. setBinder and setItem are
 * abstract, so the concrete binding can store the values and mark what to refresh.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrItemBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class LvviewBinding extends ViewDataBinding {
  @NonNull
  public final JalmeRenImageView icon;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final HelveticaRegularTextview item;

  @NonNull
  public final View view;

  @Bindable
  protected PhrItemBinder mBinder;

  /**
   * Stored by setItem and read back by getItem; null until an item is set.
   */
  @Bindable
  protected Type mItem;

  /**
   * The views arrive already located in the inflated layout and are stored as given.
   * _localFieldCount sizes the observable slots the subclass watches.
   */
  protected LvviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JalmeRenImageView icon, AppCompatImageView iconArrow, HelveticaRegularTextview item,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconArrow = iconArrow;
    this.item = item;
    this.view = view;
  }

  public abstract void setBinder(@Nullable PhrItemBinder binder);

  @Nullable
  public PhrItemBinder getBinder() {
    return mBinder;
  }

  public abstract void setItem(@Nullable Type item);

  @Nullable
  public Type getItem() {
    return mItem;
  }

  @NonNull
  public static LvviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component; with attachToRoot false the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LvviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast result holds only because lvview maps to this binding type.
    return ViewDataBinding.<LvviewBinding>inflateInternal(inflater, R.layout.lvview, root, attachToRoot, component);
  }

  @NonNull
  public static LvviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LvviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root view comes back detached.
    return ViewDataBinding.<LvviewBinding>inflateInternal(inflater, R.layout.lvview, null, false, component);
  }

  /**
   * Expects a view that was inflated from lvview.
   */
  public static LvviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LvviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LvviewBinding)bind(component, view, R.layout.lvview);
  }
}
