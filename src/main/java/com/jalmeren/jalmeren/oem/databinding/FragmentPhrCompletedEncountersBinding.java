/*
 * Exposes the views of the fragment_phr_completed_encounters layout and one bindable Constants
 * variable. The views are a Toolbar with a back image and title, the completed, pending and
 * follow-up text views, an encounters RecyclerView, a shimmer placeholder and a no-visits text.
 * Callers obtain an instance with inflate, which builds the tree from the layout, or with bind,
 * which wraps a tree already inflated from it. They then pass Constants through the abstract
 * setConstants, which the subclass implements. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

public abstract class FragmentPhrCompletedEncountersBinding extends ViewDataBinding {
  /**
   * This is an androidx.appcompat Toolbar, so it can be handed to an AppCompatActivity as its
   * action bar.
   */
  @NonNull
  public final Toolbar encounterTb;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvEncountersList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * tvCompleted, tvFollowUp and tvPending are plain text views, so any tab-like selection state
   * has to be handled by the code that uses them.
   */
  @NonNull
  public final AppCompatTextView tvCompleted;

  @NonNull
  public final AppCompatTextView tvFollowUp;

  @NonNull
  public final AppCompatTextView tvNoVisits;

  @NonNull
  public final AppCompatTextView tvPending;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected Constants mConstants;

  /**
   * The constructor only assigns the view references; _localFieldCount goes to the base class,
   * which uses it to track observable fields.
   */
  protected FragmentPhrCompletedEncountersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar encounterTb, ImageView imgBack, RecyclerView rvEncountersList,
      ShimmerFrameLayout shimmerLayout, AppCompatTextView tvCompleted, AppCompatTextView tvFollowUp,
      AppCompatTextView tvNoVisits, AppCompatTextView tvPending, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.encounterTb = encounterTb;
    this.imgBack = imgBack;
    this.rvEncountersList = rvEncountersList;
    this.shimmerLayout = shimmerLayout;
    this.tvCompleted = tvCompleted;
    this.tvFollowUp = tvFollowUp;
    this.tvNoVisits = tvNoVisits;
    this.tvPending = tvPending;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which stores the value in mConstants.
   */
  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    // Returns the last value that was set, or null if setConstants has not been called.
    return mConstants;
  }

  @NonNull
  public static FragmentPhrCompletedEncountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, also becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrCompletedEncountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path yields a binding for
    // fragment_phr_completed_encounters.
    return ViewDataBinding.<FragmentPhrCompletedEncountersBinding>inflateInternal(inflater, R.layout.fragment_phr_completed_encounters, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrCompletedEncountersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is left detached and gets no container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrCompletedEncountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false keep the inflated tree unattached, leaving the caller to add it to a
    // container.
    return ViewDataBinding.<FragmentPhrCompletedEncountersBinding>inflateInternal(inflater, R.layout.fragment_phr_completed_encounters, null, false, component);
  }

  public static FragmentPhrCompletedEncountersBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_phr_completed_encounters, because the lookup
    // is keyed on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrCompletedEncountersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding result to this layout's binding type.
    return (FragmentPhrCompletedEncountersBinding)bind(component, view, R.layout.fragment_phr_completed_encounters);
  }
}
