/*
 * Exposes the views of the fragment_phr_allergies layout (the included toolbar, the allergies
 * RecyclerView, a shimmer placeholder and an empty-state text) together with two bindable
 * variables, a Constants object and a PhrAllergiesViewModel. Callers get an instance from the
 * inflate overloads or attach one to an existing view with bind, then supply the variables through
 * the abstract setters that the subclass implements. The getters return whatever the setters last
 * stored, and null before that. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel;

public abstract class FragmentPhrAllergiesBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so the toolbar's children have to be found by id on this view.
   */
  @NonNull
  public final View includeToolbarPhrVitals;

  @NonNull
  public final RecyclerView rvAllergies;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView tvNoData;

  @Bindable
  protected Constants mConstants;

  @Bindable
  protected PhrAllergiesViewModel mViewModel;

  protected FragmentPhrAllergiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeToolbarPhrVitals, RecyclerView rvAllergies, ShimmerFrameLayout shimmerLayout,
      AppCompatTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarPhrVitals = includeToolbarPhrVitals;
    this.rvAllergies = rvAllergies;
    this.shimmerLayout = shimmerLayout;
    this.tvNoData = tvNoData;
  }

  /**
   * The subclass implements this by storing the value in mConstants.
   */
  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    // Null until setConstants or setVariable has supplied a value.
    return mConstants;
  }

  public abstract void setViewModel(@Nullable PhrAllergiesViewModel viewModel);

  @Nullable
  public PhrAllergiesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPhrAllergiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAllergiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path yields a binding for fragment_phr_allergies.
    return ViewDataBinding.<FragmentPhrAllergiesBinding>inflateInternal(inflater, R.layout.fragment_phr_allergies, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrAllergiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrAllergiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<FragmentPhrAllergiesBinding>inflateInternal(inflater, R.layout.fragment_phr_allergies, null, false, component);
  }

  public static FragmentPhrAllergiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrAllergiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_phr_allergies, because the lookup is keyed on
    // that layout id.
    return (FragmentPhrAllergiesBinding)bind(component, view, R.layout.fragment_phr_allergies);
  }
}
