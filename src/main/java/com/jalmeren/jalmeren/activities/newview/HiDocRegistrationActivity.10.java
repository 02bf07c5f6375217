package com.jalmeren.jalmeren.activities.newview;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.adapters.GovIdsAdapter;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.dataCreator.ProfileDataCreator;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddpatientToClinic;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.presentation.BaseViewAppCompact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HiDocRegistrationActivity extends BaseViewAppCompact {


    android.content.Context context;

    EditText edtAddress, edtZipCode, edtEmail, edtCell, edtUserName, edtFirstName, edtLastName, edtPassport, etPharmacyId, pcbBlockEtName, pcbBlockEtPhone, pcbBlockEtFax, pcbBlockEtEmail, pcbBlockEtAddress, pcbBlockEtCity, pcbBlockEtZipCode, edtEmployeePro, edtReferralPro, edtDiscountCodes;
    TextView txtAddress, txtZibCode, txtCell, txtPosition, spnNationality, labelEthnicity, txtEthnicity, labelRace, txtRace, edtCompanyPro, txtEmployeePro, txtReferralMsg, txtCompanyPro, txtReferralPro;
    TextView txtPassport, txtNationality, txtCommentEmployeeCodes, txtCompanyMsg, edtCompany, edtPosition, txtHeading, txtPharmacyName, txtPharmacyAddress, txtPharmacyCity, txtPharmacyState, txtPharmacyZip, txtPharmacyPhone, txtPharmacyFax, pcbBlockEtState;
    TextView edtCountry, txtEmployeeCommend, txtDiscountCodes, pcbBlockEtCountry;

    LinearLayout layCompany, layEmployee, layReferral;
    CheckBox chbIAgree;
    View includeYou, includeClinicSelection, includeAccountSecurity, includePcpLayout, viewBelowRace, viewBelowEthnicity, viewAbovePosition, includeGovernmentId;
    View includePassport, includePharmacy, viewBelowZipCode, viewBelowPassport, viewAbovePassport, viewBelowAddress, viewAboveCompany, viewBelowCompany, viewBelowEmployee, includeCodes, includePartnersDiscountCodes;
    LinearLayout layPassport, layNationality;
    private String clinicId, userId;
    private boolean enableEthnicity, pharmacy, isPCP, enableRace, partnersDiscountEnabled;
    private String clinicNationality, userNamePro;
    String governmentIdPrompt;
    TextView txtGovernmentIdPrompt;
    RecyclerView rvGovIds;
    GovIdsAdapter govIdsAdapter;
    List<String> listGovIds;

    boolean referralIsEnabled, companyIsEnabled, employeeCodeIsEnabled, nationalityEnabled, passportEnabled;

    View includeProfilePicture;
    ImageView imgSearchAddress;
    ServiceHandler serviceHandler;


    int BLOCK_CASE;
    /**
     * Base sentence that iAgreeLogic appends the agreement names to before showing it on
     * chbIAgree.
     */
    String toSetInCheckBox = "By checking the checkbox, I agree to";
    List<String> agreements = new ArrayList<>();

    // for newAddpatientclinic
    protected void newAddpatienttoclinic() {
        AddpatientToClinic addpatientToClinic = new ProfileDataCreator(context).createAddPatientToClinic(clinicId, userId,
                edtUserName.getText().toString().trim());
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Both outcomes lead to moveToOem, so registration is marked complete and the user reaches
        // the main screen even when linking the patient to the clinic fails.
        serviceHandler.addPatientToClinic(addpatientToClinic, new DataListener() {
            @Override
            public void onSuccess(final Object object) {
                dismissLoading();
                moveToOem();

            }

            @Override
            public void onFailure(final String failureMessage) {
                dismissLoading();
                moveToOem();
            }
        });
    }

    void moveToOem() {
        // This flag is stored before the next activity starts, so it is already set when OemMain
        // runs.
        storePreferences("Registered", "true");
        Bundle bundleAnimation = new Bundle();
        Intent intentNav = new Intent(context, OemMain.class);
        // CLEAR_TOP removes any activities above an existing OemMain in the task, so Back does not
        // return into the registration flow.
        intentNav.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentNav.putExtras(bundleAnimation);
        intentNav.putExtra("isFirstTimeIn",true);
        intentNav.putExtra("isFromRegistration",true);
        startActivity(intentNav);
        // The welcome notification is sent only when the changeui string resource is exactly
        // "true".
        if (getResources().getString(R.string.changeui).equals("true")) {
           sendInviteNotification();
        }
    }


    private void sendInviteNotification() {
        String notSub;
        notSub = "Congratulations!\n\n" + "Your registration was successful.";
        String str = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        // The trimmed user name is passed as the recipient. Both callbacks are empty, so a failed
        // send is neither shown nor retried.
        NotificationCall.getInstance().sendSummaryNotification(context, "", edtUserName.getText().toString().trim(), "", "Welcome", notSub, "Welcome", notSub, "", str, 25, "","", new DataListener() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(String message) {


            }
        });
    }


    //for clinic details
    protected void clinicDetails(final String clinicId, boolean startNextBlock) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getClinicShort(clinicId, new DataListener() {
            @Override
            public void onSuccess(final Object object) {
                dismissLoading();
                ClinicDetails clinicDetails = (ClinicDetails) object;
                // The main-clinic flag is written to the shared Engine before setClinicData runs,
                // so code reached from there sees the new value.
                Engine.getInstance().mainAssessmentClinic = clinicDetails.isMainClinic();
                setClinicData(clinicDetails, startNextBlock);
            }

            @Override
            public void onFailure(final String failureMessage) {
                dismissLoading();
                // Without clinic details the flow cannot continue, so the activity closes and the
                // server message is shown as a toast.
                finish();
                Toast.makeText(context, failureMessage, Toast.LENGTH_LONG).show();
            }
        });
    }


    private void iAgreeLogic() {

        // A clinic document is listed only when its stored preference is non-empty. The checks run
        // in this order, so that is the order in which the entries appear in the checkbox text.
        if (!restorePreferences("Clinic_terms").isEmpty()) {
            agreements.add("Terms of Use");
        }
        if (!restorePreferences("Clinic_privacy").isEmpty()) {
            agreements.add("Privacy Policy");
        }
        if (!restorePreferences("Clinic_patientConsent").isEmpty()) {
            agreements.add(Engine.getInstance().getLocalizedString("kTelehealthPatientConsent", "Telehealth Patient Consent"));
        }
        if (!restorePreferences("Clinic_noticeOfPrivacyPractices").isEmpty()) {
            agreements.add("Notice of Privacy Practices");
        }
        if (!restorePreferences("Clinic_selfPayConsent").isEmpty()) {
            agreements.add("Self-Payment for Consult");
        }

        switch (agreements.size()) {
            case 0:
                toSetInCheckBox = toSetInCheckBox.concat("");
                break;
            case 1:
                toSetInCheckBox = toSetInCheckBox.concat(" " + agreements.get(0));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                for (int i = 0; i < agreements.size(); i++) {
                    if (i == agreements.size() - 1) {
                        toSetInCheckBox = toSetInCheckBox.concat(" and " + agreements.get(i));
                    } else {
                        toSetInCheckBox = toSetInCheckBox.concat((i == 0 ? " " : ", ") + agreements.get(i));
                    }
                }
                break;
        }
        chbIAgree.setText(toSetInCheckBox);
    }


    /**
     * The part is declared as multipart/form-data and sent under the file's own name. partName is
     * the form field the server reads.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


    //=======................visible you block..................=================
    private void visibleYouBlock() {
        txtHeading.setText(Engine.getInstance().getLocalizedString("kYourInformation", "Your Information"));
        Engine.getInstance().setLanguageForTextView(txtHeading, "kYourInformation");

        includeYou.setVisibility(View.VISIBLE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        checkPermission(11, "");
        edtFirstName.requestFocus();
        edtFirstName.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtFirstName, InputMethodManager.SHOW_FORCED);
        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {
            txtCell.setText("Handphone Number");
        }
        if (Engine.getInstance().positionList != null && Engine.getInstance().positionList.size() > 0) {
            edtPosition.setVisibility(View.VISIBLE);
            txtPosition.setVisibility(View.VISIBLE);
            viewAbovePosition.setVisibility(View.VISIBLE);
        }
        // When addresses are disabled, the field, its label, the search icon and the divider are
        // all hidden together.
        if (!Engine.getInstance().enableAddress) {
            edtAddress.setVisibility(View.GONE);
            txtAddress.setVisibility(View.GONE);
            imgSearchAddress.setVisibility(View.GONE);
            viewBelowAddress.setVisibility(View.GONE);
        }
        // The email field is prefilled only when the carried-over user name passes the email
        // check. Otherwise the field is left untouched.
        if (!TextUtils.isEmpty(userNamePro) && Utility.checkEmail(userNamePro)) {
            edtEmail.setText(userNamePro);
        }
        // The search icon needs both address entry and Google address lookup, so it is hidden if
        // either one is off.
        if (!Engine.getInstance().enableGoogleAddress) {
            imgSearchAddress.setVisibility(View.GONE);
        }

        if (!Engine.getInstance().enableZipCode) {
            edtZipCode.setVisibility(View.GONE);
            txtZibCode.setVisibility(View.GONE);
            viewBelowZipCode.setVisibility(View.GONE);
        }
        // viewAbovePassport is shared by the passport, nationality, ethnicity and race rows. It is
        // shown when any one of them is shown.
        if (passportEnabled) {
            viewAbovePassport.setVisibility(View.VISIBLE);
            txtPassport.setVisibility(View.VISIBLE);
            edtPassport.setVisibility(View.VISIBLE);
            viewBelowPassport.setVisibility(View.VISIBLE);
        }
        if (nationalityEnabled) {
            viewAbovePassport.setVisibility(View.VISIBLE);
            txtNationality.setVisibility(View.VISIBLE);
            spnNationality.setVisibility(View.VISIBLE);
        }
        // Ethnicity and race rows appear only when the clinic enables them and the matching Engine
        // list has at least one entry.
        if (enableEthnicity && Engine.getInstance().ethnicityList != null && Engine.getInstance().ethnicityList.size() > 0) {
            viewAbovePassport.setVisibility(View.VISIBLE);
            labelEthnicity.setVisibility(View.VISIBLE);
            txtEthnicity.setVisibility(View.VISIBLE);
            viewBelowEthnicity.setVisibility(View.VISIBLE);
        }
        if (enableRace && Engine.getInstance().raceList != null && Engine.getInstance().raceList.size() > 0) {
            viewAbovePassport.setVisibility(View.VISIBLE);
            labelRace.setVisibility(View.VISIBLE);
            txtRace.setVisibility(View.VISIBLE);
            viewBelowRace.setVisibility(View.VISIBLE);
        }
        // Referral, company and employee codes are shown here only when partner discount codes are
        // off. When they are on, the discount-code block is used instead.
        if (!partnersDiscountEnabled && referralIsEnabled) {
            viewAboveCompany.setVisibility(View.VISIBLE);
            txtReferralPro.setVisibility(View.VISIBLE);
            edtReferralPro.setVisibility(View.VISIBLE);
        }
        if (!partnersDiscountEnabled && companyIsEnabled) {
            viewAboveCompany.setVisibility(View.VISIBLE);
            viewBelowCompany.setVisibility(View.VISIBLE);
            txtCompanyPro.setVisibility(View.VISIBLE);
            edtCompanyPro.setVisibility(View.VISIBLE);
        }
        if (!partnersDiscountEnabled && employeeCodeIsEnabled) {
            viewAboveCompany.setVisibility(View.VISIBLE);
            viewBelowEmployee.setVisibility(View.VISIBLE);
            txtEmployeePro.setVisibility(View.VISIBLE);
            edtEmployeePro.setVisibility(View.VISIBLE);
        }
    }

    //================================================>Your Address Block<==========================================
    private void visibleYourAddressBlock() {
        txtHeading.setText(Engine.getInstance().getLocalizedString("kYourAddress", "Your Address"));
        Engine.getInstance().setLanguageForTextView(txtHeading, "kYourAddress");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        edtAddress.requestFocus();
        edtAddress.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtAddress, InputMethodManager.SHOW_FORCED);
    }

    //================================================>Email & Cell Block<==========================================
    private void visibleEmailBlock() {
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            txtHeading.setText("Email & Cell");
        } else {
            txtHeading.setText("Email & Handphone Number");
        }
        Engine.getInstance().setLanguageForTextView(txtHeading, "KEmailAndCell");
        includeYou.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);

        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {
            txtCell.setText("Handphone Number");
        }
        // A cell number in the United States is limited to 16 characters. Text typed under the
        // 50-character limit used for other countries is cut to 16 first. The country is matched
        // by its display name.
        if (edtCountry.getText().toString().equals("United States")) {
            if (edtCell.getText().toString().length() >= 16) {
                edtCell.setText(edtCell.getText().toString().substring(0, 16));
            }
            Engine.getInstance().setFilterForLength(edtCell, 16);
        } else {
            Engine.getInstance().setFilterForLength(edtCell, 50);
        }
        edtEmail.requestFocus();
        edtEmail.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtEmail, InputMethodManager.SHOW_FORCED);
    }


    private void visiblePartnerDiscountCode() {
        txtHeading.setText(Engine.getInstance().setLanguageValue("kDiscountServiceCode"));
        txtDiscountCodes.setText(Engine.getInstance().setLanguageValue("kDiscountCode"));
        txtCommentEmployeeCodes.setText(Engine.getInstance().setLanguageValue("kDiscountCodeMsg"));

        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.VISIBLE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        edtDiscountCodes.requestFocus();
        edtDiscountCodes.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtDiscountCodes, InputMethodManager.SHOW_FORCED);
    }

    //===============================================>Codes Block<=====================================================
    private void visibleCodesBlock(boolean fromPdf) {

            txtHeading.setText("Codes");
            Engine.getInstance().setLanguageForTextView(txtHeading, "KCodes");
            includeYou.setVisibility(View.GONE);
            includeGovernmentId.setVisibility(View.GONE);
            includeCodes.setVisibility(View.VISIBLE);
            includePartnersDiscountCodes.setVisibility(View.GONE);
            includePharmacy.setVisibility(View.GONE);
            includeProfilePicture.setVisibility(View.GONE);
            includeClinicSelection.setVisibility(View.GONE);
            includeAccountSecurity.setVisibility(View.GONE);

            // Referral and company fields appear only when fromPdf is true, but the employee code
            // field depends on its flag alone. If both are enabled, the company field takes focus
            // because it is requested last.
            if (referralIsEnabled && fromPdf) {
                layReferral.setVisibility(View.VISIBLE);
                txtReferralMsg.setVisibility(View.VISIBLE);
                edtReferralPro.requestFocus();
                edtReferralPro.setFocusableInTouchMode(true);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edtReferralPro, InputMethodManager.SHOW_FORCED);
            }
            if (companyIsEnabled && fromPdf) {
                layCompany.setVisibility(View.VISIBLE);
                txtCompanyMsg.setVisibility(View.VISIBLE);
                edtCompany.requestFocus();
                edtCompany.setFocusableInTouchMode(true);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edtCompany, InputMethodManager.SHOW_FORCED);
            }
            if (employeeCodeIsEnabled) {
                txtEmployeeCommend.setVisibility(View.VISIBLE);
                layEmployee.setVisibility(View.VISIBLE);

            }
        }

    //==========================================> Passport Block <===============================================
    private void visiblePassportBlock() {
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            txtHeading.setText("Passport/Nationality");
        } else {
            txtHeading.setText("Identification Number/Nationality");
        }

        Engine.getInstance().setLanguageForTextView(txtHeading, "kNRIC/Passport");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePassport.setVisibility(View.VISIBLE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);

        // For nationality
        if (nationalityEnabled || Engine.getInstance().enableNationality) {
            layNationality.setVisibility(View.VISIBLE);
            spnNationality.setText(clinicNationality);
        }


        // For Passport
        if (passportEnabled) {
            // The passport field needs both passportEnabled and isPassportNotGiven. Since that
            // field defaults to false, the input stays hidden until it is set.
            if (isPassportNotGiven) {
                layPassport.setVisibility(View.VISIBLE);
                edtPassport.requestFocus();
                edtPassport.setFocusableInTouchMode(true);
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.showSoftInput(edtPassport, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    private void visibleProfilePictureBlock() {
        txtHeading.setText("Profile Picture");
        Engine.getInstance().setLanguageForTextView(txtHeading, "kProfilePicture");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.VISIBLE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        // The keyboard is hidden through edtLastName's window token. That token is null while the
        // view is not attached, hence the guard.
        if (edtLastName.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
        }
    }

    //==========================================> Clinic Selection Block <=================================
    private void visibleClinicSelectionBlock() {
        // Clinic selection runs in CountryState. Its result returns under request code 236.
        startActivityForResult(new Intent(context, CountryState.class).putExtra("isClinicSelection", true).putExtra("isFromRegistration",true), 236);


    }

    //==========================================> Pharmacy Code Block <==============
    void visiblePharmacyCodeAlert() {
        // The pharmacy flag is set before the profile call and BLOCK_CASE is set before the block
        // is shown.
        pharmacy = true;
        doProfileCall(false, false);
        BLOCK_CASE = 12;
        visiblePharmacyBlock();
    }

    private void visiblePharmacyBlock() {
        txtHeading.setText("Pharmacy Code");
        Engine.getInstance().setLanguageForTextView(txtHeading, "kFavoritePharmacy");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.VISIBLE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        // All pharmacy fields are cleared so data from an earlier lookup is not shown for a new
        // pharmacy code.
        txtPharmacyName.setText("");
        txtPharmacyAddress.setText("");
        txtPharmacyCity.setText("");
        txtPharmacyState.setText("");
        txtPharmacyZip.setText("");
        txtPharmacyPhone.setText("");
        txtPharmacyFax.setText("");
        etPharmacyId.setText("");

        if (edtLastName.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
        }
    }

    //==========================================> Pcp Code Block <===========================
    private void visiblePcpBlock() {
        txtHeading.setText("PCP");
        includePharmacy.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        // All PCP fields are emptied each time the block opens, so nothing entered earlier carries
        // over.
        pcbBlockEtName.setText("");
        pcbBlockEtPhone.setText("");
        pcbBlockEtFax.setText("");
        pcbBlockEtEmail.setText("");
        pcbBlockEtAddress.setText("");
        pcbBlockEtCity.setText("");
        pcbBlockEtZipCode.setText("");
        pcbBlockEtCountry.setText("");
        pcbBlockEtState.setText("");
        BLOCK_CASE = 11;
        isPCP = true;
        includePcpLayout.setVisibility(View.VISIBLE);
    }

    //=========================================>Government ID block <===========
    private void visibleGovernmentIdBlock() {
        txtHeading.setText("Government ID");
        Engine.getInstance().setLanguageForTextView(txtHeading, "kGovernmentID");
        includeYou.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.VISIBLE);
        if (governmentIdPrompt != null) {
            txtGovernmentIdPrompt.setText(governmentIdPrompt);
        }
        if (includeGovernmentId.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(includeGovernmentId.getWindowToken(), 0);
        }
        // The list is created on first use so the adapter never receives null. Later calls build a
        // new adapter over the same list, so earlier entries are kept.
        if (listGovIds == null) {
            listGovIds = new ArrayList<>();
        }
        govIdsAdapter = new GovIdsAdapter(context, listGovIds, new RecyclerClick() {
            @Override
            public void onClicked(int type, int position, Object object) {
                // Only the clicked position is passed on. The type and item values are ignored.
                governmentIdImageClickAlert(position);
            }
        });
        rvGovIds.setLayoutManager(new LinearLayoutManager(context));
        rvGovIds.setAdapter(govIdsAdapter);
    }



    /**
     * Defaults to false, which keeps the passport input hidden in visiblePassportBlock until it is
     * set to true.
     */
    boolean isPassportNotGiven;
}
