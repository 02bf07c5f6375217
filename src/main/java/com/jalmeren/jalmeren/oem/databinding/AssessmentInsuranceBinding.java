/*
 * Declares typed view references and two observable variables for the assessment_insurance layout,
 * plus static factories that inflate that layout or attach to a view of it. The factories go
 * through ViewDataBinding, which supplies a concrete subclass. That subclass passes every view it
 * finds into the protected constructor and implements the setters for the Constants and Utils
 * variables, which the getters read back. Callers reach the edit texts, spinners, buttons, address
 * list and layout containers through the public final fields.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * The variable setters are left to a subclass; callers get instances through the inflate and bind
 * methods below.
 */
public abstract class AssessmentInsuranceBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText address1;

    @NonNull
    public final AppCompatButton btnInsuranceNext;

    @NonNull
    public final AppCompatButton btnNo;

    @NonNull
    public final AppCompatButton btnPolicyHolderNext;

    @NonNull
    public final AppCompatButton btnVerify;

    @NonNull
    public final AppCompatButton btnYes;

    @NonNull
    public final ConstraintLayout clAssessmentOptions;

    @NonNull
    public final LinearLayout clAssessmentSpinner;

    @NonNull
    public final ConstraintLayout clPolicyHolder;

    @NonNull
    public final AppCompatEditText etAddress;

    /**
     * Despite the et prefix, etGroupId is an AppCompatTextView and not an editable field.
     */
    @NonNull
    public final AppCompatTextView etGroupId;

    @NonNull
    public final AppCompatEditText etHolderCountry;

    @NonNull
    public final AppCompatEditText etHolderDob;

    @NonNull
    public final AppCompatEditText etHolderFirstName;

    /**
     * Despite the et prefix, etHolderGender is an AppCompatSpinner, so it exposes a selection
     * rather than text.
     */
    @NonNull
    public final AppCompatSpinner etHolderGender;

    @NonNull
    public final AppCompatEditText etLastName;

    @NonNull
    public final AppCompatEditText etMemberId;

    /**
     * Like etGroupId, etPayerName is an AppCompatTextView rather than an AppCompatEditText.
     */
    @NonNull
    public final AppCompatTextView etPayerName;

    @NonNull
    public final AppCompatEditText etSSn;

    @NonNull
    public final AppCompatEditText etSubscriberMemberId;

    @NonNull
    public final AppCompatEditText etValueCopay;

    @NonNull
    public final AppCompatImageView ivSearchAddress;

    /**
     * No adapter or layout manager is set on this RecyclerView here; callers must supply both.
     */
    @NonNull
    public final RecyclerView rvAddress;

    /**
     * A PowerSpinnerView from the skydoves powerspinner library, unlike the two AppCompatSpinner
     * fields.
     */
    @NonNull
    public final PowerSpinnerView spinnerPayers;

    @NonNull
    public final AppCompatSpinner spinnerSubscriberRelationship;

    @NonNull
    public final AppCompatEditText state;

    /**
     * stateTxt is the app's own HelveticaRegularTextview type rather than an AppCompat view.
     */
    @NonNull
    public final HelveticaRegularTextview stateTxt;

    @NonNull
    public final AppCompatTextView tvAddress;

    @NonNull
    public final AppCompatTextView tvGroupId;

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
    public final AppCompatTextView tvInsuranceTitle;

    @NonNull
    public final AppCompatTextView tvInsuranceVerified;

    @NonNull
    public final AppCompatTextView tvMemberTitle;

    @NonNull
    public final AppCompatTextView tvPayerTitle;

    @NonNull
    public final AppCompatTextView tvPolicyHolderTitle;

    @NonNull
    public final AppCompatTextView tvRelationshipTitle;

    @NonNull
    public final AppCompatTextView tvSsn;

    @NonNull
    public final AppCompatTextView tvSubscriberMemberId;

    @NonNull
    public final AppCompatTextView tvTitleCopay;

    /**
     * These RelativeLayout containers group views and are held here so callers can change them as
     * a whole.
     */
    @NonNull
    public final RelativeLayout viewAddress;

    @NonNull
    public final RelativeLayout viewCity;

    @NonNull
    public final RelativeLayout viewState;

    @NonNull
    public final AppCompatEditText zipcode;

    /**
     * Backing fields for the two bindable variables; they stay null until the subclass's setters
     * store a value, and the getters return them as they are.
     */
    @Bindable
    protected Constants mConstants;

    @Bindable
    protected Utils mUtils;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields. The view
     * parameters follow the field order, and many share a type, so swapping two same-typed
     * arguments still compiles but wires the wrong views.
     */
    protected AssessmentInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText address1, AppCompatButton btnInsuranceNext, AppCompatButton btnNo,
            AppCompatButton btnPolicyHolderNext, AppCompatButton btnVerify, AppCompatButton btnYes,
            ConstraintLayout clAssessmentOptions, LinearLayout clAssessmentSpinner,
            ConstraintLayout clPolicyHolder, AppCompatEditText etAddress, AppCompatTextView etGroupId,
            AppCompatEditText etHolderCountry, AppCompatEditText etHolderDob,
            AppCompatEditText etHolderFirstName, AppCompatSpinner etHolderGender,
            AppCompatEditText etLastName, AppCompatEditText etMemberId, AppCompatTextView etPayerName,
            AppCompatEditText etSSn, AppCompatEditText etSubscriberMemberId,
            AppCompatEditText etValueCopay, AppCompatImageView ivSearchAddress,
            RecyclerView rvAddress, PowerSpinnerView spinnerPayers,
            AppCompatSpinner spinnerSubscriberRelationship, AppCompatEditText state,
            HelveticaRegularTextview stateTxt, AppCompatTextView tvAddress, AppCompatTextView tvGroupId,
            AppCompatTextView tvHolderCity, AppCompatTextView tvHolderCountry,
            AppCompatTextView tvHolderDob, AppCompatTextView tvHolderFirstName,
            AppCompatTextView tvHolderGender, AppCompatTextView tvHolderLastName,
            AppCompatTextView tvHolderState, AppCompatTextView tvHolderZipCode,
            AppCompatTextView tvInsuranceTitle, AppCompatTextView tvInsuranceVerified,
            AppCompatTextView tvMemberTitle, AppCompatTextView tvPayerTitle,
            AppCompatTextView tvPolicyHolderTitle, AppCompatTextView tvRelationshipTitle,
            AppCompatTextView tvSsn, AppCompatTextView tvSubscriberMemberId,
            AppCompatTextView tvTitleCopay, RelativeLayout viewAddress, RelativeLayout viewCity,
            RelativeLayout viewState, AppCompatEditText zipcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address1 = address1;
        this.btnInsuranceNext = btnInsuranceNext;
        this.btnNo = btnNo;
        this.btnPolicyHolderNext = btnPolicyHolderNext;
        this.btnVerify = btnVerify;
        this.btnYes = btnYes;
        this.clAssessmentOptions = clAssessmentOptions;
        this.clAssessmentSpinner = clAssessmentSpinner;
        this.clPolicyHolder = clPolicyHolder;
        this.etAddress = etAddress;
        this.etGroupId = etGroupId;
        this.etHolderCountry = etHolderCountry;
        this.etHolderDob = etHolderDob;
        this.etHolderFirstName = etHolderFirstName;
        this.etHolderGender = etHolderGender;
        this.etLastName = etLastName;
        this.etMemberId = etMemberId;
        this.etPayerName = etPayerName;
        this.etSSn = etSSn;
        this.etSubscriberMemberId = etSubscriberMemberId;
        this.etValueCopay = etValueCopay;
        this.ivSearchAddress = ivSearchAddress;
        this.rvAddress = rvAddress;
        this.spinnerPayers = spinnerPayers;
        this.spinnerSubscriberRelationship = spinnerSubscriberRelationship;
        this.state = state;
        this.stateTxt = stateTxt;
        this.tvAddress = tvAddress;
        this.tvGroupId = tvGroupId;
        this.tvHolderCity = tvHolderCity;
        this.tvHolderCountry = tvHolderCountry;
        this.tvHolderDob = tvHolderDob;
        this.tvHolderFirstName = tvHolderFirstName;
        this.tvHolderGender = tvHolderGender;
        this.tvHolderLastName = tvHolderLastName;
        this.tvHolderState = tvHolderState;
        this.tvHolderZipCode = tvHolderZipCode;
        this.tvInsuranceTitle = tvInsuranceTitle;
        this.tvInsuranceVerified = tvInsuranceVerified;
        this.tvMemberTitle = tvMemberTitle;
        this.tvPayerTitle = tvPayerTitle;
        this.tvPolicyHolderTitle = tvPolicyHolderTitle;
        this.tvRelationshipTitle = tvRelationshipTitle;
        this.tvSsn = tvSsn;
        this.tvSubscriberMemberId = tvSubscriberMemberId;
        this.tvTitleCopay = tvTitleCopay;
        this.viewAddress = viewAddress;
        this.viewCity = viewCity;
        this.viewState = viewState;
        this.zipcode = zipcode;
    }

    /**
     * Implemented by the subclass; getConstants reflects a value only after this setter has stored
     * it in mConstants.
     */
    public abstract void setConstants(@Nullable Constants constants);

    @Nullable
    public Constants getConstants() {
        // Returns null until setConstants has stored a value.
        return mConstants;
    }

    /**
     * Implemented by the subclass; getUtils reads back whatever this setter stored in mUtils.
     */
    public abstract void setUtils(@Nullable Utils utils);

    @Nullable
    public Utils getUtils() {
        // Returns null until setUtils has stored a value.
        return mUtils;
    }

    @NonNull
    public static AssessmentInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil, which is null unless one
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AssessmentInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.assessment_insurance under root; when attachToRoot is false,
        // LayoutInflater uses root only to build layout parameters and does not add the view to
        // it.
        return ViewDataBinding.<AssessmentInsuranceBinding>inflateInternal(inflater, R.layout.assessment_insurance, root, attachToRoot, component);
    }

    @NonNull
    public static AssessmentInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, as the three-argument inflate does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AssessmentInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<AssessmentInsuranceBinding>inflateInternal(inflater, R.layout.assessment_insurance, null, false, component);
    }

    public static AssessmentInsuranceBinding bind(@NonNull View view) {
        // Used when the layout is already inflated, with the default component supplied as in
        // inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssessmentInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for view under R.layout.assessment_insurance; the cast assumes view is
        // the root of that layout.
        return (AssessmentInsuranceBinding)bind(component, view, R.layout.assessment_insurance);
    }
}
