package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.newassessment.DependantListactivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;

/**
 * One registration screen that shows a single block at a time. BLOCK_CASE records the visible
 * block. The nextTo* methods move forward and the backTo* methods move back, each skipping any
 * block whose feature flag is off.
 */
public class HiDocRegistrationActivity extends BaseViewAppCompact {

    TextView txtDiscountCodes, txtCommentEmployeeCodes;
    private boolean partnersDiscountEnabled;
    View includeYou, includeClinicSelection, includeCodes, includePcpLayout,
            includeProfilePicture, includeAccountSecurity,
            includePharmacy, includeGovernmentId, includePartnersDiscountCodes,
            includePassport, includeInsurance;

    LinearLayout layParent;

    RecyclerView rvGovIds;
    TextView txtCamera, txtGallery;
    TextView txtGovernmentIdPrompt, txtTapImageToViewDetail;
    LinearLayout layGovernmentIdCamera, layGovernmentIdGallery, layGovernmentIdImgTaken;

    ImageView imgGovernmentIdTaken;

    ImageView imgDp, imgCamera, imgGallery;
    TextView txtLabelProfilePicture;

    EditText pcbBlockEtPhone, pcbBlockEtFax, pcbBlockEtEmail,
            pcbBlockEtZipCode,
            pcbBlockEtCity, pcbBlockEtName, pcbBlockEtAddress;
    TextView pcbBlockEtState, pcbBlockEtCountry;
    ImageView ivSearchAddress;

    Button pharmacyCheck;
    Button pharmacySearch;
    EditText etPharmacyId;
    LinearLayout layoutPharmacyDetails;
    TextView txtPharmacyName, txtPharmacyAddress,
            txtPharmacyCity, txtPharmacyState,
            txtPharmacyZip, txtPharmacyPhone,
            txtPharmacyFax;

    EditText edtUserName, edtPassword, edtConfirmPassword, edtDiscountCodes;

    ImageView imgAbout;
    CheckBox chbIAgree;
    RelativeLayout layIAgree;
    LinearLayout layUserName, layPassword, layConfirmPassword;
    TextView txtUserName, txtPassword, txtConfirmPassword,
            txtLabelUserName, txtLabelConfirmPassword;

    boolean companyIsEnabled, employeeCodeIsEnabled;

    View viewBelowLastName, viewBelowZipCode, viewBelowMiddleName, viewAboveEmergency,
            viewBelowEmergencyName, viewAbovePosition, viewAbovePassport, viewBelowPassport,
            viewBelowEthnicity, viewBelowRace, viewBelowEmployee, viewBelowCompany,
            viewAboveCompany, viewBelowState, viewBelowAddress;

    EditText edtReferralPro, edtEmployeePro, edtReferral, edtEmployee, edtPassportValue;
    TextView edtCompanyPro, edtCountry, edtTimeZone;
    TextView txtState, txtEmployeePro, txtReferralPro, txtCompanyPro, txtReferralMsg, txtCompanyMsg,
            txtReferral, txtCompany, txtEmployee, txtEmployeeCommend;
    LinearLayout layReferral, layCompany, layEmployee;
    TextView spnNationality, nationalityValue;
    ImageView imgSearchAddress;

    EditText edtMiddleName;
    TextView txtMiddleName, labelEthnicity, labelRace, txtRace, txtEthnicity, txtPosition,
            txtTimeZone, txtEmergencyNumber, txtEmergencyContactName;

