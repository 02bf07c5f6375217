/*
 * Gives typed access to the views of the fragment_phr layout: a toolbar with a title and a back
 * image, a single-item row made of an icon, title, brief text and arrow, and a RecyclerView for
 * content. Instances come from the inflate overloads, which build the tree from
 * R.layout.fragment_phr, or from bind, which wraps a tree already inflated from that layout. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones. The protected constructor only assigns the view references the subclass
 * passes in, and the class declares no bindable variables.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class FragmentPhrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhrSingleItem;

  /**
   * The layout must keep this view a JalmeRenImageView; otherwise the cast in the subclass
   * constructor throws ClassCastException.
   */
  @NonNull
  public final JalmeRenImageView givIcon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ConstraintLayout phrTb;

  @NonNull
  public final RecyclerView rvPhrContent;

  /**
   * The three text fields share the project's HelveticaRegularTextview type, and the same
   * type-match rule applies to them.
   */
  @NonNull
  public final HelveticaRegularTextview tvBrief;

  @NonNull
  public final HelveticaRegularTextview tvMainTitle;

  @NonNull
  public final HelveticaRegularTextview tvTitle;

  /**
   * _localFieldCount is the number of observable fields for the base class to track; the subclass
   * passes 0.
   */
  protected FragmentPhrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhrSingleItem, JalmeRenImageView givIcon, ImageView imgBack,
      AppCompatImageView ivArrow, ConstraintLayout phrTb, RecyclerView rvPhrContent,
      HelveticaRegularTextview tvBrief, HelveticaRegularTextview tvMainTitle,
      HelveticaRegularTextview tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhrSingleItem = clPhrSingleItem;
    this.givIcon = givIcon;
    this.imgBack = imgBack;
    this.ivArrow = ivArrow;
    this.phrTb = phrTb;
    this.rvPhrContent = rvPhrContent;
    this.tvBrief = tvBrief;
    this.tvMainTitle = tvMainTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPhrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path yields a binding for fragment_phr.
    return ViewDataBinding.<FragmentPhrBinding>inflateInternal(inflater, R.layout.fragment_phr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result stays detached for the caller to add.
    return ViewDataBinding.<FragmentPhrBinding>inflateInternal(inflater, R.layout.fragment_phr, null, false, component);
  }

  public static FragmentPhrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from fragment_phr, since the lookup is keyed on that layout id.
    return (FragmentPhrBinding)bind(component, view, R.layout.fragment_phr);
  }
}
