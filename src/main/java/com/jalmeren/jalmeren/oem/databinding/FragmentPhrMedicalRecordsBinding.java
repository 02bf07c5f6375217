/*
 * Declares the typed handles of the fragment_phr_medical_records layout: a records list, a shimmer
 * placeholder, empty-list text, and the included phr_toolbar as a binding of its own. The inflate
 * overloads create the layout, and the bind overloads wrap an existing view from it. The forms
 * without a component pass the default component to deprecated forms, which call ViewDataBinding.
 * All four fields are final and set only in the constructor, which a concrete subclass calls with
 * the looked-up views.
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
 * Views of fragment_phr_medical_records: the PHR toolbar (included phr_toolbar), records list, shimmer and empty text.
 */
public abstract class FragmentPhrMedicalRecordsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMedicalRecords;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  /**
   * An included layout is held as its own PhrToolbarBinding rather than as a view, so the
   * toolbar's views are reached through this object's fields.
   */
  @NonNull
  public final com.jalmeren.jalmeren.oem.databinding.PhrToolbarBinding tbMedicalRecordsList;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNoData;

  /**
   * Arguments are assigned by name, so the toolbar binding must arrive in the third position,
   * whatever slot it came from.
   */
  protected FragmentPhrMedicalRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvMedicalRecords,
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout,
      com.jalmeren.jalmeren.oem.databinding.PhrToolbarBinding tbMedicalRecordsList,
      androidx.appcompat.widget.AppCompatTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMedicalRecords = rvMedicalRecords;
    this.shimmerLayout = shimmerLayout;
    this.tbMedicalRecordsList = tbMedicalRecordsList;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentPhrMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as calling the deprecated form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_phr_medical_records, including its toolbar, and returns the
    // binding; attachToRoot decides whether the view joins root.
    return ViewDataBinding.<FragmentPhrMedicalRecordsBinding>inflateInternal(inflater, R.layout.fragment_phr_medical_records, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Example: this form reaches inflateInternal with a null root and false, so the returned root
    // view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrMedicalRecordsBinding>inflateInternal(inflater, R.layout.fragment_phr_medical_records, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_phr_medical_records.
   */
  public static FragmentPhrMedicalRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrMedicalRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for the layout id, and the cast narrows it to this
    // type.
    return (FragmentPhrMedicalRecordsBinding)bind(component, view, R.layout.fragment_phr_medical_records);
  }
}
