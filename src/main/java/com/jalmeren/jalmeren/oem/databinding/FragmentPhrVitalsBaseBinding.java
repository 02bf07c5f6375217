/*
 * Declares the view fields and the two bindable variables, a PhrVitalsViewModel and a Constants,
 * for the fragment_phr_vitals_base layout. Static factories inflate or attach that layout and
 * return the subtype that the library's registry picks. Each short overload passes
 * DataBindingUtil's default component to the deprecated overload that takes a component.
 * Subclasses decide what setViewModel and setConstants do, including whether either one triggers a
 * rebind.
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
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;
import com.github.mikephil.charting.charts.LineChart;

public abstract class FragmentPhrVitalsBaseBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart1;

  /**
   * Held as a plain View, not as a nested binding, so callers cannot reach the toolbar's children
   * through this field.
   */
  @NonNull
  public final View includeToolbarPhrVitals;

  @NonNull
  public final AppCompatTextView leftDropDown;

  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final AppCompatTextView rightDropDown;

  @NonNull
  public final RecyclerView rvVitalsData;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView txtOverAllScore;

  /**
   * Written only by the subclass setter; the getter below returns it unchanged, so it is null
   * until the setter runs.
   */
  @Bindable
  protected PhrVitalsViewModel mViewModel;

  @Bindable
  protected Constants mConstants;

  /**
   * _localFieldCount is the number of observable sources that the subclass tracks by localFieldId;
   * the views are stored once and never reassigned.
   */
  protected FragmentPhrVitalsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart1, View includeToolbarPhrVitals,
      AppCompatTextView leftDropDown, AppCompatTextView noData, AppCompatTextView rightDropDown,
      RecyclerView rvVitalsData, ShimmerFrameLayout shimmerLayout,
      AppCompatTextView txtOverAllScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart1 = chart1;
    this.includeToolbarPhrVitals = includeToolbarPhrVitals;
    this.leftDropDown = leftDropDown;
    this.noData = noData;
    this.rightDropDown = rightDropDown;
    this.rvVitalsData = rvVitalsData;
    this.shimmerLayout = shimmerLayout;
    this.txtOverAllScore = txtOverAllScore;
  }

  /**
   * Implementations decide whether assigning the view model marks bindings dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PhrVitalsViewModel viewModel);

  @Nullable
  public PhrVitalsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  /**
   * attachToRoot has its usual LayoutInflater meaning: when it is true the inflated tree is added
   * to root.
   */
  @NonNull
  public static FragmentPhrVitalsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for its root, cast to this
    // type.
    return ViewDataBinding.<FragmentPhrVitalsBaseBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrVitalsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the tree is inflated detached, and no parent layout
    // parameters are applied.
    return ViewDataBinding.<FragmentPhrVitalsBaseBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_base, null, false, component);
  }

  /**
   * The view must come from the fragment_phr_vitals_base layout for the lookup to yield this
   * binding type.
   */
  @NonNull
  public static FragmentPhrVitalsBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrVitalsBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (FragmentPhrVitalsBaseBinding)bind(component, view, R.layout.fragment_phr_vitals_base);
  }
}
