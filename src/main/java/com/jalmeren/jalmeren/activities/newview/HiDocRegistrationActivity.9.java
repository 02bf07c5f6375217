package com.jalmeren.jalmeren.activities.newview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmeren.data.model.request.Body;
import com.jalmeren.data.model.request.Headers;
import com.jalmeren.data.model.request.Meta;
import com.jalmeren.data.model.request.Pcp;
import com.jalmeren.data.model.request.ThirdPartyEnrollmentRequest;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.EmergencyContacts;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.ProfileOptionModel;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaEnrollmentResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.gson.Gson;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class HiDocRegistrationActivity
extends BaseViewAppCompact
{
    EditText edtUserName;
    EditText edtFirstName;
    EditText edtMiddleName;
    EditText edtLastName;
    EditText edtDiscountCodes;
    TextView txtBirthDate;
    TextView txtRace;
    TextView txtEthnicity;
    TextView edtTimeZone;
    EditText edtAddress;
    EditText edtCity;
    EditText edtState;
    TextView edtCountry;
    EditText edtPassport;
    EditText edtEmail;
    EditText edtCell;
    EditText edtEmergencyName;
    EditText edtEmergencyNumber;
    RadioButton rbMale;
    RadioButton rbOther;
    EditText edtZipCode;
    Context context;
    boolean companyIsEnabled;
    boolean employeeCodeIsEnabled;
    boolean referralIsEnabled;
    private boolean partnersDiscountEnabled;
    ServiceHandler serviceHandler;
    EditText edtReferral;
    EditText edtReferralPro;
    TextView edtCompany;
    TextView edtCompanyPro;
    EditText edtEmployee;
    private boolean beforeSubscriptionSaveProfile;
    EditText edtEmployeePro;
    private boolean needToHitSubscriptionCall;
    String intLanguageId;
    boolean auth;
    private boolean pharmacy;
    TextView spnNationality;
    TextView edtPosition;
    EditText pcbBlockEtName;
    EditText pcbBlockEtFax;
    EditText pcbBlockEtAddress;
    EditText pcbBlockEtEmail;
    EditText pcbBlockEtCity;
    TextView pcbBlockEtState;
    EditText pcbBlockEtZipCode;
    TextView pcbBlockEtCountry;
    EditText pcbBlockEtPhone;
    private String cardEnding;
    private String creditCardInfo;
    String pharmacyDetails;
    Subscriptions subscriptionPlanDetail;
    private boolean isSubscription;
    String subscriptionId;
    String subscriptionName;
    private String clinicId;
    private String clinicName;
    private String userId;
    private String imageurl;
    private ThirdPartyEnrollmentRequest thirdPartyEnrollmentRequest;
    private String governmentImgUrl;
    private String strInsurance;

    /**
     * Builds the profile and its extra data from the form, then saves it. When a care plan is
     * configured, it enrolls in the plan first and saves afterwards. subscriptionId must hold an
     * integer, and intLanguageId must be empty or numeric, or a NumberFormatException ends the
     * call after the loader is shown.
     */
    private void doProfileCall(boolean forpharmacy, boolean isPharmacyEnabled) {
        if (this.clinicId == null) {
            this.clinicId = "100344";
        }
        if (this.clinicName == null) {
            this.clinicName = this.getResources().getString(R.string.oem_name);
        }
        this.showLoading("Updating...");
        UserProfileNew userProfileNew = new UserProfileNew();
        userProfileNew.setUserID(this.userId);
        userProfileNew.setProviderStatus("P");
        UserProfileNew.ExtraData extraData = new UserProfileNew().new ExtraData();
        Gson gson = new Gson();
        if (Engine.getInstance().showPcp) {
            this.setPcpUserInProfile(extraData);
        }
        extraData.setAuthenticated(forpharmacy);
        // The pro referral is set even when empty. The partner referral replaces it only when
        // partner discounts are on and the partner field is non-empty.
        if (this.referralIsEnabled) {
            extraData.setReferralCode(this.edtReferralPro.getText().toString());
            if (this.partnersDiscountEnabled) {
                if (!TextUtils.isEmpty((CharSequence)this.edtReferral.getText().toString())){
                    extraData.setReferralCode(this.edtReferral.getText().toString());
                }
            }
        }
        // When partner discounts are on, the partner company field always overrides the pro one.
        // If the partner field is empty, the code becomes "None" even when the pro field was
        // filled.
        if (this.companyIsEnabled) {
            if (TextUtils.isEmpty((CharSequence)this.edtCompanyPro.getText().toString())) {
                extraData.setCompCode("None");
            } else {
                extraData.setCompCode(this.edtCompanyPro.getText().toString());
            }
            if (this.partnersDiscountEnabled) {
                if (TextUtils.isEmpty((CharSequence)this.edtCompany.getText().toString())) {
                    extraData.setCompCode("None");
                } else {
                    extraData.setCompCode(this.edtCompany.getText().toString());
                }
            }
        }
        // The employee code is set only from non-empty fields. The partner field wins when both
        // are filled.
        if (this.employeeCodeIsEnabled) {
            if (!TextUtils.isEmpty((CharSequence)this.edtEmployeePro.getText().toString())) {
                extraData.setEmployeeCode(this.edtEmployeePro.getText().toString());
            }
            if (this.partnersDiscountEnabled) {
                if (!TextUtils.isEmpty((CharSequence)this.edtEmployee.getText().toString())) {
                    extraData.setEmployeeCode(this.edtEmployee.getText().toString());
                }
            }
        }
        extraData.setTier(1);
        if (this.getResources().getString(R.string.oem_name).equals("HiDoc")) {
            extraData.setMs(1);
        } else {
            extraData.setMs(0);
        }
        extraData.setTier(1);
        extraData.setClinicID(this.clinicId);
        extraData.setClinicName(this.clinicName);
        // A stored subscription start also resets the encounter count to "0".
        if (!TextUtils.isEmpty((CharSequence)this.restorePreferences("subscriptionStart"))) {
            extraData.setSubscriptionStart(this.restorePreferences("subscriptionStart"));
            extraData.setSubscriptionMaxEncounterNo("0");
        }
        extraData.setPlanID(Integer.valueOf(this.subscriptionId));
        if (this.subscriptionPlanDetail != null) {
            // Null day counts are passed as 0. This mutates the same plan object that is attached
            // below when isSubscription is set.
            this.subscriptionPlanDetail.setDateFirstPlanCharge(Engine.getInstance().convertDateToMillis(this.subscriptionPlanDetail.getNumberOfDaysBeforeCharge() != null ? this.subscriptionPlanDetail.getNumberOfDaysBeforeCharge() : 0));
            this.subscriptionPlanDetail.setDatePlanCanBeCancelled(Engine.getInstance().convertDateToMillis(this.subscriptionPlanDetail.getCancelationDays() != null ? this.subscriptionPlanDetail.getCancelationDays() : 0));
            this.subscriptionPlanDetail.setDatePlanStarted(System.currentTimeMillis());
        }
        if (this.isSubscription) {
            // "-1" sends an empty Subscriptions object instead of the plan details.
            if (this.subscriptionId.equals("-1")) {
                extraData.setSubscriptionPlan(new Subscriptions());
            } else {
                extraData.setSubscriptionPlan(this.subscriptionPlanDetail);
            }
        }
        extraData.setPlanName(this.subscriptionName);
        extraData.setPlanMemberCount("-1");
        if (!TextUtils.isEmpty((CharSequence)this.strInsurance)) {
            extraData.setInsurance(this.strInsurance);
        }
        // The contact is sent if either field is filled. The other one may then be an empty
        // string.
        if (!TextUtils.isEmpty((CharSequence)this.edtEmergencyName.getText().toString()) || !TextUtils.isEmpty((CharSequence)this.edtEmergencyNumber.getText().toString())) {
            EmergencyContacts.EmergencyContactsProfile emergencyContactsProfile = new EmergencyContacts.EmergencyContactsProfile();
            emergencyContactsProfile.setName(this.edtEmergencyName.getText().toString());
            emergencyContactsProfile.setPhone(this.edtEmergencyNumber.getText().toString());
            extraData.setEmergencyContact(emergencyContactsProfile);
        }
        if (this.governmentImgUrl != null && !this.governmentImgUrl.isEmpty()) {
            extraData.setGovernmentID(this.governmentImgUrl);
        }
        UserProfileNew.Notifications notifications = new UserProfileNew.Notifications();
        if (!TextUtils.isEmpty((CharSequence)Engine.getInstance().defaultNotification)) {
            try {
                // Curly quotes (U+201C/U+201D) are turned into straight quotes so the configured
                // JSON parses. Missing keys leave the Notifications defaults. A parse error turns
                // all three channels on.
                JSONObject jsonObject = new JSONObject(Engine.getInstance().defaultNotification.replace("\u201c", "\"").replace("\u201d", "\""));
                if (jsonObject.has("push")) {
                    notifications.setPush(jsonObject.getBoolean("push"));
                }
                if (jsonObject.has("email")) {
                    notifications.setEmail(jsonObject.getBoolean("email"));
                }
                if (jsonObject.has("sms")) {
                    notifications.setSms(jsonObject.getBoolean("sms"));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
                notifications.setEmail(true);
                notifications.setSms(true);
                notifications.setPush(true);
            }
        } else {
            notifications.setEmail(true);
            notifications.setEmail(true);
            notifications.setSms(true);
            notifications.setPush(true);
        }
        extraData.setNotifications(notifications);
        extraData.setCreditCardInfo(this.creditCardInfo);
        extraData.setCardEnding(this.cardEnding);
        if (!TextUtils.isEmpty((CharSequence)this.edtDiscountCodes.getText().toString())) {
            extraData.setPartnersDiscount(this.edtDiscountCodes.getText().toString());
        }
        if (!TextUtils.isEmpty((CharSequence)this.pharmacyDetails)) {
            extraData.setLastPharmacy(this.pharmacyDetails);
        }
        // The screen name joins the untrimmed names with single spaces, and apostrophes become
        // spaces. An empty middle name gives two spaces, e.g. "Ann  Lee".
        userProfileNew.setScreenName(this.edtFirstName.getText().toString().replace("'", " ") + " " + this.edtMiddleName.getText().toString().replace("'", " ") + " " + this.edtLastName.getText().toString().replace("'", " "));
        Calendar calender = Calendar.getInstance();
        try {
            // The birth date is parsed as yyyy-MM-dd in the device zone and pinned to noon. A
            // later shift of up to twelve hours then cannot move it to another day. If parsing
            // fails, the calendar keeps the current moment and the birthdate becomes now.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = Objects.requireNonNull(simpleDateFormat.parse(this.txtBirthDate.getText().toString()));
            calender.setTime(date);
            calender.set(Calendar.HOUR_OF_DAY, 12);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty((CharSequence)this.txtEthnicity.getText().toString())) {
            // The loop does not stop at a match, so the last case-insensitive match wins. No match
            // leaves the ethnicity unset.
            for (ProfileOptionModel ethnicity : Engine.getInstance().ethnicityList) {
                if (!ethnicity.getValue().equalsIgnoreCase(this.txtEthnicity.getText().toString())) continue;
                userProfileNew.setEthnicity(ethnicity.getCode());
            }
        }
        if (!TextUtils.isEmpty((CharSequence)this.txtRace.getText().toString())) {
            // Same rule as ethnicity: the last matching race code wins.
            for (ProfileOptionModel profileOptionModel : Engine.getInstance().raceList) {
                if (!profileOptionModel.getValue().equalsIgnoreCase(this.txtRace.getText().toString())) continue;
                userProfileNew.setRace(profileOptionModel.getCode());
            }
        }
        if (!TextUtils.isEmpty((CharSequence)this.edtTimeZone.getText().toString())) {
            userProfileNew.setTimeZone(this.edtTimeZone.getText().toString());
        }
        if (!TextUtils.isEmpty((CharSequence)this.spnNationality.getText().toString())) {
            userProfileNew.setNationality(this.spnNationality.getText().toString());
        }
        if (!TextUtils.isEmpty((CharSequence)this.edtPosition.getText().toString())) {
            userProfileNew.setPosition(this.edtPosition.getText().toString());
        }

        userProfileNew.setImageURL(this.imageurl);

        userProfileNew.setBirthdate(calender.getTimeInMillis() + "");
        userProfileNew.setDob(this.txtBirthDate.getText().toString());
        extraData.setDateofbirth(this.txtBirthDate.getText().toString());
        userProfileNew.setZipCode(this.edtZipCode.getText().toString());
        userProfileNew.setCellNumber(Engine.getInstance().getOnlyDigits(this.edtCell.getText().toString()));
        userProfileNew.setFirstName(this.edtFirstName.getText().toString().trim().replace("'", " "));
        userProfileNew.setLastName(this.edtLastName.getText().toString().trim().replace("'", " "));
        userProfileNew.setMiddleName(this.edtMiddleName.getText().toString().trim().replace("'", " "));
        // An empty address becomes a single space. A whitespace-only address is sent as is.
        userProfileNew.setAddress(!TextUtils.isEmpty((CharSequence)this.edtAddress.getText().toString().replace("'", " ")) ? this.edtAddress.getText().toString().replace("'", " ") : " ");
        userProfileNew.setCity(this.edtCity.getText().toString().trim());
        userProfileNew.setState(this.edtState.getText().toString().trim());
        userProfileNew.setCountry(this.edtCountry.getText().toString());

        // These overrides must follow the form values above so that disabled fields always send
        // the fixed placeholders.
        if (!Engine.getInstance().enableAddress) {
            userProfileNew.setAddress("N/A");
        }
        if (!Engine.getInstance().enableZipCode) {
            userProfileNew.setZipCode("00000");
        }
        userProfileNew.setPassport(this.edtPassport.getText().toString());
        userProfileNew.setProfileEmail(this.edtEmail.getText().toString());
        // Male is "0", other is "2", and anything else is "1", including no selection. The same
        // fallback maps to "female" in the enrollment request.
        if (this.rbMale.isChecked()) {
            userProfileNew.setGender("0");
        } else if (this.rbOther.isChecked()) {
            userProfileNew.setGender("2");
        } else {
            userProfileNew.setGender("1");
        }
        userProfileNew.setPregnant(-1);
        userProfileNew.setOemID("100");
        if (!TextUtils.isEmpty((CharSequence)this.intLanguageId)) {
            userProfileNew.setLanguageId(Integer.parseInt(this.intLanguageId));
        }

        TextUtils.isEmpty(this.edtZipCode.getText().toString());
        // Extra data is serialized only after the enrollment result arrives so the care plan can
        // be added to it. Serializing here first would freeze the JSON without the plan.
        if (Engine.getInstance().initialAhaCarePlanForRegister != null && !TextUtils.isEmpty(Engine.getInstance().initialAhaCarePlanForRegister)) {
            getAhaEnrollments(userProfileNew, extraData);
        } else {
            userProfileNew.setExtraData(gson.toJson(extraData));
            this.saveProfileInCompleteProfile(userProfileNew);
        }
    }

    /**
     * Copies the PCP block into the extra data. Empty text fields become empty strings. The phone
     * defaults to "0" and must be all digits, because Long.parseLong throws on input such as
     * "555-1234".
     */
    private void setPcpUserInProfile(UserProfileNew.ExtraData extraData) {
        Toast.makeText((Context)this.context, this.pcbBlockEtPhone.getText(), Toast.LENGTH_SHORT).show();
        String string2 = "";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtName.getText())) {
            string2 = this.pcbBlockEtName.getText().toString();
        }
        String string3 = "";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtFax.getText())) {
            string3 = this.pcbBlockEtFax.getText().toString();
        }
        String string4 = "";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtAddress.getText())) {
            string4 = this.pcbBlockEtAddress.getText().toString();
        }
        String string5 = "";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtEmail.getText())) {
            string5 = this.pcbBlockEtEmail.getText().toString();
        }
        String string6 = "";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtCity.getText())) {
            string6 = this.pcbBlockEtCity.getText().toString();
        }
        String string7 = "";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtState.getText())) {
            string7 = this.pcbBlockEtState.getText().toString();
        }
        String string8 = "";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtZipCode.getText())) {
            string8 = this.pcbBlockEtZipCode.getText().toString();
        }
        String string9 = "";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtCountry.getText())) {
            string9 = this.pcbBlockEtCountry.getText().toString();
        }
        String string10 = "0";
        if (!TextUtils.isEmpty((CharSequence)this.pcbBlockEtPhone.getText().toString())) {
            string10 = this.pcbBlockEtPhone.getText().toString();
        }
        Pcp pcp = new Pcp(string2, Long.parseLong((String)string10), string3, string4, string5, string6, string7, string8);
        Log.i((String)"", (String)("PCP - " + new Gson().toJson((Object)pcp)));
        extraData.setPcp(pcp);
        Log.i((String)"", (String)("PCP1 - " + new Gson().toJson((Object)pcp)));
    }

    private void saveProfileInCompleteProfile(UserProfileNew userProfileNew) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Success and failure both continue to afterProfileSave, so the registration flow advances
        // whether or not the save succeeded.
        this.serviceHandler.getNewlyUpdateUserProfileNew(userProfileNew, new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                afterProfileSave();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                afterProfileSave();
            }
        });
    }

    private void getAhaEnrollments(UserProfileNew userProfileNew, UserProfileNew.ExtraData extraData) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getAhaEnrollments(Engine.getInstance().user_iD, constructThirdPartyEnrollmentRequest(Engine.getInstance().ahaConfigurationObj,Engine.getInstance().initialAhaCarePlanForRegisterObj), new DataListener<AhaEnrollmentResponse>() {
            @Override
            public void onSuccess(AhaEnrollmentResponse response) {
                // Within success, the profile is saved only when the response carries an
                // enrollment. The loader is dismissed in every case.
                if (response != null) {

                    UserProfileNew.AhaCarePlan ahaCarePlan = new UserProfileNew.AhaCarePlan();
                    UserProfileNew.DailyUpdatedStatus dailyStatus = new UserProfileNew.DailyUpdatedStatus();

                    if (response.getData() != null){
                        if (response.getData().getEnrollment() != null){
                            response.getData();
                            AhaEnrollmentResponse.Enrollment enrollment = response.getData().getEnrollment();

                            if (!TextUtils.isEmpty(enrollment.getCareplanCode())) {
                                ahaCarePlan.setCode(enrollment.getCareplanCode());
                            }
                            if (enrollment.getId() != null) {
                                ahaCarePlan.setId(enrollment.getId());
                            }
                            try {
                                if (Engine.getInstance().initialAhaCarePlanForRegisterObj.has("name")) {
                                    ahaCarePlan.setTitle(Engine.getInstance().initialAhaCarePlanForRegisterObj.getString("name"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(enrollment.getCareplanCode())) {
                                ahaCarePlan.setOnboardeddate(enrollment.getCareplanCode());
                            }
                            // A new enrollment starts at day 0 with no update time.
                            dailyStatus.setDay(0);
                            dailyStatus.setUpdatedat(null);
                            ahaCarePlan.setDailyupdatedstatus(dailyStatus);

                            extraData.setAHACareplan(ahaCarePlan);
                            userProfileNew.setExtraData(new Gson().toJson(extraData));
                            saveProfileInCompleteProfile(userProfileNew);
                        }
                    }
                }
                dismissLoading();
            }

            // When enrollment fails, the profile is still saved, without a care plan.
            @Override
            public void onFailure(String message) {
                dismissLoading();
                userProfileNew.setExtraData(new Gson().toJson(extraData));
                saveProfileInCompleteProfile(userProfileNew);
            }
        });
    }

    /**
     * Builds the enrollment request from the configuration and program JSON. A missing apiBaseUrl
     * leaves the url empty, and a missing code leaves the code empty.
     */
    private ThirdPartyEnrollmentRequest constructThirdPartyEnrollmentRequest(JSONObject ahaConfiguration, JSONObject ahaProgram) {
        String url = "";
        String code = "";
        String durationStartTime = "";
        String setPatient = "";
        String gender = "";
        String durationEndTime = "";
        try {
            if (ahaConfiguration.has("apiBaseUrl") && ahaConfiguration.getString("apiBaseUrl") != null && !TextUtils.isEmpty(ahaConfiguration.getString("apiBaseUrl"))) {
                // Example: a base "B" gives "B/thirdparty/v1/enrollments".
                url = ahaConfiguration.getString("apiBaseUrl") + "/thirdparty/v1/enrollments";
            }
            if (ahaProgram != null && ahaProgram.has("code") && ahaProgram.getString("code") != null && !TextUtils.isEmpty(ahaProgram.getString("code"))) {
                code = ahaProgram.getString("code");
            }

            // A single Date serves as both start and end base, so the two times are exactly the
            // duration apart.
            Date date = new Date();
            durationStartTime = getGivenDateInRequestedFormat(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            setPatient = Engine.getInstance().user_iD;

            RadioButton genderTemp;
            genderTemp = this.rbMale;
            if (genderTemp.isChecked()) {
                gender = "male";
            } else {
                genderTemp = this.rbOther;
                if (genderTemp.isChecked()) {
                    gender = "other";
                } else {
                    gender = "female";
                }
            }
            // Example: duration "30" puts the end 30 days after the start. A non-numeric duration
            // throws NumberFormatException, which the JSONException handler does not catch.
            if (ahaProgram != null && ahaProgram.has("duration")) {
                durationEndTime = getGivenDateInRequestedFormat(getAddedDays(date, Integer.parseInt(ahaProgram.getString("duration"))), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a token the previously built request is returned unchanged
        if (Engine.getInstance().ahaTokenResponse != null){
            // The token is prefixed with lowercase "bearer ".
            String accessToken = "bearer "+Engine.getInstance().ahaTokenResponse.getAccessToken();
            Body body = new Body(code, durationEndTime, new Meta(gender), durationStartTime, setPatient);
            Headers headers = new Headers(accessToken, "application/json", "application/json");
            this.thirdPartyEnrollmentRequest = new ThirdPartyEnrollmentRequest(body, headers, "post", url);
        }
        return this.thirdPartyEnrollmentRequest;
    }

    /**
     * Adds whole days in the default time zone. A negative duration moves backwards.
     */
    private Date getAddedDays(Date date, int duration) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, duration);
        return (Date)c.getTime();
    }

    /**
     * UTC matches the literal 'Z' in the pattern. Locale.ENGLISH keeps the digits ASCII whatever
     * the device locale.
     */
    private String getGivenDateInRequestedFormat(Date date, String DATE_FORMAT_NOW) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String ts = format.format(date);
        return ts;
    }

    /**
     * 5 is Calendar.DATE. The result is now plus the given days, keeping the current time of day.
     */
    long convertDateToMillis(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(5, day);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String newDate = simpleDateFormat.format(calendar.getTime());
        return calendar.getTimeInMillis();
    }

    /**
     * Runs after every profile save and always stores the username first. Only the first pending
     * flag in this order is handled and cleared. Each save therefore serves one purpose, and later
     * saves reach the next step.
     */
    void afterProfileSave() {
        this.storePreferences("loginUserName", this.edtUserName.getText().toString());
        if (this.auth) {
            this.auth = false;
        } else if (this.pharmacy) {
            this.pharmacy = false;
        } else if (this.beforeSubscriptionSaveProfile) {
            this.beforeSubscriptionSaveProfile = false;
            this.visibleSubscriptionBlock();
        } else{
            if (this.needToHitSubscriptionCall) {
                this.subscriptionCall();
            } else {
                // DoseSpot registration happens only when no patient id exists, either as the flag
                // or as a value, and the prescription type is 1. Every path ends in
                // newAddpatienttoclinic.
                if (!Engine.getInstance().doseSpotPatientID && TextUtils.isEmpty(Engine.getInstance().doseSpotPatientIdValue)) {
                    if (Engine.getInstance().ePrescriptionType == 1) {
                        doseSpotAddPatient();
                    } else {
                        newAddpatienttoclinic();
                    }
                } else {
                    newAddpatienttoclinic();
                }
            }
        }
    }

    void doseSpotAddPatient() {
        Engine.getInstance().showLoading(this, Engine.getInstance().setLanguageValue("kMsgLoading"));
        DoseSpotAddUser users = new DoseSpotAddUser();
        // Uses the same OEM id "100" as the profile.
        users.setOemID(Integer.valueOf("100"));
        users.setUsername(this.restorePreferences("registeringEmailID"));
        users.setUserID(Utility.restorePreferences("user_iD", this));
        // Success and failure both move on to adding the patient to the clinic.
        this.serviceHandler.doseSpotAddPatient(users, new DataListener() {
            public void onSuccess(Object obj) {
                Engine.getInstance().dismissLoading();
                newAddpatienttoclinic();
            }

            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
                newAddpatienttoclinic();
            }
        });
    }
}
