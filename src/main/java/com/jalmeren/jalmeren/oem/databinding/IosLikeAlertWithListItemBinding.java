/*
 * Exposes the four views of ios_like_alert_with_list_item that carry ids as final fields, which a
 * subclass fills once from views it looked up by id. Static factories either inflate the layout,
 * optionally into a parent, or bind a view already inflated from it. The non-deprecated forms
 * supply DataBindingUtil's default component and delegate to the deprecated ones. The deprecated
 * forms call ViewDataBinding with R.layout.ios_like_alert_with_list_item.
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
 * Binding for ios_like_alert_with_list_item, the end-of-call choices: leave (tvLeave), end for everyone (tvEnd, with its divider viewBelowEnd) and cancel (tvCancel).
 */
public abstract class IosLikeAlertWithListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvLeave;

  @NonNull
  public final View viewBelowEnd;

  /**
   * Parameters are ordered by field name (cancel, end, leave, divider), not by their order on
   * screen. A subclass must match this order exactly, because three of them share one type and a
   * swap would still compile.
   */
  protected IosLikeAlertWithListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvCancel, AppCompatTextView tvEnd, AppCompatTextView tvLeave, View viewBelowEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvEnd = tvEnd;
    this.tvLeave = tvLeave;
    this.viewBelowEnd = viewBelowEnd;
  }

  @NonNull
  public static IosLikeAlertWithListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IosLikeAlertWithListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view;
    // with true, the view is also attached to root.
    return ViewDataBinding.<IosLikeAlertWithListItemBinding>inflateInternal(inflater, R.layout.ios_like_alert_with_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static IosLikeAlertWithListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IosLikeAlertWithListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned root stays detached until the caller adds it somewhere.
    return ViewDataBinding.<IosLikeAlertWithListItemBinding>inflateInternal(inflater, R.layout.ios_like_alert_with_list_item, null, false, component);
  }

  public static IosLikeAlertWithListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IosLikeAlertWithListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, since the result is cast to this binding type.
    return (IosLikeAlertWithListItemBinding)bind(component, view, R.layout.ios_like_alert_with_list_item);
  }
}
