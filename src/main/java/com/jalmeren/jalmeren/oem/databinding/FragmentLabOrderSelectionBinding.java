/*
 * Gives typed access to the two text views of fragment_lab_order_selection, tvQuestOrder and
 * tvHomeOrder. The inflate overloads differ only in parent, attach flag and component; the ones
 * without a component pass DataBindingUtil.getDefaultComponent(), and all of them end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads go through the inherited
 * bind and cast its result. Both fields are final and are set once, by the protected constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the two choices of fragment_lab_order_selection: a Quest order or a home lab order.
 */
public abstract class FragmentLabOrderSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvHomeOrder;

  @NonNull
  public final AppCompatTextView tvQuestOrder;

  /**
   * tvHomeOrder comes before tvQuestOrder, in alphabetical field order; both are
   * AppCompatTextView, so a subclass that swaps them compiles and runs with the two views
   * exchanged.
   */
  protected FragmentLabOrderSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvHomeOrder, AppCompatTextView tvQuestOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHomeOrder = tvHomeOrder;
    this.tvQuestOrder = tvQuestOrder;
  }

  @NonNull
  public static FragmentLabOrderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabOrderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params to the inflated root view; attachToRoot decides
    // whether it is also added to root.
    return ViewDataBinding.<FragmentLabOrderSelectionBinding>inflateInternal(inflater, R.layout.fragment_lab_order_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLabOrderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabOrderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container until the caller adds
    // it to one.
    return ViewDataBinding.<FragmentLabOrderSelectionBinding>inflateInternal(inflater, R.layout.fragment_lab_order_selection, null, false, component);
  }

  @NonNull
  public static FragmentLabOrderSelectionBinding bind(@NonNull View view) {
    // view has to be the root of fragment_lab_order_selection.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabOrderSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a binding created for this layout id.
    return (FragmentLabOrderSelectionBinding)bind(component, view, R.layout.fragment_lab_order_selection);
  }
}
