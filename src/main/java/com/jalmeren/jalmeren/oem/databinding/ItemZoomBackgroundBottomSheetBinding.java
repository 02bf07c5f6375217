/*
 * Exposes the four id-bearing views of the item_zoom_background_bottom_sheet layout as final
 * fields: two buttons, a GridView and a RecyclerView. It also offers static factories that inflate
 * the layout or wrap a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component and forward to deprecated overloads that use
 * ViewDataBinding.inflateInternal or bind. A subclass must pass the views in the constructor's
 * parameter order.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for item_zoom_background_bottom_sheet, the virtual background picker: the choices (rvZoomBg; gvZoom is an unused grid) and the remove / close buttons.
 */
public abstract class ItemZoomBackgroundBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnRemove;

  @NonNull
  public final GridView gvZoom;

  @NonNull
  public final RecyclerView rvZoomBg;

  /**
   * Parameters are positional and the two buttons share a type, so swapping btnClose and btnRemove
   * would compile but bind each field to the other button.
   */
  protected ItemZoomBackgroundBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnClose, AppCompatButton btnRemove, GridView gvZoom, RecyclerView rvZoomBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnRemove = btnRemove;
    this.gvZoom = gvZoom;
    this.rvZoomBg = rvZoomBg;
  }

  @NonNull
  public static ItemZoomBackgroundBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the sheet content is
    // added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZoomBackgroundBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemZoomBackgroundBottomSheetBinding>inflateInternal(inflater, R.layout.item_zoom_background_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZoomBackgroundBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout_ attributes have nothing to build
    // LayoutParams from and are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZoomBackgroundBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZoomBackgroundBottomSheetBinding>inflateInternal(inflater, R.layout.item_zoom_background_bottom_sheet, null, false, component);
  }

  public static ItemZoomBackgroundBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere; that view must come from item_zoom_background_bottom_sheet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZoomBackgroundBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is of this type.
    return (ItemZoomBackgroundBottomSheetBinding)bind(component, view, R.layout.item_zoom_background_bottom_sheet);
  }
}
