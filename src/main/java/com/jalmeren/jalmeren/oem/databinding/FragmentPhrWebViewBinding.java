/*
 * Declares the view fields for the fragment_phr_web_view layout: a back image, a toolbar
 * container, two text views and a WebView. The static factories inflate or attach that layout and
 * return whatever subtype the library's registry gives for it. Each overload that takes no
 * component passes DataBindingUtil's default component on to the deprecated variant, so both paths
 * produce the same binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentPhrWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ConstraintLayout layToolbar;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView wvDrugMonograph;

  /**
   * Views are stored once and never reassigned; the class declares no variables, so subclasses
   * only track local fields.
   */
  protected FragmentPhrWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, ConstraintLayout layToolbar, AppCompatTextView tvMore,
      AppCompatTextView tvTitle, WebView wvDrugMonograph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.layToolbar = layToolbar;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.wvDrugMonograph = wvDrugMonograph;
  }

  @NonNull
  public static FragmentPhrWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates fragment_phr_web_view and casts the binding built for its root to
    // this type.
    return ViewDataBinding.<FragmentPhrWebViewBinding>inflateInternal(inflater, R.layout.fragment_phr_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree detached and applies no parent layout
    // parameters.
    return ViewDataBinding.<FragmentPhrWebViewBinding>inflateInternal(inflater, R.layout.fragment_phr_web_view, null, false, component);
  }

  @NonNull
  public static FragmentPhrWebViewBinding bind(@NonNull View view) {
    // The view must come from fragment_phr_web_view for the lookup to produce this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhrWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view's layout id resolving to a subclass of this binding.
    return (FragmentPhrWebViewBinding)bind(component, view, R.layout.fragment_phr_web_view);
  }
}
