/*
 * Declares the binding type for a screen made of a custom toolbar and a fragment container. It
 * holds public final fields for the toolbar title, two start and two end text views, two start and
 * two end icons, and the container that hosts fragments. Instances come from the inflate and bind
 * factories, which all reach ViewDataBinding with R.layout.activity_phr. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalmeren.jalmeren.oem.R;

public abstract class ActivityPhrBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEndIcon1;

  @NonNull
  public final AppCompatImageView ivEndIcon2;

  @NonNull
  public final AppCompatImageView ivStartIcon1;

  @NonNull
  public final AppCompatImageView ivStartIcon2;

  @NonNull
  public final ConstraintLayout layToolbar;

  /**
   * A FragmentContainerView. Fragments are placed in it through a FragmentManager using its id.
   */
  @NonNull
  public final FragmentContainerView phrFragmentContainer;

  @NonNull
  public final Toolbar phrToolbar;

  /**
   * Start and end slots come in pairs numbered 1 and 2. Each slot has a text view field and an
   * icon field.
   */
  @NonNull
  public final AppCompatTextView tvEndText1;

  @NonNull
  public final AppCompatTextView tvEndText2;

  @NonNull
  public final AppCompatTextView tvStartText1;

  @NonNull
  public final AppCompatTextView tvStartText2;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * Stores the located views in argument order. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected ActivityPhrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEndIcon1, AppCompatImageView ivEndIcon2, AppCompatImageView ivStartIcon1,
      AppCompatImageView ivStartIcon2, ConstraintLayout layToolbar,
      FragmentContainerView phrFragmentContainer, Toolbar phrToolbar,
      AppCompatTextView tvEndText1, AppCompatTextView tvEndText2, AppCompatTextView tvStartText1,
      AppCompatTextView tvStartText2, AppCompatTextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEndIcon1 = ivEndIcon1;
    this.ivEndIcon2 = ivEndIcon2;
    this.ivStartIcon1 = ivStartIcon1;
    this.ivStartIcon2 = ivStartIcon2;
    this.layToolbar = layToolbar;
    this.phrFragmentContainer = phrFragmentContainer;
    this.phrToolbar = phrToolbar;
    this.tvEndText1 = tvEndText1;
    this.tvEndText2 = tvEndText2;
    this.tvStartText1 = tvStartText1;
    this.tvStartText2 = tvStartText2;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static ActivityPhrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters, and attachToRoot decides
    // whether the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPhrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_phr and returns its binding.
    return ViewDataBinding.<ActivityPhrBinding>inflateInternal(inflater, R.layout.activity_phr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPhrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the returned view detached, with no container
    // layout parameters.
    return ViewDataBinding.<ActivityPhrBinding>inflateInternal(inflater, R.layout.activity_phr, null, false, component);
  }

  @NonNull
  public static ActivityPhrBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from activity_phr, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPhrBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build. The result is cast to this type.
    return (ActivityPhrBinding)bind(component, view, R.layout.activity_phr);
  }
}
