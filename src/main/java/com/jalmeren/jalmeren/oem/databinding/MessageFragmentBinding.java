/*
 * Declares the typed view holder for the message_fragment layout. Each final field exposes one
 * view from that layout, and a bindable Constants value is kept for subclasses to set. Every
 * static inflate and bind method resolves to ViewDataBinding, which builds the concrete binding
 * for R.layout.message_fragment. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

public abstract class MessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularEditText Searchlist;

  @NonNull
  public final ImageView chaticonImg;

  @NonNull
  public final HelveticaRegularTextview doneLabel;

  @NonNull
  public final HelveticaRegularTextview headerTxt;

  @NonNull
  public final AppCompatTextView item;

  @NonNull
  public final View layChagpt;

  @NonNull
  public final LinearLayout layHeaderRight;

  @NonNull
  public final View laySupport;

  @NonNull
  public final RelativeLayout layTitleBar;

  @NonNull
  public final LinearLayout llMessageAddOns;

  @NonNull
  public final RecyclerView messagingList;

  /**
   * This is written only through the abstract setConstants, so the subclass decides whether a
   * change triggers a rebind. getConstants returns the last stored value, which is null until set.
   */
  @Bindable
  protected Constants mConstants;

  protected MessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HelveticaRegularEditText Searchlist, ImageView chaticonImg,
      HelveticaRegularTextview doneLabel, HelveticaRegularTextview headerTxt,
      AppCompatTextView item, View layChagpt, LinearLayout layHeaderRight, View laySupport,
      RelativeLayout layTitleBar, LinearLayout llMessageAddOns, RecyclerView messagingList) {
    // _localFieldCount tells the base class how many observable-field slots to allocate. The views
    // are assigned once here and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.Searchlist = Searchlist;
    this.chaticonImg = chaticonImg;
    this.doneLabel = doneLabel;
    this.headerTxt = headerTxt;
    this.item = item;
    this.layChagpt = layChagpt;
    this.layHeaderRight = layHeaderRight;
    this.laySupport = laySupport;
    this.layTitleBar = layTitleBar;
    this.llMessageAddOns = llMessageAddOns;
    this.messagingList = messagingList;
  }

  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters for the inflated view even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed to inflateInternal together with the fixed layout id.
    return ViewDataBinding.<MessageFragmentBinding>inflateInternal(inflater, R.layout.message_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root gets no parent layout
    // parameters and is not attached anywhere.
    return ViewDataBinding.<MessageFragmentBinding>inflateInternal(inflater, R.layout.message_fragment, null, false, component);
  }

  public static MessageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that is already inflated. The cast holds only if
    // the view is the root of message_fragment.
    return (MessageFragmentBinding)bind(component, view, R.layout.message_fragment);
  }
}
