/*
 * Binds the layout fragment_phr_vital_add_temperature. Its final fields expose the views,
 * including a RadioGroup with two MaterialRadioButton choices, and mConstants is a bindable
 * Constants variable whose setter a subclass supplies. The inflate overloads create the tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated
 * from the same layout. Forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and instances come only from these factories because the
 * constructor is protected.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class FragmentPhrVitalAddTemperatureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final AppCompatEditText etNotes;

  @NonNull
  public final AppCompatEditText etTempValue;

  @NonNull
  public final ConstraintLayout layToolbar;

  /**
   * The radio buttons and rgTempUnit are only looked up by id; the concrete binding sets neither
   * their text nor their checked state.
   */
  @NonNull
  public final MaterialRadioButton rbCelsius;

  @NonNull
  public final MaterialRadioButton rbFahrenheit;

  @NonNull
  public final RadioGroup rgTempUnit;

  @NonNull
  public final AppCompatTextView tvBodyTempTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * An edit text despite the tv prefix; the concrete binding sets its hint.
   */
  @NonNull
  public final AppCompatEditText tvDateTime;

  @NonNull
  public final AppCompatTextView tvDateTimeTitle;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Null until setConstants is called; getConstants returns it as stored.
   */
  @Bindable
  protected Constants mConstants;

  /**
   * Parameters follow the alphabetical field order, so etNotes comes before etTempValue. The
   * subclass must pass its casts in exactly this order, because neighbours of the same type would
   * still compile if swapped.
   */
  protected FragmentPhrVitalAddTemperatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clForm, AppCompatEditText etNotes,
      AppCompatEditText etTempValue, ConstraintLayout layToolbar, MaterialRadioButton rbCelsius,
      MaterialRadioButton rbFahrenheit, RadioGroup rgTempUnit, AppCompatTextView tvBodyTempTitle,
      AppCompatTextView tvCancel, AppCompatEditText tvDateTime, AppCompatTextView tvDateTimeTitle,
      AppCompatTextView tvNotesTitle, AppCompatTextView tvPageTitle, AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clForm = clForm;
    this.etNotes = etNotes;
    this.etTempValue = etTempValue;
    this.layToolbar = layToolbar;
    this.rbCelsius = rbCelsius;
    this.rbFahrenheit = rbFahrenheit;
    this.rgTempUnit = rgTempUnit;
    this.tvBodyTempTitle = tvBodyTempTitle;
    this.tvCancel = tvCancel;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvSave = tvSave;
  }

  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  @NonNull
  public static FragmentPhrVitalAddTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalAddTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalAddTemperatureBinding>inflateInternal(inflater, R.layout.fragment_phr_vital_add_temperature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrVitalAddTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, like the four-argument form called with null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalAddTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalAddTemperatureBinding>inflateInternal(inflater, R.layout.fragment_phr_vital_add_temperature, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the two-argument form casts the result to this
   * type.
   */
  public static FragmentPhrVitalAddTemperatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalAddTemperatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalAddTemperatureBinding)bind(component, view, R.layout.fragment_phr_vital_add_temperature);
  }
}
