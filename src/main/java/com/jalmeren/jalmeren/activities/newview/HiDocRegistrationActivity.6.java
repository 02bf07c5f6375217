package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.data.model.request.AddPatientToExternalGroupRequest;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.EmployeeCode;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Registration screen validated in blocks. Each block checks its rules in order, shows a message
 * for the first one that fails and stops there; only when every rule passes does it call the next
 * block or step.
 */
public class HiDocRegistrationActivity extends BaseViewAppCompact {

    EditText edtFirstName;
    EditText edtLastName;
    EditText edtMiddleName;
    EditText edtUserName;

    TextView edtTimeZone;
    EditText edtPassport;
    EditText edtEmail;
    EditText edtZipCode;
    EditText edtCity;
    EditText edtState;
    EditText edtReferral;
    EditText edtEmergencyNumber;
    TextView edtCompany;
    TextView edtCompanyPro;
    EditText edtEmployee;
    EditText edtReferralPro;
    EditText etPharmacyId;
    EditText edtEmployeePro;

    TextView txtRace;
    TextView txtEthnicity;
    TextView spnNationality;

    EditText edtAddress;
    TextView edtPosition;
    EditText edtCell;
    TextView txtCell;

    TextView edtCountry;
    TextView txtPharmacyName;

    TextView txtBirthDate;
    boolean nationalityEnabled, passportEnabled, companyIsEnabled;
    Boolean genderSelected;

    View includeCodes;
    Activity activity;
    Context context;
    ServiceHandler serviceHandler;

    String referralCodes, companyCodes;
    private String userId, clinicId;
    boolean referralIsEnabled, auth;
    private boolean partnersDiscountEnabled;
    private boolean isSubscription;
    private boolean pharmacy;
    LinearLayout layParent;
    boolean isPassportNotGiven;
    boolean isNationalityNotGiven;
    boolean isSingaporean;


    private void showDialogForTimeZone() {
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_profile_card_alert);

            TextView txtAddCard = dialog.findViewById(R.id.txtAddCard);
            TextView txtRemoveCard = dialog.findViewById(R.id.txtRemoveCard);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView txtTite = dialog.findViewById(R.id.txtTitle);

            txtTite.setText(Engine.getInstance().setLanguageValue("kTimeZone"));
            txtTite.setTypeface(Typeface.DEFAULT_BOLD);
            txtAddCard.setText(Engine.getInstance().setLanguageValue("kMyTimeZone"));
            txtRemoveCard.setText(Engine.getInstance().setLanguageValue("kSelectAnotherTimeZone"));
            txtCancel.setText(Engine.getInstance().setLanguageValue("kCancel"));

            // Fills the field with the device's own zone ID, such as "Asia/Singapore", without
            // opening the picker.
            txtAddCard.setOnClickListener(v -> {
                dialog.dismiss();
                edtTimeZone.setText(TimeZone.getDefault().getID());
            });


            txtRemoveCard.setOnClickListener(v -> {
                dialog.dismiss();
                // Passes the current value as "selected" so the picker can start from it. The
                // chosen zone comes back through onActivityResult under request code 299.
                startActivityForResult(new Intent(context, CountryState.class)
                        .putExtra("isTimeZone", true)
                        .putExtra("selected", edtTimeZone.getText().toString()), 299);
            });

            txtCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms skipping the discount step. Yes moves on with nextToPartnersDiscount(false); No
     * only closes the dialog and leaves the user where they were.
     */
    private void alertDiscountPartner() {
        Dialog dialog = new Dialog(context, R.style.borderless_dialog);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.show_pharmacy_alert);

        TextView txtYes = dialog.findViewById(R.id.txtYes);
        TextView txtNo = dialog.findViewById(R.id.txtNo);
        TextView txtPrompt = dialog.findViewById(R.id.txtPrompt);

        Engine.getInstance().setLanguageForTextView(((TextView) txtNo), "kNo");
        Engine.getInstance().setLanguageForTextView(((TextView) txtYes), "kYes");
        txtPrompt.setText(Engine.getInstance().setLanguageValue("kDiscountCodeSkipAlert"));

