/*
 * Declares the public side of the data binding for the pain-level entry layout. It holds the
 * included toolbar binding, nine views taken from the inflated layout, four bindable variables
 * with getters, and static factories. The inflate overloads pass the
 * fragment_phr_vitals_add_pain_level layout id to ViewDataBinding.inflateInternal, and bind passes
 * an existing view to ViewDataBinding.bind. In both cases the library builds the concrete
 * subclass, which implements the abstract setters. Callers get an instance from a factory and then
 * set the variables, after which the subclass writes values into the view fields.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

/**
 * The class is abstract so that the setters and the binding logic live in the implementation. The
 * view fields are final and are filled once by the constructor, so they never change for the life
 * of an instance.
 */
public abstract class FragmentPhrVitalsAddPainLevelBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAddVitalsToolbarBinding addVitalsToolbar;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatEditText etNotesValue;

  @NonNull
  public final AppCompatEditText etPainLevelValue;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final AppCompatImageView ivMarginHeader;

  @NonNull
  public final AppCompatEditText tvDateTime;

  @NonNull
  public final AppCompatTextView tvDateTimeTitle;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  @NonNull
  public final AppCompatTextView tvPainLevelTitle;

  /**
   * The bindable variables are protected so that the implementation's setters can store into them
   * and the getters here can read them back. Each one stays null until its setter runs.
   */
  @Bindable
  protected PhrVitalsPainLevelBinder mBinder;

  @Bindable
  protected Constants mConstants;

  @Bindable
  protected Type mType;

  @Bindable
  protected PhrVitalsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed child objects the base class tracks. The
   * implementation passes 1, for the included toolbar binding.
   */
  protected FragmentPhrVitalsAddPainLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAddVitalsToolbarBinding addVitalsToolbar,
      AppCompatTextView date, AppCompatEditText etNotesValue, AppCompatEditText etPainLevelValue,
      ConstraintLayout headerSection, AppCompatImageView ivMarginHeader,
      AppCompatEditText tvDateTime, AppCompatTextView tvDateTimeTitle,
      AppCompatTextView tvNotesTitle, AppCompatTextView tvPainLevelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVitalsToolbar = addVitalsToolbar;
    this.date = date;
    this.etNotesValue = etNotesValue;
    this.etPainLevelValue = etPainLevelValue;
    this.headerSection = headerSection;
    this.ivMarginHeader = ivMarginHeader;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.tvPainLevelTitle = tvPainLevelTitle;
  }

  /**
   * Each abstract setter can be called directly or through setVariable in the implementation,
   * which picks a setter by numeric variable id.
   */
  public abstract void setBinder(@Nullable PhrVitalsPainLevelBinder binder);

  @Nullable
  public PhrVitalsPainLevelBinder getBinder() {
    return mBinder;
  }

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

  public abstract void setViewModel(@Nullable PhrVitalsViewModel viewModel);

  @Nullable
  public PhrVitalsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToParent true and a non-null parent, the
   * inflated root is added to parent at once, following LayoutInflater rules.
   */
  @NonNull
  public static FragmentPhrVitalsAddPainLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated and takes an explicit component. inflateInternal inflates this
   * layout and returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddPainLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddPainLevelBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_pain_level, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentPhrVitalsAddPainLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalsAddPainLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalsAddPainLevelBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_pain_level, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The two-argument overload casts the result of
   * ViewDataBinding.bind, which looks up the binding by this layout's id.
   */
  public static FragmentPhrVitalsAddPainLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalsAddPainLevelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalsAddPainLevelBinding)bind(component, view, R.layout.fragment_phr_vitals_add_pain_level);
  }
}
