/*
 * Declares the profile form's binding type: one public final field per view in
 * activity_pcp_profile, plus factories that inflate that layout or bind an existing view tree to
 * it. The constructor only stores views that a subclass has already located. Instances come from
 * inflate or bind, which go through ViewDataBinding with this layout's resource id. The overloads
 * without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), so both paths end in the same library call.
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

public abstract class ActivityPcpProfileBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularEditText edtMiddleName;

  @NonNull
  public final HelveticaRegularEditText etAddress;

  @NonNull
  public final HelveticaRegularEditText etCity;

  /**
   * Declared as a text view, unlike the other et-prefixed inputs. Callers cannot treat it as an
   * edit text without a cast; the same holds for etState.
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

  @NonNull
  public final HelveticaRegularTextview etState;

  @NonNull
  public final HelveticaRegularEditText etZipCode;

  /**
   * A ConstraintLayout guideline. It is not drawn; it only positions other views.
   */
  @NonNull
  public final Guideline guidelineVM;

  @NonNull
  public final ImageView ivSearchAddress;

  /**
   * The binding of an included toolbar layout rather than a view. The toolbar's own views are
   * reached through this object.
   */
  @NonNull
  public final PhrToolbarBinding tbPcpProfile;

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

  /**
   * The name is kept as spelled, matching the txtZibCode id in the layout.
   */
  @NonNull
  public final HelveticaRegularTextview txtZibCode;

  /**
   * The view-prefixed fields are typed as plain View, so only View methods are available on them
   * without a cast.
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
  public final View viewBelowCountry;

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
   * _localFieldCount tells the superclass how many observable fields the subclass tracks. The
   * remaining arguments are assigned by position, so their order must match the subclass's super
   * call exactly.
   */
  protected ActivityPcpProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HelveticaRegularEditText edtMiddleName, HelveticaRegularEditText etAddress,
      HelveticaRegularEditText etCity, HelveticaRegularTextview etCountry,
      HelveticaRegularEditText etEmail, HelveticaRegularEditText etFax,
      HelveticaRegularEditText etName, HelveticaRegularEditText etPhone,
      HelveticaRegularTextview etState, HelveticaRegularEditText etZipCode, Guideline guidelineVM,
      ImageView ivSearchAddress, PhrToolbarBinding tbPcpProfile, HelveticaRegularTextview tvTitleAddress,
      HelveticaRegularTextview tvTitleEmail, HelveticaRegularTextview tvTitleFax,
      HelveticaRegularTextview tvTitleName, HelveticaRegularTextview tvTitlePhone,
      HelveticaRegularTextview txtCity, HelveticaRegularTextview txtCountry,
      HelveticaRegularTextview txtMiddleName, HelveticaRegularTextview txtState,
      HelveticaRegularTextview txtZibCode, View viewAboveAddress, View viewBelowAddress,
      View viewBelowBirthDate, View viewBelowCity, View viewBelowCountry, View viewBelowFirstname,
      View viewBelowLastName, View viewBelowMiddleName, View viewBelowState, View viewBelowZipCode) {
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
    this.tbPcpProfile = tbPcpProfile;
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
    this.viewBelowCountry = viewBelowCountry;
    this.viewBelowFirstname = viewBelowFirstname;
    this.viewBelowLastName = viewBelowLastName;
    this.viewBelowMiddleName = viewBelowMiddleName;
    this.viewBelowState = viewBelowState;
    this.viewBelowZipCode = viewBelowZipCode;
  }

  @NonNull
  public static ActivityPcpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters, and attachToRoot decides
    // whether the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPcpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_pcp_profile and returns its binding. The type
    // argument only types the result.
    return ViewDataBinding.<ActivityPcpProfileBinding>inflateInternal(inflater, R.layout.activity_pcp_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPcpProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPcpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no container layout
    // parameters until it is added to a parent.
    return ViewDataBinding.<ActivityPcpProfileBinding>inflateInternal(inflater, R.layout.activity_pcp_profile, null, false, component);
  }

  @NonNull
  public static ActivityPcpProfileBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from activity_pcp_profile, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPcpProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The result is cast
    // to this type.
    return (ActivityPcpProfileBinding)bind(component, view, R.layout.activity_pcp_profile);
  }
}
