/*
 * Holds typed references to the views of the two-party video chat layout and creates them through
 * the inflate and bind factories. Each factory ends in a ViewDataBinding call keyed by
 * R.layout.activity_two_party_video_chat. The layout's concrete binding then fills the final
 * fields through the protected constructor. Five of the fields are themselves bindings for
 * included participant layouts, one each for one, two, three, four and five-or-more users, and
 * callers reach the included views through them.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Every field is final, so each is assigned once in the constructor and cannot be replaced after
 * binding.
 */
public abstract class ActivityTwoPartyVideoChatBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRaiseHand;

  @NonNull
  public final ImageView iconVideo1;

  /**
   * These included-layout fields hold bindings rather than views. The concrete class registers
   * each one as a contained binding, so their pending bindings run when this binding executes.
   */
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
  public final AppCompatImageView ivShowRaiseHand;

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

  @NonNull
  public final AppCompatTextView tvSenderUserName;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields this binding tracks; the
   * concrete class passes 5, one for each included binding. The remaining arguments must arrive in
   * declaration order, because many share the ImageView type and a swapped pair would still
   * compile.
   */
  protected ActivityTwoPartyVideoChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvRaiseHand, ImageView iconVideo1,
      LayoutZoomFiveAndAboveBinding includeFiveUsers, LayoutZoomFourUsersBinding includeFourUsers,
      LayoutZoomSingleUserBinding includeSingleUser, LayoutZoomThreeUsersBinding includeThreeUsers,
      LayoutZoomTwoUsersBinding includeTwoUsers, ImageView ivChat,
      AppCompatImageView ivEndMeeting, ImageView ivMic, ImageView ivMore, ImageView ivNotes,
      ImageView ivRaiseHand, AppCompatImageView ivShowRaiseHand, ImageView ivSpeaker,
      ImageView ivVideo, ImageView ivVirtualBackground, ImageView ivVitals, LinearLayout llRowBottom,
      LinearLayout llRowTop, AppCompatTextView tvSenderUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRaiseHand = cvRaiseHand;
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
    this.ivShowRaiseHand = ivShowRaiseHand;
    this.ivSpeaker = ivSpeaker;
    this.ivVideo = ivVideo;
    this.ivVirtualBackground = ivVirtualBackground;
    this.ivVitals = ivVitals;
    this.llRowBottom = llRowBottom;
    this.llRowTop = llRowTop;
    this.tvSenderUserName = tvSenderUserName;
  }

  @NonNull
  public static ActivityTwoPartyVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent and forwards to the four-argument overload. With
    // attachToRoot true, the inflated hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoPartyVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoPartyVideoChatBinding>inflateInternal(inflater, R.layout.activity_two_party_video_chat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller is responsible for adding the
   * returned root view to a container.
   */
  @NonNull
  public static ActivityTwoPartyVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoPartyVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoPartyVideoChatBinding>inflateInternal(inflater, R.layout.activity_two_party_video_chat, null, false, component);
  }

  public static ActivityTwoPartyVideoChatBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated instead of inflating a new one. The view must come
    // from this same layout, since the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoPartyVideoChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTwoPartyVideoChatBinding)bind(component, view, R.layout.activity_two_party_video_chat);
  }
}
