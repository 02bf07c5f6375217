/*
 * Declares the view fields, bindable variables and factory methods of the cholesterol vitals item
 * layout, leaving the three variable setters to a concrete subclass. The constructor receives each
 * view already looked up and keeps it in a final field. The static inflate and bind methods create
 * or attach a binding for R.layout.layout_phr_vitals_cholesterol_item, using the default
 * DataBindingComponent unless the caller passes one.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCholesterolBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

/**
 * Callers use the public view fields directly; each is final and set once in the constructor.
 */
public abstract class LayoutPhrVitalsCholesterolItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final JalmeRenImageView ivIconDelete;

  @NonNull
  public final JalmeRenImageView ivIconEdit;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final TextView note;

  @NonNull
  public final AppCompatTextView tvHDLTitle;

  @NonNull
  public final AppCompatTextView tvHDLValue;

  @NonNull
  public final AppCompatTextView tvLDLTitle;

  @NonNull
  public final AppCompatTextView tvLDLValue;

  @NonNull
  public final AppCompatTextView tvRatioTitle;

  @NonNull
  public final AppCompatTextView tvRatioValue;

  @NonNull
  public final AppCompatTextView tvTotalTitle;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  @NonNull
  public final AppCompatTextView tvTriglycerideTitle;

  @NonNull
  public final AppCompatTextView tvTriglycerideValue;

  @NonNull
  public final AppCompatTextView userName;

  @Bindable
  protected Constants mConstants;

  @Bindable
  protected Type mType;

  @Bindable
  protected PhrVitalsCholesterolBinder mBinder;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
   * The views must arrive in the fixed order of this parameter list.
   */
  protected LayoutPhrVitalsCholesterolItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, ConstraintLayout headerSection,
      JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit, AppCompatImageView ivMargin,
      TextView note, AppCompatTextView tvHDLTitle, AppCompatTextView tvHDLValue,
      AppCompatTextView tvLDLTitle, AppCompatTextView tvLDLValue, AppCompatTextView tvRatioTitle,
      AppCompatTextView tvRatioValue, AppCompatTextView tvTotalTitle,
      AppCompatTextView tvTotalValue, AppCompatTextView tvTriglycerideTitle,
      AppCompatTextView tvTriglycerideValue, AppCompatTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.headerSection = headerSection;
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMargin = ivMargin;
    this.note = note;
    this.tvHDLTitle = tvHDLTitle;
    this.tvHDLValue = tvHDLValue;
    this.tvLDLTitle = tvLDLTitle;
    this.tvLDLValue = tvLDLValue;
    this.tvRatioTitle = tvRatioTitle;
    this.tvRatioValue = tvRatioValue;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTotalValue = tvTotalValue;
    this.tvTriglycerideTitle = tvTriglycerideTitle;
    this.tvTriglycerideValue = tvTriglycerideValue;
    this.userName = userName;
  }

  /**
   * Each setter is abstract, and each getter just returns the last stored field, which is null
   * until set.
   */
  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  public abstract void setType(@Nullable Type type);

  @Nullable
  public Type getType() {
    return mType;
  }

  public abstract void setBinder(@Nullable PhrVitalsCholesterolBinder binder);

  @Nullable
  public PhrVitalsCholesterolBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static LayoutPhrVitalsCholesterolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, passing the default one, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPhrVitalsCholesterolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding built for it.
    return ViewDataBinding.<LayoutPhrVitalsCholesterolItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_cholesterol_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPhrVitalsCholesterolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPhrVitalsCholesterolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<LayoutPhrVitalsCholesterolItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_cholesterol_item, null, false, component);
  }

  public static LayoutPhrVitalsCholesterolItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhrVitalsCholesterolItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the given view, and the
    // result is cast to this type.
    return (LayoutPhrVitalsCholesterolItemBinding)bind(component, view, R.layout.layout_phr_vitals_cholesterol_item);
  }
}
