/*
 * Holds the views of fragment_phr_vital_add_asthma_triggers as public final fields, plus two
 * bindable variables, mConstants and mViewmodel. A concrete subclass supplies the views through
 * the protected constructor, in the order its parameters list them, and implements the two
 * abstract setters. The static inflate overloads create the binding from the layout resource, and
 * bind attaches one to a view that was already inflated. The variables' getters return whatever
 * the subclass setters last stored.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Views of fragment_phr_vital_add_asthma_triggers: the asthma trigger form; the Impl binds the pickers' texts to the view model.
 */
public abstract class FragmentPhrVitalAddAsthmaTriggersBinding extends ViewDataBinding {
  /**
   * The seven cl fields are ConstraintLayout sections of the form, one per trigger attribute plus
   * clForm around them.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clConditions;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clForm;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRemedy;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSeverity;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSurroundings;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWhen;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWhere;

  /**
   * The notes input is an editable AppCompatEditText, unlike most of the text views below.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etNotes;

  /**
   * Guidelines used as layout anchors, one per section. Each gl field pairs by name with a cl
   * section.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline glConditionsDivide;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glRemedyDivide;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glSeverityDivide;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glSurroundingsDivide;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glWhenDivide;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glWhereDivide;

  /**
   * Toolbar container that holds the title, cancel and save text views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layToolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvConditionsTitle;

  /**
   * Each section pairs a Title view with a Value view, such as tvConditionsTitle and
   * tvConditionsValue.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvConditionsValue;

  /**
   * Typed AppCompatEditText despite its tv prefix. Callers must treat it as an editable field, not
   * a plain label.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText tvDateTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDateTimeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNotesTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPageTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRemedyTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRemedyValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSave;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSeverityTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSeverityValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSurroundingsTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSurroundingsValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWhenTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWhenValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWhereTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWhereValue;

  @Bindable
  protected com.jalmeren.jalmeren.utils.Constants mConstants;

  /**
   * Null until setViewmodel is called. The layout's expressions read PhrVitalsViewModel state
   * through it.
   */
  @Bindable
  protected com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel mViewmodel;

