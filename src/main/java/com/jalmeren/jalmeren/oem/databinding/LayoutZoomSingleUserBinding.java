/*
 * Holds the views of layout_zoom_single_user as public final fields and offers static entry points
 * that inflate or attach a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_zoom_single_user, and both bind overloads
 * pass the same id to ViewDataBinding.bind. A concrete subclass locates the five views and passes
 * them to the protected constructor, the only place these fields are assigned.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import br.com.dina.ui.model.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.presentation.CircularNameView;
import com.jalmeren.presentation.RoundedZoomVideoSDKVideoView;

/**
 * Binding for layout_zoom_single_user: the user alone in the call, their own video over the whole area (zvFullView, or the name badge zvFullViewPlaceHolder while it is off), their name (tvUsername) and the waiting text (tvWaiting).
 */
public abstract class LayoutZoomSingleUserBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass takes it from bindings[0].
   */
  @NonNull
  public final ConstraintLayout clSingleUser;

  @NonNull
  public final HelveticaRegularTextview tvUsername;

  /**
   * A plain TextView, unlike tvUsername, which uses the HelveticaRegularTextview subclass.
   */
  @NonNull
  public final TextView tvWaiting;

  @NonNull
  public final RoundedZoomVideoSDKVideoView zvFullView;

  /**
   * Paired by name with zvFullView; which of the two shows is left to callers.
   */
  @NonNull
  public final CircularNameView zvFullViewPlaceHolder;

  /**
   * Parameter order is alphabetical by field name, and the subclass casts its array slots to match
   * it, for example tvWaiting from bindings[4].
   */
  protected LayoutZoomSingleUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clSingleUser, HelveticaRegularTextview tvUsername, TextView tvWaiting, RoundedZoomVideoSDKVideoView zvFullView, CircularNameView zvFullViewPlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSingleUser = clSingleUser;
    this.tvUsername = tvUsername;
    this.tvWaiting = tvWaiting;
    this.zvFullView = zvFullView;
    this.zvFullViewPlaceHolder = zvFullViewPlaceHolder;
  }

  /**
   * Default-component form; with attachToRoot false the parent only lends layout params.
   */
  @NonNull
  public static LayoutZoomSingleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoomSingleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component goes straight to inflateInternal together with the layout id.
    return ViewDataBinding.<LayoutZoomSingleUserBinding>inflateInternal(inflater, R.layout.layout_zoom_single_user, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the new tree is detached and must be added by the caller.
   */
  @NonNull
  public static LayoutZoomSingleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoomSingleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutZoomSingleUserBinding>inflateInternal(inflater, R.layout.layout_zoom_single_user, null, false, component);
  }

  /**
   * For a view already inflated from layout_zoom_single_user; uses the default component.
   */
  public static LayoutZoomSingleUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutZoomSingleUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast narrows the result.
    return (LayoutZoomSingleUserBinding)bind(component, view, R.layout.layout_zoom_single_user);
  }
}
