/*
 * Declares typed handles to the three id-bearing views of activity_soap_notes_web_view and the
 * static entry points that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in the base bind lookup, both
 * keyed on R.layout.activity_soap_notes_web_view. The generated implementation fills the final
 * fields once through the protected constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the id-bearing views of activity_soap_notes_web_view: the note web view and its
 * previous/next buttons.
 */
public abstract class ActivitySoapNotesWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final WebView wvSoapNotes;

  /**
   * Parameters follow alphabetical field order. btnNext and btnPrevious share a type, so passing
   * them swapped compiles but inverts the two buttons.
   */
  protected ActivitySoapNotesWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnNext, AppCompatButton btnPrevious, WebView wvSoapNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.wvSoapNotes = wvSoapNotes;
  }

  /**
   * Uses the default component; attachToRoot decides whether root becomes the parent or only
   * supplies layout params.
   */
  @NonNull
  public static ActivitySoapNotesWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoapNotesWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySoapNotesWebViewBinding>inflateInternal(inflater, R.layout.activity_soap_notes_web_view, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view has no parent layout params.
   */
  @NonNull
  public static ActivitySoapNotesWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoapNotesWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySoapNotesWebViewBinding>inflateInternal(inflater, R.layout.activity_soap_notes_web_view, null, false, component);
  }

  /**
   * view must be the root of this layout, or the cast in the two-argument overload fails.
   */
  @NonNull
  public static ActivitySoapNotesWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoapNotesWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySoapNotesWebViewBinding)bind(component, view, R.layout.activity_soap_notes_web_view);
  }
}
