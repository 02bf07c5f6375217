/*
 * Declares typed handles to the views of the fragment_phr_user_interaction layout: a drug
 * interaction list, two title texts, and cancel and save texts. The inflate overloads create that
 * layout and return its binding. The bind overloads wrap a view already inflated from it. The
 * forms without a component pass DataBindingUtil.getDefaultComponent() to deprecated forms, which
 * call ViewDataBinding. The five fields are final and are set once by the constructor that a
 * concrete subclass calls.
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
 * Views of fragment_phr_user_interaction: the drug interaction list with its title and buttons.
 */
public abstract class FragmentPhrUserInteractionBinding extends ViewDataBinding {
  /**
   * Public and final, like every field here. Nothing in this class gives the list an adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDrugInteractions;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDrugWithTitle;

  /**
   * Used as the save action's view; no click handling is attached in this class.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSave;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Arguments are assigned to the fields of the same names, so callers must pass them in exactly
   * this order. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected FragmentPhrUserInteractionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvDrugInteractions,
      androidx.appcompat.widget.AppCompatTextView tvCancel,
      androidx.appcompat.widget.AppCompatTextView tvDrugWithTitle,
      androidx.appcompat.widget.AppCompatTextView tvSave,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDrugInteractions = rvDrugInteractions;
    this.tvCancel = tvCancel;
    this.tvDrugWithTitle = tvDrugWithTitle;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPhrUserInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Equivalent to the deprecated form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrUserInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_phr_user_interaction and returns its binding, adding the view to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentPhrUserInteractionBinding>inflateInternal(inflater, R.layout.fragment_phr_user_interaction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrUserInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Example: this form reaches inflateInternal with a null root and false, so the returned view
    // has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrUserInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrUserInteractionBinding>inflateInternal(inflater, R.layout.fragment_phr_user_interaction, null, false, component);
  }

  /**
   * The view must come from fragment_phr_user_interaction.
   */
  public static FragmentPhrUserInteractionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrUserInteractionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for this layout id, and the cast narrows it.
    return (FragmentPhrUserInteractionBinding)bind(component, view, R.layout.fragment_phr_user_interaction);
  }
}