        txtYes.setOnClickListener(v -> {
            dialog.dismiss();
            nextToPartnersDiscount(false);
        });

        txtNo.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * A subscription alert is shown first when isSubscription is set; otherwise the flow goes
     * straight to the subscription step.
     */
    private void nextToCode() {
        if (isSubscription) {
            visibleSubscriptionAlert();
        } else {
            nextToSubscription();
        }
    }

    /**
     * The flag is cleared before the check runs. The check reads the displayed pharmacy name, but
     * the request sends the text of etPharmacyId.
     */
    private void pharmacyBlockValidation() {
        pharmacy = false;
        if (txtPharmacyName.getText().toString().isEmpty()) {
            Toast.makeText(context, Engine.getInstance().getLocalizedString("kEnterValidPharmacyCode", "Please Enter valid Pharmacy code"), Toast.LENGTH_SHORT).show();
        } else {
            addPatientToExternalGroup(etPharmacyId.getText().toString());
        }
    }

    private void addPatientToExternalGroup(String pharmacyId) {
        AddPatientToExternalGroupRequest addPatientToExternalGroupRequest = new AddPatientToExternalGroupRequest(clinicId, pharmacyId, edtUserName.getText().toString());
        // Both success and failure continue to the next step, so a failed group add never blocks
        // registration.
        serviceHandler.addPatientToExternalGroup(Engine.getInstance().user_iD, addPatientToExternalGroupRequest, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                nextToPharmacyCode();
            }


            @Override
            public void onFailure(String message) {
                nextToPharmacyCode();
            }
        });
    }

    /**
     * The usaOnly pattern rejects any character other than ASCII letters, digits and spaces.
     * "O'Brien" and "José" both fail, while an empty string passes because find() has nothing to
     * match.
     */
    private void youBlockValidation() {
        if (edtFirstName.getText().toString().isEmpty()) {
            if (Engine.getInstance().fullNameEnabled)
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValiationFirstName", "Please provide your name"));
            else
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValiationFirstName", getResources().getString(R.string.leave_first_name_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtFirstName.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidFirstName"));
        } else if (edtLastName.getText().toString().isEmpty() && !Engine.getInstance().fullNameEnabled) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationLastName", getResources().getString(R.string.leave_last_name_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtLastName.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidLastName"));
        } else if (!TextUtils.isEmpty(edtMiddleName.getText().toString()) && Engine.getInstance().enableMiddleName && Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtMiddleName.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidMiddleName"));
        } else if (txtBirthDate.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KValidationBirthDate", getResources().getString(R.string.leave_birthday_field_blank)));
        } else if (!isValidMinAge()) {
            // The age limits in the messages come from stored clinic preferences, so they show
            // whatever value was saved.
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("KYouMustBe", "you must be") + " " + restorePreferences("Clinic_RegisterMinAge") + " " + Engine.getInstance().getLocalizedString("kYearsOrOlderToRegister", "years or older to register."));
        } else if (!isValidMaxAge()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kMessageMaxUsage", "This service is available to users under the age of") + " " + restorePreferences("Clinic_maxPatientAge"));
        } else if (genderSelected == null) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidationGender", getResources().getString(R.string.leave_gender_field_blank)));

        } else if (checkRegistrationGenderIsCorrect()) {
            yourAddressBlockValidation();
        }
    }

    private void yourAddressBlockValidation() {
        // The address is required only when enableAddress is set. The usaOnly character check
        // still runs when it is not required, and an empty address passes it.
        if (Engine.getInstance().enableAddress && edtAddress.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidationAddress", getResources().getString(R.string.leave_address_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtAddress.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidAddress"));
        } else if (edtCity.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidationCity", getResources().getString(R.string.leave_city_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtCity.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidCity"));
        } else if (edtState.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidationState", getResources().getString(R.string.leave_state_field_blank)));
        } else if (Engine.getInstance().usaOnly && Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(edtState.getText().toString()).find()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyValidState"));
        } else if (Engine.getInstance().enableTimeZone && edtTimeZone.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyTimeZone"));
        } else if (checkStates()) {
            if (Engine.getInstance().enableZipCode && edtZipCode.getText().toString().isEmpty()) {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidateZipcode", getResources().getString(R.string.leave_zip_code_field_blank)));
            } else if (Engine.getInstance().enableZipCode && !Utility.checkZipcode(edtCountry.getText().toString(), edtZipCode.getText().toString())) {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidZipcode", getResources().getString(R.string.valid_zipcode)));
            } else {
                emailBlockValidation();
            }
        }
    }

    /**
     * Returns true whenever patient location is disabled. Otherwise the state must appear in the
     * stored list, which is a plain substring test. "CA" is accepted if the stored text is
     * "CA,NY", and so is "A". Earlier checks keep an empty state from reaching here.
     */
    private boolean checkStates() {
        boolean isAvailable = true;
        if (restorePreferencesBoolean("Clinic_enablePatientLocation")) {
            String state = edtState.getText().toString();
            String allStates = restorePreferences("acceptPatientsFromStates");
            if (!allStates.contains(state)) {
                String outOfStateMessage = restorePreferences("outofStateMessage");
                if (outOfStateMessage.isEmpty()) {
                    Engine.getInstance().iosLikeAlert(context, "Clinic state is not set correctly.");
                } else {
                    Engine.getInstance().iosLikeAlert(context, "" + outOfStateMessage);
                }
                isAvailable = false;
            }
        }
        return isAvailable;
    }

    private void emailBlockValidation() {
        // The message and the phone check are built before any branch, so phone validation runs
        // even when an email rule fails first. The result must be exactly "Ok" to pass.
        String message = txtCell.getText().toString() + " and " + Engine.getInstance().setLanguageValue("kEmergencyNumber") + " " + Engine.getInstance().setLanguageValue("kShouldNotBeSame") + "!";
        String phoneNumberValidationResult = Engine.getInstance().phoneNumberValidation(context, edtCountry.getText().toString(), edtCell.getText().toString());
        if (edtEmail.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kLeaveEmailField", getResources().getString(R.string.leave_email_field_blank)));
        } else if (edtEmail.getText().toString().contains(" ")) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kEmailWithSpaces", getResources().getString(R.string.email_with_spaces)));
        } else if (!Utility.checkEmail(edtEmail.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidEmail", getResources().getString(R.string.incorrect_email_address_format)));
        } else if (edtCell.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kLeavePhoneNumber", getResources().getString(R.string.leave_phone_number_field_blank)));
        } else if (!phoneNumberValidationResult.equals("Ok")) {
            Utility.showToastMessage(activity, phoneNumberValidationResult);
        } else if (edtEmergencyNumber.getText().toString().equals(edtCell.getText().toString())) {
            Utility.showToastMessage(activity, message);
        } else if (!(Engine.getInstance().positionList == null || Engine.getInstance().positionList.size() <= 0) && TextUtils.isEmpty(edtPosition.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPositionIsRequired"));
        } else if (!(Engine.getInstance().ethnicityList == null || Engine.getInstance().ethnicityList.size() <= 0) && TextUtils.isEmpty(txtEthnicity.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseSpecifyEthnicity"));
        } else if (!(Engine.getInstance().raceList == null || Engine.getInstance().raceList.size() <= 0) && TextUtils.isEmpty(txtRace.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseSpecifyRace"));
        } else if (passportEnabled && isPassportNotGiven && TextUtils.isEmpty(edtPassport.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kProvidePassport", "Please provide NRIC/Passport Number"));
        } else if (nationalityEnabled && isNationalityNotGiven && spnNationality.getText().toString().isEmpty()) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kSpecifyNationality", "Please provide nationality"));
        } else if (!TextUtils.isEmpty(edtPassport.getText().toString()) && isSingaporean) {
            validNRIC(true, edtPassport.getText().toString());
        } else if (companyIsEnabled && !partnersDiscountEnabled && TextUtils.isEmpty(edtCompanyPro.getText().toString())) {
            Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseSpecifyCompanyCode"));
        } else if (companyIsEnabled && !partnersDiscountEnabled && !companyCodes.toLowerCase().contains(edtCompanyPro.getText().toString().toLowerCase())) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidCompanyCode", getResources().getString(R.string.incorrect_company_code_format)));
        } else if (referralIsEnabled && !partnersDiscountEnabled && (!TextUtils.isEmpty(edtReferralPro.getText().toString()) && !referralCodes.toLowerCase().contains(edtReferralPro.getText().toString().toLowerCase()))) {
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidReferralCode", getResources().getString(R.string.incorrect_referral_code_format)));
        } else if (!TextUtils.isEmpty(edtEmployeePro.getText().toString()))
            employeeCodeValidation();
        else {
            emailBlockNext();
        }
    }

    /**
     * A null response, a response without a code, and a failure all give the same message and
     * leave the user on this step.
     */
    void employeeCodeValidation() {
        serviceHandler.getEmployeeCodes(clinicId, userId, edtEmployeePro.getText().toString(), new DataListener() {
            @Override
            public void onSuccess(Object object) {
                EmployeeCode employeeCode = (EmployeeCode) object;
                if (employeeCode != null && employeeCode.getEmployeeCode() != null) {
                    emailBlockNext();
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again."));
                }
            }

            @Override
            public void onFailure(String message) {
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again."));

            }
        });
    }

    private void emailBlockNext() {
        // The keyboard is hidden only while the view is attached, since a null window token cannot
        // be used.
        if (layParent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
        }
        nextToInsurance();
    }


    private void visibleTwoFactorActivation() {
        // The auth flag is set and the profile call made before opening the two-factor screen. Its
        // result returns under request code 173.
        auth = true;
        doProfileCall(false, false);
        Intent intent = new Intent(context, TwoFactorAuthActivity.class);
        intent.putExtra("email", edtEmail.getText().toString());
        intent.putExtra("oemName", getResources().getString(R.string.oem_name));
        intent.putExtra("userName", edtUserName.getText().toString().trim());
        startActivityForResult(intent, 173);
    }

    private void codesBlockValidation() {
        boolean referralValid = true, companyValid = true;
        // Every string contains "", so an empty referral code always passes this check.
        if (referralIsEnabled && !referralCodes.toLowerCase().contains(edtReferral.getText().toString().toLowerCase())) {
            referralValid = false;
            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidReferralCode", getResources().getString(R.string.incorrect_referral_code_format)));
        }
        // The company check is skipped once the referral fails, so only one message shows at a
        // time.
        if (referralValid && companyIsEnabled) {
            // The empty case must come first, because contains("") would otherwise accept a blank
            // company code.
            if (TextUtils.isEmpty(edtCompany.getText().toString())) {
                companyValid = false;
                Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPleaseSpecifyCompanyCode"));
            } else if (!companyCodes.toLowerCase().contains(edtCompany.getText().toString().toLowerCase())) {
                companyValid = false;
                Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kValidCompanyCode", getResources().getString(R.string.incorrect_company_code_format)));
            }
        }
        if (referralValid && companyValid) {
            if (includeCodes.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(includeCodes.getWindowToken(), 0);
            }

            // The employee code is optional. When it is entered, nextToCode runs only after the
            // server confirms it.
            if (!TextUtils.isEmpty(edtEmployee.getText().toString())) {
                serviceHandler.getEmployeeCodes(clinicId, userId, edtEmployee.getText().toString(), new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        EmployeeCode employeeCode = (EmployeeCode) object;
                        if (employeeCode != null && employeeCode.getEmployeeCode() != null) {
                            nextToCode();
                        } else {
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again."));
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kmgsInvalidEmployeeCode", "Invalid employee code, Please try again."));

                    }
                });
            } else {
                nextToCode();
            }
        }
    }

    /**
     * Opens the picker in company-code mode with nothing preselected. The result returns under
     * request code 300.
     */
    void selectCompany() {
        startActivityForResult(new Intent(context, CountryState.class)
                .putExtra("isCompanyCode", true)
                .putExtra("selected", ""), 300);
    }

}
