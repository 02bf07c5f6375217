/*
 * Declares typed handles to the ten id-bearing views of activity_smart_notes and the static entry
 * points that produce them. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_smart_notes, and the bind overloads reach the base bind lookup for that same
 * layout. The generated implementation fills the final fields once through the protected
 * constructor. The binding carries no variables, so screen code reads or drives these views
 * directly.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the id-bearing views of activity_smart_notes: search, header actions, the my/system
 * notes toggle and the notes list.
 */
public abstract class ActivitySmartNotesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final LinearLayout layToggle;

  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatTextView txtCancel;

  @NonNull
  public final AppCompatTextView txtEdit;

  @NonNull
  public final AppCompatTextView txtHeading;

  @NonNull
  public final AppCompatTextView txtMyNotes;

  @NonNull
  public final AppCompatTextView txtNoSmartNotesAvailable;

  @NonNull
  public final AppCompatTextView txtSystemNotes;

  /**
   * Parameters run in alphabetical field order, not layout order. Six of them are
   * AppCompatTextView, so swapping two still compiles but wires the wrong view, and the
   * implementation's slot indices must be kept in this same order.
   */
  protected ActivitySmartNotesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgAdd, LinearLayout layToggle, RecyclerView notesList, AppCompatEditText searchView, AppCompatTextView txtCancel, AppCompatTextView txtEdit, AppCompatTextView txtHeading, AppCompatTextView txtMyNotes, AppCompatTextView txtNoSmartNotesAvailable, AppCompatTextView txtSystemNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdd = imgAdd;
    this.layToggle = layToggle;
    this.notesList = notesList;
    this.searchView = searchView;
    this.txtCancel = txtCancel;
    this.txtEdit = txtEdit;
    this.txtHeading = txtHeading;
    this.txtMyNotes = txtMyNotes;
    this.txtNoSmartNotesAvailable = txtNoSmartNotesAvailable;
    this.txtSystemNotes = txtSystemNotes;
  }

  /**
   * Uses the default component; root supplies layout params and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivitySmartNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartNotesBinding>inflateInternal(inflater, R.layout.activity_smart_notes, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivitySmartNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartNotesBinding>inflateInternal(inflater, R.layout.activity_smart_notes, null, false, component);
  }

  /**
   * view must be the root of an activity_smart_notes tree, otherwise the cast in the two-argument
   * overload fails.
   */
  @NonNull
  public static ActivitySmartNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartNotesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySmartNotesBinding)bind(component, view, R.layout.activity_smart_notes);
  }
}
