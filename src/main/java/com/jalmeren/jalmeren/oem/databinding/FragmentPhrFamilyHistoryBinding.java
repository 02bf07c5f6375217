/*
 * Declares typed handles to the views of the fragment_phr_family_history layout, with static ways
 * to obtain them. The inflate overloads create that layout, and the bind overloads wrap a view
 * already created from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which hand the work to
 * ViewDataBinding. The nine view fields are set once, in the constructor, by a concrete subclass
 * that has already looked the views up, and cannot change afterwards.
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
 * Views of fragment_phr_family_history: toolbar, family history list, shimmer and empty text.
 */
public abstract class FragmentPhrFamilyHistoryBinding extends ViewDataBinding {
  /**
   * Fields are public and final so callers reach the views directly, for example to set click
   * listeners. Their values come only from the constructor.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAdd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView noData;

  /**
   * The family history list; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFamilyHistory;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDelete;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The view arguments
   * must come in the same order as the parameters, since each one is assigned to the field of the
   * same name.
   */
  protected FragmentPhrFamilyHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imgBack,
      androidx.appcompat.widget.AppCompatImageView ivAdd,
      androidx.appcompat.widget.AppCompatImageView ivCancel,
      androidx.appcompat.widget.AppCompatTextView noData,
      androidx.recyclerview.widget.RecyclerView rvFamilyHistory,
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout,
      androidx.appcompat.widget.AppCompatTextView tvDelete,
      androidx.appcompat.widget.AppCompatTextView tvEdit,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.ivAdd = ivAdd;
    this.ivCancel = ivCancel;
    this.noData = noData;
    this.rvFamilyHistory = rvFamilyHistory;
    this.shimmerLayout = shimmerLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPhrFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so the result is the same as passing
    // DataBindingUtil.getDefaultComponent() to the deprecated overload yourself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_phr_family_history and returns the binding for the new view;
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentPhrFamilyHistoryBinding>inflateInternal(inflater, R.layout.fragment_phr_family_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Example: inflate(inflater) becomes inflate(inflater, default component), then
    // inflateInternal with a null root and false, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrFamilyHistoryBinding>inflateInternal(inflater, R.layout.fragment_phr_family_history, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_phr_family_history, for instance a fragment's
   * view created without this class.
   */
  public static FragmentPhrFamilyHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrFamilyHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for the given layout id. The cast narrows its
    // ViewDataBinding result to this type.
    return (FragmentPhrFamilyHistoryBinding)bind(component, view, R.layout.fragment_phr_family_history);
  }
}
