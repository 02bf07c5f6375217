package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.adapters.GovIdsAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.EmailSignUp;
import com.jalmeren.jalmeren.model.ParkwayMSWLogin;
import com.jalmeren.jalmeren.newModel.NricValidationModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

public class HiDocRegistrationActivity extends BaseViewAppCompact {
    LinearLayout layParent;
    EditText edtFirstName;
    EditText edtLastName;
    EditText edtCell;
    EditText edtAddress;
    EditText edtZipCode;
    EditText edtPassportValue;
    TextView spnNationality;
    EditText edtEmployeePro;
    EditText edtReferralPro;
    TextView edtCompanyPro;
    TextView txtBirthDate;
    EditText edtEmail;
    View includeAccountSecurity;
    EditText edtUserName;
    EditText edtPassword;
    EditText edtConfirmPassword;

    CheckBox chbIAgree;
    View includeGovernmentId;
    TextView txtTapImageToViewDetail;
    LinearLayout layGovernmentIdImgTaken;
    Context context;
    Activity activity;
    private String userId;
    private String strpayType;
    private String userNamePro;
    String companyCodes;
    String referralCodes;

    List<String> listGovIds=new ArrayList<>();

    boolean isGovernmentIdNotGiven;
    boolean isPassportNotGiven;
    boolean isNationalityNotGiven;
    boolean isSingaporean;

    boolean companyIsEnabled;
    boolean referralIsEnabled;
    private boolean partnersDiscountEnabled;
    boolean passportEnabled;
    boolean nationalityEnabled;
    boolean governmentIdIsEnabled;
    private boolean twoFactorAuthRegistration;
    Boolean genderSelected;
    private String imageFilePath;
    private String imgGovenmentIdFilePath;
    /**
     * Registration step on screen, as set in this class: 0 with the You block, 5 with clinic
     * selection, 7 with the government ID block.
     */
    int BLOCK_CASE;
    int requirePhotoKey;

    // google firebase analytics

    private FirebaseAnalytics mFirebaseAnalytics;

    ServiceHandler serviceHandler;

