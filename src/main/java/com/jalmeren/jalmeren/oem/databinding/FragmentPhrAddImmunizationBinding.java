/*
 * Declares the twelve view references of the immunization entry form in
 * fragment_phr_add_immunization, plus the static factories that create them. inflate builds a new
 * tree from the layout and bind wraps an existing one. Both go through the ViewDataBinding base
 * with this layout id, and the concrete subclass supplies each view to the protected constructor.
 * Overloads without a component pass DataBindingUtil's default component.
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
 * Views of fragment_phr_add_immunization: the add/edit immunization form.
 */
public abstract class FragmentPhrAddImmunizationBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etNotes;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etSequence;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etTitle;

  /**
   * Image view, so the subclass casts slot 4 to AppCompatImageView rather than to a text view.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBriefNotesTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCancel;

  /**
   * A text view, not an edit text, so the date is shown here and not typed into this field.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDateTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNotesTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPageTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSave;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSequenceTitle;

  /**
   * Parameters are in alphabetical field order, and the subclass passes slots 1 to 12 in this same
   * order. A field added or renamed here shifts which view each parameter receives.
   */
  protected FragmentPhrAddImmunizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText etNotes,
      androidx.appcompat.widget.AppCompatEditText etSequence,
      androidx.appcompat.widget.AppCompatEditText etTitle,
      androidx.appcompat.widget.AppCompatImageView ivCancel,
      androidx.appcompat.widget.AppCompatTextView tvBriefNotesTitle,
      androidx.appcompat.widget.AppCompatTextView tvCancel,
      androidx.appcompat.widget.AppCompatTextView tvDate,
      androidx.appcompat.widget.AppCompatTextView tvDateTitle,
      androidx.appcompat.widget.AppCompatTextView tvNotesTitle,
      androidx.appcompat.widget.AppCompatTextView tvPageTitle,
      androidx.appcompat.widget.AppCompatTextView tvSave,
      androidx.appcompat.widget.AppCompatTextView tvSequenceTitle) {
    // The base keeps one listener slot per observed field; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etNotes = etNotes;
    this.etSequence = etSequence;
    this.etTitle = etTitle;
    this.ivCancel = ivCancel;
    this.tvBriefNotesTitle = tvBriefNotesTitle;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvSave = tvSave;
    this.tvSequenceTitle = tvSequenceTitle;
  }

  @NonNull
  public static FragmentPhrAddImmunizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddImmunizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPhrAddImmunizationBinding>inflateInternal(inflater, R.layout.fragment_phr_add_immunization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrAddImmunizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddImmunizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentPhrAddImmunizationBinding>inflateInternal(inflater, R.layout.fragment_phr_add_immunization, null, false, component);
  }

  public static FragmentPhrAddImmunizationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrAddImmunizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout tag decides which implementation the library builds, so the view must be
    // the root of fragment_phr_add_immunization.
    return (FragmentPhrAddImmunizationBinding)bind(component, view, R.layout.fragment_phr_add_immunization);
  }
}
