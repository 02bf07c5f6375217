/*
 * Holds public references to the views of layout_pcp: edit fields for name, middle name, address,
 * city, zip code, phone, fax and email, text views for country and state, title labels, a
 * search-address image, a guideline and plain Views named by their position above or below rows.
 * The fields are filled once by the protected constructor, and static inflate and bind methods
 * create the binding either by inflating layout_pcp or from a view already inflated; overloads
 * without a component use DataBindingUtil's default one.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

public abstract class LayoutPcpBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularEditText edtMiddleName;

  @NonNull
  public final HelveticaRegularEditText etAddress;

  @NonNull
  public final HelveticaRegularEditText etCity;

  /**
   * Declared as a HelveticaRegularTextview, unlike most other et fields, so only text view methods
   * are reachable through it.
   */
  @NonNull
  public final HelveticaRegularTextview etCountry;

  @NonNull
  public final HelveticaRegularEditText etEmail;

  @NonNull
  public final HelveticaRegularEditText etFax;

  @NonNull
  public final HelveticaRegularEditText etName;

  @NonNull
  public final HelveticaRegularEditText etPhone;

  /**
   * Also a text view rather than an edit field, like etCountry.
   */
  @NonNull
  public final HelveticaRegularTextview etState;

  @NonNull
  public final HelveticaRegularEditText etZipCode;

  /**
   * A ConstraintLayout Guideline, used for positioning; it shows no content of its own.
   */
  @NonNull
  public final Guideline guidelineVM;

  @NonNull
  public final ImageView ivSearchAddress;

  @NonNull
  public final HelveticaRegularTextview tvTitleAddress;

  @NonNull
  public final HelveticaRegularTextview tvTitleEmail;

  @NonNull
  public final HelveticaRegularTextview tvTitleFax;

  @NonNull
  public final HelveticaRegularTextview tvTitleName;

  @NonNull
  public final HelveticaRegularTextview tvTitlePhone;

  @NonNull
  public final HelveticaRegularTextview txtCity;

  @NonNull
  public final HelveticaRegularTextview txtCountry;

  @NonNull
  public final HelveticaRegularTextview txtMiddleName;

  @NonNull
  public final HelveticaRegularTextview txtState;

  @NonNull
  public final HelveticaRegularTextview txtZibCode;

  /**
   * The viewAbove and viewBelow fields are plain View objects, so only View methods such as
   * visibility are reachable through them.
   */
  @NonNull
  public final View viewAboveAddress;

  @NonNull
  public final View viewBelowAddress;

  @NonNull
  public final View viewBelowBirthDate;

  @NonNull
  public final View viewBelowCity;

  @NonNull
  public final View viewBelowFirstname;

  @NonNull
  public final View viewBelowLastName;

  @NonNull
  public final View viewBelowMiddleName;

  @NonNull
  public final View viewBelowState;

  @NonNull
  public final View viewBelowZipCode;

  /**
   * Each argument lands in the field of the same name, so a subclass must pass views in this
   * parameter order; swapping two of the same type still compiles but points fields at the wrong
   * views.
   */
  protected LayoutPcpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HelveticaRegularEditText edtMiddleName, HelveticaRegularEditText etAddress,
      HelveticaRegularEditText etCity, HelveticaRegularTextview etCountry,
      HelveticaRegularEditText etEmail, HelveticaRegularEditText etFax,
      HelveticaRegularEditText etName, HelveticaRegularEditText etPhone,
      HelveticaRegularTextview etState, HelveticaRegularEditText etZipCode, Guideline guidelineVM,
      ImageView ivSearchAddress, HelveticaRegularTextview tvTitleAddress,
      HelveticaRegularTextview tvTitleEmail, HelveticaRegularTextview tvTitleFax,
      HelveticaRegularTextview tvTitleName, HelveticaRegularTextview tvTitlePhone,
      HelveticaRegularTextview txtCity, HelveticaRegularTextview txtCountry,
      HelveticaRegularTextview txtMiddleName, HelveticaRegularTextview txtState,
      HelveticaRegularTextview txtZibCode, View viewAboveAddress, View viewBelowAddress,
      View viewBelowBirthDate, View viewBelowCity, View viewBelowFirstname, View viewBelowLastName,
      View viewBelowMiddleName, View viewBelowState, View viewBelowZipCode) {
    // _localFieldCount goes to ViewDataBinding as the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtMiddleName = edtMiddleName;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etEmail = etEmail;
    this.etFax = etFax;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etState = etState;
    this.etZipCode = etZipCode;
    this.guidelineVM = guidelineVM;
    this.ivSearchAddress = ivSearchAddress;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleFax = tvTitleFax;
    this.tvTitleName = tvTitleName;
    this.tvTitlePhone = tvTitlePhone;
    this.txtCity = txtCity;
    this.txtCountry = txtCountry;
    this.txtMiddleName = txtMiddleName;
    this.txtState = txtState;
    this.txtZibCode = txtZibCode;
    this.viewAboveAddress = viewAboveAddress;
    this.viewBelowAddress = viewBelowAddress;
    this.viewBelowBirthDate = viewBelowBirthDate;
    this.viewBelowCity = viewBelowCity;
    this.viewBelowFirstname = viewBelowFirstname;
    this.viewBelowLastName = viewBelowLastName;
    this.viewBelowMiddleName = viewBelowMiddleName;
    this.viewBelowState = viewBelowState;
    this.viewBelowZipCode = viewBelowZipCode;
  }

  @NonNull
  public static LayoutPcpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPcpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, the inflated tree is added to that parent.
    return ViewDataBinding.<LayoutPcpBinding>inflateInternal(inflater, R.layout.layout_pcp, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout parameters of the XML root are not applied until
    // the caller adds the view to one.
    return ViewDataBinding.<LayoutPcpBinding>inflateInternal(inflater, R.layout.layout_pcp, null, false, component);
  }

  public static LayoutPcpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPcpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast expects a view inflated from layout_pcp.
    return (LayoutPcpBinding)bind(component, view, R.layout.layout_pcp);
  }
}
