/*
 * Declares the views and the Constants variable of the condition-search fragment layout, together
 * with the static methods that create its binding. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component. They then hand off to the deprecated
 * overloads, which inflate or bind R.layout.fragment_phr_condition_search through ViewDataBinding.
 * The concrete subclass supplies setConstants and the code that writes to the views.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

public abstract class FragmentPhrConditionSearchBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularEditText Searchlist;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout medTb;

  @NonNull
  public final RecyclerView rvPhrConditionSearch;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * Written only by the subclass's setConstants; getConstants returns null until that has been
   * called.
   */
  @Bindable
  protected Constants mConstants;

  protected FragmentPhrConditionSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HelveticaRegularEditText Searchlist, TextView etSearch,
      ImageView imgBack, ConstraintLayout medTb, RecyclerView rvPhrConditionSearch,
      ShimmerFrameLayout shimmerLayout, Toolbar toolbar, AppCompatTextView tvNoData) {
    // The local field count is the number of observables the subclass watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.Searchlist = Searchlist;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.medTb = medTb;
    this.rvPhrConditionSearch = rvPhrConditionSearch;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  public abstract void setConstants(@Nullable Constants Constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  @NonNull
  public static FragmentPhrConditionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without a custom DataBindingComponent get the default one through this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrConditionSearchBinding>inflateInternal(inflater, R.layout.fragment_phr_condition_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrConditionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller must add the returned root
    // view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrConditionSearchBinding>inflateInternal(inflater, R.layout.fragment_phr_condition_search, null, false, component);
  }

  @NonNull
  public static FragmentPhrConditionSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, because the layout id decides
    // which binding class ViewDataBinding builds.
    return (FragmentPhrConditionSearchBinding)bind(component, view, R.layout.fragment_phr_condition_search);
  }
}