    /**
     * Binds every view field. It must run before any navigation method, because those methods read
     * includeYou, includePcpLayout and includeAccountSecurity directly.
     */
    private void findings() {

        layParent = findViewById(R.id.layParent);
        includeYou = findViewById(R.id.includeYou);
        includeCodes = findViewById(R.id.includeCodes);
        includeProfilePicture = findViewById(R.id.includeProfilePicture);
        includePharmacy = findViewById(R.id.includePharmacy);
        includeClinicSelection = findViewById(R.id.includeClinicSelection);
        includeAccountSecurity = findViewById(R.id.includeAccountSecurity);
        includeGovernmentId = findViewById(R.id.includeGovernmentId);
        includePartnersDiscountCodes = findViewById(R.id.includePartnersDiscountCodes);
        includeInsurance = findViewById(R.id.includeInsurance);
        includePcpLayout = findViewById(R.id.includePcpLayout);


        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        txtBirthDate = findViewById(R.id.txtBirthDate);
        rgGender = findViewById(R.id.rgGender);
        rbMale = findViewById(R.id.rbMale);
        rbFemale = findViewById(R.id.rbFemale);
        rbOther = findViewById(R.id.rbOther);

        txtFirstName = findViewById(R.id.txtFirstName);
        txtLastName = findViewById(R.id.txtLastName);
        txtLabelBirthDate = findViewById(R.id.txtLabelBirthDate);
        txtLabelGender = findViewById(R.id.txtLabelGender);

        pcbBlockEtName = findViewById(R.id.et_name);
        pcbBlockEtPhone = findViewById(R.id.et_phone);
        pcbBlockEtFax = findViewById(R.id.et_fax);
        pcbBlockEtEmail = findViewById(R.id.et_email);
        ivSearchAddress = findViewById(R.id.iv_search_address);
        pcbBlockEtAddress = findViewById(R.id.et_address);
        pcbBlockEtCity = findViewById(R.id.et_city);
        pcbBlockEtState = findViewById(R.id.et_state);
        pcbBlockEtZipCode = findViewById(R.id.et_zip_code);
        pcbBlockEtCountry = findViewById(R.id.et_country);

        viewBelowLastName = findViewById(R.id.viewBelowLastName);
        viewBelowZipCode = findViewById(R.id.viewBelowZipCode);
        viewBelowMiddleName = findViewById(R.id.viewBelowMiddleName);
        viewAboveEmergency = findViewById(R.id.viewAboveEmergency);
        viewBelowEmergencyName = findViewById(R.id.viewBelowEmergencyName);

        viewAbovePosition = findViewById(R.id.viewAbovePosition);
        viewAbovePassport = findViewById(R.id.viewAbovePassport);
        viewBelowPassport = findViewById(R.id.viewBelowPassport);
        viewBelowEthnicity = findViewById(R.id.viewBelowEthnicity);
        viewBelowRace = findViewById(R.id.viewBelowRace);
        viewBelowEmployee = findViewById(R.id.viewBelowEmployee);
        viewBelowCompany = findViewById(R.id.viewBelowCompany);
        viewAboveCompany = findViewById(R.id.viewAboveCompany);


        viewBelowState = findViewById(R.id.viewBelowState);
        viewBelowAddress = findViewById(R.id.viewBelowAddress);

        // Edit Text Fields
        edtAddress = findViewById(R.id.edtAddress);
        edtCity = findViewById(R.id.edtCity);
        edtState = findViewById(R.id.edtState);
        edtZipCode = findViewById(R.id.edtZibCode);
        edtCountry = findViewById(R.id.edtCountry);

        edtDiscountCodes = findViewById(R.id.edtDiscountCodes);
        txtAddress = findViewById(R.id.txtAddress);
        txtCity = findViewById(R.id.txtCity);
        txtZibCode = findViewById(R.id.txtZibCode);
        txtCountry = findViewById(R.id.txtCountry);
        txtState = findViewById(R.id.txtState);


        edtReferralPro = findViewById(R.id.edtReferralPro);
        edtCompanyPro = findViewById(R.id.edtCompanyPro);
        txtEmployeePro = findViewById(R.id.txtEmployeePro);
        txtReferralPro = findViewById(R.id.txtReferralPro);
        txtCompanyPro = findViewById(R.id.txtCompanyPro);
        edtEmployeePro = findViewById(R.id.edtEmployeePro);
        txtReferralMsg = findViewById(R.id.txtCommentReferralCode);
        txtCompanyMsg = findViewById(R.id.txtCommentCompanyCode);


        edtReferral = findViewById(R.id.edtReferral);
        edtCompany = findViewById(R.id.edtCompany);
        layReferral = findViewById(R.id.layReferralCodes);
        layCompany = findViewById(R.id.layCompanyCodes);

        txtReferral = findViewById(R.id.txtReferral);
        txtCompany = findViewById(R.id.txtCompany);
        txtEmployee = findViewById(R.id.txtEmployee);
        txtEmployeeCommend = findViewById(R.id.txtCommentEmployeeCode);
        layEmployee = findViewById(R.id.layEmployeeCodes);
        edtEmployee = findViewById(R.id.edtEmployee);

        edtPassport = findViewById(R.id.edtPassport);
        edtPassportValue = findViewById(R.id.edtPassportValue);
        spnNationality = findViewById(R.id.spnNationality);
        nationalityValue = findViewById(R.id.nationalityValue);
        layPassport = findViewById(R.id.layPassport);
        layNationality = findViewById(R.id.layNationality);
        txtPassport = findViewById(R.id.txtPassport);
        txtNationality = findViewById(R.id.txtNationality);
        includePassport = findViewById(R.id.includePassport);


        // Edit Text Fields
        edtEmail = findViewById(R.id.edtEmail);
        edtCell = findViewById(R.id.edtCell);
        txtEmail = findViewById(R.id.txtEmail);
        txtCell = findViewById(R.id.txtCell);

        // Profile Picture
        imgDp = findViewById(R.id.imgDp);
        imgCamera = findViewById(R.id.imgCamera);
        imgGallery = findViewById(R.id.imgGallery);
        txtLabelProfilePicture = findViewById(R.id.txtLabelProfilePicture);


        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        imgAbout = findViewById(R.id.imgAbout);

        layUserName = findViewById(R.id.layUserName);
        layPassword = findViewById(R.id.layPassword);
        layConfirmPassword = findViewById(R.id.layConfirmPassword);
        chbIAgree = findViewById(R.id.chbIAgree);
        layIAgree = findViewById(R.id.layIAgree);
        txtUserName = findViewById(R.id.txtUserName);
        txtPassword = findViewById(R.id.txtPassword);
        txtConfirmPassword = findViewById(R.id.txtConfirmPassword);
        txtLabelUserName = findViewById(R.id.txtLabelUserName);
        txtLabelConfirmPassword = findViewById(R.id.txtLabelConfirmPassword);

        //Government id
        txtGovernmentIdPrompt = findViewById(R.id.txtGovernmentIdPrompt);
        txtTapImageToViewDetail = findViewById(R.id.txtTapImageToViewDetail);
        layGovernmentIdCamera = findViewById(R.id.layGovernmentIdCamera);
        layGovernmentIdGallery = findViewById(R.id.layGovernmentIdGallery);
        layGovernmentIdImgTaken = findViewById(R.id.layGovernmentIdImgTaken);
        imgGovernmentIdTaken = findViewById(R.id.imgGovernmentIdTaken);
        txtCamera = findViewById(R.id.txtCamera);
        txtGallery = findViewById(R.id.txtGallery);
        rvGovIds = findViewById(R.id.rvGovIds);


        //Pharmacy
        etPharmacyId = findViewById(R.id.etPharmacyId);
        pharmacyCheck = findViewById(R.id.pharmacyCheck);
        pharmacySearch = findViewById(R.id.pharmacySearch);
        layoutPharmacyDetails = findViewById(R.id.layoutPharmacyDetails);
        txtPharmacyName = findViewById(R.id.pharmacyName);
        txtPharmacyAddress = findViewById(R.id.pharmacyAddress);
        txtPharmacyCity = findViewById(R.id.pharmacyCity);
        txtPharmacyState = findViewById(R.id.pharmacyState);
        txtPharmacyZip = findViewById(R.id.pharmacyZip);
        txtPharmacyPhone = findViewById(R.id.pharmacyPhone);
        txtPharmacyFax = findViewById(R.id.pharmacyFax);


        edtEmergencyName = findViewById(R.id.edtEmergencyName);
        edtEmergencyNumber = findViewById(R.id.edtEmergencyNumber);

        imgSearchAddress = findViewById(R.id.imgSearchAddress);
        txtDiscountCodes = findViewById(R.id.txtDiscountCodes);
        txtCommentEmployeeCodes = findViewById(R.id.txtCommentEmployeeCodes);

        txtMiddleName = findViewById(R.id.txtMiddleName);
        edtMiddleName = findViewById(R.id.edtMiddleName);

        labelEthnicity = findViewById(R.id.labelEthnicity);
        labelRace = findViewById(R.id.labelRace);
        txtRace = findViewById(R.id.txtRace);
        txtEthnicity = findViewById(R.id.txtEthnicity);
        txtPosition = findViewById(R.id.txtPosition);
        edtPosition = findViewById(R.id.edtPosition);

        txtTimeZone = findViewById(R.id.txtTimeZone);
        edtTimeZone = findViewById(R.id.edtTimeZone);
        txtEmergencyNumber = findViewById(R.id.txtEmergencyNumber);
        txtEmergencyContactName = findViewById(R.id.txtEmergencyContactName);

        // context and activity are set last and both point at this instance, so later code can
        // start activities from them.
        context = HiDocRegistrationActivity.this;
        activity = HiDocRegistrationActivity.this;
    }

