package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.newModel.ProfileOptionModel;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceType;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HiDocRegistrationActivity extends BaseViewAppCompact {

    Activity activity;

    EditText edtMiddleName;
    TextView txtMiddleName;
    View viewBelowMiddleName;
    TextView txtTimeZone;
    TextView edtTimeZone;
    View viewBelowState;
    TextView spnNationality;
    EditText edtAddress;
    EditText edtState;
    TextView edtCountry;
    TextView txtEmergencyContactName;
    EditText edtEmergencyName;
    TextView txtEmergencyNumber;
    EditText edtEmergencyNumber;
    View viewAboveEmergency;
    View viewBelowEmergencyName;

    private String enableEmergencyContact;

    private boolean twoFactorAuthRegistration;

    private String clinicNationality, hasInsurance, practiceName;
    boolean isSingaporean;
    private boolean isSubscription;
    private boolean enableRace, enableEthnicity;

    boolean companyIsEnabled, referralIsEnabled, employeeCodeIsEnabled, nationalityEnabled, passportEnabled, governmentIdIsEnabled;
    private boolean requirePhoto;
    String companyCodes, referralCodes, governmentIdPrompt;
    JSONArray arr;
    JSONObject jsonObject;
    int BLOCK_CASE;
    boolean creditCardIsEnabled;
    int requirePhotoKey;
    private boolean partnersDiscountEnabled;
    private boolean hasPharmacyCode;

    /**
     * Reads the clinic's JSON config into fields, Engine singleton values and stored preferences,
     * then shows or hides registration fields to match. Most values are overwritten only when
     * their key is present, so Engine values left from an earlier call stay in place when a key is
     * missing. isExecuteStage1Ui picks which registration block opens first.
     */
    private void setClinicData(ClinicDetails clinic, boolean isExecuteStage1Ui) {
        try {
            JSONObject jsonObj = new JSONObject(clinic.getClinicConfig());
            if (jsonObj.has("name")) {
                practiceName = jsonObj.getString("name");
            }
            if (jsonObj.has("registrationGender")) {
                Engine.getInstance().registrationGender = jsonObj.getString("registrationGender");
            }
            
            if (jsonObj.has("maxPatientAge")) {
                storePreferences("Clinic_maxPatientAge", jsonObj.getString("maxPatientAge"));
            }

            if(jsonObj.has("EmployerFreeService")){
                employeeCodeIsEnabled = jsonObj.getBoolean("EmployerFreeService");
            }
            if (jsonObj.has(("extendedSettings"))) {
                // extendedSettings is tried first as one JSON object. If anything in this block
                // throws, the catch re-reads it as an array. Values already assigned before the
                // throw are kept.
                try {
                    JSONObject extendedSettings = new JSONObject(jsonObj.getString("extendedSettings"));
                    if (extendedSettings.has("emergencyContact")) {
                        enableEmergencyContact = extendedSettings.getString("emergencyContact");
                    }
                    if (extendedSettings.has("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS")) {
                        Engine.getInstance().defaultNotification = extendedSettings.getString("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS");
                    }
                    if (extendedSettings.has("requirePhoto")) {
                        // This integer comes from extendedSettings. It is kept apart from the
                        // top-level boolean requirePhoto read further down.
                        requirePhotoKey = extendedSettings.getInt("requirePhoto");
                    }
                    if (extendedSettings.has("userTypesSubClinic")) {
                        Engine.getInstance().userTypesSubClinic = extendedSettings.getString("userTypesSubClinic");
                    }
                    if (extendedSettings.has("profileOptions")) {
                        JSONObject profileOptions = new JSONObject(extendedSettings.getString("profileOptions"));
                        if (profileOptions.has("middleName")) {
                            Engine.getInstance().enableMiddleName = profileOptions.getBoolean("middleName");
                        }
                        if (profileOptions.has("timeZone")) {
                            Engine.getInstance().enableTimeZone = profileOptions.getBoolean("timeZone");
                        }
                        if (profileOptions.has("nationality")) {
                            Engine.getInstance().enableNationality = profileOptions.getBoolean("nationality");
                        }
                        if (profileOptions.has("address")) {
                            Engine.getInstance().enableAddress = profileOptions.getBoolean("address");
                        }
                        if (profileOptions.has("googleAddressSearch")) {
                            Engine.getInstance().enableGoogleAddress = profileOptions.getBoolean("googleAddressSearch");
                        }
                        if (profileOptions.has("zipCode")) {
                            Engine.getInstance().enableZipCode = profileOptions.getBoolean("zipCode");
                        }
                        if (profileOptions.has("position")) {
                            try {
                                JSONArray jArray = new JSONArray(profileOptions.getString("position"));
                                // An empty position array leaves the previous Engine list in
                                // place.
                                if (jArray.length() > 0) {
                                    Engine.getInstance().positionList = new Gson().fromJson(jArray.toString(), new TypeToken<List<String>>() {
                                    }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The key is spelled "enthinicities" and must match the config as written.
                        // Ethnicity is switched on only by a non-empty array. A parse failure
                        // turns it off, and an empty array leaves both the flag and the Engine
                        // list unchanged.
                        if (profileOptions.has("enthinicities") && !TextUtils.isEmpty(profileOptions.getString("enthinicities"))) {
                            try {
                                JSONArray jArray = new JSONArray(profileOptions.getString("enthinicities"));
                                if (jArray.length() > 0) {
                                    enableEthnicity = true;
                                    Engine.getInstance().ethnicityList = new Gson().fromJson(jArray.toString(), new TypeToken<List<ProfileOptionModel>>() {
                                    }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                enableEthnicity = false;
                            }
                        }
                        // Same rule as ethnicities: only a non-empty array enables races, and a
                        // parse failure disables them.
                        if (profileOptions.has("races") && !TextUtils.isEmpty(profileOptions.getString("races"))) {
                            try {
                                JSONArray jArray = new JSONArray(profileOptions.getString("races"));
                                if (jArray.length() > 0) {
                                    enableRace = true;
                                    Engine.getInstance().raceList = new Gson().fromJson(jArray.toString(), new TypeToken<List<ProfileOptionModel>>() {
                                    }.getType());
                                }
                            } catch (Exception e) {
                                enableRace = false;
                                e.printStackTrace();
                            }
                        }
                    }
                    if (extendedSettings.has("insurance")) {
                        JSONObject insuranceObj = new JSONObject(extendedSettings.getString("insurance"));
                        if (insuranceObj.has("enabled"))
                            hasInsurance = insuranceObj.getString("enabled");
                        if (insuranceObj.has("askForCardImage")) {
                            Engine.getInstance().askForCardImage = insuranceObj.getString("askForCardImage");
                        }
                    }
                    // When the key is absent, the list is cleared. An empty array or a parse
                    // failure instead keeps the previous list.
                    if (extendedSettings.has("insuranceTypes")) {
                        try {
                            JSONArray jArray = new JSONArray(extendedSettings.getString("insuranceTypes"));
                            if (jArray.length() > 0) {
                                Engine.getInstance().insuranceType = new Gson().fromJson(jArray.toString(), new TypeToken<List<InsuranceType>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Engine.getInstance().insuranceType = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // extendedSettings may also come as an array of setting objects
                    try {
                        // In the array form, each element is read for the same keys, and a later
                        // element overrides an earlier one. Here "insurance" is a plain string
                        // copied into hasInsurance, while in the object form it is a nested object
                        // whose "enabled" entry is used.
                        JSONArray extendedSettingsArray = new JSONArray(jsonObj.getString("extendedSettings"));
                        for (int i = 0; i < extendedSettingsArray.length(); i++) {
                            JSONObject extendedSettings = new JSONObject(extendedSettingsArray.get(i).toString());
                            if (extendedSettings.has("emergencyContact")) {
                                enableEmergencyContact = extendedSettings.getString("emergencyContact");
                            }
                            if (extendedSettings.has("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS")) {
                                Engine.getInstance().defaultNotification = extendedSettings.getString("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS");
                            }
                            if (extendedSettings.has("requirePhoto")) {
                                requirePhotoKey = extendedSettings.getInt("requirePhoto");
                            }
                            if (extendedSettings.has("insurance")) {
                                hasInsurance = extendedSettings.getString("insurance");
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            
            if (jsonObj.has("minAge")) {
                storePreferences("Clinic_minAge", jsonObj.getString("minAge"));
            }
            if (jsonObj.has("userSelectablePractice")) {
                storePreferences("Clinic_userSelectablePractice", jsonObj.getBoolean("userSelectablePractice"));
            }
            if (jsonObj.has("register")) {
                storePreferences("Clinic_RegisterMinAge", jsonObj.getString("register"));
            }
            // Terms and the consent documents are always written, with "" when absent, so another
            // clinic's stored text never carries over.
            if (jsonObj.has("terms")) {
                storePreferences("Clinic_terms", jsonObj.getString("terms"));
            } else storePreferences("Clinic_terms", "");
            if (jsonObj.has("privacy")) {
                storePreferences("Clinic_privacy", jsonObj.getString("privacy"));
            } else storePreferences("Clinic_privacy", "");
            if (jsonObj.has("patientConsent")) {
                storePreferences("Clinic_patientConsent", jsonObj.getString("patientConsent"));
            } else storePreferences("Clinic_patientConsent", "");
            if (jsonObj.has("noticeOfPrivacyPractices")) {
                storePreferences("Clinic_noticeOfPrivacyPractices", jsonObj.getString("noticeOfPrivacyPractices"));
            } else storePreferences("Clinic_noticeOfPrivacyPractices", "");
            if (jsonObj.has("selfPayConsent")) {
                storePreferences("Clinic_selfPayConsent", jsonObj.getString("selfPayConsent"));
            } else storePreferences("Clinic_selfPayConsent", "");
            // zipCodes and zipCodeMessage are stored only when the clinic also sends the zipCode
            // flag.
            if (jsonObj.has("zipCode")) {
                storePreferences("Clinic_enablezipCode", jsonObj.getBoolean("zipCode"));
                if (jsonObj.has("zipCodes")) {
                    storePreferences("Clinic_zipCodes", jsonObj.getString("zipCodes"));
                }
                if (jsonObj.has("zipCodeMessage")) {
                    storePreferences("Clinic_zipCodeMessage", jsonObj.getString("zipCodeMessage"));
                }
            }
            if (jsonObj.has("requireCreditCard")) {
                creditCardIsEnabled = jsonObj.getBoolean("requireCreditCard");
            }
            if (jsonObj.has("requirePhoto")) {
                requirePhoto = jsonObj.getBoolean("requirePhoto");
            }
            if (jsonObj.has("hasPharmacyCode")) {
                hasPharmacyCode = jsonObj.getBoolean("hasPharmacyCode");
            }
            
            // The key starts with a digit: "2FactorAuth".
            if (jsonObj.has("2FactorAuth")) {
                twoFactorAuthRegistration = jsonObj.getBoolean("2FactorAuth");
            }
            if (jsonObj.has("nationalityEnabled")) {
                nationalityEnabled = jsonObj.getBoolean("nationalityEnabled");
                storePreferences("Clinic_nationalityEnabled", jsonObj.getBoolean("nationalityEnabled"));
            }
            // The profileOptions nationality flag can only force nationality on. It never turns
            // off a true value set from nationalityEnabled.
            if (Engine.getInstance().enableNationality) {
                nationalityEnabled = Engine.getInstance().enableNationality;
            }
            if (jsonObj.has("passportEnabled")) {
                passportEnabled = jsonObj.getBoolean("passportEnabled");
                storePreferences("Clinic_passportEnabled", jsonObj.getBoolean("passportEnabled"));
            }
            if (jsonObj.has("nationality")) {
                clinicNationality = jsonObj.getString("nationality");
                spnNationality.setText(clinicNationality);
            }
            if (jsonObj.has("govermentId")) {
                // The key is spelled "govermentId". getJSONObject throws if the value is not an
                // object, which ends parsing of the remaining keys.
                JSONObject governmentJsonObj = jsonObj.getJSONObject("govermentId");
                if (governmentJsonObj.has("enabled")) {
                    governmentIdIsEnabled = governmentJsonObj.getBoolean("enabled");
                }
                if (governmentJsonObj.has("prompt")) {
                    governmentIdPrompt = governmentJsonObj.getString("prompt");
                }
            }
            if (jsonObj.has("activationCode")) {
                storePreferences("Clinic_activationCode", jsonObj.getString("activationCode"));
                if (!jsonObj.getString("activationCode").equals("")) {
                    String str = getResources().getString(R.string.newlook);
                    str.equals("true");
                }
            }
            // Always assigned. The match ignores case, so "singaporean" also counts, and a missing
            // key gives false.
            if (jsonObj.has("nationality")) {
                String nation = jsonObj.getString("nationality");
                if (nation.equalsIgnoreCase("Singaporean")) {
                    isSingaporean = true;
                } else {
                    isSingaporean = false;
                }
            } else {
                isSingaporean = false;
            }
            if (jsonObj.has("defaultCountry")) {
                Engine.getInstance().defaultCountry = jsonObj.getString("defaultCountry");
            }
            if (jsonObj.has("defaultState")) {
                // org.json returns a JSON null as the text "null", so that text is skipped and the
                // earlier default state is kept.
                if (!jsonObj.getString("defaultState").equals("null"))
                    Engine.getInstance().defaultState = jsonObj.getString("defaultState");
            }
            if (jsonObj.has("stripePublicKey")) {
                Engine.getInstance().Clinic_stripePublicKey = jsonObj.getString("stripePublicKey");
            }
            if (jsonObj.has("payment")) {
                jsonObject = new JSONObject(jsonObj.getString("payment"));
            }
            if (jsonObject.has("isSubscription")) {
                // The subscription flag is taken from the payment object only when the top-level
                // askDuringRegistration is true.
                if (jsonObj.has("askDuringRegistration") && jsonObj.getBoolean("askDuringRegistration")) {
                    storePreferences("isSubscription", jsonObject.getBoolean("isSubscription"));
                    isSubscription = jsonObject.getBoolean("isSubscription");
                }
            }
            if (jsonObject.has("currency")) {
                storePreferences("Clinic_currency", jsonObject.getString("currency"));
            }
            if (jsonObject.has("currencyMultiplier")) {
                Engine.getInstance().storePreferences(activity, "Clinic_currencyMultiplier", jsonObject.getString("currencyMultiplier"));
            }
            if (jsonObj.has("partnersDiscountEnabled")) {
                partnersDiscountEnabled = jsonObj.getBoolean("partnersDiscountEnabled");
                // Partner discounts are read only when partnersDiscountEnabled is present, even if
                // partnersDiscount exists on its own.
                if (jsonObj.has("partnersDiscount")) {
                    arr = new JSONArray(jsonObj.getString("partnersDiscount"));
                }
            }
            
            if (jsonObj.has("codes")) {
                // Each code group is kept twice: in preferences and in the matching field used by
                // this screen.
                JSONObject json_codes = jsonObj.getJSONObject("codes");
                if (json_codes.has("Referral")) {
                    JSONObject json_Referral = json_codes.getJSONObject("Referral");
                    if (json_Referral.has("enabled")) {
                        storePreferences("codesReferralIsEnabled", json_Referral.getBoolean("enabled"));
                        referralIsEnabled = json_Referral.getBoolean("enabled");
                    }
                    if (json_Referral.has("codes")) {
                        storePreferences("codesReferralCodes", json_Referral.getString("codes"));
                        referralCodes = json_Referral.getString("codes");
                    }
                }
                if (json_codes.has("Company")) {
                    JSONObject json_Company = json_codes.getJSONObject("Company");
                    if (json_Company.has("enabled")) {
                        storePreferences("codesCompanyIsEnabled", json_Company.getBoolean("enabled"));
                        companyIsEnabled = json_Company.getBoolean("enabled");
                    }
                    if (json_Company.has("codes")) {
                        storePreferences("codesCompanyCodes", json_Company.getString("codes"));
                        companyCodes = json_Company.getString("codes");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Settings emergency contact info fields
        if (enableEmergencyContact != null && enableEmergencyContact.equals("true")) {
            edtEmergencyName.setVisibility(View.VISIBLE);
            edtEmergencyNumber.setVisibility(View.VISIBLE);
            txtEmergencyContactName.setVisibility(View.VISIBLE);
            txtEmergencyNumber.setVisibility(View.VISIBLE);
            viewAboveEmergency.setVisibility(View.VISIBLE);
            viewBelowEmergencyName.setVisibility(View.VISIBLE);
        }
        if (Engine.getInstance().defaultCountry != null) {
            edtCountry.setText(Engine.getInstance().defaultCountry);
            // The comparison uses the text just set on the view, which is the default country. For
            // "United States", country and state cannot take focus and the address is limited to
            // 35 characters. Any other country gets an editable state field and a 100-character
            // address.
            if (edtCountry.getText().toString().equals("United States")) {
                edtState.setFocusable(false);
                edtCountry.setFocusable(false);
                edtCountry.setFocusableInTouchMode(false);
                edtState.setFocusableInTouchMode(false);
                Engine.getInstance().setFilterForLength(edtAddress, 35);
            } else {
                edtState.setFocusable(true);
                edtState.setFocusable(true);
                edtState.setFocusableInTouchMode(true);
                Engine.getInstance().setFilterForLength(edtAddress, 100);
            }
        }
        if (Engine.getInstance().enableMiddleName) {
            edtMiddleName.setVisibility(View.VISIBLE);
            txtMiddleName.setVisibility(View.VISIBLE);
            viewBelowMiddleName.setVisibility(View.VISIBLE);
        }
        if (Engine.getInstance().enableTimeZone) {
            txtTimeZone.setVisibility(View.VISIBLE);
            edtTimeZone.setVisibility(View.VISIBLE);
            // The time zone is prefilled from the device default ID, for example
            // "America/New_York".
            edtTimeZone.setText(TimeZone.getDefault().getID());
            viewBelowState.setVisibility(View.VISIBLE);
        }
        // If default state not null set it as default
        if (Engine.getInstance().defaultState != null) {
            // Runs after the country branch, so the state text is set regardless of whether the
            // state field is editable.
            edtState.setText(Engine.getInstance().getAsString(Engine.getInstance().defaultState));
        }
        // Stage 1 opens the "you" block (BLOCK_CASE 0) only when multi-clinic registration is off.
        // Every other case goes to the account security block (BLOCK_CASE 5).
        if (isExecuteStage1Ui && !Engine.getInstance().multiClinicForRegistration) {
            BLOCK_CASE = 0;
            visibleYouBlock();
        } else {
            BLOCK_CASE = 5;
            visibleAccountSecurityBlock(false);
        }
        // Runs on both paths, after the visible block has been chosen.
        iAgreeLogic();
        
    }
}
