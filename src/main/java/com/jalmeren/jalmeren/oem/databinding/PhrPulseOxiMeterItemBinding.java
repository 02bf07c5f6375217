/*
 * Declares the binding for the phr_pulse_oxi_meter_item layout. It holds the card, the edit and
 * delete icons, the date, pulse, SpO2 and user text views with two unit labels, and a plain View
 * named view1. It also holds two bindable variables: the item binder and a Type. Concrete
 * subclasses supply setBinder and setType, while the getters just return the stored fields. The
 * static inflate and bind overloads all resolve to R.layout.phr_pulse_oxi_meter_item, differing
 * only in parent handling and in whether the default DataBindingComponent is used.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrPulseOxiMeterItemBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class PhrPulseOxiMeterItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final JalmeRenImageView ivIconDelete;

  @NonNull
  public final JalmeRenImageView ivIconEdit;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtPulse;

  @NonNull
  public final AppCompatTextView txtPulseUnit;

  @NonNull
  public final AppCompatTextView txtSpo2;

  @NonNull
  public final AppCompatTextView txtSpo2Unit;

  @NonNull
  public final AppCompatTextView txtUser;

  @NonNull
  public final View view1;

  @Bindable
  protected PhrPulseOxiMeterItemBinder mBinder;

  @Bindable
  protected Type mType;

  /**
   * The views arrive already located from the inflated layout, and this constructor only stores
   * them; the variables start null.
   */
  protected PhrPulseOxiMeterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, JalmeRenImageView ivIconDelete,
      JalmeRenImageView ivIconEdit, AppCompatTextView txtDate, AppCompatTextView txtPulse,
      AppCompatTextView txtPulseUnit, AppCompatTextView txtSpo2, AppCompatTextView txtSpo2Unit,
      AppCompatTextView txtUser, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.txtDate = txtDate;
    this.txtPulse = txtPulse;
    this.txtPulseUnit = txtPulseUnit;
    this.txtSpo2 = txtSpo2;
    this.txtSpo2Unit = txtSpo2Unit;
    this.txtUser = txtUser;
    this.view1 = view1;
  }

  /**
   * Abstract, so the concrete binding decides how the binder is stored and when the views refresh;
   * nothing in this class triggers a rebind.
   */
  public abstract void setBinder(@Nullable PhrPulseOxiMeterItemBinder Binder);

  @Nullable
  public PhrPulseOxiMeterItemBinder getBinder() {
    // Returns the last stored binder, which is null before any setBinder call.
    return mBinder;
  }

  /**
   * Same contract as setBinder, for the Type variable.
   */
  public abstract void setType(@Nullable Type Type);

  @Nullable
  public Type getType() {
    // Null until setType has stored a value.
    return mType;
  }

  @NonNull
  public static PhrPulseOxiMeterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrPulseOxiMeterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the item is not added to it,
    // the usual case for list rows.
    return ViewDataBinding.<PhrPulseOxiMeterItemBinding>inflateInternal(inflater, R.layout.phr_pulse_oxi_meter_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhrPulseOxiMeterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrPulseOxiMeterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated item is detached and gets no parent layout params.
    return ViewDataBinding.<PhrPulseOxiMeterItemBinding>inflateInternal(inflater, R.layout.phr_pulse_oxi_meter_item, null, false, component);
  }

  public static PhrPulseOxiMeterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhrPulseOxiMeterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated phr_pulse_oxi_meter_item layout for the result to be
    // this binding type.
    return (PhrPulseOxiMeterItemBinding)bind(component, view, R.layout.phr_pulse_oxi_meter_item);
  }
}