    // Currently shown registration screen
    int BLOCK_CASE;

    // Edit text fields for First Block
    EditText edtFirstName, edtLastName,
            edtAddress, edtCity,
            edtState, edtZipCode, edtEmail, edtCell,
            edtPassport, edtEmergencyName, edtEmergencyNumber;

    // Txt View fields for First Block
    TextView txtFirstName, txtLastName, txtLabelBirthDate, txtLabelGender,
            txtAddress,
            txtCity, txtZibCode, txtEmail, txtCell,
            txtPassport, txtNationality;

    LinearLayout layPassport, layNationality;

    // Gender selection
    RadioGroup rgGender;
    RadioButton rbMale, rbFemale, rbOther;

    TextView txtBirthDate, edtCompany, edtPosition;

    Activity activity;
    Context context;

    /**
     * Forward step after the You block. PCP comes first when enabled, then the partner discount
     * screen (14), then the codes screen.
     */
    void nextToPharmacyCode() {
        if (Engine.getInstance().showPcp) {
            visiblePcpBlock();
            // The PCP block replaces the You block rather than stacking above it.
            includeYou.setVisibility(View.GONE);
        } else {
            if (partnersDiscountEnabled) {
                BLOCK_CASE = 14;
                visiblePartnerDiscountCode();
            } else {
                nextToPartnersDiscount(false);
            }
        }
    }

