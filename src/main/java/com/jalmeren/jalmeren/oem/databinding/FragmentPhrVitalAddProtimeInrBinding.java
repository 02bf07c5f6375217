/*
 * Binds the layout fragment_phr_vital_add_protime_inr: the final fields expose its views, and
 * mConstants is a bindable Constants variable whose setter a subclass supplies. The static inflate
 * overloads build the view tree through ViewDataBinding.inflateInternal. The bind overloads wrap a
 * view that was already inflated from the same layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and instances come only from these factories because the
 * constructor is protected.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

public abstract class FragmentPhrVitalAddProtimeInrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final AppCompatEditText etInrValue;

  @NonNull
  public final AppCompatEditText etNotes;

  @NonNull
  public final ConstraintLayout layToolbar;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Declared as an AppCompatEditText despite the tv prefix; the concrete binding gives it a hint
   * rather than fixed text.
   */
  @NonNull
  public final AppCompatEditText tvDateTime;

  @NonNull
  public final AppCompatTextView tvDateTimeTitle;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Holds whatever was last passed to setConstants and is null until then; getConstants reads it
   * directly.
   */
  @Bindable
  protected Constants mConstants;

  /**
   * Receives each view already resolved by the subclass, which must pass them in exactly this
   * order; many parameters share a type, so a swap would still compile.
   */
  protected FragmentPhrVitalAddProtimeInrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clForm, AppCompatEditText etInrValue,
      AppCompatEditText etNotes, ConstraintLayout layToolbar, AppCompatTextView tvCancel,
      AppCompatEditText tvDateTime, AppCompatTextView tvDateTimeTitle,
      AppCompatTextView tvNotesTitle, AppCompatTextView tvPageTitle, AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clForm = clForm;
    this.etInrValue = etInrValue;
    this.etNotes = etNotes;
    this.layToolbar = layToolbar;
    this.tvCancel = tvCancel;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvSave = tvSave;
  }

  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  @NonNull
  public static FragmentPhrVitalAddProtimeInrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new root view is added to root; with a null root and false the
    // view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalAddProtimeInrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalAddProtimeInrBinding>inflateInternal(inflater, R.layout.fragment_phr_vital_add_protime_inr, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as the four-argument form called with null and false.
   */
  @NonNull
  public static FragmentPhrVitalAddProtimeInrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalAddProtimeInrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhrVitalAddProtimeInrBinding>inflateInternal(inflater, R.layout.fragment_phr_vital_add_protime_inr, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the two-argument form casts the result to this
   * type.
   */
  public static FragmentPhrVitalAddProtimeInrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalAddProtimeInrBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhrVitalAddProtimeInrBinding)bind(component, view, R.layout.fragment_phr_vital_add_protime_inr);
  }
}
