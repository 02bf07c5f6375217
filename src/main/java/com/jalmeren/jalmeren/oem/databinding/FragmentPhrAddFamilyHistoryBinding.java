/*
 * Declares the seventeen view references of the family-history entry form in
 * fragment_phr_add_family_history, together with the static factories that create them. inflate
 * builds a new tree from the layout and bind wraps an existing one. Both go through the
 * ViewDataBinding base with this layout id, and the concrete subclass passes each view into the
 * protected constructor, which stores them in final fields. Overloads without a component use
 * DataBindingUtil's default component.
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
 * Views of fragment_phr_add_family_history: the add/edit family history entry form.
 */
public abstract class FragmentPhrAddFamilyHistoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etCondition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etDateOfBirth;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etDateOfDeath;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etNotes;

  /**
   * Declared as AppCompatTextView, not an edit text, although its name starts with et. The
   * subclass casts slot 5 to this type.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView etRegionOfOrigin;

  /**
   * Also a plain AppCompatTextView; the subclass casts slot 6 to this type.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView etRelationship;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etRelativeName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCondition;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDateOfBirth;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDateOfDeath;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNotes;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPageTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRegionOfOrigin;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRelationship;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRelativeName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSave;

  /**
   * Parameters come in alphabetical field order, and the subclass passes slots 1 to 17 in this
   * same order. Reordering fields here without changing the subclass would hand views to the wrong
   * parameters or fail the casts.
   */
  protected FragmentPhrAddFamilyHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText etCondition,
      androidx.appcompat.widget.AppCompatEditText etDateOfBirth,
      androidx.appcompat.widget.AppCompatEditText etDateOfDeath,
      androidx.appcompat.widget.AppCompatEditText etNotes,
      androidx.appcompat.widget.AppCompatTextView etRegionOfOrigin,
      androidx.appcompat.widget.AppCompatTextView etRelationship,
      androidx.appcompat.widget.AppCompatEditText etRelativeName,
      androidx.appcompat.widget.AppCompatTextView tvCancel,
      androidx.appcompat.widget.AppCompatTextView tvCondition,
      androidx.appcompat.widget.AppCompatTextView tvDateOfBirth,
      androidx.appcompat.widget.AppCompatTextView tvDateOfDeath,
      androidx.appcompat.widget.AppCompatTextView tvNotes,
      androidx.appcompat.widget.AppCompatTextView tvPageTitle,
      androidx.appcompat.widget.AppCompatTextView tvRegionOfOrigin,
      androidx.appcompat.widget.AppCompatTextView tvRelationship,
      androidx.appcompat.widget.AppCompatTextView tvRelativeName,
      androidx.appcompat.widget.AppCompatTextView tvSave) {
    // The base keeps one listener slot per observed field; the subclass passes 0, so none are
    // created.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCondition = etCondition;
    this.etDateOfBirth = etDateOfBirth;
    this.etDateOfDeath = etDateOfDeath;
    this.etNotes = etNotes;
    this.etRegionOfOrigin = etRegionOfOrigin;
    this.etRelationship = etRelationship;
    this.etRelativeName = etRelativeName;
    this.tvCancel = tvCancel;
    this.tvCondition = tvCondition;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvDateOfDeath = tvDateOfDeath;
    this.tvNotes = tvNotes;
    this.tvPageTitle = tvPageTitle;
    this.tvRegionOfOrigin = tvRegionOfOrigin;
    this.tvRelationship = tvRelationship;
    this.tvRelativeName = tvRelativeName;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentPhrAddFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one last set on DataBindingUtil, and it is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root and root is still the returned
    // binding's root view. With false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentPhrAddFamilyHistoryBinding>inflateInternal(inflater, R.layout.fragment_phr_add_family_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrAddFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and can be added to a container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAddFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the root view without parent layout parameters.
    return ViewDataBinding.<FragmentPhrAddFamilyHistoryBinding>inflateInternal(inflater, R.layout.fragment_phr_add_family_history, null, false, component);
  }

  public static FragmentPhrAddFamilyHistoryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrAddFamilyHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout tag decides which implementation the library builds, so the view must be
    // the inflated root of fragment_phr_add_family_history.
    return (FragmentPhrAddFamilyHistoryBinding)bind(component, view, R.layout.fragment_phr_add_family_history);
  }
}
