/*
 * Gives typed access to six views of fragment_lab_result_web_view: the back icon and title, the
 * accept and decline buttons, a no-data text and the WebView that shows the lab result. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with this layout id, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The bind overloads cast
 * the result of the inherited bind. No field is marked @Bindable; all six are final view
 * references set once by the protected constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Views of fragment_lab_result_web_view: toolbar, consent buttons and the lab result web view.
 */
public abstract class FragmentLabResultWebViewBinding extends ViewDataBinding {
  /**
   * Accept and decline are both AppCompatButton, so they can be told apart only by field name.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnAccept;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnDecline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBack;

  /**
   * tvNoData and tvTitle are both AppCompatTextView and are distinguished only by the slot each
   * one is passed from.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNoData;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * A plain WebView; loading content into it is up to the code that holds this binding.
   */
  @NonNull
  public final android.webkit.WebView wvLabResult;

  /**
   * Parameters are in alphabetical field order, which the subclass follows when it passes
   * bindings[1] through bindings[6].
   */
  protected FragmentLabResultWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btnAccept,
      androidx.appcompat.widget.AppCompatButton btnDecline,
      androidx.appcompat.widget.AppCompatImageView imgBack,
      androidx.appcompat.widget.AppCompatTextView tvNoData,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      android.webkit.WebView wvLabResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.imgBack = imgBack;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.wvLabResult = wvLabResult;
  }

  @NonNull
  public static FragmentLabResultWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; root, when non-null, supplies the inflated root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabResultWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated form with an explicit component; the other overloads either delegate here or
    // call inflateInternal directly.
    return ViewDataBinding.<FragmentLabResultWebViewBinding>inflateInternal(inflater, R.layout.fragment_lab_result_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLabResultWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, via the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabResultWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The caller has to add the returned root view to a container.
    return ViewDataBinding.<FragmentLabResultWebViewBinding>inflateInternal(inflater, R.layout.fragment_lab_result_web_view, null, false, component);
  }

  public static FragmentLabResultWebViewBinding bind(@NonNull View view) {
    // view has to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLabResultWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id.
    return (FragmentLabResultWebViewBinding)bind(component, view, R.layout.fragment_lab_result_web_view);
  }
}
