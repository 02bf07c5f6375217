/*
 * Typed view holder for the fragment_phr_pulseoxi_meter layout. Nine public final fields expose a
 * ConstraintLayout, add and cancel images, title, edit and delete text views, a shimmer
 * placeholder, an empty-state text named noData and the list of readings. It declares no bindable
 * variable, so the views are driven directly through these fields. Instances come from the inflate
 * overloads or from bind. The overloads without a component use DataBindingUtil's default and
 * delegate to the deprecated overloads, which hand this layout's id to ViewDataBinding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentPhrPulseoxiMeterBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final ConstraintLayout layToolbar;

  /**
   * The empty-state view here is named noData, not tvNoData as in the sibling layouts, so shared
   * code that looks the field up by name will not find it.
   */
  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final RecyclerView rvPulseMeter;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views located by a subclass. _localFieldCount tells ViewDataBinding how many
   * observable fields that subclass tracks.
   */
  protected FragmentPhrPulseoxiMeterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAdd, AppCompatImageView ivCancel,
      ConstraintLayout layToolbar, AppCompatTextView noData, RecyclerView rvPulseMeter,
      ShimmerFrameLayout shimmerLayout, AppCompatTextView tvDelete, AppCompatTextView tvEdit,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivCancel = ivCancel;
    this.layToolbar = layToolbar;
    this.noData = noData;
    this.rvPulseMeter = rvPulseMeter;
    this.shimmerLayout = shimmerLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  /**
   * root supplies layout params and attachToRoot decides whether the inflated tree is added to it.
   */
  @NonNull
  public static FragmentPhrPulseoxiMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrPulseoxiMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrPulseoxiMeterBinding>inflateInternal(inflater, R.layout.fragment_phr_pulseoxi_meter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrPulseoxiMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrPulseoxiMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrPulseoxiMeterBinding>inflateInternal(inflater, R.layout.fragment_phr_pulseoxi_meter, null, false, component);
  }

  /**
   * The view must be the root of fragment_phr_pulseoxi_meter, since that layout id selects the
   * binding class.
   */
  @NonNull
  public static FragmentPhrPulseoxiMeterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrPulseoxiMeterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrPulseoxiMeterBinding)bind(component, view, R.layout.fragment_phr_pulseoxi_meter);
  }
}
