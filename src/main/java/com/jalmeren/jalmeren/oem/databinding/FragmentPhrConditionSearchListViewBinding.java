/*
 * Declares the four views of the condition-search list layout as public fields, plus the static
 * inflate and bind methods that create its binding. It has no bindable variables, so callers only
 * read views from it. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones, which all target R.layout.fragment_phr_condition_search_list_view.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentPhrConditionSearchListViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPhrConditionSearchList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final HelveticaRegularTextview toolBar;

  @NonNull
  public final HelveticaRegularTextview tvTitle;

  protected FragmentPhrConditionSearchListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPhrConditionSearchList,
      ShimmerFrameLayout shimmerLayout, HelveticaRegularTextview toolBar,
      HelveticaRegularTextview tvTitle) {
    // The subclass watches no observables and passes 0 as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPhrConditionSearchList = rvPhrConditionSearchList;
    this.shimmerLayout = shimmerLayout;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPhrConditionSearchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionSearchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrConditionSearchListViewBinding>inflateInternal(inflater, R.layout.fragment_phr_condition_search_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrConditionSearchListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionSearchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrConditionSearchListViewBinding>inflateInternal(inflater, R.layout.fragment_phr_condition_search_list_view, null, false, component);
  }

  @NonNull
  public static FragmentPhrConditionSearchListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrConditionSearchListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from this layout, since the layout id decides which binding
    // ViewDataBinding builds.
    return (FragmentPhrConditionSearchListViewBinding)bind(component, view, R.layout.fragment_phr_condition_search_list_view);
  }
}
