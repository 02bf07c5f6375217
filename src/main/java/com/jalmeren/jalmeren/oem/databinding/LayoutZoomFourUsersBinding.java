/*
 * Holds the views of layout_zoom_four_users as public final fields and offers the static entry
 * points that inflate or attach a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_zoom_four_users, and each bind overload
 * ends in ViewDataBinding.bind with the same id. A concrete subclass finds the views and hands
 * them to the protected constructor, which is the only place the fields are set.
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
 * Binding for layout_zoom_four_users: a two-by-two grid of video tiles, each a video view (zvUserOne...), the name badge shown while that video is off (zvUserOnePlaceHolder...) and the name (tvUserOne...).
 */
public abstract class LayoutZoomFourUsersBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass fills it from bindings[0].
   */
  @NonNull
  public final ConstraintLayout clFourUsers;

  /**
   * Each name text here and below belongs to the tile whose video view and name view share its
   * number word.
   */
  @NonNull
  public final HelveticaRegularTextview tvUserFour;

  @NonNull
  public final HelveticaRegularTextview tvUserOne;

  @NonNull
  public final HelveticaRegularTextview tvUserThree;

  @NonNull
  public final HelveticaRegularTextview tvUserTwo;

  @NonNull
  public final RoundedZoomVideoSDKVideoView zvUserFour;

  /**
   * Each CircularNameView is paired by name with the RoundedZoomVideoSDKVideoView of the same
   * number word; callers decide which of the two is visible.
   */
  @NonNull
  public final CircularNameView zvUserFourPlaceHolder;

  @NonNull
  public final RoundedZoomVideoSDKVideoView zvUserOne;

  @NonNull
  public final CircularNameView zvUserOnePlaceHolder;

  @NonNull
  public final RoundedZoomVideoSDKVideoView zvUserThree;

  @NonNull
  public final CircularNameView zvUserThreePlaceHolder;

  @NonNull
  public final RoundedZoomVideoSDKVideoView zvUserTwo;

  @NonNull
  public final CircularNameView zvUserTwoPlaceHolder;

  /**
   * Parameters follow the alphabetical field order rather than the layout order, so the subclass
   * must cast each array slot to the matching position: tvUserFour comes second here but is read
   * from bindings[12]. Reordering fields means reordering both sides together.
   */
  protected LayoutZoomFourUsersBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFourUsers, HelveticaRegularTextview tvUserFour, HelveticaRegularTextview tvUserOne, HelveticaRegularTextview tvUserThree, HelveticaRegularTextview tvUserTwo, RoundedZoomVideoSDKVideoView zvUserFour, CircularNameView zvUserFourPlaceHolder, RoundedZoomVideoSDKVideoView zvUserOne, CircularNameView zvUserOnePlaceHolder, RoundedZoomVideoSDKVideoView zvUserThree, CircularNameView zvUserThreePlaceHolder, RoundedZoomVideoSDKVideoView zvUserTwo, CircularNameView zvUserTwoPlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFourUsers = clFourUsers;
    this.tvUserFour = tvUserFour;
    this.tvUserOne = tvUserOne;
    this.tvUserThree = tvUserThree;
    this.tvUserTwo = tvUserTwo;
    this.zvUserFour = zvUserFour;
    this.zvUserFourPlaceHolder = zvUserFourPlaceHolder;
    this.zvUserOne = zvUserOne;
    this.zvUserOnePlaceHolder = zvUserOnePlaceHolder;
    this.zvUserThree = zvUserThree;
    this.zvUserThreePlaceHolder = zvUserThreePlaceHolder;
    this.zvUserTwo = zvUserTwo;
    this.zvUserTwoPlaceHolder = zvUserTwoPlaceHolder;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout params
   * and the new tree is not added to it.
   */
  @NonNull
  public static LayoutZoomFourUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component, which is handed straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static LayoutZoomFourUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutZoomFourUsersBinding>inflateInternal(inflater, R.layout.layout_zoom_four_users, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the new root has no layout params from a parent and is detached; the
   * caller must add binding.getRoot() itself.
   */
  @NonNull
  public static LayoutZoomFourUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutZoomFourUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree, as in the overload above.
    return ViewDataBinding.<LayoutZoomFourUsersBinding>inflateInternal(inflater, R.layout.layout_zoom_four_users, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_zoom_four_users, using the default component.
   */
  public static LayoutZoomFourUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutZoomFourUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what selects the concrete binding class, and the cast narrows the library's
    // general return type.
    return (LayoutZoomFourUsersBinding)bind(component, view, R.layout.layout_zoom_four_users);
  }
}
