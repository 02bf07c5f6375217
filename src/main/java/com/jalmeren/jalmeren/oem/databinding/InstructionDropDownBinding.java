/*
 * Exposes the three views of instruction_drop_down that carry ids (the cancel label, the search
 * edit text and the insurance RecyclerView) as public final fields. It also offers static
 * factories that inflate the layout or bind a view already inflated from it. The fields are filled
 * once, by the subclass passing in views it found by id, so they stay fixed for the life of a
 * binding. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.instruction_drop_down.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for instruction_drop_down: the payer search sheet (cancel, search field, list).
 */
public abstract class InstructionDropDownBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvInsuranceList;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * The view parameters come in field-name order, not layout order, and a subclass must pass them
   * in exactly this sequence.
   */
  protected InstructionDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvInsuranceList, AppCompatEditText searchView, AppCompatTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvInsuranceList = rvInsuranceList;
    this.searchView = searchView;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static InstructionDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<InstructionDropDownBinding>inflateInternal(inflater, R.layout.instruction_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static InstructionDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionDropDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to the hierarchy
    // itself.
    return ViewDataBinding.<InstructionDropDownBinding>inflateInternal(inflater, R.layout.instruction_drop_down, null, false, component);
  }

  public static InstructionDropDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstructionDropDownBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes a view already inflated from instruction_drop_down; the cast assumes that layout.
    return (InstructionDropDownBinding)bind(component, view, R.layout.instruction_drop_down);
  }
}
