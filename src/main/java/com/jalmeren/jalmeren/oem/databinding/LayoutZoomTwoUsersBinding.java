/*
 * Holds the views of layout_zoom_two_users as public final fields and offers static entry points
 * that create or attach a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_zoom_two_users, and both bind overloads
 * pass that id to ViewDataBinding.bind. A concrete subclass finds the views and passes them to the
 * protected constructor, the only place the six fields are set.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for layout_zoom_two_users: the other party's video over the whole area (zvFullView, with a name badge zvFullViewPlaceHolder while their video is off, and their name tvUsername) and the user's own video in a corner (zvCornerView / zvCornerViewPlaceHolder).
 */
public abstract class LayoutZoomTwoUsersBinding extends ViewDataBinding {
  /**
   * Root of the layout that holds the two video areas.
   */
  @NonNull
  public final ConstraintLayout clTwoUsers;

  @NonNull
  public final HelveticaRegularTextview tvUsername;

  @NonNull
  public final RoundedZoomVideoSDKVideoView zvCornerView;

  @NonNull
  public final CircularNameView zvCornerViewPlaceHolder;

  @NonNull
  public final RoundedZoomVideoSDKVideoView zvFullView;

  @NonNull
  public final CircularNameView zvFullViewPlaceHolder;

  /**
   * Parameters follow alphabetical field order, so any subclass must cast its found views into
   * this exact sequence; reordering a field means changing both sides.
   */
  protected LayoutZoomTwoUsersBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTwoUsers, HelveticaRegularTextview tvUsername, RoundedZoomVideoSDKVideoView zvCornerView, CircularNameView zvCornerViewPlaceHolder, RoundedZoomVideoSDKVideoView zvFullView, CircularNameView zvFullViewPlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTwoUsers = clTwoUsers;
    this.tvUsername = tvUsername;
    this.zvCornerView = zvCornerView;
    this.zvCornerViewPlaceHolder = zvCornerViewPlaceHolder;
    this.zvFullView = zvFullView;
    this.zvFullViewPlaceHolder = zvFullViewPlaceHolder;
  }

  /**
   * Default-component form; with attachToRoot false the parent only lends layout params.
   */
  @NonNull
  public static LayoutZoomTwoUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component and the layout id straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static LayoutZoomTwoUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutZoomTwoUsersBinding>inflateInternal(inflater, R.layout.layout_zoom_two_users, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the returned root to a container.
   */
  @NonNull
  public static LayoutZoomTwoUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoomTwoUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutZoomTwoUsersBinding>inflateInternal(inflater, R.layout.layout_zoom_two_users, null, false, component);
  }

  /**
   * For a view already inflated from layout_zoom_two_users; uses the default component.
   */
  public static LayoutZoomTwoUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutZoomTwoUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast narrows the result.
    return (LayoutZoomTwoUsersBinding)bind(component, view, R.layout.layout_zoom_two_users);
  }
}
