/*
 * Holds typed references to the buttons, entry fields, image and title of the manual blood
 * pressure dialog layout, and provides static ways to obtain a binding for it. The inflate
 * overloads build R.layout.dialog_fragment_manual_blood_pressure through
 * ViewDataBinding.inflateInternal, while bind wraps a root view that already exists. Overloads
 * without a component argument pass DataBindingUtil's default component. A concrete subclass
 * supplies the located views to the protected constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class DialogFragmentManualBloodPressureBinding extends ViewDataBinding {
  /**
   * All eight view fields are final and set only in the constructor, so each keeps its view for
   * the binding's lifetime.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatEditText etDiastolic;

  @NonNull
  public final AppCompatEditText etHeartRate;

  @NonNull
  public final AppCompatEditText etNotes;

  @NonNull
  public final AppCompatEditText etSystolic;

  @NonNull
  public final AppCompatImageView imgScale;

  @NonNull
  public final AppCompatTextView txtScaleTitle;

  /**
   * Assigns each argument to the field of the same name, with no checks. The four
   * AppCompatEditText arguments share a type, so swapping their order would still compile but
   * bind, for example, the systolic field to diastolic input.
   */
  protected DialogFragmentManualBloodPressureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnDone,
      AppCompatEditText etDiastolic, AppCompatEditText etHeartRate, AppCompatEditText etNotes,
      AppCompatEditText etSystolic, AppCompatImageView imgScale, AppCompatTextView txtScaleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.etDiastolic = etDiastolic;
    this.etHeartRate = etHeartRate;
    this.etNotes = etNotes;
    this.etSystolic = etSystolic;
    this.imgScale = imgScale;
    this.txtScaleTitle = txtScaleTitle;
  }

  @NonNull
  public static DialogFragmentManualBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with a null root and attachToRoot false, the inflated tree
    // is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentManualBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns the binding typed as this class.
    return ViewDataBinding.<DialogFragmentManualBloodPressureBinding>inflateInternal(inflater, R.layout.dialog_fragment_manual_blood_pressure, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentManualBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentManualBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the root to a hierarchy.
    return ViewDataBinding.<DialogFragmentManualBloodPressureBinding>inflateInternal(inflater, R.layout.dialog_fragment_manual_blood_pressure, null, false, component);
  }

  @NonNull
  public static DialogFragmentManualBloodPressureBinding bind(@NonNull View view) {
    // Uses the default component so callers only need the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentManualBloodPressureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the lookup for the dialog_fragment_manual_blood_pressure layout
    // returning this binding type.
    return (DialogFragmentManualBloodPressureBinding)bind(component, view, R.layout.dialog_fragment_manual_blood_pressure);
  }
}