    /**
     * Passing check as true always skips the codes screen, whatever the flags say.
     */
    void nextToPartnersDiscount(boolean check) {
        // The codes screen (6) is shown only when partner discounts are on and at least one of the
        // referral, company or employee codes is enabled. backToSubscriptionBlock tests the same
        // condition, so forward and back agree.
        if (!partnersDiscountEnabled || check || !(referralIsEnabled || companyIsEnabled || employeeCodeIsEnabled)) {
            nextToCode();
        } else {
            BLOCK_CASE = 6;
            visibleCodesBlock(true);
        }
    }

    /**
     * Both branches land on block 8. The flag only picks the argument given to
     * visibleCreditCardBlock, and the subscription flag is checked first.
     */
    void nextToSubscription() {
        if (creditCardIsEnabledForSubscription) {
            BLOCK_CASE = 8;
            visibleCreditCardBlock(true);
        } else {
            if (creditCardIsEnabled) {
                BLOCK_CASE = 8;
                visibleCreditCardBlock(false);
            } else {
                nextToCreditCardBlock();
            }
        }
    }



    /**
     * Despite the name, this is the step after the credit card block. It leads to the government
     * ID block (7) or falls through to the profile picture decision.
     */
    void nextToCreditCardBlock() {
        if (governmentIdIsEnabled) {
            BLOCK_CASE = 7;
            visibleGovernmentIdBlock();
        } else {
            nextToGovernmentIdBlock();
        }
    }

    void nextToGovernmentIdBlock() {
        // A requirePhotoKey of -1 means no profile picture step. Any other value shows block 3.
        if (requirePhotoKey != -1) {
            BLOCK_CASE = 3;
            visibleProfilePictureBlock();
        } else {
            profileImageNext();
        }
    }


    // Back navigation

    void backToProfilePictureBlock() {
        // Each backTo* method is named for the block being left and opens the nearest enabled
        // block before it. This one is reached from the profile picture block (3) and goes to
        // government ID (7) when that is enabled.
        if (governmentIdIsEnabled) {
            BLOCK_CASE = 7;
            visibleGovernmentIdBlock();
        } else {
            backToGovernmentIdBlock();
        }
    }

    /**
     * Leaving government ID goes to the credit card block (8) when creditCardIsEnabled is set,
     * always with false as the argument.
     */
    void backToGovernmentIdBlock() {
        if(creditCardIsEnabled){
            BLOCK_CASE = 8;
            visibleCreditCardBlock(false);
        } else {
            backToCreditCardBlock();
        }

    }

    /**
     * Leaving the credit card block while a subscription is chosen clears the chosen name and id
     * before showing the subscription alert. BLOCK_CASE is not changed here.
     */
    void backToCreditCardBlock(){
        if(isSubscription){
            subscriptionName ="";
            subscriptionId = "-1";
            visibleSubscriptionAlert();
        } else {
            backToSubscriptionBlock();
        }
    }
    /**
     * Goes back to the codes screen (6) under the same condition that nextToPartnersDiscount uses
     * to show it going forward.
     */
    void backToSubscriptionBlock() {
        if (partnersDiscountEnabled && (companyIsEnabled || referralIsEnabled || employeeCodeIsEnabled)) {
            BLOCK_CASE = 6;
            visibleCodesBlock(true);
        } else {
            backToCodesBlock();
        }
    }

