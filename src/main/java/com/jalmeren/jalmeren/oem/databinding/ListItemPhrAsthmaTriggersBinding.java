/*
 * Declares the view fields and bindable state for the asthma-trigger list item, leaving the
 * concrete subclass to implement setBinder and setType and to handle rebinding. The constructor
 * receives already-found views and stores them as public final fields. Static inflate and bind
 * factories resolve the list_item_phr_asthma_triggers layout through ViewDataBinding, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrAsthmaTriggersBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class ListItemPhrAsthmaTriggersBinding extends ViewDataBinding {
  @NonNull
  public final Guideline gl;

  @NonNull
  public final JalmeRenImageView ivIconDelete;

  @NonNull
  public final JalmeRenImageView ivIconEdit;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final AppCompatTextView tvActivityCondition;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvRemedy;

  @NonNull
  public final AppCompatTextView tvSeverity;

  @NonNull
  public final AppCompatTextView tvSurroundings;

  @NonNull
  public final AppCompatTextView tvTitleCondition;

  @NonNull
  public final AppCompatTextView tvTitleRemedy;

  @NonNull
  public final AppCompatTextView tvTitleSeverity;

  @NonNull
  public final AppCompatTextView tvTitleSurroundings;

  @NonNull
  public final AppCompatTextView tvTitleWhen;

  @NonNull
  public final AppCompatTextView tvTitleWhere;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvWhen;

  @NonNull
  public final AppCompatTextView tvWhere;

  /**
   * Stays null until the subclass's setBinder assigns it, and getBinder returns it without any
   * check.
   */
  @Bindable
  protected PhrAsthmaTriggersBinder mBinder;

  /**
   * Assigned only by the subclass's setType. Both fields are protected so that the generated
   * implementation can write them.
   */
  @Bindable
  protected Type mType;

  /**
   * _localFieldCount is the number of observed fields the implementation tracks, and it is passed
   * on to ViewDataBinding unchanged.
   */
  protected ListItemPhrAsthmaTriggersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline gl, JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit,
      AppCompatImageView ivMargin, AppCompatTextView tvActivityCondition,
      AppCompatTextView tvDateTime, AppCompatTextView tvNotes, AppCompatTextView tvRemedy,
      AppCompatTextView tvSeverity, AppCompatTextView tvSurroundings,
      AppCompatTextView tvTitleCondition, AppCompatTextView tvTitleRemedy,
      AppCompatTextView tvTitleSeverity, AppCompatTextView tvTitleSurroundings,
      AppCompatTextView tvTitleWhen, AppCompatTextView tvTitleWhere,
      AppCompatTextView tvUserName, AppCompatTextView tvWhen, AppCompatTextView tvWhere) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gl = gl;
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMargin = ivMargin;
    this.tvActivityCondition = tvActivityCondition;
    this.tvDateTime = tvDateTime;
    this.tvNotes = tvNotes;
    this.tvRemedy = tvRemedy;
    this.tvSeverity = tvSeverity;
    this.tvSurroundings = tvSurroundings;
    this.tvTitleCondition = tvTitleCondition;
    this.tvTitleRemedy = tvTitleRemedy;
    this.tvTitleSeverity = tvTitleSeverity;
    this.tvTitleSurroundings = tvTitleSurroundings;
    this.tvTitleWhen = tvTitleWhen;
    this.tvTitleWhere = tvTitleWhere;
    this.tvUserName = tvUserName;
    this.tvWhen = tvWhen;
    this.tvWhere = tvWhere;
  }

  public abstract void setBinder(@Nullable PhrAsthmaTriggersBinder binder);

  @Nullable
  public PhrAsthmaTriggersBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable Type type);

  @Nullable
  public Type getType() {
    return mType;
  }

  @NonNull
  public static ListItemPhrAsthmaTriggersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated overload below carries the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPhrAsthmaTriggersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ((ListItemPhrAsthmaTriggersBinding)ViewDataBinding.<ListItemPhrAsthmaTriggersBinding>inflateInternal(inflater, R.layout.list_item_phr_asthma_triggers, root, attachToRoot, component));
  }

  @NonNull
  public static ListItemPhrAsthmaTriggersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the item's top view are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPhrAsthmaTriggersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a container itself.
    return ((ListItemPhrAsthmaTriggersBinding)ViewDataBinding.<ListItemPhrAsthmaTriggersBinding>inflateInternal(inflater, R.layout.list_item_phr_asthma_triggers, null, false, component));
  }

  public static ListItemPhrAsthmaTriggersBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPhrAsthmaTriggersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the view with this layout's id, and casts the result to
    // this type.
    return (ListItemPhrAsthmaTriggersBinding)bind(component, view, R.layout.list_item_phr_asthma_triggers);
  }
}
