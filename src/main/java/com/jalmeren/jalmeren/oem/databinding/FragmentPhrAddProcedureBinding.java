/*
 * Holds typed references to the views of the fragment_phr_add_procedure form and offers static
 * inflate and bind entry points that build an instance from that layout. The binding declares no
 * variables and no data getters or setters. The form's contents are reachable only through the
 * public view fields, such as the six et-prefixed AppCompatEditText inputs and tvDate, which is
 * also an AppCompatEditText. Each entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_phr_add_procedure, which yields the concrete
 * subclass that fills these fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentPhrAddProcedureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final AppCompatEditText etCondition;

  @NonNull
  public final AppCompatEditText etHospital;

  @NonNull
  public final AppCompatEditText etLength;

  @NonNull
  public final AppCompatEditText etNotes;

  @NonNull
  public final AppCompatEditText etPhysician;

  @NonNull
  public final AppCompatEditText etProcedure;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final ConstraintLayout layToolbar;

  @NonNull
  public final AppCompatTextView tvBriefNotesTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConditionTitle;

  @NonNull
  public final AppCompatEditText tvDate;

  @NonNull
  public final AppCompatTextView tvDateTitle;

  @NonNull
  public final AppCompatTextView tvHospitalTitle;

  @NonNull
  public final AppCompatTextView tvLengthTitle;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  @NonNull
  public final AppCompatTextView tvPhysicianTitle;

  @NonNull
  public final AppCompatTextView tvProcedureTitle;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Receives the views already located in the inflated layout and stores each one once.
   * _localFieldCount is how many observable sources the subclass may watch.
   */
  protected FragmentPhrAddProcedureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clForm, AppCompatEditText etCondition,
      AppCompatEditText etHospital, AppCompatEditText etLength, AppCompatEditText etNotes,
      AppCompatEditText etPhysician, AppCompatEditText etProcedure, AppCompatImageView ivCancel,
      ConstraintLayout layToolbar, AppCompatTextView tvBriefNotesTitle,
      AppCompatTextView tvCancel, AppCompatTextView tvConditionTitle, AppCompatEditText tvDate,
      AppCompatTextView tvDateTitle, AppCompatTextView tvHospitalTitle,
      AppCompatTextView tvLengthTitle, AppCompatTextView tvPageTitle,
      AppCompatTextView tvPhysicianTitle, AppCompatTextView tvProcedureTitle,
      AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clForm = clForm;
    this.etCondition = etCondition;
    this.etHospital = etHospital;
    this.etLength = etLength;
    this.etNotes = etNotes;
    this.etPhysician = etPhysician;
    this.etProcedure = etProcedure;
    this.ivCancel = ivCancel;
    this.layToolbar = layToolbar;
    this.tvBriefNotesTitle = tvBriefNotesTitle;
    this.tvCancel = tvCancel;
    this.tvConditionTitle = tvConditionTitle;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvHospitalTitle = tvHospitalTitle;
    this.tvLengthTitle = tvLengthTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvPhysicianTitle = tvPhysicianTitle;
    this.tvProcedureTitle = tvProcedureTitle;
    this.tvSave = tvSave;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true, with the default binding
   * component.
   */
  @NonNull
  public static FragmentPhrAddProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the non-deprecated inflate overloads end here or in the
   * parentless variant.
   */
  @NonNull
  @Deprecated
  public static FragmentPhrAddProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrAddProcedureBinding>inflateInternal(inflater, R.layout.fragment_phr_add_procedure, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view receives no layout params from a
   * container.
   */
  @NonNull
  public static FragmentPhrAddProcedureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrAddProcedureBinding>inflateInternal(inflater, R.layout.fragment_phr_add_procedure, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of fragment_phr_add_procedure.
   */
  @NonNull
  public static FragmentPhrAddProcedureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding the library maps to this layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentPhrAddProcedureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrAddProcedureBinding)bind(component, view, R.layout.fragment_phr_add_procedure);
  }
}
