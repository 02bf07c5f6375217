/*
 * Holds typed references to the views of a meeting screen layout and builds them through the same
 * pattern of inflate and bind factories as the two-party binding, each keyed by its own layout
 * resource. Compared with that binding it has no raise-hand card, raise-hand indicator or sender
 * name field. It shares the two button rows, the control icons and the five included
 * participant-layout bindings.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Every field is final and set once in the constructor. The included-layout fields are bindings
 * rather than views, so the views inside those layouts are reached through them.
 */
public abstract class ActivityZoomMeetingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconVideo1;

  @NonNull
  public final LayoutZoomFiveAndAboveBinding includeFiveUsers;

  @NonNull
  public final LayoutZoomFourUsersBinding includeFourUsers;

  @NonNull
  public final LayoutZoomSingleUserBinding includeSingleUser;

  @NonNull
  public final LayoutZoomThreeUsersBinding includeThreeUsers;

  @NonNull
  public final LayoutZoomTwoUsersBinding includeTwoUsers;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final AppCompatImageView ivEndMeeting;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final ImageView ivRaiseHand;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVirtualBackground;

  @NonNull
  public final ImageView ivVitals;

  @NonNull
  public final LinearLayout llRowBottom;

  @NonNull
  public final LinearLayout llRowTop;

  /**
   * Takes the three leading arguments common to ViewDataBinding subclasses, then one argument per
   * field in declaration order. Order matters because most parameters share the ImageView type, so
   * a swapped pair would compile and bind the wrong view.
   */
  protected ActivityZoomMeetingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconVideo1,
      LayoutZoomFiveAndAboveBinding includeFiveUsers, LayoutZoomFourUsersBinding includeFourUsers,
      LayoutZoomSingleUserBinding includeSingleUser, LayoutZoomThreeUsersBinding includeThreeUsers,
      LayoutZoomTwoUsersBinding includeTwoUsers, ImageView ivChat, AppCompatImageView ivEndMeeting,
      ImageView ivMic, ImageView ivMore, ImageView ivNotes, ImageView ivRaiseHand,
      ImageView ivSpeaker, ImageView ivVideo, ImageView ivVirtualBackground, ImageView ivVitals,
      LinearLayout llRowBottom, LinearLayout llRowTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconVideo1 = iconVideo1;
    this.includeFiveUsers = includeFiveUsers;
    this.includeFourUsers = includeFourUsers;
    this.includeSingleUser = includeSingleUser;
    this.includeThreeUsers = includeThreeUsers;
    this.includeTwoUsers = includeTwoUsers;
    this.ivChat = ivChat;
    this.ivEndMeeting = ivEndMeeting;
    this.ivMic = ivMic;
    this.ivMore = ivMore;
    this.ivNotes = ivNotes;
    this.ivRaiseHand = ivRaiseHand;
    this.ivSpeaker = ivSpeaker;
    this.ivVideo = ivVideo;
    this.ivVirtualBackground = ivVirtualBackground;
    this.ivVitals = ivVitals;
    this.llRowBottom = llRowBottom;
    this.llRowTop = llRowTop;
  }

  @NonNull
  public static ActivityZoomMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent, so callers do not need to use the deprecated
    // component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZoomMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityZoomMeetingBinding>inflateInternal(inflater, R.layout.activity_zoom_meeting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZoomMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZoomMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not attached to any
    // container, and the caller adds it.
    return ViewDataBinding.<ActivityZoomMeetingBinding>inflateInternal(inflater, R.layout.activity_zoom_meeting, null, false, component);
  }

  public static ActivityZoomMeetingBinding bind(@NonNull View view) {
    // Binds an existing view from this layout instead of inflating a new one. The result is cast
    // to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZoomMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityZoomMeetingBinding)bind(component, view, R.layout.activity_zoom_meeting);
  }
}
