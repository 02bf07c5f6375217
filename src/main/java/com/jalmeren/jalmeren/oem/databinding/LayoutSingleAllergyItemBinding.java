/*
 * Declares the typed binding for a single allergy row. The card, the delete icon and the category
 * text view are exposed as fields, and the PhrSingleAllergyBinder variable is bindable. Static
 * inflate and bind methods load or attach R.layout.layout_single_allergy_item; the overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrSingleAllergyBinder;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class LayoutSingleAllergyItemBinding extends ViewDataBinding {
  public final CardView cvMain;

  public final JalmeRenImageView ivIconDelete;

  public final AppCompatTextView tvAllergyCategory;

  @Bindable
  protected PhrSingleAllergyBinder mBinder;

  /**
   * _localFieldCount sizes the observed-field tracking in ViewDataBinding; the concrete subclass
   * passes the number of LiveData it watches.
   */
  protected LayoutSingleAllergyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvMain, JalmeRenImageView ivIconDelete, AppCompatTextView tvAllergyCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMain = cvMain;
    this.ivIconDelete = ivIconDelete;
    this.tvAllergyCategory = tvAllergyCategory;
  }

  /**
   * The concrete binding's implementation also sets a dirty bit and schedules a rebind.
   */
  public abstract void setBinder(PhrSingleAllergyBinder binder);

  public PhrSingleAllergyBinder getBinder() {
    return mBinder;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the inflated row is added to root.
   */
  public static LayoutSingleAllergyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSingleAllergyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutSingleAllergyItemBinding>inflateInternal(inflater, R.layout.layout_single_allergy_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the caller must add the
   * view itself.
   */
  public static LayoutSingleAllergyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSingleAllergyItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutSingleAllergyItemBinding>inflateInternal(inflater, R.layout.layout_single_allergy_item, null, false, component);
  }

  /**
   * Wraps a view that already uses this layout instead of inflating a new one.
   */
  public static LayoutSingleAllergyItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSingleAllergyItemBinding bind(View view, Object component) {
    return (LayoutSingleAllergyItemBinding)bind(component, view, R.layout.layout_single_allergy_item);
  }
}
