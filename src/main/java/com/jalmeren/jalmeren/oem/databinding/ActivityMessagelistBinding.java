/*
 * Exposes the message list screen's views as final fields: the search field, the list, the
 * swipe-to-refresh container and several layouts. It also declares one data binding variable of
 * type Constants. setConstants is abstract, so the subclass decides how a new value reaches the
 * views, while getConstants returns whatever is in mConstants. Static inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_messagelist, and the bind overloads wrap
 * an existing view of that layout.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

/**
 * Binding for activity_messagelist, with one bindable variable: constants.
 */
public abstract class ActivityMessagelistBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularEditText Searchlist;

  @NonNull
  public final AppCompatTextView item;

  /**
   * The two rows are held only as plain Views. Their inner views are not exposed through this
   * binding.
   */
  @NonNull
  public final View layChagpt;

  @NonNull
  public final View laySupport;

  @NonNull
  public final LinearLayout llMessageAddOns;

  @NonNull
  public final RecyclerView messagingList;

  @NonNull
  public final HelveticaRegularTextview noconvers;

  @NonNull
  public final LinearLayout profileView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected Constants mConstants;

  /**
   * Parameters come in ASCII order of field name, which puts Searchlist first because its capital
   * letter sorts ahead of the lowercase names.
   */
  protected ActivityMessagelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HelveticaRegularEditText Searchlist, AppCompatTextView item, View layChagpt, View laySupport,
      LinearLayout llMessageAddOns, RecyclerView messagingList, HelveticaRegularTextview noconvers,
      LinearLayout profileView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Searchlist = Searchlist;
    this.item = item;
    this.layChagpt = layChagpt;
    this.laySupport = laySupport;
    this.llMessageAddOns = llMessageAddOns;
    this.messagingList = messagingList;
    this.noconvers = noconvers;
    this.profileView = profileView;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Abstract here: storing the value and any view update are left to the subclass.
   */
  public abstract void setConstants(@Nullable Constants constants);

  /**
   * Returns the current variable, or null if none has been set.
   */
  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  /**
   * With attachToRoot true, the view joins root; otherwise root only sets layout parameters.
   */
  @NonNull
  public static ActivityMessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; the three-argument inflate delegates here.
   */
  @NonNull
  @Deprecated
  public static ActivityMessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessagelistBinding>inflateInternal(inflater, R.layout.activity_messagelist, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent.
   */
  @NonNull
  public static ActivityMessagelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless form that the one-argument inflate delegates to.
   */
  @NonNull
  @Deprecated
  public static ActivityMessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessagelistBinding>inflateInternal(inflater, R.layout.activity_messagelist, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere from activity_messagelist, using the default component.
   */
  public static ActivityMessagelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessagelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_messagelist, because the result is cast to this type.
    return (ActivityMessagelistBinding)bind(component, view, R.layout.activity_messagelist);
  }
}
