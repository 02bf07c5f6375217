/*
 * Declares the views and two bindable variables, a PhrConditionViewModel and Constants, for the
 * conditions fragment layout, plus the static methods that create its binding. Subclasses must
 * implement setViewModel and setConstants. The getters only return what those setters stored, so
 * both are null until set. Inflate overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which use R.layout.fragment_phr_conditions. bind wraps a view
 * that was already inflated from that layout.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalmeren.jalmeren.controllers.HelveticaBoldTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel;

public abstract class FragmentPhrConditionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final JalmeRenImageView ivFirstEnd;

  @NonNull
  public final JalmeRenImageView ivFirstStart;

  /**
   * ivFirstStart and ivFirstStarts are two separate view fields despite their near-identical
   * names.
   */
  @NonNull
  public final JalmeRenImageView ivFirstStarts;

  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final HelveticaBoldTextview tvFirstEnd;

  @NonNull
  public final HelveticaBoldTextview tvFirstStart;

  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null before any call.
   */
  @Bindable
  protected PhrConditionViewModel mViewModel;

  /**
   * Like mViewModel, this is filled only by the subclass setter.
   */
  @Bindable
  protected Constants mConstants;

  protected FragmentPhrConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clToolbar, JalmeRenImageView ivFirstEnd,
      JalmeRenImageView ivFirstStart, JalmeRenImageView ivFirstStarts, RecyclerView rvConditions,
      ShimmerFrameLayout shimmerLayout, HelveticaBoldTextview tvFirstEnd,
      HelveticaBoldTextview tvFirstStart, AppCompatTextView tvNoData) {
    // Each view field is final, so it is assigned once here and the same view object is kept for
    // the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.ivFirstEnd = ivFirstEnd;
    this.ivFirstStart = ivFirstStart;
    this.ivFirstStarts = ivFirstStarts;
    this.rvConditions = rvConditions;
    this.shimmerLayout = shimmerLayout;
    this.tvFirstEnd = tvFirstEnd;
    this.tvFirstStart = tvFirstStart;
    this.tvNoData = tvNoData;
  }

  /**
   * This class only stores nothing and declares the contract; whether setting a model schedules a
   * rebind is up to the implementation.
   */
  public abstract void setViewModel(@Nullable PhrConditionViewModel viewModel);

  @Nullable
  public PhrConditionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setConstants(@Nullable Constants Constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  @NonNull
  public static FragmentPhrConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrConditionsBinding>inflateInternal(inflater, R.layout.fragment_phr_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrConditionsBinding>inflateInternal(inflater, R.layout.fragment_phr_conditions, null, false, component);
  }

  @NonNull
  public static FragmentPhrConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_phr_conditions, because that
    // id selects the binding class.
    return (FragmentPhrConditionsBinding)bind(component, view, R.layout.fragment_phr_conditions);
  }
}