    /**
     * Leaving the codes screen returns to the partner discount screen (14) when that feature is
     * on.
     */
    void backToCodesBlock() {
        if (partnersDiscountEnabled) {
            BLOCK_CASE = 14;
            visiblePartnerDiscountCode();
        } else {
            backToPartnerDiscountCode();
        }
    }



    /**
     * With a pharmacy code present, an alert is shown instead of jumping straight back to the You
     * block.
     */
    void backToPartnerDiscountCode() {
        if (hasPharmacyCode) {
            visiblePharmacyCodeAlert();
        }else {
            backToPharmacyCode();
        }
    }

    /**
     * This is the end of the back chain. The You block is shown with BLOCK_CASE 2.
     */
    void backToPharmacyCode() {
        BLOCK_CASE = 2;
        visibleYouBlock();
    }

    /**
     * Handles the back action for the current block. Any value without an arm here, 4 among them,
     * makes back do nothing.
     */
    public void onBack() {
        switch (BLOCK_CASE) {

            // Block 0 is the first step. Going back reaches clinic selection (4) only when the
            // profilepractise resource is the string "true" and multiClinicForRegistration is
            // false. Otherwise it reaches account security (5).
            case 0 -> {
                if (getResources().getString(R.string.profilepractise).equals("true")) {
                    if (!Engine.getInstance().multiClinicForRegistration) {
                        BLOCK_CASE = 4;
                        visibleClinicSelectionBlock();
                    } else {
                        BLOCK_CASE = 5;
                        visibleAccountSecurityBlock(true);
                    }
                } else {
                    BLOCK_CASE = 5;
                    visibleAccountSecurityBlock(true);
                }
            }

            case 1 -> {
                BLOCK_CASE = 0;
                visibleYouBlock();
            }

            // BLOCK_CASE stays 2 in this arm.
            case 2 ->
                    visibleYouBlock();

            case 3 ->
                    backToProfilePictureBlock();

            // Leaving account security exits registration. The main screen is started, then this
            // activity finishes.
            case 5 -> {
                startActivity(new Intent(context, OemMainActivity.class));
                // A null window token means the view is not attached. The keyboard is hidden only
                // when a token exists.
                if (includeAccountSecurity.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(includeYou.getWindowToken(), 0);
                }
                finish();
            }

            case 6 ->
                    backToCodesBlock();

            case 7 -> {
                // When opened with the postRegistrationProcess extra, government ID is the first
                // block, so back closes the activity.
                if (getIntent().hasExtra("postRegistrationProcess")) {
                    finish();
                } else {
                    backToGovernmentIdBlock();
                }
            }

            case 548 ->
                    backToSubscriptionBlock();

            // Without the postRegistrationProcess extra, back on block 9 does nothing. With the
            // assessment extra as well, the dependant list is opened before closing.
            case 9 -> {
                if (getIntent().hasExtra("postRegistrationProcess")) {
                    if (getIntent().hasExtra("assessment")) {
                        Intent intent = new Intent(context, DependantListactivity.class);
                        intent.putExtra("assessment","yes");
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            }

            case 10 -> {
                BLOCK_CASE = 2;
                visibleYouBlock();
            }

            case 11 -> backFromPcpBlockToPharmacyBlock();
            // Clears the pharmacy flag before returning, so leaving block 12 discards the pharmacy
            // choice.
            case 12 -> {
                pharmacy = false;
                backToPharmacyCode();
            }
            case 14 ->
                    backToPcpFromDiscountCodeBlock();
            default -> {
            }
        }

    }


    /**
     * Leaving the partner discount screen (14) returns to PCP when PCP is shown. Otherwise it
     * continues down the back chain.
     */
    private void backToPcpFromDiscountCodeBlock() {
        if (Engine.getInstance().showPcp) {
            visiblePcpBlock();
        } else {
            backToPartnerDiscountCode();
        }
    }

    /**
     * BLOCK_CASE is set to 12 before the You block is shown, so the next back press runs the arm
     * that clears the pharmacy flag. The PCP layout is hidden explicitly because the PCP block hid
     * includeYou rather than swapping blocks.
     */
    private void backFromPcpBlockToPharmacyBlock() {
        BLOCK_CASE = 12;
        includePcpLayout.setVisibility(View.GONE);
        visibleYouBlock();
    }




}
