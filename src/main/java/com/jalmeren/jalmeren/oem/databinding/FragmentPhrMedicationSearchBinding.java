/*
 * Typed view holder for the fragment_phr_medication_search layout. Public final fields expose the
 * input field, the text and image views, a ConstraintLayout, the toolbar, the results list and an
 * empty-state text, plus a bindable Constants slot whose setter the concrete subclass supplies.
 * Instances come either from the static inflate overloads, which inflate the layout, or from bind
 * on a view tree already inflated elsewhere. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those reach
 * ViewDataBinding with this layout's id, which resolves to the concrete subclass and passes the
 * located views to the protected constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

public abstract class FragmentPhrMedicationSearchBinding extends ViewDataBinding {

  /**
   * The view typed as the editable HelveticaRegularEditText is this one; etSearch is a plain
   * TextView, so input listeners belong here.
   */
  @NonNull
  public final HelveticaRegularEditText Searchlist;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout medTb;

  @NonNull
  public final RecyclerView rvPhrSearchedMedicine;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Empty-state text. The concrete subclass writes it through BindingAdapter.dynamicText on every
   * full rebind, so text set here by hand can be replaced after the next invalidateAll.
   */
  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * Backing store for the layout's constants variable. It is protected so the subclass's
   * setConstants can write it, and it stays null until set.
   */
  @Bindable
  protected Constants mConstants;

  /**
   * Receives views the subclass has already located and stores them. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and the subclass passes 0.
   */
  protected FragmentPhrMedicationSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HelveticaRegularEditText Searchlist, TextView etSearch,
      ImageView imgBack, ConstraintLayout medTb, RecyclerView rvPhrSearchedMedicine,
      Toolbar toolbar, AppCompatTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Searchlist = Searchlist;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.medTb = medTb;
    this.rvPhrSearchedMedicine = rvPhrSearchedMedicine;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  /**
   * Called either directly or through setVariable with the constants variable id.
   */
  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  /**
   * root supplies layout params and attachToRoot decides whether the inflated tree is added to it,
   * as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentPhrMedicationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrMedicationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrMedicationSearchBinding>inflateInternal(inflater, R.layout.fragment_phr_medication_search, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout params are not resolved against a container and the tree is
   * never attached.
   */
  @NonNull
  public static FragmentPhrMedicationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrMedicationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrMedicationSearchBinding>inflateInternal(inflater, R.layout.fragment_phr_medication_search, null, false, component);
  }

  /**
   * The view is expected to be the root of this layout, because the layout id passed below is what
   * selects the binding class.
   */
  @NonNull
  public static FragmentPhrMedicationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrMedicationSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrMedicationSearchBinding)bind(component, view, R.layout.fragment_phr_medication_search);
  }
}
