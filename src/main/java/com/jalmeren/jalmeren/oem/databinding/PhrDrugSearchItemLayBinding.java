/*
 * Base binding for a drug search list row: it holds the row's title text view and two image views,
 * the two bindable variables a row is bound to, and static factories that either inflate the
 * phr_drug_search_item_lay layout or attach to a view already inflated from it. Callers get an
 * instance through inflate or bind, then call setBinder and setItem. The subclass implements those
 * setters to store the value and schedule a rebind, and the getters return whatever was last
 * stored.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrDrugSearchBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public abstract class PhrDrugSearchItemLayBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView drugImage;

  @NonNull
  public final TextView searchDrugPackageTitle;

  /**
   * Last value passed to setBinder, null until then; the subclass reads its title for the row text
   * and forwards row clicks to it.
   */
  @Bindable
  protected PhrDrugSearchBinder mBinder;

  @Bindable
  protected Type mItem;

  /**
   * The views arrive already located by the subclass and are assigned once here; _localFieldCount
   * is the number of observable slots the subclass watches, passed through to ViewDataBinding.
   */
  protected PhrDrugSearchItemLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView chevron, AppCompatImageView drugImage, TextView searchDrugPackageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.drugImage = drugImage;
    this.searchDrugPackageTitle = searchDrugPackageTitle;
  }

  public abstract void setBinder(@Nullable PhrDrugSearchBinder binder);

  @Nullable
  public PhrDrugSearchBinder getBinder() {
    return mBinder;
  }

  public abstract void setItem(@Nullable Type item);

  @Nullable
  public Type getItem() {
    return mItem;
  }

  /**
   * Uses the app-wide default component; with attachToRoot false, root only supplies layout params
   * and the caller adds the row itself.
   */
  @NonNull
  public static PhrDrugSearchItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrDrugSearchItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhrDrugSearchItemLayBinding>inflateInternal(inflater, R.layout.phr_drug_search_item_lay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has default layout params
   * until a caller adds it.
   */
  @NonNull
  public static PhrDrugSearchItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhrDrugSearchItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhrDrugSearchItemLayBinding>inflateInternal(inflater, R.layout.phr_drug_search_item_lay, null, false, component);
  }

  /**
   * Binds a view that was already inflated from phr_drug_search_item_lay instead of inflating a
   * new one.
   */
  public static PhrDrugSearchItemLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhrDrugSearchItemLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhrDrugSearchItemLayBinding)bind(component, view, R.layout.phr_drug_search_item_lay);
  }
}
