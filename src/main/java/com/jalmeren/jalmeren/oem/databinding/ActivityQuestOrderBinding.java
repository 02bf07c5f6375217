/*
 * Gives typed access to the quest order screen's seven id-bearing views through final fields set
 * once in the protected constructor. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_quest_order, and the bind overloads wrap
 * an existing view of that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the id-bearing views of activity_quest_order (the Quest lab order screen): the order
 * list, search field, template actions and the empty-list message.
 */
public abstract class ActivityQuestOrderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatTextView newFromTemplate;

  /**
   * A checkbox whose checked state is read directly from the view, since no binding variable
   * mirrors it.
   */
  @NonNull
  public final AppCompatCheckBox newSaveAsTemplate;

  @NonNull
  public final RecyclerView rvQuestOrder;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvOrder;

  /**
   * Parameters are in alphabetical field order, and ActivityQuestOrderBindingImpl casts its slots
   * to match this order, not its slot numbers.
   */
  protected ActivityQuestOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etSearch, AppCompatTextView newFromTemplate, AppCompatCheckBox newSaveAsTemplate, RecyclerView rvQuestOrder, AppCompatTextView tvCancel, AppCompatTextView tvNoData, AppCompatTextView tvOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.newFromTemplate = newFromTemplate;
    this.newSaveAsTemplate = newSaveAsTemplate;
    this.rvQuestOrder = rvQuestOrder;
    this.tvCancel = tvCancel;
    this.tvNoData = tvNoData;
    this.tvOrder = tvOrder;
  }

  /**
   * When attachToRoot is true the view is added to root; when false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityQuestOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityQuestOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestOrderBinding>inflateInternal(inflater, R.layout.activity_quest_order, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is unattached.
   */
  @NonNull
  public static ActivityQuestOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated parentless overload with an explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityQuestOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestOrderBinding>inflateInternal(inflater, R.layout.activity_quest_order, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of activity_quest_order for the cast below to
   * succeed.
   */
  @NonNull
  public static ActivityQuestOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityQuestOrderBinding)bind(component, view, R.layout.activity_quest_order);
  }
}
