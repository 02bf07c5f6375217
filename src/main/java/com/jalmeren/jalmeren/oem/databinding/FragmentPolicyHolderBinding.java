/*
 * Gives code direct access to the policy holder form's views: text inputs for name, birth date,
 * address, state, country and zip code, a gender spinner, labels, a back arrow, an address search
 * icon and a next button. A concrete subclass passes each view into the protected constructor,
 * which stores it in a public final field. The static inflate and bind methods create or attach
 * the binding for R.layout.fragment_policy_holder. It declares no bindable variables, so the
 * screen's code must fill and read every field itself.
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

import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for fragment_policy_holder: the policy holder's name, birth date, gender and address.
 */
public abstract class FragmentPolicyHolderBinding extends ViewDataBinding {
  /**
   * An AppCompatEditText despite its name. In the implementation it sits under the tv_holder_city
   * label.
   */
  @NonNull
  public final AppCompatEditText address1;

  @NonNull
  public final AppCompatButton btnPolicyHolderNext;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatEditText etHolderCountry;

  @NonNull
  public final AppCompatEditText etHolderDob;

  @NonNull
  public final AppCompatEditText etHolderFirstName;

  /**
   * A spinner, not a text input, despite its et prefix. Read its value through the spinner's
   * selection.
   */
  @NonNull
  public final AppCompatSpinner etHolderGender;

  @NonNull
  public final AppCompatEditText etLastName;

  /**
   * The back arrow and search icon are AppCompatImageView. Any click handling must be attached in
   * code.
   */
  @NonNull
  public final AppCompatImageView ivBackArrow;

  @NonNull
  public final AppCompatImageView ivSearchAddress;

  /**
   * An editable text input whose field name has no prefix, unlike the others.
   */
  @NonNull
  public final AppCompatEditText state;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvHolderCity;

  @NonNull
  public final AppCompatTextView tvHolderCountry;

  @NonNull
  public final AppCompatTextView tvHolderDob;

  @NonNull
  public final AppCompatTextView tvHolderFirstName;

  @NonNull
  public final AppCompatTextView tvHolderGender;

  @NonNull
  public final AppCompatTextView tvHolderLastName;

  @NonNull
  public final AppCompatTextView tvHolderState;

  @NonNull
  public final AppCompatTextView tvHolderZipCode;

  @NonNull
  public final AppCompatTextView tvMainTitle;

  @NonNull
  public final AppCompatTextView tvPolicyHolderTitle;

  @NonNull
  public final AppCompatTextView tvSkip;

  /**
   * The zip code entry, paired with the tvHolderZipCode label.
   */
  @NonNull
  public final AppCompatEditText zipcode;

  /**
   * Parameters follow the alphabetical field order, not the on-screen order. A subclass must pass
   * its views in this exact sequence.
   */
  protected FragmentPolicyHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText address1, AppCompatButton btnPolicyHolderNext, AppCompatEditText etAddress, AppCompatEditText etHolderCountry, AppCompatEditText etHolderDob, AppCompatEditText etHolderFirstName, AppCompatSpinner etHolderGender, AppCompatEditText etLastName, AppCompatImageView ivBackArrow, AppCompatImageView ivSearchAddress, AppCompatEditText state, AppCompatTextView tvAddress, AppCompatTextView tvHolderCity, AppCompatTextView tvHolderCountry, AppCompatTextView tvHolderDob, AppCompatTextView tvHolderFirstName, AppCompatTextView tvHolderGender, AppCompatTextView tvHolderLastName, AppCompatTextView tvHolderState, AppCompatTextView tvHolderZipCode, AppCompatTextView tvMainTitle, AppCompatTextView tvPolicyHolderTitle, AppCompatTextView tvSkip, AppCompatEditText zipcode) {
    // Each view is stored as given. A swapped argument of the same type would compile and silently
    // bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.address1 = address1;
    this.btnPolicyHolderNext = btnPolicyHolderNext;
    this.etAddress = etAddress;
    this.etHolderCountry = etHolderCountry;
    this.etHolderDob = etHolderDob;
    this.etHolderFirstName = etHolderFirstName;
    this.etHolderGender = etHolderGender;
    this.etLastName = etLastName;
    this.ivBackArrow = ivBackArrow;
    this.ivSearchAddress = ivSearchAddress;
    this.state = state;
    this.tvAddress = tvAddress;
    this.tvHolderCity = tvHolderCity;
    this.tvHolderCountry = tvHolderCountry;
    this.tvHolderDob = tvHolderDob;
    this.tvHolderFirstName = tvHolderFirstName;
    this.tvHolderGender = tvHolderGender;
    this.tvHolderLastName = tvHolderLastName;
    this.tvHolderState = tvHolderState;
    this.tvHolderZipCode = tvHolderZipCode;
    this.tvMainTitle = tvMainTitle;
    this.tvPolicyHolderTitle = tvPolicyHolderTitle;
    this.tvSkip = tvSkip;
    this.zipcode = zipcode;
  }

  @NonNull
  public static FragmentPolicyHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPolicyHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_policy_holder into root when attachToRoot is true, then returns
    // the binding created for the layout's root.
    return ViewDataBinding.<FragmentPolicyHolderBinding>inflateInternal(inflater, R.layout.fragment_policy_holder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPolicyHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent view, so the result is detached and has no container LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPolicyHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPolicyHolderBinding>inflateInternal(inflater, R.layout.fragment_policy_holder, null, false, component);
  }

  /**
   * view must be the root of fragment_policy_holder, or the cast in the overload below fails.
   */
  public static FragmentPolicyHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPolicyHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPolicyHolderBinding)bind(component, view, R.layout.fragment_policy_holder);
  }
}
