/*
 * Declares the typed handle for the peak-flow vitals row layout. It exposes final references to
 * the row's views and four bindable variables. The views are the FEV, FVC and PEF title, value and
 * unit texts; the user name, date-time and notes texts; the edit and delete icons; two guidelines
 * and two images. The setters are abstract, so a concrete subclass decides how each assignment
 * reaches the views, and the getters return what was last stored. The static inflate and bind
 * methods create or attach a binding for layout_phr_vitals_peak_flow_item through the
 * ViewDataBinding base.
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
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.utils.Response;
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPeakFlowBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

/**
 * Abstract so inflate and bind can return the layout-specific subclass while callers only see
 * these fields and accessors.
 */
public abstract class LayoutPhrVitalsPeakFlowItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView imgPeakFlow;

  @NonNull
  public final JalmeRenImageView ivIconDelete;

  @NonNull
  public final JalmeRenImageView ivIconEdit;

  @NonNull
  public final AppCompatImageView ivMargin;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView txtVitalFEV;

  @NonNull
  public final AppCompatTextView txtVitalFEVUnit;

  @NonNull
  public final AppCompatTextView txtVitalFVC;

  @NonNull
  public final AppCompatTextView txtVitalFVCUnit;

  @NonNull
  public final AppCompatTextView txtVitalPEF;

  @NonNull
  public final AppCompatTextView txtVitalPEFUnit;

  @NonNull
  public final AppCompatTextView txtVitalTitleFEV;

  @NonNull
  public final AppCompatTextView txtVitalTitleFVC;

  @NonNull
  public final AppCompatTextView txtVitalTitlePEF;

  @Bindable
  protected Constants mConstants;

  @Bindable
  protected PhrVitalsPeakFlowBinder mBinder;

  @Bindable
  protected Type mType;

  /**
   * Unlike the pain-level row, this layout also carries a Response variable, written by the
   * subclass's setResponse.
   */
  @Bindable
  protected Response mResponse;

  /**
   * Views must arrive in this exact order, because many share a type. For example, txtVitalFEV and
   * txtVitalFEVUnit are both AppCompatTextView, so swapping them would compile yet bind the wrong
   * view.
   */
  protected LayoutPhrVitalsPeakFlowItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline1, Guideline guideline2,
      AppCompatImageView imgPeakFlow, JalmeRenImageView ivIconDelete, JalmeRenImageView ivIconEdit,
      AppCompatImageView ivMargin, AppCompatTextView tvDateTime, AppCompatTextView tvNotes,
      AppCompatTextView tvUserName, AppCompatTextView txtVitalFEV, AppCompatTextView txtVitalFEVUnit,
      AppCompatTextView txtVitalFVC, AppCompatTextView txtVitalFVCUnit,
      AppCompatTextView txtVitalPEF, AppCompatTextView txtVitalPEFUnit,
      AppCompatTextView txtVitalTitleFEV, AppCompatTextView txtVitalTitleFVC,
      AppCompatTextView txtVitalTitlePEF) {
    // _localFieldCount tells the base how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imgPeakFlow = imgPeakFlow;
    this.ivIconDelete = ivIconDelete;
    this.ivIconEdit = ivIconEdit;
    this.ivMargin = ivMargin;
    this.tvDateTime = tvDateTime;
    this.tvNotes = tvNotes;
    this.tvUserName = tvUserName;
    this.txtVitalFEV = txtVitalFEV;
    this.txtVitalFEVUnit = txtVitalFEVUnit;
    this.txtVitalFVC = txtVitalFVC;
    this.txtVitalFVCUnit = txtVitalFVCUnit;
    this.txtVitalPEF = txtVitalPEF;
    this.txtVitalPEFUnit = txtVitalPEFUnit;
    this.txtVitalTitleFEV = txtVitalTitleFEV;
    this.txtVitalTitleFVC = txtVitalTitleFVC;
    this.txtVitalTitlePEF = txtVitalTitlePEF;
  }

  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  public abstract void setBinder(@Nullable PhrVitalsPeakFlowBinder binder);

  @Nullable
  public PhrVitalsPeakFlowBinder getBinder() {
    return mBinder;
  }

  public abstract void setType(@Nullable Type type);

  @Nullable
  public Type getType() {
    return mType;
  }

  /**
   * getResponse returns null until the subclass has stored a value in mResponse through this
   * setter.
   */
  public abstract void setResponse(@Nullable Response response);

  @Nullable
  public Response getResponse() {
    return mResponse;
  }

  /**
   * With attachToRoot true, the inflated row is added to root immediately. With false, root is
   * used only for layout params.
   */
  @NonNull
  public static LayoutPhrVitalsPeakFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPhrVitalsPeakFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with this layout's id, which builds the views and the
    // matching binding subclass together.
    return ViewDataBinding.<LayoutPhrVitalsPeakFlowItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_peak_flow_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPhrVitalsPeakFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPhrVitalsPeakFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params from the layout's root element are not applied until the view
    // is added to a container.
    return ViewDataBinding.<LayoutPhrVitalsPeakFlowItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_peak_flow_item, null, false, component);
  }

  /**
   * The view must come from layout_phr_vitals_peak_flow_item. The base selects the binding by
   * layout id, and the cast relies on that match.
   */
  public static LayoutPhrVitalsPeakFlowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhrVitalsPeakFlowItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPhrVitalsPeakFlowItemBinding)bind(component, view, R.layout.layout_phr_vitals_peak_flow_item);
  }
}