    public void governmentIdImageClickAlert(final int filePathPosition) {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(true);
            notifyMsgDialog.setContentView(R.layout.government_img_click_alert);

            TextView txtImgDetail = notifyMsgDialog.findViewById(R.id.txtImgDetail);
            TextView txtDelete = notifyMsgDialog.findViewById(R.id.txtDelete);


            txtImgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    // The position was captured when the dialog opened, so the list size is
                    // checked again before reading from it.
                    if (listGovIds.size() > filePathPosition) {
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra("imagePath", listGovIds.get(filePathPosition));
                        startActivity(intent);
                    }
                }
            });

            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    listGovIds.remove(filePathPosition);
                    govIdsAdapter.notifyDataSetChanged();

                    // Once the last image is removed, the hint and the image strip are hidden so
                    // the section matches the empty list.
                    if(listGovIds.size()==0){
                        txtTapImageToViewDetail.setVisibility(View.GONE);
                        layGovernmentIdImgTaken.setVisibility(View.GONE);
                    }
                }
            });


            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    GovIdsAdapter govIdsAdapter;


    private void profilePictureBlockValidation() {
        // A nonzero requirePhotoKey makes a profile image mandatory. With 0, a missing image is
        // allowed.
        if (imageFilePath == null && (requirePhotoKey != 0)) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kSpecifyImage", getResources().getString(R.string.request_image)));
        } else
            profileImageNext();
    }

    void profileImageNext() {
        // With two-factor registration the user goes to activation first. Otherwise the keyboard
        // is hidden and the remaining registration runs directly.
        if (twoFactorAuthRegistration) {
            visibleTwoFactorActivation();
        }
        else {
            // The keyboard is only hidden when the view is attached to a window.
            // hideSoftInputFromWindow needs that window token.
            if (edtLastName.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
            }

            doOtherRegistrationProcess(false);
        }
    }

    /**
     * An empty Clinic_RegisterMinAge preference leaves the minimum at 0, which turns the check
     * off. With a minimum of 18, an age of exactly 18 passes because of >=. A birth date that does
     * not parse as yyyy-MM-dd fails the check.
     */
    private boolean isValidMinAge() {
        int age = 0;

        if (!restorePreferences("Clinic_RegisterMinAge").isEmpty())
            age = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));

        if (age > 0) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = df.parse(txtBirthDate.getText().toString());
                return (getExactAge(date) >= age);

            } catch (Exception ignored) {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * The default of 1000 means no practical maximum when the preference is empty. The comparison
     * is strict, so with a maximum of 65 a 65-year-old fails. A value of 0 or less turns the check
     * off. An unparsable birth date fails.
     */
    private boolean isValidMaxAge() {
        int age = 1000;

        if (!restorePreferences("Clinic_maxPatientAge").isEmpty())
            age = Integer.parseInt(restorePreferences("Clinic_maxPatientAge"));

        if (age > 0) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = df.parse(txtBirthDate.getText().toString());
                int exactAge = getExactAge(date);
                return (exactAge < age);

            } catch (Exception ignored) {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Here genderSelected true stands for male. An empty restriction, or any value other than
     * male, female or other, lets registration continue.
     */
    private boolean checkRegistrationGenderIsCorrect() {
        String gender = Engine.getInstance().getAsString(Engine.getInstance().registrationGender);
        if (!gender.isEmpty()) {
            switch (gender) {
                case "male":
                    // genderSelected is a Boolean and is unboxed here.
                    if (!genderSelected){
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kServiceAvailForMales", "Service is available for males only"));
                    return false;}
                    break;
                case "female":
                    if (genderSelected){
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kServiceAvailForFemale", "Service is available for females only"));
                    return false;}
                    break;
                case "other":
                    if (!genderSelected){
                        Utility.showToastMessage(activity, "Service is available for other only");
                    return false;}
                    break;
                default:
                    return true;
            }
        }
        return true;
    }

    /**
     * The entered user name is sent as the sign-up email. The trimmed value is kept in userNamePro
     * for later steps.
     */
    private void doUserCreation() {
        EmailSignUp mUser = new EmailSignUp();
        final Bundle bundle = new Bundle();
        mUser.setEmail((edtUserName.getText().toString()).trim());
        mUser.setPassword(edtPassword.getText().toString());
        userNamePro = edtUserName.getText().toString().trim();
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.createuserid(mUser, new DataListener() {
            @Override
            public void onSuccess(Object data) {


                dismissLoading();
                // The user name is read again from the field when the callback runs, not from the
                // value sent.
                storePreferences("registeringEmailID", edtUserName.getText().toString().trim());
                ParkwayMSWLogin login = (ParkwayMSWLogin) data;
                userId = login.getUserID();
                // The returned user ID is stored both here and on Engine before clinic values are
                // fetched for it.
                Engine.getInstance().user_iD = userId;

                // firebase event to track how many users get registered
                bundle.putString("userId", edtUserName.getText().toString().trim());
                mFirebaseAnalytics.logEvent("Registration", bundle);
                Log.e("FireBaseEvent", "Registration");
                getClinicValue(userId);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, message);

            }
        });

    }


    /**
     * Single-clinic practice builds go to clinic selection first. All others start at the You
     * block. accountAlreadyCreatedAlert repeats this choice, so the two must change together.
     */
    private void hideOrShowCompleteProfile() {

        if (getResources().getString(R.string.profilepractise).equals("true")
                && !Engine.getInstance().multiClinicForRegistration) {
            BLOCK_CASE = 5;
            visibleClinicSelectionBlock();
        } else {
            BLOCK_CASE = 0;
            visibleYouBlock();
        }
    }

    public void governmentIdImageClickAlert() {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(true);
            notifyMsgDialog.setContentView(R.layout.government_img_click_alert);

            TextView txtImgDetail = notifyMsgDialog.findViewById(R.id.txtImgDetail);
            TextView txtDelete = notifyMsgDialog.findViewById(R.id.txtDelete);


            txtImgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    if (imgGovenmentIdFilePath != null) {
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra("imagePath", imgGovenmentIdFilePath);
                        startActivity(intent);
                    }
                }
            });

            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    // Deleting sets the path to an empty string rather than null.
                    imgGovenmentIdFilePath = "";
                    txtTapImageToViewDetail.setVisibility(View.GONE);
                    layGovernmentIdImgTaken.setVisibility(View.GONE);
                }
            });


            notifyMsgDialog.show();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Every branch starts a result-returning screen.
     */
    private void visibleCreditCardBlock(boolean isUpdatePayment) {


        if (layParent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
        }

        // This branch depends on the oem_name string resource being exactly "HiDoc". Other builds
        // use Nexio or the in-app card screen, based on strpayType.
        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {
            Intent intent = new Intent(context, AdvancedWebViewActivity.class);
            intent.putExtra("title", Engine.getInstance().getLocalizedString("kPaymentOptions", "Payment Options"));
            intent.putExtra("userId", userId);
            intent.putExtra("userName", edtUserName.getText().toString().trim());
            intent.putExtra("clinicID", "100344");
            // Apostrophes in the first name, last name and address are replaced by spaces before
            // being passed on.
            intent.putExtra("user_name",
                    edtFirstName.getText().toString().replace("'", " ")
                            + " " + edtLastName.getText().toString().replace("'", " "));
            intent.putExtra("user_email", edtEmail.getText().toString());
            intent.putExtra("user_address", edtAddress.getText().toString().replace("'", " "));
            intent.putExtra("user_zipcode", edtZipCode.getText().toString());
            intent.putExtra("user_contact", Engine.getInstance().getOnlyDigits(edtCell.getText().toString()));
            intent.putExtra("protocol", 0);
            startActivityForResult(intent, 658);
        } else {
            if (!TextUtils.isEmpty(strpayType) && strpayType.equalsIgnoreCase("Nexio")) {
                getNexioUrl(isUpdatePayment);
            } else {
                Engine.getInstance().user_email = edtUserName.getText().toString();
                Engine.getInstance().user_iD = userId;
                Intent intent = new Intent(context, AddCardPayment.class);
                intent.putExtra("email", edtEmail.getText().toString().trim());
                intent.putExtra("userid", userId);
                // Request code 549 is used only when updating payment and 658 for first entry, so
                // the result can be told apart by code.
                if (isUpdatePayment) {
                    startActivityForResult(intent, 549);
                } else {
                    startActivityForResult(intent, 658);
                }
            }
        }
    }

    /**
     * The checks run in this order and stop at the first failure, showing a single toast: user
     * name present, no spaces, password, confirmation, complexity, then match.
     */
    private void accountSecurityBlockValidation() {
        if (edtUserName.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationMsgUserName", getResources().getString(R.string.user_name_validation)));
        } else if (edtUserName.getText().toString().contains(" ")) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationMsgUserName", getResources().getString(R.string.user_name_validation_for_space)));
        } else if (edtPassword.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationMsgPassword", getResources().getString(R.string.password_validation)));
        } else if (edtConfirmPassword.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationMsgConfirmPassword", getResources().getString(R.string.confirm_password_validation)));
        } else if (!Utility.isPasswordComplex(edtPassword.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KPasswordPrompt", getResources().getString(R.string.password_field_content)));
        } else if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationPasswordMissMatch", getResources().getString(R.string.password_miss_match_validation)));
        } else {


            if (includeAccountSecurity.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(includeAccountSecurity.getWindowToken(), 0);
            }
            // When profilepractise is "true", the terms checkbox is not required before the
            // account is created.
            if (getResources().getString(R.string.profilepractise).equals("true") || (chbIAgree.isChecked())) {
                doUserCreation();

            } else {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationAgreeTerms", getResources().getString(R.string.terms_of_use_validation)));
                return;

            }

        }

    }

    private void governmentIdBlockValidation() {
        // At least one government ID image is required before the flow continues.
        if(listGovIds.size()!=0) {
            if (includeGovernmentId.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(includeGovernmentId.getWindowToken(), 0);
            }
            // An activity started with the postRegistrationProcess extra saves the profile instead
            // of moving on to the next registration step.
            if (getIntent().hasExtra("postRegistrationProcess")) {
                saveProfileForPostRegistration();
            } else {
                nextToGovernmentIdBlock();
            }
        } else {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvideGvoernmentIdImage", getResources().getString(R.string.government_id_image_selection_validation)));
        }
    }

    /**
     * Only the first government ID image in the list is uploaded. A path whose file no longer
     * exists stops the upload with a toast.
     */
    private void saveProfileForPostRegistration() {
        if (listGovIds != null) {
            if(listGovIds.size()!=0) {
                File file = new File(listGovIds.get(0));
                if (file.exists()) {
                    MultipartBody.Part body = prepareFilePart("file", file);
                    uploadpictureAPI(body, true, 0, false);
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kErrorProfileImage", "Error occurred in profile image"));

                }
            }
            else {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kErrorGovrtImage", "Error occurred in government image"));
            }
        } else {
            getProfileDetails();
        }
    }


    private void passportBlockValidation() {
        if (passportEnabled) {
            // The passport/NRIC number is required only when the feature is enabled and none has
            // been given before.
            if (isPassportNotGiven) {
                if(edtPassportValue.getText().toString().isEmpty())
                {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvidePassport", "Please provide NRIC/Passport Number"));
                }
                else {
                    // Only Singaporean users have their NRIC checked by the server. Every other
                    // case goes straight to nationality validation.
                    if (isSingaporean) {
                        validNRIC(true, edtPassportValue.getText().toString());
                    } else {
                        validPassportEnd(true);
                    }
                }

            } else {
                validPassportEnd(true);
            }

        } else {
            validPassportEnd(true);
        }

    }


    /**
     * The service answers with nricValid as the text "true". Any other value, or a failed call,
     * shows the invalid-NRIC message and stops the flow.
     */
    void validNRIC(final boolean isNationality, String value){
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.validateNRIC(value, new DataListener() {
            @Override
            public void onSuccess(Object model) {
                dismissLoading();
                NricValidationModel nricValidationModel = (NricValidationModel) model;
                if (nricValidationModel.getNricValid().equalsIgnoreCase("true")) {
                    // In the post-registration flow the referral, company and employee checks are
                    // skipped and the flow goes straight to nationality validation.
                    if (getIntent().hasExtra("postRegistrationProcess")){
                        validPassportEnd(isNationality);
                }
                    else if (referralIsEnabled && !partnersDiscountEnabled && !referralCodes.toLowerCase().contains(edtReferralPro.getText().toString().toLowerCase()))
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidReferralCode", getResources().getString(R.string.incorrect_referral_code_format)));
                    else if (companyIsEnabled && !partnersDiscountEnabled && !companyCodes.toLowerCase().contains(edtCompanyPro.getText().toString().toLowerCase()))
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidCompanyCode", getResources().getString(R.string.incorrect_company_code_format)));
                    else if (!TextUtils.isEmpty(edtEmployeePro.getText().toString()))
                        employeeCodeValidation();
                    else {
                        emailBlockNext();
                    }
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvideValidPassport", getString(R.string.valid_nric)));
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvideValidPassport", getString(R.string.valid_nric)));
            }
        });
    }

    /**
     * Returns true exactly when the user is not Singaporean.
     */
    private boolean countryBasedNRICValidation() {
        boolean flag = false;
        if (isSingaporean) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }




    /**
     * When nationality is enabled, the isNationality argument is replaced by the result of the
     * nationality check. Otherwise the caller's value alone decides whether the flow moves on.
     */
    void validPassportEnd(boolean isNationality){
        if (nationalityEnabled){
            if (isNationalityNotGiven) {
                if  (spnNationality.getText().toString().isEmpty()) {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kSpecifyNationality", "Please provide nationality"));
                    isNationality=false;
                }
                else {
                    isNationality=true;
                }

            } else {
                isNationality=true;
            }
        }

        if (isNationality) {
            // Post-registration skips the credit card step. It either asks for a government ID
            // (step 7) or uploads the profile, and the return keeps nextToCreditCardBlock from
            // running as well.
            if (getIntent().hasExtra("postRegistrationProcess")){

                if(governmentIdIsEnabled){
                    if (isGovernmentIdNotGiven){
                        BLOCK_CASE = 7;
                        visibleGovernmentIdBlock();
                    }else {
                        saveProfileForPostRegistration();
                    }
                }else {   saveProfileForPostRegistration();
                }
                return;
            }
            nextToCreditCardBlock();
        }

    }

    public void accountAlreadyCreatedAlert() {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            // The dialog cannot be cancelled, so the user has to either continue or leave
            // registration.
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.account_already_created_alert);

            TextView txtContinue = notifyMsgDialog.findViewById(R.id.txtContinue);
            TextView txtCancelRegistration = notifyMsgDialog.findViewById(R.id.txtCancelRegistration);
            TextView txtAccountAlreadyCreated = notifyMsgDialog.findViewById(R.id.txtAccountAlreadyCreated);

            Engine.getInstance().setLanguageForTextView(txtAccountAlreadyCreated, "kAccountAlreadyCreated");
            Engine.getInstance().setLanguageForTextView(txtContinue, "kContinue");
            Engine.getInstance().setLanguageForTextView(txtCancelRegistration, "kCancelRegistration");

            txtContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    if (getResources().getString(R.string.profilepractise).equals("true")
                            && !Engine.getInstance().multiClinicForRegistration) {
                        BLOCK_CASE = 5;
                        visibleClinicSelectionBlock();
                    } else {
                        BLOCK_CASE = 0;
                        visibleYouBlock();
                    }
                }
            });

            txtCancelRegistration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    // Leaving opens the main screen and finishes this activity, so Back does not
                    // return to the half-finished registration.
                    startActivity(new Intent(context, OemMainActivity.class));
                    finish();
                }
            });


            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
