/*
 * Holds typed references to the views of the fragment_phr_add_medication layout and the
 * PhrMedicationsViewModel that layout shows, and offers static inflate and bind entry points that
 * build an instance from that layout. Each entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_phr_add_medication, which yields the concrete
 * subclass that fills the view fields. The view fields are final and set once by the protected
 * constructor. The view model is the only mutable state: it is written through the abstract
 * setViewModel and read back through getViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel;

public abstract class FragmentPhrAddMedicationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etDosage;

  @NonNull
  public final AppCompatEditText etNotes;

  @NonNull
  public final AppCompatEditText etRxNumber;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ConstraintLayout layToolbar;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvSelectMedication;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected PhrMedicationsViewModel mViewModel;

  /**
   * Receives views already located in the inflated layout; _localFieldCount is how many observable
   * sources the subclass may watch.
   */
  protected FragmentPhrAddMedicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etDosage, AppCompatEditText etNotes, AppCompatEditText etRxNumber,
      Guideline glEnd, Guideline glStart, ConstraintLayout layToolbar, AppCompatTextView tvCancel,
      AppCompatTextView tvSave, AppCompatTextView tvSelectMedication,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDosage = etDosage;
    this.etNotes = etNotes;
    this.etRxNumber = etRxNumber;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.layToolbar = layToolbar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvSelectMedication = tvSelectMedication;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model and schedule the views to be refreshed from it.
   */
  public abstract void setViewModel(@Nullable PhrMedicationsViewModel viewModel);

  @Nullable
  public PhrMedicationsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true, with the default
   * binding component.
   */
  @NonNull
  public static FragmentPhrAddMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the non-deprecated inflate overloads forward here or to the
   * parentless variant below.
   */
  @NonNull
  @Deprecated
  public static FragmentPhrAddMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrAddMedicationBinding>inflateInternal(inflater, R.layout.fragment_phr_add_medication, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentPhrAddMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrAddMedicationBinding>inflateInternal(inflater, R.layout.fragment_phr_add_medication, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it must be the root of fragment_phr_add_medication.
   */
  @NonNull
  public static FragmentPhrAddMedicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddMedicationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrAddMedicationBinding)bind(component, view, R.layout.fragment_phr_add_medication);
  }
}
