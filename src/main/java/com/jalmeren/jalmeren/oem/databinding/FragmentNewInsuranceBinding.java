/*
 * Gives typed access to the 17 views of fragment_new_insurance: entry fields for payer name,
 * member, policy, group, copay and SSN, a payer spinner, a relationship spinner, the verify button
 * and several text views, including both tvSkip and tvSkiip. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The bind overloads cast the result of the
 * inherited bind. All fields are final and are set once, by the protected constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.skydoves.powerspinner.PowerSpinnerView;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for fragment_new_insurance: payer, member, policy, group, copay, relationship, SSN and the eligibility check.
 */
public abstract class FragmentNewInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnVerify;

  /**
   * The six AppCompatEditText fields share a type, so only the slot passed to each one decides
   * which entry box it refers to.
   */
  @NonNull
  public final AppCompatEditText etGroupId;

  @NonNull
  public final AppCompatEditText etMemberId;

  @NonNull
  public final AppCompatEditText etPayerName;

  @NonNull
  public final AppCompatEditText etPolicyId;

  @NonNull
  public final AppCompatEditText etSSn;

  @NonNull
  public final AppCompatEditText etValueCopay;

  @NonNull
  public final AppCompatImageView ivBackArrow;

  /**
   * A PowerSpinnerView from the powerspinner library, whose API differs from the AppCompatSpinner
   * used for the relationship field.
   */
  @NonNull
  public final PowerSpinnerView spinnerPayers;

  /**
   * An AppCompatSpinner, that is, a standard adapter-driven spinner.
   */
  @NonNull
  public final AppCompatSpinner spinnerSubscriberRelationship;

  @NonNull
  public final AppCompatTextView tvInsuranceVerified;

  @NonNull
  public final AppCompatTextView tvMainTitle;

  @NonNull
  public final AppCompatTextView tvMemberTitle;

  @NonNull
  public final AppCompatTextView tvPayer;

  /**
   * tvSkiip and tvSkip are separate views with the ids tv_skiip and tv_skip.
   */
  @NonNull
  public final AppCompatTextView tvSkiip;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvSsn;

  /**
   * Parameters are in alphabetical field order; because most share a type (six edit texts, seven
   * text views), a subclass passing them out of order would compile and bind the wrong views
   * without error.
   */
  protected FragmentNewInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnVerify, AppCompatEditText etGroupId, AppCompatEditText etMemberId, AppCompatEditText etPayerName, AppCompatEditText etPolicyId, AppCompatEditText etSSn, AppCompatEditText etValueCopay, AppCompatImageView ivBackArrow, PowerSpinnerView spinnerPayers, AppCompatSpinner spinnerSubscriberRelationship, AppCompatTextView tvInsuranceVerified, AppCompatTextView tvMainTitle, AppCompatTextView tvMemberTitle, AppCompatTextView tvPayer, AppCompatTextView tvSkiip, AppCompatTextView tvSkip, AppCompatTextView tvSsn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.etGroupId = etGroupId;
    this.etMemberId = etMemberId;
    this.etPayerName = etPayerName;
    this.etPolicyId = etPolicyId;
    this.etSSn = etSSn;
    this.etValueCopay = etValueCopay;
    this.ivBackArrow = ivBackArrow;
    this.spinnerPayers = spinnerPayers;
    this.spinnerSubscriberRelationship = spinnerSubscriberRelationship;
    this.tvInsuranceVerified = tvInsuranceVerified;
    this.tvMainTitle = tvMainTitle;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPayer = tvPayer;
    this.tvSkiip = tvSkiip;
    this.tvSkip = tvSkip;
    this.tvSsn = tvSsn;
  }

  @NonNull
  public static FragmentNewInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; a non-null root supplies the inflated root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated explicit-component form, which the other overloads either delegate to or
    // mirror.
    return ViewDataBinding.<FragmentNewInsuranceBinding>inflateInternal(inflater, R.layout.fragment_new_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, via the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is detached; the caller adds the root view to a container.
    return ViewDataBinding.<FragmentNewInsuranceBinding>inflateInternal(inflater, R.layout.fragment_new_insurance, null, false, component);
  }

  public static FragmentNewInsuranceBinding bind(@NonNull View view) {
    // view has to be the root of fragment_new_insurance.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a binding created for this layout id.
    return (FragmentNewInsuranceBinding)bind(component, view, R.layout.fragment_new_insurance);
  }
}
