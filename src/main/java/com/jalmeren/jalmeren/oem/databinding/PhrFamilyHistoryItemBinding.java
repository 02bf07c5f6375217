/*
 * Base binding for a family history list row laid out by phr_family_history_item. It exposes a
 * card, a margin image, and title and description text views, holds the binder and item variables
 * a row is bound to, and offers static factories that inflate the layout or attach to an existing
 * view. setBinder and setItem are left to the subclass, which stores the value and schedules a
 * rebind; the getters return the last stored value, or null before any set.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrFamilyHistoryBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public abstract class PhrFamilyHistoryItemBinding extends ViewDataBinding {

  /**
   * In the subclass's mapping the card is slot 0, the layout's root; the other three views sit
   * inside it.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Supplies the title, description and selection LiveData that the subclass observes, and
   * receives row clicks.
   */
  @Bindable
  protected PhrFamilyHistoryBinder mBinder;

  @Bindable
  protected Type mItem;

  /**
   * The four views are already located by the subclass and assigned once; _localFieldCount is the
   * number of LiveData slots the subclass observes, which it passes as three.
   */
  protected PhrFamilyHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView ivMargin, AppCompatTextView tvDes,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivMargin = ivMargin;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  public abstract void setBinder(@Nullable PhrFamilyHistoryBinder binder);

  @Nullable
  public PhrFamilyHistoryBinder getBinder() {
    return mBinder;
  }

  public abstract void setItem(@Nullable Type item);

  @Nullable
  public Type getItem() {
    return mItem;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only provides layout parameters
   * for the inflated card.
   */
  @NonNull
  public static PhrFamilyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrFamilyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhrFamilyHistoryItemBinding>inflateInternal(inflater, R.layout.phr_family_history_item, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must add the returned root to a container.
   */
  @NonNull
  public static PhrFamilyHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrFamilyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhrFamilyHistoryItemBinding>inflateInternal(inflater, R.layout.phr_family_history_item, null, false, component);
  }

  /**
   * For a view already inflated from phr_family_history_item, returns its binding without
   * inflating anything.
   */
  public static PhrFamilyHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhrFamilyHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhrFamilyHistoryItemBinding)bind(component, view, R.layout.phr_family_history_item);
  }
}
