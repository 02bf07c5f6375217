/*
 * Exposes the search field, spacer and result list of dialog_fragment_search_quest as final
 * fields, filled once by the subclass constructor from the views it maps. Callers get an instance
 * through inflate, which builds a new tree, or bind, which wraps an existing one. The short forms
 * add DataBindingUtil's default component and forward to the deprecated forms, which call the
 * ViewDataBinding base.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the id-bearing views of dialog_fragment_search_quest: the lab code search field, the
 * spacer shown while no result is listed, and the result list.
 */
public abstract class DialogFragmentSearchQuestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dummyHeight;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final RecyclerView rvQuestOrder;

  /**
   * Parameters come in alphabetical field order, not layout order. The subclass passes its array
   * slots to match, so a reorder here must be mirrored there.
   */
  protected DialogFragmentSearchQuestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dummyHeight, AppCompatEditText etSearch, RecyclerView rvQuestOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummyHeight = dummyHeight;
    this.etSearch = etSearch;
    this.rvQuestOrder = rvQuestOrder;
  }

  @NonNull
  public static DialogFragmentSearchQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentSearchQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<DialogFragmentSearchQuestBinding>inflateInternal(inflater, R.layout.dialog_fragment_search_quest, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentSearchQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentSearchQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view
    // in a container itself.
    return ViewDataBinding.<DialogFragmentSearchQuestBinding>inflateInternal(inflater, R.layout.dialog_fragment_search_quest, null, false, component);
  }

  @NonNull
  public static DialogFragmentSearchQuestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentSearchQuestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentSearchQuestBinding)bind(component, view, R.layout.dialog_fragment_search_quest);
  }
}
