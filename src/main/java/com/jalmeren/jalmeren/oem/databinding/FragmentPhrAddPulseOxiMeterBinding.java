/*
 * Holds typed references to the views of the fragment_phr_add_pulse_oxi_meter layout, so callers
 * can reach the notes, pulse, SpO2 and date/time inputs and the toolbar controls without looking
 * them up by id. The inflate overloads build the view tree from that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones. The protected constructor only stores the views the subclass hands it,
 * and the class declares no bindable variables.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Abstract, so the concrete subclass does the view lookup. Every field is final and assigned once
 * in the constructor.
 */
public abstract class FragmentPhrAddPulseOxiMeterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etNotes;

  @NonNull
  public final AppCompatEditText etPulse;

  @NonNull
  public final AppCompatEditText etSpo2;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ConstraintLayout layToolbar;

  @NonNull
  public final AppCompatTextView titleNote;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * This is an editable AppCompatEditText despite its tv prefix, so code that reads or writes it
   * must treat it as an input field.
   */
  @NonNull
  public final AppCompatEditText tvDateTime;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView txtPulse;

  @NonNull
  public final AppCompatTextView txtSpo2;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The subclass shown
   * passes 0.
   */
  protected FragmentPhrAddPulseOxiMeterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etNotes, AppCompatEditText etPulse,
      AppCompatEditText etSpo2, Guideline glCenter, ConstraintLayout layToolbar,
      AppCompatTextView titleNote, AppCompatTextView tvCancel, AppCompatEditText tvDateTime,
      AppCompatTextView tvPageTitle, AppCompatTextView tvSave, AppCompatTextView txtPulse,
      AppCompatTextView txtSpo2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNotes = etNotes;
    this.etPulse = etPulse;
    this.etSpo2 = etSpo2;
    this.glCenter = glCenter;
    this.layToolbar = layToolbar;
    this.titleNote = titleNote;
    this.tvCancel = tvCancel;
    this.tvDateTime = tvDateTime;
    this.tvPageTitle = tvPageTitle;
    this.tvSave = tvSave;
    this.txtPulse = txtPulse;
    this.txtSpo2 = txtSpo2;
  }

  /**
   * root supplies layout params for the inflated view and, when attachToRoot is true, also becomes
   * its parent.
   */
  @NonNull
  public static FragmentPhrAddPulseOxiMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddPulseOxiMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path yields a binding for this one layout.
    return ViewDataBinding.<FragmentPhrAddPulseOxiMeterBinding>inflateInternal(inflater, R.layout.fragment_phr_add_pulse_oxi_meter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrAddPulseOxiMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddPulseOxiMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrAddPulseOxiMeterBinding>inflateInternal(inflater, R.layout.fragment_phr_add_pulse_oxi_meter, null, false, component);
  }

  /**
   * The view must come from fragment_phr_add_pulse_oxi_meter, because the lookup in the deprecated
   * overload is keyed on that layout id.
   */
  public static FragmentPhrAddPulseOxiMeterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrAddPulseOxiMeterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrAddPulseOxiMeterBinding)bind(component, view, R.layout.fragment_phr_add_pulse_oxi_meter);
  }
}