  protected FragmentPhrVitalAddAsthmaTriggersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clConditions,
      androidx.constraintlayout.widget.ConstraintLayout clForm,
      androidx.constraintlayout.widget.ConstraintLayout clRemedy,
      androidx.constraintlayout.widget.ConstraintLayout clSeverity,
      androidx.constraintlayout.widget.ConstraintLayout clSurroundings,
      androidx.constraintlayout.widget.ConstraintLayout clWhen,
      androidx.constraintlayout.widget.ConstraintLayout clWhere,
      androidx.appcompat.widget.AppCompatEditText etNotes,
      androidx.constraintlayout.widget.Guideline glConditionsDivide,
      androidx.constraintlayout.widget.Guideline glRemedyDivide,
      androidx.constraintlayout.widget.Guideline glSeverityDivide,
      androidx.constraintlayout.widget.Guideline glSurroundingsDivide,
      androidx.constraintlayout.widget.Guideline glWhenDivide,
      androidx.constraintlayout.widget.Guideline glWhereDivide,
      androidx.constraintlayout.widget.ConstraintLayout layToolbar,
      androidx.appcompat.widget.AppCompatTextView tvCancel,
      androidx.appcompat.widget.AppCompatTextView tvConditionsTitle,
      androidx.appcompat.widget.AppCompatTextView tvConditionsValue,
      androidx.appcompat.widget.AppCompatEditText tvDateTime,
      androidx.appcompat.widget.AppCompatTextView tvDateTimeTitle,
      androidx.appcompat.widget.AppCompatTextView tvNotesTitle,
      androidx.appcompat.widget.AppCompatTextView tvPageTitle,
      androidx.appcompat.widget.AppCompatTextView tvRemedyTitle,
      androidx.appcompat.widget.AppCompatTextView tvRemedyValue,
      androidx.appcompat.widget.AppCompatTextView tvSave,
      androidx.appcompat.widget.AppCompatTextView tvSeverityTitle,
      androidx.appcompat.widget.AppCompatTextView tvSeverityValue,
      androidx.appcompat.widget.AppCompatTextView tvSurroundingsTitle,
      androidx.appcompat.widget.AppCompatTextView tvSurroundingsValue,
      androidx.appcompat.widget.AppCompatTextView tvWhenTitle,
      androidx.appcompat.widget.AppCompatTextView tvWhenValue,
      androidx.appcompat.widget.AppCompatTextView tvWhereTitle,
      androidx.appcompat.widget.AppCompatTextView tvWhereValue) {
    // _localFieldCount tells the superclass how many observable fields the subclass tracks. The
    // view arguments are stored unchanged, so a subclass that passes them in the wrong order gets
    // views under the wrong names.
    super(_bindingComponent, _root, _localFieldCount);
    this.clConditions = clConditions;
    this.clForm = clForm;
    this.clRemedy = clRemedy;
    this.clSeverity = clSeverity;
    this.clSurroundings = clSurroundings;
    this.clWhen = clWhen;
    this.clWhere = clWhere;
    this.etNotes = etNotes;
    this.glConditionsDivide = glConditionsDivide;
    this.glRemedyDivide = glRemedyDivide;
    this.glSeverityDivide = glSeverityDivide;
    this.glSurroundingsDivide = glSurroundingsDivide;
    this.glWhenDivide = glWhenDivide;
    this.glWhereDivide = glWhereDivide;
    this.layToolbar = layToolbar;
    this.tvCancel = tvCancel;
    this.tvConditionsTitle = tvConditionsTitle;
    this.tvConditionsValue = tvConditionsValue;
    this.tvDateTime = tvDateTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvRemedyTitle = tvRemedyTitle;
    this.tvRemedyValue = tvRemedyValue;
    this.tvSave = tvSave;
    this.tvSeverityTitle = tvSeverityTitle;
    this.tvSeverityValue = tvSeverityValue;
    this.tvSurroundingsTitle = tvSurroundingsTitle;
    this.tvSurroundingsValue = tvSurroundingsValue;
    this.tvWhenTitle = tvWhenTitle;
    this.tvWhenValue = tvWhenValue;
    this.tvWhereTitle = tvWhereTitle;
    this.tvWhereValue = tvWhereValue;
  }

  /**
   * Implemented by the subclass. Passing null is allowed, so layout expressions must handle a
   * missing value.
   */
  public abstract void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants constants);

  @Nullable
  public com.jalmeren.jalmeren.utils.Constants getConstants() {
    // Returns the last value the subclass stored, or null before any set call.
    return mConstants;
  }

  public abstract void setViewmodel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewmodel);

  @Nullable
  public com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPhrVitalAddAsthmaTriggersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. The root and attachToRoot arguments behave
    // as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalAddAsthmaTriggersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_phr_vital_add_asthma_triggers and returns the
    // binding created for its root view.
    return ViewDataBinding.<FragmentPhrVitalAddAsthmaTriggersBinding>inflateInternal(inflater, R.layout.fragment_phr_vital_add_asthma_triggers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhrVitalAddAsthmaTriggersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no LayoutParams from a container until
    // someone adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhrVitalAddAsthmaTriggersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned view detached.
    return ViewDataBinding.<FragmentPhrVitalAddAsthmaTriggersBinding>inflateInternal(inflater, R.layout.fragment_phr_vital_add_asthma_triggers, null, false, component);
  }

  public static FragmentPhrVitalAddAsthmaTriggersBinding bind(@NonNull View view) {
    // The view must be the root of this layout, or the cast in the other overload fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhrVitalAddAsthmaTriggersBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up or creates the binding for the view under this layout id, and the cast narrows
    // it to this type.
    return (FragmentPhrVitalAddAsthmaTriggersBinding)bind(component, view, R.layout.fragment_phr_vital_add_asthma_triggers);
  }
}
