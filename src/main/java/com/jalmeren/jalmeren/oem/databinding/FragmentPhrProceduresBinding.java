/*
 * Typed view holder for the fragment_phr_procedures layout. Ten public final fields expose a
 * ConstraintLayout, image views for back, cancel and add, text views for title, edit and delete, a
 * shimmer placeholder, a JustifiedTextView for the empty state and the procedures list. It
 * declares no bindable variable, so callers drive the views directly through these fields.
 * Instances come from the static inflate overloads or from bind on an existing view tree. The
 * overloads without a component fill in DataBindingUtil's default and delegate to the deprecated
 * ones, which pass this layout's id to ViewDataBinding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.codesgood.views.JustifiedTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentPhrProceduresBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final ConstraintLayout layToolbar;

  @NonNull
  public final RecyclerView rvProceduresList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  /**
   * Unlike the other layouts' empty-state views, this one is a JustifiedTextView rather than an
   * AppCompatTextView, so code typed to AppCompatTextView cannot take it.
   */
  @NonNull
  public final JustifiedTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores views the subclass located by id. The subclass passes a local field count of 0.
   */
  protected FragmentPhrProceduresBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgBack, AppCompatImageView ivAdd,
      AppCompatImageView ivCancel, ConstraintLayout layToolbar, RecyclerView rvProceduresList,
      ShimmerFrameLayout shimmerLayout, AppCompatTextView tvDelete, AppCompatTextView tvEdit,
      JustifiedTextView tvNoData, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.ivAdd = ivAdd;
    this.ivCancel = ivCancel;
    this.layToolbar = layToolbar;
    this.rvProceduresList = rvProceduresList;
    this.shimmerLayout = shimmerLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  /**
   * root supplies layout params and attachToRoot decides whether the tree is added to it.
   */
  @NonNull
  public static FragmentPhrProceduresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrProceduresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrProceduresBinding>inflateInternal(inflater, R.layout.fragment_phr_procedures, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrProceduresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrProceduresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrProceduresBinding>inflateInternal(inflater, R.layout.fragment_phr_procedures, null, false, component);
  }

  /**
   * The view must be the root of fragment_phr_procedures, since that layout id selects the binding
   * class.
   */
  @NonNull
  public static FragmentPhrProceduresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrProceduresBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhrProceduresBinding)bind(component, view, R.layout.fragment_phr_procedures);
  }
}
