/*
 * Typed view holder for the fragment_phr_medications layout. It exposes the medications list, a
 * shimmer placeholder, an empty-state text and the nested binding of an included toolbar layout,
 * and holds a bindable PhrMedicationsViewModel. Instances come from the inflate overloads or from
 * bind on an existing tree. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass this layout's id to
 * ViewDataBinding.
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
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel;

public abstract class FragmentPhrMedicationsBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvMedicationsList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * This is a child binding for the included phr_toolbar layout, not a view. Its own views are
   * reached through it, and the subclass forwards invalidation, pending checks and the lifecycle
   * owner to it.
   */
  @NonNull
  public final PhrToolbarBinding tbMedicationsList;

  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * Set through setViewModel, or through setVariable with the viewModel id. It is null until then.
   */
  @Bindable
  protected PhrMedicationsViewModel mViewModel;

  /**
   * The subclass passes a local field count of 1 so that the toolbar binding can occupy observable
   * field 0.
   */
  protected FragmentPhrMedicationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMedicationsList, ShimmerFrameLayout shimmerLayout,
      PhrToolbarBinding tbMedicationsList, AppCompatTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMedicationsList = rvMedicationsList;
    this.shimmerLayout = shimmerLayout;
    this.tbMedicationsList = tbMedicationsList;
    this.tvNoData = tvNoData;
  }

  public abstract void setViewModel(@Nullable PhrMedicationsViewModel viewModel);

  @Nullable
  public PhrMedicationsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same root and attachToRoot meaning as LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentPhrMedicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrMedicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrMedicationsBinding>inflateInternal(inflater, R.layout.fragment_phr_medications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrMedicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrMedicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrMedicationsBinding>inflateInternal(inflater, R.layout.fragment_phr_medications, null, false, component);
  }

  /**
   * The view must be the root of fragment_phr_medications, since that layout id selects the
   * binding class.
   */
  @NonNull
  public static FragmentPhrMedicationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrMedicationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhrMedicationsBinding)bind(component, view, R.layout.fragment_phr_medications);
  }
}
