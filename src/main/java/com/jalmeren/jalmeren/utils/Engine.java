/*
 * Keeps one shared session object, reached through getInstance, whose public fields the screens
 * read and write directly. Nearly every method handed a Context passes it to rememberContext,
 * which keeps the application context and, the first time for each instance, reapplies the ids,
 * clinic details and profile saved in the "user" preferences. Clinic details go through
 * readClinicSettings, which merges the configuration into clinicSettings. applyClinicSettings then
 * copies those settings into fields, and storeClinicPreferences mirrors them as "Clinic_"
 * preferences; a profile goes through applyProfile, which also unpacks its extraData JSON. The
 * inactivity lock is a delayed Runnable on a main-thread Handler that each timeHandlingStart
 * reschedules, and getNewInstance swaps in a fresh object at sign-out, carrying over only the
 * context and the language.
 */
package com.jalmeren.jalmeren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalmeren.data.model.response.GetAhaTokenDuringRegistrationResponse;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.SecurityLockActivity;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.fragment.Payer;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.model.DependentenList;
import com.jalmeren.jalmeren.model.EmergencyContacts;
import com.jalmeren.jalmeren.model.InsuranceModel;
import com.jalmeren.jalmeren.model.Prescriptions;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.RemoteCare;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.IHealthData;
import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultResponse;
import com.jalmeren.jalmeren.newModel.ProfileOptionModel;
import com.jalmeren.jalmeren.newModel.SmartDevices.SmartDevicesModel;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.WelcomeScreenTextModel;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanConfig;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceType;
import com.jalmeren.jalmeren.oem.BuildConfig;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.LanguageList;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The app-wide session: who is signed in (from the profile the app loads), how the clinic is set
 * up (from the clinic details the app loads), the texts of the chosen language, the inactivity
 * lock, and small helpers the screens share (loading dialog, alerts, web pages, preferences).
 *
 * Values survive a restart through the private "user" preferences: the last profile and clinic
 * details are kept there and read back the first time a screen hands the Engine a context.
 */
public class Engine {

    private static final String TAG = "Engine";

    /** Preference files the app uses. */
    private static final String PREFS_USER = "user";
    /**
     * Only ever cleared as a whole by clearPreferences; the Engine reads and writes no single key
     * in this file.
     */
    private static final String PREFS_PROVIDER = "my_prefs";

    /** Keys under which the Engine keeps its own copies in the "user" preferences. */
    private static final String KEY_PROFILE = "profileDetails";
    private static final String KEY_CLINIC = "clinicDetails";
    /**
     * Holds the last language texts as JSON text. lookupText reads them back lazily when nothing
     * was loaded during this run.
     */
    private static final String KEY_LOCALIZATION = "localizationData";
    /**
     * Written as the number's text by setLocalizationData and read back by restoreSession with
     * parseInteger.
     */
    private static final String KEY_LANGUAGE_ID = "languageID";

    /** Lock after this long without a touch when the clinic sets no activityTimeOut. */
    private static final long DEFAULT_INACTIVITY_MINUTES = 5;

    /**
     * Replaced, not cleared, by getNewInstance, so code that kept a reference to the old object
     * keeps seeing the old values.
     */
    private static Engine instance;

    // ---------------------------------------------------------------- session: user

    public boolean timeOver = false;
    /**
     * When a dependant is being acted for, its token serves as the dependant's user id in
     * getProfileDetails(Context) and saveBpIHealthData. A non-null value also lets
     * saveProfileAfterUpdate treat another user's profile as the dependant's.
     */
    public DependentenList.Lists currentDependentData;
    public DependentenList.Lists currentSwitchedDependent;
    public int currentDependent = 0;
    /**
     * Filled by getProfileDetails(Context) or saveProfileAfterUpdate for a dependant. It is set to
     * null when getProfileDetails(Context) finds no dependant, and by clearPreferences.
     */
    public UserProfileNew currentDependentProfile;
    /**
     * The signed-in user's id. applyProfile takes it from the profile's userID when that is
     * non-empty; otherwise the stored "user_iD" preference from restoreSession stays.
     */
    public String user_iD = "";
    /**
     * Filled from the stored "loginUserName" at restore, or from the profile user name when still
     * empty. applyProfile never overwrites a value already set here.
     */
    public String loginUserId = "";
    public String clinicId = "";
    /**
     * The passcode from the profile extra "securityCode". While it is empty, the inactivity
     * timeout opens nothing and immediateStartDialog only resets timeOver.
     */
    public String securityPinCode = "";
    public String user_Names = "";
    public String userClinicName = "";
    public String email = "";
    public String user_zipcode = "";
    public String user_state = "";
    public String phone_number = "";
    /**
     * applyProfile sets ms and msP together: both take the extra data "ms" when present, else the
     * profile's measurement system.
     */
    public String ms = "";
    public String msP = "";
    public String user_email = "";
    public String user_emailID = "";
    public String user_address = "";
    public String user_gender = "";
    public String user_Degrees = "";
    public String user_firstName = "";
    public String user_lastName = "";
    public String user_middleName = "";
    /**
     * The profile's raw extraData JSON text. getProviderWorkFlow reads "providerWorkFlow" from it
     * before falling back to the clinic setting.
     */
    public String extraData = "";
    /**
     * True only when providerStatus equals "C", ignoring case.
     */
    public boolean isProvider = false;
    public String image_uRL = "";
    /**
     * Always given the same value as image_uRL by applyProfile.
     */
    public String profileImageUrl = "";
    public String user_age = "";
    public String user_city = "";
    public String user_country = "";
    public String user_compCode = "";
    public boolean user_corpUser = false;
    public UserProfileNew profile;
    public String dob = "";
    public String height = "";
    public String weight = "";
    public String npi = "";
    public String user_nationality = "";
    public String user_passport = "";
    public String user_licenseNumber = "";
    public String user_ethnicity = "";
    public String user_ethnicityValue = "";
    public String user_race = "";
    public String user_raceValue = "";
    public String user_position = "";
    /**
     * Holds the text form of the profile's pregnant value. It starts as the word "null" before any
     * profile is read.
     */
    public String user_pregnant = "null";
    /**
     * An empty value makes getTimeZone fall back to the device's zone.
     */
    public String user_timeZone = "";
    public String userFax = "";
    public String providerStatus = "";
    public String providerId = "";
    public String employeeCode = "";
    public String referralCode = "";
    /**
     * Taken from the extra "dosespotPatientID", else the profile's own id field. The flag below is
     * true exactly when this text is non-empty.
     */
    public String doseSpotPatientIdValue = "";
    public boolean doseSpotPatientID = false;
    public String lastPharmacyDetails = "";
    /**
     * Parsed from the extra "emergencyContact" object; stays null when that is missing or
     * unreadable.
     */
    public EmergencyContacts.EmergencyContactsProfile profileEmergencyDetail;
    public String patientAdId = "";
    public String governmentIdImageUrl = "";
    public String strInsurance = "";
    /**
     * Parsed from strInsurance only when that text is a JSON object; otherwise null.
     */
    public InsuranceModel insuranceModel;
    public String partnerDisValue = "";
    public String subscriptionMaxEncounter = "";
    /**
     * applyProfile replaces it with a new list every time, parsed from the extra "iHealthDevices"
     * array, or empty when there is none.
     */
    public List<SmartDevicesModel.ListData> iHealthDeviceList = new ArrayList<>();
    /**
     * The text of the extra "creditCardInfo"; a nested object is kept as its JSON text.
     */
    public String CCinfodetail = "";
    public boolean CCinfo = false;
    public String cardInfo = "";
    public String userCurrentLocationState = "";
    public String dependantReturnHome = "";
    public String UserPrivKey = "";
    public String UserPublicKey = "";
    /**
     * applyProfile sets it to user_iD only while it is still empty. A clinic "twilioIdentity"
     * setting overrides it whenever clinic details are applied.
     */
    public String twilioIdentity = "";
    public String smartNotes = "";
    public String visionTest = "";
    public int subscriptionPlanId = -1;
    /**
     * Set by isNodePropertyContainesTag from the node's template key, and reset to null at the
     * start of each call.
     */
    public Integer templateIdd;

    // ---------------------------------------------------------------- session: screens

    public boolean backRunning = false;
    public boolean isFromPrescriptions = false;
    public boolean isDependentSelectedInInsurance = false;
    public boolean isReviewerMode = false;
    public boolean flagSave = false;
    public boolean bleDevice = false;
    public String bleMac = "";
    public String callBackDuration_Provider = "";
    public String videoDuration_Provider = "";
    public List<ProtocolListResponseModal.Lists> symptomsList = new ArrayList<>();
    public List<Prescriptions> prescriptionsList = new ArrayList<>();
    public List<ConversationList> conversationList = new ArrayList<>();
    public GetAhaTokenDuringRegistrationResponse ahaTokenResponse;
    public String topNotchPharmacyGroupId = "";

    // ---------------------------------------------------------------- clinic set-up

    public String baseUrlClinic;
    public String baseUrlClinicFull;
    /**
     * Starts equal to baseUrlClinic. A non-empty clinic "patientBaseUrl" replaces it, with a
     * trailing slash added when missing.
     */
    public String patientBaseUrl;
    /**
     * The build default first, then the profile's oemID, then the clinic's "oemID"; whichever is
     * applied last wins.
     */
    public Integer clinicOemId;
    /**
     * Stays 1 until a stored id, a profile language above 0, a clinic language (used only when no
     * profile language is known) or setLocalizationData changes it.
     */
    public Integer language_id = 1;
    public List<LanguageList> languagesList;
    public WelcomeScreenTextModel welcomeScreenTextModel;
    public boolean multiClinicForRegistration = false;
    public boolean mainAssessmentClinic = false;
    public boolean hideRegisterButton = false;
    public String Clinic_stripePublicKey;
    public String Clinic_tokBoxKey;
    public String Clinic_tokBoxSecret;
    /**
     * Each format takes the clinic's own key, else an alternate key, else keeps its current value;
     * for example, a config with only "dateFormat" sets clinicDateFormat from it.
     */
    public String clinicDateFormat = "MM/dd/yyyy";
    public String clinicDateAndTimeFormat = "MM/dd/yyyy hh:mm a";
    public String defaultTimeFormat = "hh:mm a";
    /**
     * On every clinic update this takes "clinicTime", or else the defaultTimeFormat just computed.
     */
    public String clinicTime = "hh:mm a";
    /**
     * Stays -1 until the clinic configuration gives "glucoseMetric".
     */
    public int glucoseMetric = -1;
    public int ePrescriptionType = 0;
    /**
     * Overwritten by the clinic "maxGovIds"; numeric text such as "3.0" is accepted and read as 3.
     */
    public int maxGovIds = 2;
    public boolean onDemandProvider = false;
    public boolean checkPatientLocation = false;
    public boolean enableLobby = false;
    public boolean fullNameEnabled = false;
    public boolean usaOnly = false;
    public boolean storeCreditCard = false;
    public boolean enableMiddleName = false;
    public boolean enableNationality = false;
    public boolean enableZipCode = false;
    public boolean enableAddress = true;
    public boolean enableGoogleAddress = false;
    public boolean enableTimeZone = false;
    /**
     * Kept as the raw text of the clinic's "emergencyContact" value.
     */
    public String enableEmergencyContact = "";
    public List<String> positionList = new ArrayList<>();
    public List<ProfileOptionModel> ethnicityList = new ArrayList<>();
    public List<ProfileOptionModel> raceList = new ArrayList<>();
    public List<InsuranceType> insuranceType;
    public String askForCardImage = "";
    /**
     * Text rather than a boolean. getInsuranceState counts only "true", in any case.
     */
    public String isInsurance = "false";
    public String defaultNotification = "";
    public String userTypesSubClinic = "";
    public String registrationGender = "";
    /**
     * Null until a clinic configuration gives "defaultCountry".
     */
    public String defaultCountry;
    /**
     * Only replaced by a clinic "defaultState" that is not the literal text "null".
     */
    public String defaultState;
    public String clinicNationality = "";
    /**
     * Starts with the constructor's four defaults. It is replaced as a whole only when the
     * clinic's "relationships" give at least one entry.
     */
    public LinkedHashMap<String, String> relationshipMap = new LinkedHashMap<>();
    public LinkedHashMap<String, String> genderMap = new LinkedHashMap<>();
    /**
     * The clinic's payers as code to name, in their given order. setPayerInsuranceCode reorders
     * only this map, not the list below.
     */
    public LinkedHashMap<String, String> payersCodeMap = new LinkedHashMap<>();
    /**
     * Rebuilt from the same payers as payersCodeMap whenever the clinic gives any, one Payer per
     * code and name.
     */
    public ArrayList<Payer> payerCodeMap = new ArrayList<>();
    /**
     * Keys are whole numbers; entries in the clinic's "programs" whose key is not a number are
     * dropped.
     */
    public Map<Integer, String> programMap = new LinkedHashMap<>();
    public Map<Integer, String> statusMap = new LinkedHashMap<>();
    public List<LabTest> labTestList = new ArrayList<>();
    public List<String> vitalOrder = new ArrayList<>();
    public List<LaboratoryResultResponse.LaboratoryResultById> testResult = new ArrayList<>();
    public List<LaboratoryResultResponse.LaboratoryResultById> testType = new ArrayList<>();
    public List<CarePlanConfig> carePlanConfig;
    public String pharmacyGroupID = "";
    /**
     * pharmacyGroupID split on commas as is, or an empty array when the text is empty.
     */
    public String[] pharmacyGroupIDArr = new String[0];
    public boolean dontShowAllPharmacy = false;
    public boolean onlinePharmacy = false;
    public String onlinePharmacyID = "";
    public String onlinePharmacyInformation = "";
    public boolean deliveryServicesEnabled = false;
    public String deliveryServices = "";
    public boolean doorDashEnabled = false;
    public String doorDashForPharmacy = "";
    public String clinicAssistant = "";
    public String covidOptions = "";
    public String payType = "";
    public boolean showPcp = false;
    public boolean isAhaEnabled = false;
    public boolean AHACarePlanEnable = false;
    public JSONObject ahaConfigurationObj = new JSONObject();
    public String initialAhaCarePlanForRegister = "";
    /**
     * Replaced only when initialAhaCarePlanForRegister parses as a JSON object; otherwise the
     * previous object stays.
     */
    public JSONObject initialAhaCarePlanForRegisterObj = new JSONObject();
    public boolean copyRight = false;
    public boolean newCarePlan = false;
    public boolean isIxLayer = false;
    public String ixLayerConsentUrlLink = "";
    public boolean canOrderTest = false;
    public String CLIA = "";
    public String DrugDiscountCard = "";
    public String prescriptionSavingsCard = "";
    public boolean lastProviderMode = false;
    public String providerReferralType = "";
    public String SFTPPres = "";
    public boolean callBackMode = false;
    public boolean callBridge = false;
    public String asyncStates = "";
    public boolean enableChatGPT = false;
    public boolean useProfileData = false;
    public boolean displayProviderPrivateNoteInSoap = false;
    public String WebRegistrationUrl = "";
    public boolean enableImmunizationInPHR = false;
    public boolean enablePatientReports = false;
    public boolean showFaxWeightLoss = false;
    public String faxWeightLossPrescription = "";
    public boolean faxePrescribe = false;
    public boolean labTest = false;
    public String supervisingPhysician = "";
    public String userNameAndPassword;
    public String bpUrl = "";
    public String a1cUrl = "";
    public String PHQ9Desc = "";
    public boolean deleteChat = false;
    /**
     * Starts as an empty JSON object text until the clinic's "medicalAdherenceColorConfig"
     * replaces it.
     */
    public String medicalAdherenceColorConfig = "{}";
    public String patientMode = "";
    public boolean discountPointEnabled = false;
    public boolean hasDependent = false;
    public boolean dependentsOnly = false;
    public boolean promoCodeOnly = false;
    public String visitSummaryVisibleList = "";
    public String standingOrderProvider = "";
    public boolean isActivityTimeOut = false;
    /**
     * Minutes as text. inactivityTimeoutMillis truncates it and treats 0, negatives or unreadable
     * text as five minutes.
     */
    public String activityTimeOutmin = "0";
    public boolean enableVitalsHome = false;
    public boolean hasPharmacyCode = false;
    public boolean dexCom = false;
    /**
     * Defaults to the built-in list of states below; a clinic "jsonstate" text replaces it.
     */
    public String jsonstate = US_STATES;
    public String initialAssessment = "Initial Assessment";
    public boolean randomProviderList = false;
    public String referralParameters = "{}";
    public String specialistReferralUrl = "";
    public String reviewerUserID = "";

    // ---------------------------------------------------------------- private state

    private Context appContext;
    /**
     * Makes restoreSession run at most once for each instance. getNewInstance sets it true on the
     * fresh object, so the signed-out user's stored profile and clinic details are not reapplied.
     */
    private boolean sessionRestored = false;
    /**
     * Key to text for the chosen language, filled by readLocalization.
     */
    private final HashMap<String, String> localizedStrings = new HashMap<>();
    /**
     * True once texts arrived through setLocalizationData or lookupText has tried the stored copy,
     * so the preferences are read at most once.
     */
    private boolean localizationLoaded = false;
    /**
     * The last clinic details applied; getSharedClinicalDetails reloads it from preferences when
     * null.
     */
    private ClinicDetails sharedClinicDetails;
    /**
     * The merged clinic configuration built by readClinicSettings and replaced as a whole on each
     * clinic update. The text, flag and number helpers read only from here.
     */
    private JSONObject clinicSettings = new JSONObject();
    private boolean medicationValidation = false;
    private String chatGptPromptQuery = "";
    private List<RemoteCare> remoteCareApproval = new ArrayList<>();
    /**
     * At most one loading dialog at a time: showLoading closes any earlier one before showing its
     * own.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Held weakly, so a pending timeout does not keep a finished screen in memory; the timeout
     * sees null then.
     */
    private WeakReference<Context> timerContext = new WeakReference<>(null);
    /**
     * Created lazily on the main looper, so posted work and the timeout always run on the UI
     * thread, whatever thread scheduled them.
     */
    private Handler mainHandler;
    /**
     * The elapsedRealtime at which the lock screen was last opened, with 0 meaning never. It lets
     * immediateStartDialog ignore a second request within one second.
     */
    private long lockStartedAt = 0;
    /**
     * The three screens below are held weakly, so a finished screen can be collected and its
     * getter then returns null.
     */
    private WeakReference<Activity> newSymptoms = new WeakReference<>(null);
    private WeakReference<Activity> newAssessment = new WeakReference<>(null);
    private WeakReference<Activity> dependantList = new WeakReference<>(null);

    /**
     * Sets timeOver even when no lock can open now, so a screen resumed later can still react to
     * it.
     */
    private final Runnable inactivityTimeout = new Runnable() {
        @Override
        public void run() {
            timeOver = true;
            Context context = timerContext.get();
            // The lock opens at once only over a screen that is in front; a screen in the
            // background shows it from its onResume, which checks timeOver.
            if (!TextUtils.isEmpty(securityPinCode) && context instanceof Activity
                    && !((Activity) context).isFinishing() && ((Activity) context).hasWindowFocus()) {
                immediateStartDialog(context);
            }
        }
    };

    /**
     * An Is_LIVE of "true" in any case picks the live addresses, and anything else picks the dev
     * ones. The default relationships and genders are filled so screens have options before any
     * clinic details arrive.
     */
    public Engine() {
        boolean live = "true".equalsIgnoreCase(BuildConfig.Is_LIVE);
        baseUrlClinic = serverUrl(live ? BuildConfig.ws_live_baseurl : BuildConfig.ws_dev_baseurl);
        baseUrlClinicFull = serverUrl(live ? BuildConfig.oem_base_ws_url : BuildConfig.oem_base_dev_url);
        patientBaseUrl = baseUrlClinic;
        // parseInteger also accepts decimal text, for example "12.0" gives 12; unreadable text
        // gives 100.
        clinicOemId = parseInteger(BuildConfig.current_clinic_oem_id, 100);
        relationshipMap.putAll(defaultRelationships());
        genderMap.putAll(defaultGenders());
    }

    /**
     * Lazily creates the single instance; synchronized on the class, so two threads cannot each
     * create one.
     */
    public static synchronized Engine getInstance() {
        if (instance == null) {
            instance = new Engine();
        }
        return instance;
    }

    /**
     * Drops everything known about the signed-in user and the clinic (sign-out). The language
     * texts and the application context are kept, so the sign-in screens stay localized.
     */
    public Engine getNewInstance() {
        // Uses the same class lock as getInstance, so no caller can create an instance between the
        // swap's read and write.
        synchronized (Engine.class) {
            // The timeout Runnable and the loading dialog belong to this old object. Stopping and
            // dismissing them here prevents them from firing or lingering after the swap.
            timeHandlingStop(null);
            dismissLoading();
            Engine fresh = new Engine();
            fresh.appContext = appContext;
            // Marked as restored so that the first context handed to the fresh object does not
            // reapply the stored profile and clinic details; these return only through
            // saveProfileDetails, saveClinicDetails or getSharedClinicalDetails.
            fresh.sessionRestored = true;
            fresh.localizedStrings.putAll(localizedStrings);
            fresh.localizationLoaded = localizationLoaded;
            fresh.language_id = language_id;
            fresh.languagesList = languagesList;
            instance = fresh;
            return fresh;
        }
    }

    /**
     * Points a URL at the backend stand-in when the system property {@code jalmeren.server} is set
     * (for example {@code http://127.0.0.1:8123}): the scheme, host and port are replaced by that
     * value and the path and query are kept. Without the property the URL is returned unchanged.
     */
    public static String serverUrl(String url) {
        // Read on every call, so setting or clearing the property takes effect for URLs built
        // afterwards; a blank value counts as unset.
        String server = System.getProperty("jalmeren.server");
        if (url == null || server == null || server.trim().isEmpty()) {
            return url;
        }
        server = server.trim();
        // Trailing slashes are removed because the kept part of the URL starts with its own '/',
        // so the join never gives "//".
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // A URL without "://" has no host to replace and is returned unchanged.
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int rest = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int at = url.indexOf(c, scheme + 3);
            if (at >= 0 && at < rest) {
                rest = at;
            }
        }
        return server + url.substring(rest);
    }

    // ================================================================ preferences

    private static SharedPreferences prefs(Context context, String name) {
        // Always resolves through the application context, so every screen shares the same private
        // preference file of that name.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Returns "" for a missing key; a stored boolean or number comes back as its text. */
    public String restorePreferences(Context context, String key) {
        // Reads through getAll rather than getString, so a key stored as a boolean or a number
        // returns its text instead of throwing a ClassCastException.
        if (context == null) {
            return "";
        }
        // Runs before the read, so the first call of a run also restores the saved session.
        rememberContext(context);
        try {
            Object value = prefs(context, PREFS_USER).getAll().get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            Log.w(TAG, "restorePreferences " + key, e);
            return "";
        }
    }

    /** A missing key gives false; a stored text counts when it is "true". */
    public boolean restorePreferencesBoolean(Context context, String key) {
        if (context == null) {
            return false;
        }
        rememberContext(context);
        try {
            // The same getAll lookup as restorePreferences, so a value stored under any type can
            // be tested.
            Object value = prefs(context, PREFS_USER).getAll().get(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            // Text counts only when it is "true" in any case: "TRUE" gives true, while "1" or
            // "yes" give false.
            return value != null && "true".equalsIgnoreCase(String.valueOf(value));
        } catch (Exception e) {
            Log.w(TAG, "restorePreferencesBoolean " + key, e);
            return false;
        }
    }

    public void storePreferences(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        rememberContext(context);
        // apply() writes to disk in the background; a read right after sees the new value through
        // the same preferences object.
        prefs(context, PREFS_USER).edit().putString(key, value).apply();
    }

    public void storePreferences(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        rememberContext(context);
        prefs(context, PREFS_USER).edit().putBoolean(key, value).apply();
    }

    /**
     * Sign-out clean-up, the same keys the screens' own clearPreferences reset. With
     * shouldTruncatePasscode the passcode and the clinic are forgotten too.
     */
    public void clearPreferences(Context context, boolean shouldTruncatePasscode) {
        if (context == null) {
            return;
        }
        rememberContext(context);
        SharedPreferences.Editor editor = prefs(context, PREFS_USER).edit();
        // Keys are set to "" rather than removed; restorePreferences returns "" either way.
        // Emptying KEY_PROFILE stops restoreSession from bringing the profile back, while the
        // stored clinic details are left in place.
        for (String key : new String[]{"fbScreenName", "fbBirthday", "fbGender", "birthday", "gender",
                "fbFirstName", "fbLastName", "name", "loginUserId", "loginUserName", "user_iD",
                "profileLocalImageUrl", "parentCareReceiverUserId", "parentCareReceiverEmail",
                "parentCareReceiverImageUrl", "parentCareReceiverLocalImageUrl", "screenName",
                "fbLogged", "deviceToken", "zipCodeDrugSettings", "quantityDrugSettings",
                "distanceDrugSettings", KEY_PROFILE}) {
            editor.putString(key, "");
        }
        // "first_encounter" and "logged" go false, while "shouldCheckForUpgrade" goes true,
        // whatever the flag.
        editor.putBoolean("logged", false);
        editor.putBoolean("first_encounter", false);
        editor.putBoolean("shouldCheckForUpgrade", true);
        // Only with the flag are the passcode, its prompt and the stored clinic forgotten;
        // otherwise they survive sign-out.
        if (shouldTruncatePasscode) {
            editor.putString("passcode", "");
            editor.putBoolean("shouldShowPasscode", false);
            editor.putString("clinicID", "");
        }
        editor.apply();
        // The provider preference file is emptied completely, not key by key.
        prefs(context, PREFS_PROVIDER).edit().clear().apply();

        // Only these in-memory fields are reset here; names, clinic set-up and the other fields
        // stay until getNewInstance replaces the object.
        email = "";
        loginUserId = "";
        user_iD = "";
        ms = "";
        extraData = "";
        profileImageUrl = "";
        image_uRL = "";
        CCinfodetail = "";
        user_zipcode = "";
        profile = null;
        currentDependentData = null;
        currentDependentProfile = null;
        securityPinCode = "";
        // Cleared together with the passcode, so no lock is pending for the next user.
        timeOver = false;
        if (shouldTruncatePasscode) {
            clinicId = "";
        }
    }

    /**
     * Keeps the application context. The first one also brings back the session that the
     * preferences hold: ids, the saved profile and clinic details, and the language texts.
     */
    private void rememberContext(Context context) {
        if (context == null) {
            return;
        }
        if (appContext == null) {
            // Falls back to the given context only when it has no application context.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // The flag is set before the restore, so the restore runs at most once even when it stops
        // part-way.
        if (!sessionRestored) {
            sessionRestored = true;
            restoreSession();
        }
    }

    /**
     * Ids come first, then the clinic details, then the profile. With no profile loaded yet,
     * applyClinicDetails may set the clinic's language, and a profile language above 0 then
     * overrides it; for example, clinic 2 and profile 3 end as 3.
     */
    private void restoreSession() {
        try {
            SharedPreferences user = prefs(appContext, PREFS_USER);
            String storedUserId = stringPref(user, "user_iD");
            if (!TextUtils.isEmpty(storedUserId)) {
                user_iD = storedUserId;
            }
            String storedClinic = stringPref(user, "clinicID");
            if (!TextUtils.isEmpty(storedClinic)) {
                clinicId = storedClinic;
            }
            String storedLogin = stringPref(user, "loginUserName");
            if (!TextUtils.isEmpty(storedLogin)) {
                loginUserId = storedLogin;
                // The stored login name also becomes email, which applyProfile then leaves alone
                // because it is no longer empty.
                email = storedLogin;
            }
            String storedLanguage = stringPref(user, KEY_LANGUAGE_ID);
            if (!TextUtils.isEmpty(storedLanguage)) {
                // Unreadable stored text keeps the current language.
                language_id = parseInteger(storedLanguage, language_id);
            }
            String clinicJson = stringPref(user, KEY_CLINIC);
            if (!TextUtils.isEmpty(clinicJson)) {
                ClinicDetails details = new Gson().fromJson(clinicJson, ClinicDetails.class);
                if (details != null) {
                    sharedClinicDetails = details;
                    // A null context makes applyClinicDetails skip rewriting the "Clinic_"
                    // preferences, which were already written when the details were first saved.
                    applyClinicDetails(details, null);
                }
            }
            String profileJson = stringPref(user, KEY_PROFILE);
            if (!TextUtils.isEmpty(profileJson)) {
                UserProfileNew saved = new Gson().fromJson(profileJson, UserProfileNew.class);
                if (saved != null) {
                    profile = saved;
                    applyProfile(saved);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "restoreSession", e);
        }
    }

    /**
     * Uses getAll for the same reason as restorePreferences; a missing key gives "".
     */
    private static String stringPref(SharedPreferences preferences, String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    // ================================================================ localization

    /**
     * Takes the texts of one language, as getLocalizationData answers them (a JSON object of
     * key to text), keeps them and stores them for the next start. Called by LanguageUtils.
     */
    void setLocalizationData(Context context, String languageId, JSONObject values) {
        rememberContext(context);
        // The previous language's texts are dropped, so a key the new language lacks falls back to
        // the defaults rather than showing the old language.
        localizedStrings.clear();
        readLocalization(values);
        // Marked loaded before lookups, so lookupText never replaces these texts with the older
        // stored copy.
        localizationLoaded = true;
        if (!TextUtils.isEmpty(languageId)) {
            language_id = parseInteger(languageId, language_id);
        }
        // The texts are stored exactly as received, wrapper or not, because lookupText passes the
        // stored copy back through readLocalization.
        if (appContext != null) {
            prefs(appContext, PREFS_USER).edit()
                    .putString(KEY_LOCALIZATION, values == null ? "" : values.toString())
                    .putString(KEY_LANGUAGE_ID, String.valueOf(language_id))
                    .apply();
        }
    }

    /** Accepts {key: text}, a {"values": {...}} wrapper, or a list of {key, value} entries. */
    private void readLocalization(Object data) {
        if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            Object wrapped = object.opt("values");
            // Unwraps only an object whose single key is "values": {"values":{"kOk":"OK"}} yields
            // kOk. With any second key the object is read flat, and "values" itself becomes a key
            // holding the nested JSON text.
            if (object.length() == 1 && (wrapped instanceof JSONObject || wrapped instanceof JSONArray)) {
                readLocalization(wrapped);
                return;
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.opt(key);
                // JSON nulls are skipped; other values are stored as their text, so 5 becomes "5".
                if (value != null && value != JSONObject.NULL) {
                    localizedStrings.put(key, String.valueOf(value));
                }
            }
        } else if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                // The key comes from "key", else "name", and the text from "value", else "text".
                // An entry with an empty key is skipped.
                String key = entry.optString("key", entry.optString("name", ""));
                String value = entry.optString("value", entry.optString("text", ""));
                if (!key.isEmpty()) {
                    localizedStrings.put(key, value);
                }
            }
        }
    }

    /**
     * Returns null for a missing or empty text, which tells callers to fall back.
     */
    private String lookupText(String key) {
        if (key == null) {
            return null;
        }
        if (!localizationLoaded && appContext != null) {
            // Marked loaded before parsing, so a broken stored copy is tried only once instead of
            // on every lookup.
            localizationLoaded = true;
            String stored = stringPref(prefs(appContext, PREFS_USER), KEY_LOCALIZATION);
            if (!TextUtils.isEmpty(stored)) {
                try {
                    // A stored copy starting with '[' is read as the list form, anything else as
                    // an object.
                    readLocalization(stored.trim().startsWith("[") ? new JSONArray(stored) : new JSONObject(stored));
                } catch (JSONException e) {
                    Log.w(TAG, "stored localization", e);
                }
            }
        }
        String text = localizedStrings.get(key);
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** The text of key in the chosen language, else defaultText. */
    public String getLocalizedString(String key, String defaultText) {
        // Fallback order: the loaded text, then defaultText when not null, then the app's built-in
        // text for the key, then the key itself. For example, ("kOk", null) with nothing loaded
        // gives the built-in text, or "kOk" when there is none.
        String text = lookupText(key);
        if (text != null) {
            return text;
        }
        if (defaultText != null) {
            return defaultText;
        }
        String builtIn = DefaultLocalization.getDefaultValue().get(key);
        return builtIn != null ? builtIn : (key == null ? "" : key);
    }

    /**
     * The text of key in the chosen language, else the app's built-in text for it, else the
     * argument itself (some callers pass a ready text instead of a key).
     */
    public String setLanguageValue(String key) {
        // Unlike getLocalizedString there is no caller default: a key with no loaded or built-in
        // text comes back unchanged, so passing a finished sentence shows it as is.
        String text = lookupText(key);
        if (text != null) {
            return text;
        }
        // A null key skips the built-in lookup and ends as "".
        String builtIn = key == null ? null : DefaultLocalization.getDefaultValue().get(key);
        return builtIn != null ? builtIn : (key == null ? "" : key);
    }

    /**
     * This and the four setters below ignore a null widget and set its text, or for an EditText
     * its hint, through setLanguageValue.
     */
    public void setLanguageForTextView(TextView textView, String key) {
        if (textView != null) {
            textView.setText(setLanguageValue(key));
        }
    }

    public void setLanguageForButton(Button button, String key) {
        if (button != null) {
            button.setText(setLanguageValue(key));
        }
    }

    public void setLanguageForEditTextHint(EditText editText, String key) {
        if (editText != null) {
            editText.setHint(setLanguageValue(key));
        }
    }

    public void setLanguageForRadioButton(RadioButton radioButton, String key) {
        if (radioButton != null) {
            radioButton.setText(setLanguageValue(key));
        }
    }

    public void setLanguageForCheckBox(CheckBox checkBox, String key) {
        if (checkBox != null) {
            checkBox.setText(setLanguageValue(key));
        }
    }

    // ================================================================ small helpers

    /** null becomes "", anything else its text. */
    public String getAsString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * With name N and degrees MD the result is "N, MD"; without degrees it is the trimmed name
     * alone.
     */
    public String userNameWithDegrees() {
        String name = getAsString(user_Names).trim();
        return TextUtils.isEmpty(user_Degrees) ? name : name + ", " + user_Degrees.trim();
    }

    /**
     * Falls back to first and last name joined by a space and trimmed, so a profile with only a
     * first name gives that name.
     */
    public String userNameTrim() {
        String name = getAsString(user_Names).trim();
        if (name.isEmpty()) {
            name = (getAsString(user_firstName) + " " + getAsString(user_lastName)).trim();
        }
        return name;
    }

    /**
     * Keeps only the characters 0 to 9, so "(555) 123-4567" gives "5551234567".
     */
    public String getOnlyDigits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /**
     * Replaces any filters the field already had with this single length limit.
     */
    public void setFilterForLength(EditText editText, int length) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * Locale.US keeps the decimal point a '.', whatever the device's language; 3.14159f gives
     * "3.14".
     */
    public String roundOffTo2DecPlaces(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The moment that lies the given number of days from now, in milliseconds. */
    public long convertDateToMillis(int days) {
        // The 24L makes the product a long: 30 days is 2,592,000,000 ms, beyond the int maximum of
        // 2,147,483,647. A negative count gives a moment in the past.
        return System.currentTimeMillis() + days * 24L * 60L * 60L * 1000L;
    }

    /** Decodes Base64 (standard or URL-safe) text to UTF-8; "" when it is not Base64. */
    public String base64Decode(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        // A '+' that passed through URL form decoding arrives as a space, so spaces are turned
        // back into '+' before decoding.
        String clean = encoded.trim().replace(' ', '+');
        try {
            // '-' and '_' occur only in the URL-safe alphabet, so their presence selects URL_SAFE.
            int flags = (clean.indexOf('-') >= 0 || clean.indexOf('_') >= 0) ? Base64.URL_SAFE : Base64.DEFAULT;
            return new String(Base64.decode(clean, flags), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            try {
                return new String(Base64.decode(clean, Base64.URL_SAFE), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException second) {
                Log.w(TAG, "base64Decode", second);
                return "";
            }
        }
    }

    /** A multipart file part sent under the file's own name. */
    public MultipartBody.Part prepareFilePart(String partName, File file) {
        // The part is typed "multipart/form-data", and the file is read when the request body is
        // written, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    public boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        rememberContext(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network gives null and thus false. A connected network says nothing about
        // whether a server can be reached.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "Ok" when the number fits the country (10 digits for the United States and Canada, a
     * leading 1 allowed; 6 to 15 digits elsewhere), else the message to show.
     */
    public String phoneNumberValidation(Context context, String country, String phoneNumber) {
        rememberContext(context);
        String digits = getOnlyDigits(phoneNumber);
        String countryName = country == null ? "" : country.trim();
        // An empty country counts as North America, so the 10-digit rule applies by default.
        boolean northAmerica = countryName.isEmpty() || countryName.equalsIgnoreCase("United States")
                || countryName.equalsIgnoreCase("USA") || countryName.equalsIgnoreCase("US")
                || countryName.equalsIgnoreCase("Canada");
        boolean valid;
        if (northAmerica) {
            // "+1 (555) 123-4567" gives "15551234567": 11 digits with a leading 1 pass. "555-1234"
            // has 7 digits and fails.
            valid = digits.length() == 10 || (digits.length() == 11 && digits.startsWith("1"));
        } else {
            // Outside North America only the count matters: 6 to 15 digits pass.
            valid = digits.length() >= 6 && digits.length() <= 15;
        }
        if (valid) {
            return "Ok";
        }
        // An empty number gets its own message before the format message.
        if (digits.isEmpty()) {
            return getLocalizedString("kEnterPhoneNumber", "Please enter your phone number");
        }
        return northAmerica
                ? getLocalizedString("kValidPhoneNumber", "Please enter a valid 10 digit phone number")
                : getLocalizedString("kValidPhoneNumberIntl", "Please enter a valid phone number");
    }

    /**
     * A height in inches (measurementSystem "0") or centimetres ("1") as feet and inches, for
     * example "67" gives 5' 7".
     */
    public String getHeightAsFeetAndInchesWithMask(String measurementSystem, String heightValue) {
        // Unreadable text counts as 0, which gives 0' 0".
        double value = parseDouble(heightValue, 0);
        if ("1".equals(measurementSystem)) {
            // Centimetres become inches: "170" gives 66.93 inches.
            value = value / 2.54;
        }
        // Rounding happens before splitting, so 71.6 inches becomes 72 and shows 6' 0" rather than
        // a fractional 5' 11".
        int totalInches = (int) Math.round(value);
        return (totalInches / 12) + "' " + (totalInches % 12) + "\"";
    }

    /** The user's time zone (the profile's, else the device's) as a short name such as "EST". */
    public String getTimeZone() {
        // TimeZone.getTimeZone returns GMT for an id it does not know, so an unrecognized profile
        // zone shows as GMT.
        TimeZone zone = TextUtils.isEmpty(user_timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(user_timeZone);
        // Whether daylight time applies is checked for the current moment, so the same zone can
        // give a different short name at another time of year.
        return zone.getDisplayName(zone.inDaylightTime(new Date()), TimeZone.SHORT, Locale.US);
    }

    /** Whether the clinic asks for medications/conditions before an assessment continues. */
    public boolean getMedicationValidation() {
        return medicationValidation;
    }

    public String getChatGptPromptQuery() {
        return chatGptPromptQuery;
    }

    /**
     * Returns the held list itself. It is replaced as a whole whenever a profile or the clinic
     * configuration carries "remoteCareApproval".
     */
    public List<RemoteCare> getRemoteCareApproval() {
        return remoteCareApproval;
    }

    /** The provider's encounter wizard steps, from the profile's providerWorkFlow ("a,b,c"). */
    public List<String> getProviderWorkFlow() {
        // A new list on each call. The profile's workflow wins over the clinic's, and blank steps
        // are dropped: "intake, vitals,,notes" gives intake, vitals and notes; neither setting
        // gives an empty list.
        List<String> steps = new ArrayList<>();
        String workflow = extraValue(extraData, "providerWorkFlow");
        if (TextUtils.isEmpty(workflow)) {
            workflow = text("providerWorkFlow", "");
        }
        for (String step : workflow.split(",")) {
            if (!step.trim().isEmpty()) {
                steps.add(step.trim());
            }
        }
        return steps;
    }

    public String getStandingOrderProvider() {
        // Never null: a null setting comes back as "".
        return getAsString(standingOrderProvider);
    }

    /** Whether the clinic offers insurance (first) and asks for a card image (second). */
    public Pair<Boolean, Boolean> getInsuranceState() {
        // Each flag is true only for the text "true", in any case; "yes" or "1" count as false.
        return new Pair<>("true".equalsIgnoreCase(isInsurance), "true".equalsIgnoreCase(askForCardImage));
    }

    /**
     * The "tag" of the assessment node's properties ("" when there is none). The node's lab
     * template id, when it has one, is kept in templateIdd.
     */
    public String isNodePropertyContainesTag(AssessmentResponse assessmentResponse) {
        // Reset first, so the template of a previously checked node never carries over to this
        // one.
        templateIdd = null;
        if (assessmentResponse == null || TextUtils.isEmpty(assessmentResponse.getNodeProperty())) {
            return "";
        }
        try {
            JSONObject nodeProperty = new JSONObject(assessmentResponse.getNodeProperty());
            // The first of these keys that is present and not null wins.
            // {"templateId":"12.0","tag":"lab"} sets templateIdd to 12 and returns "lab"; a value
            // that is not a number gives 0.
            for (String key : new String[]{"templateID", "templateId", "labTemplateId"}) {
                if (nodeProperty.has(key) && !nodeProperty.isNull(key)) {
                    templateIdd = parseInteger(nodeProperty.optString(key), 0);
                    break;
                }
            }
            return nodeProperty.optString("tag", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /** Whether the profile holds what an assessment needs; showAlert tells the user otherwise. */
    public boolean isProfileOK(boolean showAlert, Context context) {
        rememberContext(context);
        // A last name is required only when fullNameEnabled is false; first name, date of birth
        // and gender are always required.
        boolean ok = !TextUtils.isEmpty(user_firstName)
                && (fullNameEnabled || !TextUtils.isEmpty(user_lastName))
                && !TextUtils.isEmpty(dob)
                && !TextUtils.isEmpty(user_gender);
        // The alert appears only when asked for and a context is given; the result is the same
        // either way.
        if (!ok && showAlert && context != null) {
            iosLikeAlert(context, getLocalizedString("kBadProfile",
                    "Please complete your profile (name, date of birth and gender) before starting an assessment."));
        }
        return ok;
    }

    /** Makes payerCode the selected payer: it becomes the first entry of payersCodeMap. */
    public void setPayerInsuranceCode(String payerCode) {
        // An empty code or one not among the payers leaves the map untouched.
        if (TextUtils.isEmpty(payerCode) || !payersCodeMap.containsKey(payerCode)) {
            return;
        }
        // A new map is built because putting an existing key into a LinkedHashMap keeps its old
        // position. With codes A, B, C and payerCode C, the new order is C, A, B.
        LinkedHashMap<String, String> reordered = new LinkedHashMap<>();
        reordered.put(payerCode, payersCodeMap.get(payerCode));
        for (Map.Entry<String, String> entry : payersCodeMap.entrySet()) {
            if (!entry.getKey().equals(payerCode)) {
                reordered.put(entry.getKey(), entry.getValue());
            }
        }
        // Replaces the map reference; payerCodeMap keeps its old order.
        payersCodeMap = reordered;
    }

    /** The titles of the side menu, in their order. */
    public List<String> getMenuList(Context context) {
        // The order is fixed, but optional entries shift the positions of those after them: with
        // newCarePlan false, Calendar is the 7th title, and with it true, the 8th.
        rememberContext(context);
        List<String> menu = new ArrayList<>();
        menu.add(getLocalizedString("kLabelHome", "Home"));
        menu.add(getLocalizedString("kInbox", "Inbox"));
        menu.add(getLocalizedString("kTitleNotifcations", "Notifications"));
        menu.add(getLocalizedString("kPersonalHealthRecords", "Personal Health Records"));
        menu.add(getLocalizedString("kLabelMyFavorites", "My Favorites"));
        menu.add(getLocalizedString("kTools&Resources", "Tools & Resources"));
        if (newCarePlan) {
            menu.add(getLocalizedString("kCarePlan", "Care Plan"));
        }
        menu.add(getLocalizedString("kLabelCalendar", "Calendar"));
        menu.add(getLocalizedString("KDependents", "Dependents"));
        // Only the older drawer (BaseNavigationBarView) routes these two.
        if (context instanceof com.jalmeren.jalmeren.views.BaseNavigationBarView) {
            // setLanguageValue here means a missing text shows the built-in text or the key
            // itself, not a caller default.
            menu.add(setLanguageValue("kMyDevices"));
            menu.add(getLocalizedString("kReceipts", "Receipts"));
        }
        // Terms and Privacy appear only while the matching "Clinic_" preference holds some text.
        if (!TextUtils.isEmpty(restorePreferences(context, "Clinic_terms"))) {
            menu.add(getLocalizedString("kTermsAndConditions", "Terms and Conditions"));
        }
        if (!TextUtils.isEmpty(restorePreferences(context, "Clinic_privacy"))) {
            menu.add(getLocalizedString("kPrivacyPolicy", "Privacy Policy"));
        }
        menu.add(getLocalizedString("kSupport", "Support"));
        menu.add(getLocalizedString("kLabelAbout", "About"));
        menu.add(getLocalizedString("kLabelSignOut", "Sign Out"));
        return menu;
    }

    // ================================================================ screens that finish together

    public void updateNewSymtoms(Activity activity) {
        // These three setters and the getters below share weak references: a finished screen can
        // be collected, after which its getter returns null.
        newSymptoms = new WeakReference<>(activity);
    }

    public void updateNewAssenment(Activity activity) {
        newAssessment = new WeakReference<>(activity);
    }

    public void updateDependentList(Activity activity) {
        dependantList = new WeakReference<>(activity);
    }

    public Activity getNewSymptomsPref() {
        return newSymptoms.get();
    }

    public Activity getNewAssessmentPref() {
        return newAssessment.get();
    }

    public Activity getDependantListactivity() {
        return dependantList.get();
    }

    // ================================================================ loading and alerts

    private Handler mainHandler() {
        // Created on first use, on the main looper, so work posted from any thread runs on the UI
        // thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void onMainThread(Runnable runnable) {
        // Runs at once when already on the main thread, so dismissLoading takes effect before it
        // returns there; from other threads the work is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    /** Shows the progress dialog with message over activity, replacing one already showing. */
    public void showLoading(final Activity activity, final String message) {
        // A null or finishing activity shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        rememberContext(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier dialog is closed first, so at most one loading dialog is ever held.
                closeProgressDialog();
                // Checked again because the activity may have started finishing between posting
                // and running this.
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    CustomProgressDialog dialog = new CustomProgressDialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.progress_dialog);
                    // Not cancellable, so only dismissLoading, or a later showLoading, closes it.
                    dialog.setCancelable(false);
                    TextView text = (TextView) dialog.findViewById(R.id.message);
                    if (text != null) {
                        text.setText(message);
                    }
                    dialog.show();
                    // Kept only after show() succeeded, so a dialog that failed to show is never
                    // held.
                    progressDialog = dialog;
                } catch (Exception e) {
                    Log.w(TAG, "showLoading", e);
                }
            }
        });
    }

    /**
     * Callable from any thread; it does nothing when no dialog is showing.
     */
    public void dismissLoading() {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        });
    }

    private void closeProgressDialog() {
        // The field is cleared before dismissing, so a failure or a second call cannot dismiss the
        // same dialog twice.
        CustomProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null) {
            try {
                // Errors from dismiss, such as a window already gone with its activity, are logged
                // rather than thrown.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.w(TAG, "dismissLoading", e);
            }
        }
    }

    private static boolean canShowDialog(Context context) {
        // Only an Activity that is not finishing can host a dialog; any other context falls back
        // to a toast or to nothing.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private String appName(Context context) {
        return context.getResources().getString(R.string.oem_name);
    }

    /** A one-button message box: the app name, the message and OK. */
    public void iosLikeAlert(final Context context, final String message) {
        // A null context shows nothing at all.
        if (context == null) {
            return;
        }
        rememberContext(context);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                // A non-Activity or finishing context gets the message as a long toast on the
                // application context instead.
                if (!canShowDialog(context)) {
                    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
                    // Not cancellable: only the OK button closes it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.ios_like_ok_alert);
                    TextView head = (TextView) dialog.findViewById(R.id.tvalerthead);
                    // The app name goes through setLanguageForTextView, so a loaded text stored
                    // under that name would replace it; otherwise it shows as is.
                    setLanguageForTextView(head, appName(context));
                    TextView content = (TextView) dialog.findViewById(R.id.tvalertcontent);
                    content.setText(message);
                    TextView ok = (TextView) dialog.findViewById(R.id.btnOk);
                    setLanguageForTextView(ok, "kOk");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    Log.w(TAG, "iosLikeAlert", e);
                }
            }
        });
    }

    /** Shows a government ID picture (a web address or a file on the device). */
    public void showGovernmentIdAlert(final Context context, final String image) {
        // Nothing is shown without a live Activity or an image.
        if (!canShowDialog(context) || TextUtils.isEmpty(image)) {
            return;
        }
        rememberContext(context);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = dp(context, 16);
        imageView.setPadding(padding, padding, padding, padding);
        // http or https addresses load as URLs, content: and file: as URIs, and anything else as a
        // file path. Picasso fills the view asynchronously, so the dialog can appear before the
        // picture.
        if (image.startsWith("http://") || image.startsWith("https://")) {
            Picasso.get().load(image).into(imageView);
        } else if (image.startsWith("content:") || image.startsWith("file:")) {
            Picasso.get().load(Uri.parse(image)).into(imageView);
        } else {
            Picasso.get().load(new File(image)).into(imageView);
        }
        new AlertDialog.Builder(context)
                .setTitle(getLocalizedString("kGovernmentID", "Government ID"))
                .setView(imageView)
                .setPositiveButton(setLanguageValue("kOk"), null)
                .show();
    }

    /**
     * Lists the clinic's agreements (terms, privacy, consents) that the clinic has set; choosing
     * one opens it.
     */
    public void showAgreementAlert(final Activity activity) {
        if (!canShowDialog(activity)) {
            return;
        }
        rememberContext(activity);
        final List<String> titles = new ArrayList<>();
        final List<String> contents = new ArrayList<>();
        // The titles keep this order, and only agreements whose "Clinic_" preference holds text
        // are listed.
        addAgreement(activity, titles, contents, "Clinic_terms", getLocalizedString("kTermsOfUse", "Terms of Use"));
        addAgreement(activity, titles, contents, "Clinic_privacy", getLocalizedString("kPrivacyPolicy", "Privacy Policy"));
        addAgreement(activity, titles, contents, "Clinic_patientConsent",
                getLocalizedString("kTelehealthPatientConsent", "Telehealth Patient Consent"));
        addAgreement(activity, titles, contents, "Clinic_consent", getLocalizedString("kConsent", "Consent"));
        addAgreement(activity, titles, contents, "Clinic_noticeOfPrivacyPractices",
                getLocalizedString("kNoticeOfPrivacyPractices", "Notice of Privacy Practices"));
        addAgreement(activity, titles, contents, "Clinic_selfPayConsent",
                getLocalizedString("kSelfPaymentForConsult", "Self-Payment for Consult"));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(appName(activity));
        // With no agreements the dialog shows a message instead of an empty list.
        if (titles.isEmpty()) {
            builder.setMessage(getLocalizedString("kNoAgreements", "This clinic has no agreements to show."));
        } else {
            builder.setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Content starting with http or https opens as a web page; any other content
                    // is shown as text or HTML, without a result code.
                    String content = contents.get(which);
                    if (content.startsWith("http://") || content.startsWith("https://")) {
                        openURL(activity, titles.get(which), content);
                    } else {
                        openContent(activity, titles.get(which), content, -1);
                    }
                }
            });
        }
        builder.setNegativeButton(setLanguageValue("kOk"), null).show();
    }

    /**
     * Adds title and content as a pair, so both lists keep matching indexes for the click handler.
     */
    private void addAgreement(Context context, List<String> titles, List<String> contents, String key, String title) {
        String value = restorePreferences(context, key);
        if (!TextUtils.isEmpty(value)) {
            titles.add(title);
            contents.add(value);
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates, so 16 at a density of 2.0 gives
     * 32.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    // ================================================================ web pages

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Every web screen launch goes through here, so the "title" and "url" extras are always set,
     * and the context is remembered.
     */
    private Intent webIntent(Context context, String title, String url) {
        rememberContext(context);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    /** Opens url in the app's web page screen with title and a back arrow. */
    public void openURL(Context context, String title, String url) {
        // A null context or an empty address opens nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = webIntent(context, title, url);
        intent.putExtra("isBackBtnEnabled", true);
        start(context, intent);
    }

    /** Opens url with a Done button and an option to e-mail the link. */
    public void openURLWithEmail(Context context, String title, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // "fromNotification" and "justView" are set here in place of the "isBackBtnEnabled" extra
        // that openURL sets.
        Intent intent = webIntent(context, title, url);
        intent.putExtra("fromNotification", true);
        intent.putExtra("justView", true);
        start(context, intent);
    }

    /**
     * Like openURLWithEmail for documents: a PDF is shown through a document viewer while the
     * e-mail option still shares the document's own address.
     */
    public void openDocumentWithEmail(Context context, String title, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String shown = url;
        // The query is cut off before the extension check, case ignored, so a document ending
        // ".PDF?sig=1" counts as a PDF. Its address is URL-encoded into an online document
        // viewer's link.
        if (url.toLowerCase(Locale.US).split("\\?")[0].endsWith(".pdf")) {
            shown = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
        }
        Intent intent = webIntent(context, title, shown);
        // "originalUrl" keeps the unwrapped address beside the viewer link.
        intent.putExtra("originalUrl", url);
        intent.putExtra("fromNotification", true);
        intent.putExtra("justView", true);
        start(context, intent);
    }

    /** Opens url for a result: the page's outcome comes back to activity under requestCode. */
    public void openURLCallBack(Activity activity, String title, String url, int requestCode) {
        // A null activity or an empty address starts nothing, and no result will arrive.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = webIntent(activity, title, url);
        intent.putExtra("isBackBtnEnabled", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows a text or an HTML fragment as a page, for a result under requestCode. */
    public void openContentWithCallback(Activity activity, String title, String content, int requestCode) {
        openContent(activity, title, content, requestCode);
    }

    private void openContent(Activity activity, String title, String content, int requestCode) {
        if (activity == null) {
            return;
        }
        // A null content shows an empty page.
        String body = content == null ? "" : content;
        // Content without any '<' is treated as plain text: escaped, with newlines as <br/>, so "a
        // & b\nc" becomes "a &amp; b<br/>c". Content with a '<' is inserted as HTML unchanged.
        if (!body.contains("<")) {
            body = TextUtils.htmlEncode(body).replace("\n", "<br/>");
        }
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head>"
                + "<body style=\"font-family:sans-serif;padding:12px\">" + body + "</body></html>";
        // The page travels as a data: URL, encoded with Uri.encode so characters such as '#' and
        // '%' do not cut it short.
        Intent intent = webIntent(activity, title, "data:text/html;charset=utf-8," + Uri.encode(html));
        intent.putExtra("isBackBtnEnabled", true);
        intent.putExtra("justView", true);
        // A negative request code starts the page without waiting for a result.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    // ================================================================ inactivity lock

    public void setTimerContext(Context context) {
        // Held weakly; the timeout uses whatever screen was set last.
        timerContext = new WeakReference<>(context);
        rememberContext(context);
    }

    /**
     * (Re)starts counting idle time from now. When the clinic's activityTimeOut (minutes, else
     * five) passes without another call, timeOver is set and the passcode lock opens.
     */
    public void timeHandlingStart(Context context) {
        // A null context keeps the screen set before.
        if (context != null) {
            setTimerContext(context);
        }
        Handler handler = mainHandler();
        // The pending timeout is removed before a new one is posted, so repeated calls keep
        // exactly one and each restarts the full interval.
        handler.removeCallbacks(inactivityTimeout);
        handler.postDelayed(inactivityTimeout, inactivityTimeoutMillis());
    }

    public void timeHandlingStop(Context context) {
        // Removes only the pending timeout; timeOver keeps its value, and nothing happens when no
        // timer was ever started.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(inactivityTimeout);
        }
    }

    private long inactivityTimeoutMillis() {
        // Minutes are truncated: "2.5" gives 2 minutes, 120000 ms; "0" or "abc" gives the default
        // 5 minutes, 300000 ms.
        long minutes = (long) parseDouble(activityTimeOutmin, 0);
        if (minutes <= 0) {
            minutes = DEFAULT_INACTIVITY_MINUTES;
        }
        return minutes * 60L * 1000L;
    }

    /** Opens the passcode lock screen when a passcode is set. */
    public void immediateStartDialog(Context context) {
        if (context == null) {
            return;
        }
        rememberContext(context);
        // With no passcode there is nothing to unlock, so the flag is cleared and no lock opens.
        if (TextUtils.isEmpty(securityPinCode)) {
            timeOver = false;
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // A second request within 1000 ms of the last one is ignored, so the timeout and a resumed
        // screen that sees timeOver open only one lock screen.
        if (lockStartedAt != 0 && now - lockStartedAt < 1000) {
            return;
        }
        lockStartedAt = now;
        // The timer stops while the lock is shown, so no further timeout fires behind it.
        timeHandlingStop(context);
        start(context, new Intent(context, SecurityLockActivity.class));
    }

    /** Asks the user to set a passcode, which the inactivity lock needs. */
    public void securityCodeAlert(final Context context) {
        if (!canShowDialog(context)) {
            return;
        }
        rememberContext(context);
        // Not cancellable: the only way on is OK, which opens the passcode entry as required.
        new AlertDialog.Builder(context)
                .setTitle(appName(context))
                .setMessage(getLocalizedString("kSetPasscodeMessage",
                        "For your security, please set a 4-digit passcode. It unlocks the app after a period of inactivity."))
                .setCancelable(false)
                .setPositiveButton(setLanguageValue("kOk"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        enterSecurityCode(context, false);
                    }
                })
                .show();
    }

    /**
     * Lets the user set a new 4-digit passcode. From the profile the dialog can be cancelled;
     * when asked for by the app it cannot. The code is saved in the profile.
     */
    public void enterSecurityCode(final Context context, final boolean fromProfile) {
        if (!canShowDialog(context)) {
            return;
        }
        rememberContext(context);
        final EditText input = new EditText(context);
        // A number pad with hidden digits, limited to four characters by the filter below.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        input.setHint(getLocalizedString("kEnterThePasscode", "Enter the Passcode"));
        LinearLayout container = new LinearLayout(context);
        int padding = dp(context, 20);
        container.setPadding(padding, dp(context, 8), padding, 0);
        container.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The Save listener is left null here and set in onShow, because a button listener given
        // to the builder always closes the dialog, even on invalid input.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(getLocalizedString("kSecurityCode", "Security Code"))
                .setMessage(getLocalizedString("kSetPasscode", "Set a 4-digit passcode"))
                .setView(container)
                .setCancelable(fromProfile)
                .setPositiveButton(getLocalizedString("kSave", "Save"), null);
        if (fromProfile) {
            // Cancelling restarts the lock timer only when a passcode already exists.
            builder.setNegativeButton(getLocalizedString("kCancel", "Cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!TextUtils.isEmpty(securityPinCode)) {
                        timeHandlingStart(context);
                    }
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = input.getText().toString().trim();
                        // Exactly four digits are required: "123" shows the error, and the dialog
                        // stays open.
                        if (!code.matches("\\d{4}")) {
                            input.setError(getLocalizedString("kPasscodeFourDigits", "The passcode must be 4 digits"));
                            return;
                        }
                        // Set in memory first, so the lock works at once even if sending the
                        // profile fails.
                        securityPinCode = code;
                        timeOver = false;
                        // Type 1 stores the code under the extra "securityCode", where
                        // applyProfile reads it back.
                        profileUpdate(context, 1, code);
                        dialog.dismiss();
                        timeHandlingStart(context);
                    }
                });
            }
        });
        dialog.show();
    }

    // ================================================================ profile

    /** Takes the signed-in user's profile (as loaded by getProfileDetails) into the session. */
    public void saveProfileDetails(UserProfileNew userProfile, Context context) {
        // A null profile changes nothing.
        if (userProfile == null) {
            return;
        }
        rememberContext(context);
        profile = userProfile;
        // The in-memory session fields are set before anything is stored, so they hold the new
        // values even without a context.
        applyProfile(userProfile);
        // Falls back to the remembered application context when none is given.
        Context target = context != null ? context : appContext;
        if (target != null) {
            SharedPreferences.Editor editor = prefs(target, PREFS_USER).edit();
            // The whole profile is stored as Gson JSON, which restoreSession reads back on the
            // next start.
            editor.putString(KEY_PROFILE, new Gson().toJson(userProfile));
            // Ids are written only when non-empty, so a profile without them never erases the
            // stored ones.
            if (!TextUtils.isEmpty(user_iD)) {
                editor.putString("user_iD", user_iD);
            }
            if (!TextUtils.isEmpty(clinicId)) {
                editor.putString("clinicID", clinicId);
            }
            if (!TextUtils.isEmpty(userProfile.getUserName())) {
                editor.putString("loginUserName", userProfile.getUserName());
            }
            editor.apply();
        }
    }

    /**
     * After a profile was sent to the server: the signed-in user's profile replaces the session
     * one; a dependant's becomes currentDependentProfile.
     */
    public void saveProfileAfterUpdate(UserProfileNew userProfile, Context context) {
        if (userProfile == null) {
            return;
        }
        // A profile counts as a dependant's only while a dependant is selected and the profile's
        // non-empty userID differs from the signed-in id. For example, signed in as u1 with a
        // dependant selected, a profile for d7 goes to currentDependentProfile, while a profile
        // for u1 replaces the session.
        boolean dependant = currentDependentData != null && !TextUtils.isEmpty(userProfile.getUserID())
                && !TextUtils.isEmpty(user_iD) && !userProfile.getUserID().equals(user_iD);
        if (dependant) {
            rememberContext(context);
            currentDependentProfile = userProfile;
        } else {
            saveProfileDetails(userProfile, context);
        }
    }

    /** Loads userId's profile from the server into the session. */
    public void getProfileDetails(String userId, final Context context) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        rememberContext(context);
        // Asynchronous: the result reaches the session later, through saveProfileDetails, and a
        // failure is only logged.
        new ServiceHandler(context).getProfileDetails(userId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof UserProfileNew) {
                    saveProfileDetails((UserProfileNew) data, context);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.w(TAG, "getProfileDetails: " + errorMsg);
            }
        });
    }

    /**
     * Loads the profile of the dependant being acted for (currentDependentData) into
     * currentDependentProfile; without one, the signed-in user's profile is reloaded.
     */
    public void getProfileDetails(final Context context) {
        if (context == null) {
            return;
        }
        rememberContext(context);
        // The dependant's token serves as its user id.
        final String dependentId = currentDependentData != null ? currentDependentData.getToken() : null;
        // No dependant, or one equal to the signed-in user, means the user's own profile is
        // reloaded and the dependant profile is cleared.
        if (TextUtils.isEmpty(dependentId) || dependentId.equals(user_iD)) {
            currentDependentProfile = null;
            getProfileDetails(user_iD, context);
            return;
        }
        new ServiceHandler(context).getProfileDetails(dependentId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof UserProfileNew) {
                    currentDependentProfile = (UserProfileNew) data;
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.w(TAG, "getProfileDetails (dependant): " + errorMsg);
            }
        });
    }

    /**
     * Changes one value in the signed-in user's profile extra data and sends the profile:
     * 1 passcode (securityCode), 2 DoseSpot patient id, 3 iHealth devices (JSON list),
     * 5 insurance (JSON). Other types are kept under "profileUpdate&lt;type&gt;".
     */
    public void profileUpdate(final Context context, final int type, final String value) {
        if (context == null) {
            return;
        }
        rememberContext(context);
        // Kept in a final local so the upload and its callback work on the same profile object.
        final UserProfileNew current = profile;
        // With no profile loaded, it is fetched first and this method runs again once it arrives.
        // saveProfileDetails then sets profile, so the retry does not fetch a second time; an
        // empty user id gives up.
        if (current == null) {
            if (TextUtils.isEmpty(user_iD)) {
                return;
            }
            new ServiceHandler(context).getProfileDetails(user_iD, new DataListener() {
                @Override
                public void onSuccess(Object data) {
                    if (data instanceof UserProfileNew) {
                        saveProfileDetails((UserProfileNew) data, context);
                        profileUpdate(context, type, value);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    Log.w(TAG, "profileUpdate: " + errorMsg);
                }
            });
            return;
        }
        // An unreadable or empty extraData starts from an empty object, so the result then holds
        // only the new key.
        JSONObject extra = parseObject(current.getExtraData());
        try {
            switch (type) {
                case 1:
                    extra.put("securityCode", value);
                    break;
                case 2:
                    extra.put("dosespotPatientID", value);
                    break;
                case 3:
                    extra.put("iHealthDevices", value);
                    break;
                case 5:
                    // JSON text is stored as a nested object or list, while plain text is stored
                    // as a string; "{\"a\":1}" becomes a nested object.
                    Object insurance = parseJson(value);
                    extra.put("insurance", insurance != null ? insurance : value);
                    break;
                default:
                    extra.put("profileUpdate" + type, value);
                    break;
            }
        } catch (JSONException e) {
            Log.w(TAG, "profileUpdate", e);
            return;
        }
        // The new extraData is written into the profile before sending, so the server receives the
        // change.
        current.setExtraData(extra.toString());
        // Applied before the server answers, so fields such as securityPinCode change at once.
        applyProfile(current);
        new ServiceHandler(context).getNewlyUpdateUserProfile(current, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // On success the profile goes through saveProfileAfterUpdate, which stores it
                // unless it is taken as a selected dependant's.
                saveProfileAfterUpdate(current, context);
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.w(TAG, "profileUpdate: " + errorMsg);
            }
        });
    }

    private void applyProfile(UserProfileNew p) {
        // A profile without a userID keeps the current id.
        if (!TextUtils.isEmpty(p.getUserID())) {
            user_iD = p.getUserID();
        }
        String userName = getAsString(p.getUserName());
        if (!userName.isEmpty()) {
            user_email = userName;
            // Login id and email are only filled when still empty, so values restored from the
            // stored login name are kept.
            if (TextUtils.isEmpty(loginUserId)) {
                loginUserId = userName;
            }
            if (TextUtils.isEmpty(email)) {
                email = userName;
            }
        }
        // The profile's email is preferred, with its profileEmail as the fallback.
        user_emailID = !TextUtils.isEmpty(p.getEmail()) ? p.getEmail() : getAsString(p.getProfileEmail());
        user_firstName = getAsString(p.getFirstName());
        user_middleName = getAsString(p.getMiddleName());
        user_lastName = getAsString(p.getLastName());
        // The screen name wins; otherwise first and last name are joined and trimmed, so a first
        // name A with no last name gives "A".
        user_Names = !TextUtils.isEmpty(p.getScreenName()) ? p.getScreenName()
                : (user_firstName + " " + user_lastName).trim();
        user_gender = getAsString(p.getGender());
        dob = getAsString(p.getDob());
        // The date-of-birth text is tried first, then the birth milliseconds.
        user_age = ageFrom(dob, p.getBirthdate());
        user_pregnant = String.valueOf(p.getPregnant());
        user_address = getAsString(p.getAddress());
        user_city = getAsString(p.getCity());
        user_state = getAsString(p.getState());
        user_zipcode = getAsString(p.getZipCode());
        user_country = getAsString(p.getCountry());
        phone_number = getAsString(p.getCellNumber());
        image_uRL = getAsString(p.getImageURL());
        profileImageUrl = image_uRL;
        height = getAsString(p.getHeight());
        weight = getAsString(p.getWeight());
        msP = getAsString(p.getMeasurementSystem());
        npi = getAsString(p.getNpi());
        user_timeZone = getAsString(p.getTimeZone());
        user_nationality = getAsString(p.getNationality());
        user_passport = getAsString(p.getPassport());
        user_ethnicity = getAsString(p.getEthnicity());
        user_race = getAsString(p.getRace());
        user_position = getAsString(p.getPosition());
        providerStatus = getAsString(p.getProviderStatus());
        isProvider = "C".equalsIgnoreCase(providerStatus);
        providerId = getAsString(p.getProviderId());
        // A missing or non-positive language id keeps the current language.
        if (p.getLanguageId() != null && p.getLanguageId() > 0) {
            language_id = p.getLanguageId();
        }
        if (!TextUtils.isEmpty(p.getOemID())) {
            clinicOemId = parseInteger(p.getOemID(), clinicOemId);
        }
        extraData = getAsString(p.getExtraData());

        JSONObject extra = parseObject(extraData);
        // The profile's clinic id, else the extra "clinicID". With neither, the current clinic
        // stays.
        String profileClinic = getAsString(p.getClinicID());
        if (profileClinic.isEmpty()) {
            profileClinic = extra.optString("clinicID", "");
        }
        if (!profileClinic.isEmpty()) {
            clinicId = profileClinic;
        }
        // Keeps the earlier clinic name when the extra has none.
        userClinicName = extra.optString("clinicName", userClinicName);
        // Missing means "", which turns the passcode lock off for this user.
        securityPinCode = extra.optString("securityCode", "");
        // The chained assignment sets both fields: with extra {"ms":"1"} and a measurement system
        // of "0", both become "1".
        ms = msP = extra.has("ms") ? extra.optString("ms", msP) : msP;
        // Reads "compCode", else "companyCode", else "".
        user_compCode = extra.optString("compCode", extra.optString("companyCode", ""));
        user_corpUser = extra.optBoolean("corpUser", false);
        employeeCode = extra.optString("employeeCode", "");
        referralCode = extra.optString("referralCode", "");
        // The extra's id wins over the profile's own DoseSpot id field.
        doseSpotPatientIdValue = extra.optString("dosespotPatientID", getAsString(p.getDosespotID()));
        doseSpotPatientID = !TextUtils.isEmpty(doseSpotPatientIdValue);
        // jsonText keeps a nested object as its JSON text and turns a missing value into "".
        lastPharmacyDetails = jsonText(extra.opt("lastPharmacy"));
        patientAdId = extra.optString("androidAdID", "");
        governmentIdImageUrl = extra.optString("governmentID", "");
        subscriptionMaxEncounter = extra.optString("subscriptionMaxEncounterNo", "");
        partnerDisValue = extra.optString("partnersDiscount", "");
        user_licenseNumber = extra.optString("licenseNumber", "");
        smartNotes = jsonText(extra.opt("smartNotes"));
        CCinfodetail = jsonText(extra.opt("creditCardInfo"));
        strInsurance = jsonText(extra.opt("insurance"));
        // extendedProfileInfo may be a nested object or JSON text; asObject accepts both. Without
        // it, degrees and fax are cleared.
        JSONObject extended = asObject(extra.opt("extendedProfileInfo"));
        if (extended != null) {
            user_Degrees = extended.optString("degrees", "");
            userFax = extended.optString("userFax", extended.optString("fax", ""));
        } else {
            user_Degrees = "";
            userFax = "";
        }
        Gson gson = new Gson();
        // Cleared first, so a contact from an earlier profile never survives a profile without
        // one.
        profileEmergencyDetail = null;
        JSONObject emergency = asObject(extra.opt("emergencyContact"));
        if (emergency != null) {
            try {
                profileEmergencyDetail = gson.fromJson(emergency.toString(), EmergencyContacts.EmergencyContactsProfile.class);
            } catch (RuntimeException e) {
                Log.w(TAG, "emergencyContact", e);
            }
        }
        // Replaced with a new list before parsing, so a missing or unreadable device list leaves
        // it empty.
        iHealthDeviceList = new ArrayList<>();
        JSONArray devices = asArray(extra.opt("iHealthDevices"));
        if (devices != null) {
            try {
                List<SmartDevicesModel.ListData> parsed = gson.fromJson(devices.toString(),
                        new TypeToken<List<SmartDevicesModel.ListData>>() {
                        }.getType());
                if (parsed != null) {
                    iHealthDeviceList = parsed;
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "iHealthDevices", e);
            }
        }
        insuranceModel = null;
        // Parsed only when the insurance text is a JSON object; a list or plain text leaves
        // insuranceModel null.
        if (asObject(strInsurance) != null) {
            try {
                insuranceModel = gson.fromJson(strInsurance, InsuranceModel.class);
            } catch (RuntimeException e) {
                Log.w(TAG, "insurance", e);
            }
        }
        // Replaced only when the profile has the key; otherwise the clinic's or an earlier list
        // stays.
        JSONArray remoteCare = asArray(extra.opt("remoteCareApproval"));
        if (remoteCare != null) {
            remoteCareApproval = parseRemoteCare(remoteCare);
        }
        // Labels come from the clinic's race and ethnicity lists, so they are empty when the
        // profile is applied before any clinic details; restoreSession applies the clinic first
        // for this reason.
        user_raceValue = optionValue(raceList, user_race);
        user_ethnicityValue = optionValue(ethnicityList, user_ethnicity);
        // Falls back to the user id only while no identity is set.
        if (TextUtils.isEmpty(twilioIdentity)) {
            twilioIdentity = user_iD;
        }
    }

    /**
     * Codes are compared as text, so a numeric code 2 matches "2". The result is the option's
     * value, or "" with no match.
     */
    private static String optionValue(List<ProfileOptionModel> options, String code) {
        if (options == null || TextUtils.isEmpty(code)) {
            return "";
        }
        for (ProfileOptionModel option : options) {
            if (option != null && code.equals(String.valueOf(option.getCode()))) {
                return getText(option.getValue());
            }
        }
        return "";
    }

    private static String getText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Whole years since the date of birth ("yyyy-MM-dd", "MM/dd/yyyy" ...) or the birth millis. */
    private static String ageFrom(String dateOfBirth, String birthMillis) {
        Date born = null;
        if (!TextUtils.isEmpty(dateOfBirth)) {
            // Patterns are tried in order, and the first strict match wins: "03/04/2000" is read
            // as March 4, while "13/01/2000" fails MM/dd/yyyy and is read as dd/MM/yyyy.
            for (String pattern : new String[]{"yyyy-MM-dd", "MM/dd/yyyy", "dd/MM/yyyy", "MMM dd, yyyy", "dd-MM-yyyy"}) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                    // Non-lenient, so month 13 is rejected rather than rolled into the next year,
                    // which lets the next pattern try.
                    format.setLenient(false);
                    born = format.parse(dateOfBirth.trim());
                    break;
                } catch (ParseException ignored) {
                    // try the next pattern
                }
            }
        }
        // The birth milliseconds are used only when no text pattern matched.
        if (born == null && !TextUtils.isEmpty(birthMillis)) {
            try {
                born = new Date(Long.parseLong(birthMillis.trim()));
            } catch (NumberFormatException ignored) {
                // no usable birth date
            }
        }
        if (born == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(born);
        Calendar today = Calendar.getInstance();
        // The year difference, less one if this year's birthday has not come yet. Someone born in
        // mid-June, checked the day before that date 24 years later, is 23.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        // A birth date in the future gives "".
        return age < 0 ? "" : String.valueOf(age);
    }

    /**
     * Sends an iHealth blood-pressure reading (each entry of its data list: sys, dia, heartRate
     * and the measurement time) to the vitals of the user, or of the dependant being acted for.
     */
    public void saveBpIHealthData(final Activity activity, IHealthData iHealthData) {
        if (activity == null || iHealthData == null) {
            return;
        }
        rememberContext(activity);
        // The model becomes a Gson tree, so the readings can be read by key, whatever fields the
        // model declares.
        JsonElement tree = new Gson().toJsonTree(iHealthData);
        JsonArray readings = tree.isJsonObject() && tree.getAsJsonObject().has("data")
                && tree.getAsJsonObject().get("data").isJsonArray()
                ? tree.getAsJsonObject().getAsJsonArray("data") : new JsonArray();
        // Readings go to the selected dependant's token when there is one, else to the signed-in
        // user.
        String userId = currentDependentData != null && !TextUtils.isEmpty(currentDependentData.getToken())
                ? currentDependentData.getToken() : user_iD;
        ServiceHandler serviceHandler = new ServiceHandler(activity);
        for (JsonElement element : readings) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject reading = element.getAsJsonObject();
            // Each value is taken from the first of these keys with non-empty text, so devices
            // using other key names still match.
            String systolic = firstOf(reading, "sys", "systolic", "highPressure");
            String diastolic = firstOf(reading, "dia", "diastolic", "lowPressure");
            String pulse = firstOf(reading, "heartRate", "pulse", "heartrate");
            // A reading without both pressures is skipped; a missing pulse is sent as "".
            if (systolic.isEmpty() || diastolic.isEmpty()) {
                continue;
            }
            String when = firstOf(reading, "measureTime", "date", "time", "dataID");
            long millis = System.currentTimeMillis();
            try {
                // Numbers below 100,000,000,000 are taken as seconds and multiplied by 1000, while
                // larger ones are kept as milliseconds. A missing or unreadable time keeps the
                // current time.
                long parsed = (long) Double.parseDouble(when);
                millis = parsed < 100000000000L ? parsed * 1000L : parsed;
            } catch (NumberFormatException ignored) {
                // keep now
            }
            VitalListModel.VitalsList vitals = new VitalListModel.VitalsList();
            vitals.setUserID(userId);
            vitals.setVitalTypeID(1);
            vitals.setVitalDate(String.valueOf(millis));
            vitals.setBloodPressureVitalData(systolic, diastolic, pulse, "", "", "iHealth");
            // One request per reading, each showing its own toast, so a list of three readings can
            // show three messages.
            serviceHandler.addVitalList(vitals, new DataListener() {
                @Override
                public void onSuccess(Object data) {
                    Toast.makeText(activity.getApplicationContext(),
                            getLocalizedString("kBloodPressureSaved", "Blood pressure reading saved"), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String errorMsg) {
                    Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Returns the first present, non-null, non-empty value: primitives as their text, objects and
     * lists as JSON; "" when none.
     */
    private static String firstOf(JsonObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && !object.get(key).isJsonNull()) {
                JsonElement value = object.get(key);
                String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    // ================================================================ clinic

    /** Loads clinicId's details from the server and takes them into the session. */
    public void clinicDetails(final Context context, String clinicId) {
        if (context == null || TextUtils.isEmpty(clinicId)) {
            return;
        }
        rememberContext(context);
        // Passes the stored "loginUserId" preference; the result reaches the session later through
        // saveClinicDetails, and a failure is only logged.
        new ServiceHandler(context).getClinicDetails(clinicId, restorePreferences(context, "loginUserId"), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof ClinicDetails) {
                    saveClinicDetails((ClinicDetails) data, context);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.w(TAG, "clinicDetails: " + errorMsg);
            }
        });
    }

    /**
     * Takes the clinic's details into the session: the set-up values the screens read from
     * Engine, and the "Clinic_&lt;key&gt;" preferences they read (every plain value of the clinic
     * configuration, its "config" part and its extendedSettings).
     */
    public void saveClinicDetails(ClinicDetails clinicDetails, Context context) {
        if (clinicDetails == null) {
            return;
        }
        rememberContext(context);
        // Kept in memory first, so getSharedClinicalDetails returns it without reading
        // preferences.
        sharedClinicDetails = clinicDetails;
        Context target = context != null ? context : appContext;
        // Given a context, so the "Clinic_" preferences are written too, unlike during
        // restoreSession.
        applyClinicDetails(clinicDetails, target);
        if (target != null) {
            // The whole details object is stored as JSON for restoreSession and
            // getSharedClinicalDetails.
            prefs(target, PREFS_USER).edit().putString(KEY_CLINIC, new Gson().toJson(clinicDetails)).apply();
        }
    }

    /** The clinic details last saved by saveClinicDetails (kept across restarts). */
    public ClinicDetails getSharedClinicalDetails() {
        // Loads the stored copy only when nothing is in memory and a context has been remembered;
        // otherwise it may return null.
        if (sharedClinicDetails == null && appContext != null) {
            String json = stringPref(prefs(appContext, PREFS_USER), KEY_CLINIC);
            if (!TextUtils.isEmpty(json)) {
                try {
                    sharedClinicDetails = new Gson().fromJson(json, ClinicDetails.class);
                } catch (RuntimeException e) {
                    Log.w(TAG, "getSharedClinicalDetails", e);
                }
            }
        }
        return sharedClinicDetails;
    }

    private void applyClinicDetails(ClinicDetails details, Context context) {
        mainAssessmentClinic = details.isMainClinic();
        // The clinic's language applies only without a profile or with one lacking a language: a
        // profile language of 3 stays 3.
        if (!TextUtils.isEmpty(details.getLanguageID()) && (profile == null || profile.getLanguageId() == null)) {
            language_id = parseInteger(details.getLanguageID(), language_id);
        }
        // clinicSettings is replaced as a whole, but each field falls back to its current value,
        // so a setting missing from the new clinic keeps the value from the previous one.
        clinicSettings = readClinicSettings(details.getClinicConfig());
        applyClinicSettings();
        // A null context, as in restoreSession, skips rewriting the preferences.
        if (context != null) {
            storeClinicPreferences(context);
        }
    }

    /** The clinic configuration, its "config" object and its extendedSettings merged, later wins. */
    private static JSONObject readClinicSettings(String clinicConfig) {
        // Merged in order, root, then "config", then extendedSettings, with later keys winning:
        // {"payType":"a","config":{"payType":"b"}} gives "b". The root's "config" and
        // "extendedSettings" entries stay in the result.
        JSONObject merged = new JSONObject();
        // Configuration text that does not parse as an object gives an empty result, so every
        // field keeps its value.
        JSONObject root = asObject(clinicConfig);
        if (root == null) {
            return merged;
        }
        mergeInto(merged, root);
        JSONObject config = asObject(root.opt("config"));
        if (config != null) {
            mergeInto(merged, config);
        }
        // extendedSettings may be one object or a list of objects; list items are merged in order,
        // and items that are not objects are skipped.
        Object extended = root.opt("extendedSettings");
        JSONObject extendedObject = asObject(extended);
        if (extendedObject != null) {
            mergeInto(merged, extendedObject);
        } else {
            JSONArray extendedArray = asArray(extended);
            if (extendedArray != null) {
                for (int i = 0; i < extendedArray.length(); i++) {
                    JSONObject part = asObject(extendedArray.opt(i));
                    if (part != null) {
                        mergeInto(merged, part);
                    }
                }
            }
        }
        return merged;
    }

    /**
     * Overwrites existing keys, which is what makes later sources win.
     */
    private static void mergeInto(JSONObject target, JSONObject source) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
                // null key, cannot happen for parsed JSON
            }
        }
    }

    private void storeClinicPreferences(Context context) {
        // Every merged plain value is stored as "Clinic_" plus its key: booleans as booleans, and
        // numbers, objects and lists as text. Keys that a later clinic lacks are never removed.
        SharedPreferences.Editor editor = prefs(context, PREFS_USER).edit();
        Iterator<String> keys = clinicSettings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The nested parts are skipped because their keys were already merged in at the top
            // level.
            if (key.equals("config") || key.equals("extendedSettings")) {
                continue;
            }
            Object value = clinicSettings.opt(key);
            // Null values are skipped, so an older stored value for that key stays.
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            if (value instanceof Boolean) {
                editor.putBoolean("Clinic_" + key, (Boolean) value);
            } else {
                editor.putString("Clinic_" + key, String.valueOf(value));
            }
        }
        // A few values are also stored under differently spelled "Clinic_" keys, using the same
        // text and flag conversions as the fields.
        if (clinicSettings.has("name")) {
            editor.putString("Clinic_Name", text("name", ""));
        }
        if (clinicSettings.has("zipCode")) {
            editor.putBoolean("Clinic_enablezipCode", flag("zipCode", false));
        }
        if (clinicSettings.has("patientMinAge")) {
            editor.putString("Clinic_patientminAge", text("patientMinAge", ""));
        }
        if (clinicSettings.has("register")) {
            editor.putString("Clinic_RegisterMinAge", text("register", ""));
        }
        // These flags and the texts below are also stored under their bare key, without the
        // "Clinic_" prefix.
        for (String key : new String[]{"asyncChargeEnabled", "callBackEnabled", "isGovernmentIdEnabled",
                "requireDependentConsent"}) {
            if (clinicSettings.has(key)) {
                editor.putBoolean(key, flag(key, false));
            }
        }
        for (String key : new String[]{"acceptPatientsFromStates", "outofStateMessage", "payType"}) {
            if (clinicSettings.has(key)) {
                editor.putString(key, text(key, ""));
            }
        }
        editor.apply();
    }

    private void applyClinicSettings() {
        Gson gson = new Gson();
        // Accepts a number or numeric text; unreadable text keeps the current id.
        Object oem = clinicSettings.opt("oemID");
        if (oem != null && oem != JSONObject.NULL) {
            clinicOemId = parseInteger(String.valueOf(oem), clinicOemId);
        }
        // A trailing slash is added, and serverUrl applies any host override, as for the build
        // addresses.
        if (clinicSettings.has("patientBaseUrl")) {
            String url = text("patientBaseUrl", "");
            if (!url.isEmpty()) {
                patientBaseUrl = serverUrl(url.endsWith("/") ? url : url + "/");
            }
        }
        Clinic_stripePublicKey = text("stripePublicKey", Clinic_stripePublicKey);
        Clinic_tokBoxKey = text("tokBoxKey", Clinic_tokBoxKey);
        Clinic_tokBoxSecret = text("tokBoxSecret", Clinic_tokBoxSecret);
        multiClinicForRegistration = flag("userSelectablePractice", multiClinicForRegistration);
        hideRegisterButton = flag("hideRegisterButton", hideRegisterButton);
        hasPharmacyCode = flag("hasPharmacyCode", hasPharmacyCode);
        registrationGender = text("registrationGender", registrationGender);
        defaultCountry = text("defaultCountry", defaultCountry);
        // A missing value, or the literal text "null", keeps the current default state.
        String state = text("defaultState", null);
        if (state != null && !state.equals("null")) {
            defaultState = state;
        }
        clinicNationality = text("nationality", clinicNationality);
        userTypesSubClinic = text("userTypesSubClinic", userTypesSubClinic);
        defaultNotification = text("PROFILE_DEFAULT_NOTIFICATIOM_SETTINGS", defaultNotification);
        enableEmergencyContact = text("emergencyContact", enableEmergencyContact);

        // profileOptions may be an object or JSON text. Each option keeps its current value when
        // absent.
        JSONObject profileOptions = asObject(clinicSettings.opt("profileOptions"));
        if (profileOptions != null) {
            enableMiddleName = profileOptions.optBoolean("middleName", enableMiddleName);
            enableTimeZone = profileOptions.optBoolean("timeZone", enableTimeZone);
            enableNationality = profileOptions.optBoolean("nationality", enableNationality);
            enableAddress = profileOptions.optBoolean("address", enableAddress);
            enableGoogleAddress = profileOptions.optBoolean("googleAddressSearch", enableGoogleAddress);
            enableZipCode = profileOptions.optBoolean("zipCode", enableZipCode);
            JSONArray positions = asArray(profileOptions.opt("position"));
            if (positions != null) {
                positionList = stringList(positions);
            }
            // Read from the key "enthinicities" exactly as spelled.
            JSONArray ethnicities = asArray(profileOptions.opt("enthinicities"));
            if (ethnicities != null) {
                ethnicityList = parseList(gson, ethnicities, new TypeToken<List<ProfileOptionModel>>() {
                }, ethnicityList);
            }
            JSONArray races = asArray(profileOptions.opt("races"));
            if (races != null) {
                raceList = parseList(gson, races, new TypeToken<List<ProfileOptionModel>>() {
                }, raceList);
            }
        }
        JSONObject insurance = asObject(clinicSettings.opt("insurance"));
        if (insurance != null) {
            // "enabled" may be a boolean or text; {"enabled":"TRUE"} gives "true", and a missing
            // value gives "false". isInsurance always holds the text of the result.
            isInsurance = String.valueOf(insurance.optBoolean("enabled", "true".equalsIgnoreCase(insurance.optString("enabled"))));
            askForCardImage = insurance.optString("askForCardImage", askForCardImage);
        } else if (clinicSettings.has("insurance")) {
            isInsurance = text("insurance", isInsurance);
        }
        JSONArray insuranceTypes = asArray(clinicSettings.opt("insuranceTypes"));
        if (insuranceTypes != null) {
            insuranceType = parseList(gson, insuranceTypes, new TypeToken<List<InsuranceType>>() {
            }, insuranceType);
        }
        JSONArray languages = asArray(clinicSettings.opt("languages"));
        if (languages != null) {
            languagesList = parseList(gson, languages, new TypeToken<List<LanguageList>>() {
            }, languagesList);
        }

        // Each format tries the clinic's own key, then the alternate, then the current value.
        clinicDateFormat = text("clinicDateFormat", text("dateFormat", clinicDateFormat));
        clinicDateAndTimeFormat = text("clinicDateAndTimeFormat", text("dateTimeFormat", clinicDateAndTimeFormat));
        defaultTimeFormat = text("defaultTimeFormat", text("timeFormat", defaultTimeFormat));
        // Without "clinicTime", this follows the defaultTimeFormat just set.
        clinicTime = text("clinicTime", defaultTimeFormat);
        // number() accepts numbers or numeric text; "3.9" gives 3.
        glucoseMetric = number("glucoseMetric", glucoseMetric);
        ePrescriptionType = number("ePrescriptionType", ePrescriptionType);
        maxGovIds = number("maxGovIds", maxGovIds);

        onDemandProvider = flag("onDemandProvider", onDemandProvider);
        checkPatientLocation = flag("checkPatientLocation", checkPatientLocation);
        enableLobby = flag("enableLobby", enableLobby);
        fullNameEnabled = flag("fullNameEnabled", fullNameEnabled);
        usaOnly = flag("usaOnly", usaOnly);
        storeCreditCard = flag("storeCreditCard", storeCreditCard);
        deliveryServicesEnabled = flag("deliveryServicesEnabled", deliveryServicesEnabled);
        deliveryServices = text("deliveryServices", deliveryServices);
        doorDashEnabled = flag("doorDashEnabled", doorDashEnabled);
        doorDashForPharmacy = text("doorDashForPharmacy", doorDashForPharmacy);
        showPcp = flag("showPcp", showPcp);
        isAhaEnabled = flag("isAhaEnabled", isAhaEnabled);
        AHACarePlanEnable = flag("AHACarePlanEnable", AHACarePlanEnable);
        JSONObject aha = asObject(clinicSettings.opt("ahaConfiguration"));
        if (aha != null) {
            ahaConfigurationObj = aha;
        }
        initialAhaCarePlanForRegister = text("initialAhaCarePlanForRegister", initialAhaCarePlanForRegister);
        // The initial plan text is parsed again each time, and the object is replaced only when it
        // is a JSON object.
        JSONObject initialPlan = asObject(initialAhaCarePlanForRegister);
        if (initialPlan != null) {
            initialAhaCarePlanForRegisterObj = initialPlan;
        }
        dontShowAllPharmacy = flag("dontShowAllPharmacy", dontShowAllPharmacy);
        onlinePharmacy = flag("onlinePharmacy", onlinePharmacy);
        onlinePharmacyID = text("onlinePharmacyID", onlinePharmacyID);
        onlinePharmacyInformation = text("onlinePharmacyInformation", onlinePharmacyInformation);
        pharmacyGroupID = text("pharmacyGroupID", pharmacyGroupID);
        // Recomputed from pharmacyGroupID on every update, so the array always matches the text.
        pharmacyGroupIDArr = pharmacyGroupID.isEmpty() ? new String[0] : pharmacyGroupID.split(",");
        clinicAssistant = text("clinicAssistant", clinicAssistant);
        covidOptions = text("covidOptions", covidOptions);
        payType = text("payType", payType);
        copyRight = flag("copyRight", copyRight);
        newCarePlan = flag("newCarePlan", newCarePlan);
        isIxLayer = flag("isIxLayer", isIxLayer);
        ixLayerConsentUrlLink = text("ixLayerConsentUrlLink", ixLayerConsentUrlLink);
        canOrderTest = flag("canOrderTest", canOrderTest);
        CLIA = text("CLIA", CLIA);
        DrugDiscountCard = text("DrugDiscountCard", DrugDiscountCard);
        prescriptionSavingsCard = text("prescriptionSavingsCard", prescriptionSavingsCard);
        lastProviderMode = flag("lastProviderMode", lastProviderMode);
        providerReferralType = text("providerReferralType", providerReferralType);
        SFTPPres = text("SFTPPres", SFTPPres);
        callBackMode = flag("callBackMode", callBackMode);
        callBridge = flag("callBridge", callBridge);
        asyncStates = text("asyncStates", asyncStates);
        enableChatGPT = flag("enableChatGPT", enableChatGPT);
        chatGptPromptQuery = text("chatGptPromptQuery", chatGptPromptQuery);
        useProfileData = flag("useProfileData", useProfileData);
        displayProviderPrivateNoteInSoap = flag("displayProviderPrivateNoteInSoap", displayProviderPrivateNoteInSoap);
        WebRegistrationUrl = text("WebRegistrationUrl", WebRegistrationUrl);
        enableImmunizationInPHR = flag("enableImmunizationInPHR", enableImmunizationInPHR);
        enablePatientReports = flag("enablePatientReports", enablePatientReports);
        showFaxWeightLoss = flag("showFaxWeightLoss", showFaxWeightLoss);
        faxWeightLossPrescription = text("faxWeightLossPrescription", faxWeightLossPrescription);
        faxePrescribe = flag("faxePrescribe", faxePrescribe);
        labTest = flag("labTest", labTest);
        supervisingPhysician = text("supervisingPhysician", supervisingPhysician);
        userNameAndPassword = text("userNameAndPassword", userNameAndPassword);
        bpUrl = text("bpUrl", bpUrl);
        a1cUrl = text("a1cUrl", a1cUrl);
        PHQ9Desc = text("PHQ9Desc", PHQ9Desc);
        deleteChat = flag("deleteChat", deleteChat);
        medicalAdherenceColorConfig = text("medicalAdherenceColorConfig", medicalAdherenceColorConfig);
        patientMode = text("patientMode", patientMode);
        discountPointEnabled = flag("discountPointEnabled", discountPointEnabled);
        hasDependent = flag("hasDependent", hasDependent);
        dependentsOnly = flag("dependentsOnly", dependentsOnly);
        promoCodeOnly = flag("promoCodeOnly", promoCodeOnly);
        visitSummaryVisibleList = text("visitSummaryVisibleList", visitSummaryVisibleList);
        standingOrderProvider = text("standingOrderProvider", standingOrderProvider);
        isActivityTimeOut = flag("isActivityTimeOut", isActivityTimeOut);
        // "activityTimeOut" wins over "activityTimeOutmin"; with neither, the current minutes
        // stay.
        activityTimeOutmin = text("activityTimeOut", text("activityTimeOutmin", activityTimeOutmin));
        enableVitalsHome = flag("enableVitalsHome", enableVitalsHome);
        dexCom = flag("dexCom", dexCom);
        jsonstate = text("jsonstate", jsonstate);
        initialAssessment = text("initialAssessment", initialAssessment);
        randomProviderList = flag("randomProviderList", randomProviderList);
        referralParameters = text("referralParameters", referralParameters);
        specialistReferralUrl = text("specialistReferralUrl", specialistReferralUrl);
        reviewerUserID = text("reviewerUserID", reviewerUserID);
        twilioIdentity = text("twilioIdentity", twilioIdentity);
        medicationValidation = flag("medicationValidation", medicationValidation);

        // An empty or missing map keeps the current one, at first the constructor's defaults.
        LinkedHashMap<String, String> relationships = stringMap(clinicSettings.opt("relationships"));
        if (!relationships.isEmpty()) {
            relationshipMap = relationships;
        }
        LinkedHashMap<String, String> genders = stringMap(clinicSettings.opt("genders"));
        if (!genders.isEmpty()) {
            genderMap = genders;
        }
        // Payers may be an object of code to name or a list of entries. Both payer fields are
        // replaced together, and only when at least one payer is given.
        Object payers = clinicSettings.opt("payers");
        LinkedHashMap<String, String> payerMap = stringMap(payers);
        if (!payerMap.isEmpty()) {
            payersCodeMap = payerMap;
            payerCodeMap = new ArrayList<>();
            for (Map.Entry<String, String> entry : payerMap.entrySet()) {
                payerCodeMap.add(new Payer(entry.getKey(), entry.getValue()));
            }
        }
        // Only numeric codes survive; a config whose program keys are all non-numeric keeps the
        // current map.
        Map<Integer, String> programs = numberMap(clinicSettings.opt("programs"));
        if (!programs.isEmpty()) {
            programMap = programs;
        }
        Map<Integer, String> statuses = numberMap(clinicSettings.opt("statuses"));
        if (!statuses.isEmpty()) {
            statusMap = statuses;
        }
        JSONArray labTests = asArray(clinicSettings.opt("labTests"));
        if (labTests != null) {
            labTestList = parseList(gson, labTests, new TypeToken<List<LabTest>>() {
            }, labTestList);
        }
        // The vital order may be a JSON list or comma-separated text; "bp, weight," gives bp and
        // weight.
        Object order = clinicSettings.opt("vitalOrder");
        JSONArray orderArray = asArray(order);
        if (orderArray != null) {
            vitalOrder = stringList(orderArray);
        } else if (order instanceof String && !((String) order).trim().isEmpty()) {
            vitalOrder = new ArrayList<>();
            for (String key : ((String) order).split(",")) {
                if (!key.trim().isEmpty()) {
                    vitalOrder.add(key.trim());
                }
            }
        }
        JSONArray results = asArray(clinicSettings.opt("labTestResults"));
        if (results != null) {
            testResult = parseList(gson, results, new TypeToken<List<LaboratoryResultResponse.LaboratoryResultById>>() {
            }, testResult);
        }
        JSONArray types = asArray(clinicSettings.opt("labTestTypes"));
        if (types != null) {
            testType = parseList(gson, types, new TypeToken<List<LaboratoryResultResponse.LaboratoryResultById>>() {
            }, testType);
        }
        JSONArray carePlan = asArray(clinicSettings.opt("carePlanConfig"));
        if (carePlan != null) {
            carePlanConfig = parseList(gson, carePlan, new TypeToken<List<CarePlanConfig>>() {
            }, carePlanConfig);
        }
        // Replaced only when the configuration has the key.
        JSONArray remoteCare = asArray(clinicSettings.opt("remoteCareApproval"));
        if (remoteCare != null) {
            remoteCareApproval = parseRemoteCare(remoteCare);
        }
    }

    /**
     * Never null: a failed parse gives an empty list.
     */
    private static List<RemoteCare> parseRemoteCare(JSONArray array) {
        List<RemoteCare> list = parseList(new Gson(), array, new TypeToken<List<RemoteCare>>() {
        }, null);
        return list != null ? list : new ArrayList<RemoteCare>();
    }

    /**
     * Any Gson failure, or a null result, returns the fallback, so one bad list never stops the
     * rest of the settings.
     */
    private static <T> List<T> parseList(Gson gson, JSONArray array, TypeToken<List<T>> type, List<T> fallback) {
        try {
            List<T> parsed = gson.fromJson(array.toString(), type.getType());
            return parsed != null ? parsed : fallback;
        } catch (RuntimeException e) {
            Log.w(TAG, "clinic list", e);
            return fallback;
        }
    }

    /**
     * JSON nulls are skipped, and other items become their text, so 5 becomes "5".
     */
    private static List<String> stringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            if (item != null && item != JSONObject.NULL) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /** {code: name} or [{code|payerCode|key|id, name|payerName|value|text}] as an ordered map. */
    private static LinkedHashMap<String, String> stringMap(Object value) {
        // In the object form each key maps to its value's text. In the list form,
        // [{"payerCode":"P1","payerName":"Plan"}] gives P1 to Plan; entries without a code are
        // skipped, and a repeated code takes the later name but keeps its first position.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        JSONObject object = asObject(value);
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        }
        JSONArray array = asArray(value);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                String code = firstString(entry, "code", "payerCode", "key", "id");
                String name = firstString(entry, "name", "payerName", "value", "text");
                if (!code.isEmpty()) {
                    map.put(code, name);
                }
            }
        }
        return map;
    }

    /**
     * Keys are trimmed and must be whole numbers: {" 2 ":"Active","x":"?"} gives 2 to Active.
     */
    private static Map<Integer, String> numberMap(Object value) {
        Map<Integer, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : stringMap(value).entrySet()) {
            try {
                map.put(Integer.parseInt(entry.getKey().trim()), entry.getValue());
            } catch (NumberFormatException ignored) {
                // not a numbered entry
            }
        }
        return map;
    }

    /**
     * Returns the first key present and not null, or "" when none.
     */
    private static String firstString(JSONObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && !object.isNull(key)) {
                return object.optString(key);
            }
        }
        return "";
    }

    /**
     * Any non-null value becomes its text: 5 gives "5", true gives "true", and a nested object its
     * JSON.
     */
    private String text(String key, String fallback) {
        Object value = clinicSettings.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return fallback;
        }
        return String.valueOf(value);
    }

    /**
     * Booleans as is, numbers true when non-zero, and text true for "true", "1" or "yes" and false
     * for "false", "0" or "no". Anything else, such as "Y", keeps the fallback.
     */
    private boolean flag(String key, boolean fallback) {
        Object value = clinicSettings.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.equalsIgnoreCase("true") || text.equals("1") || text.equalsIgnoreCase("yes")) {
                return true;
            }
            if (text.equalsIgnoreCase("false") || text.equals("0") || text.equalsIgnoreCase("no")) {
                return false;
            }
        }
        return fallback;
    }

    /**
     * A number is truncated (2.9 gives 2); text goes through parseInteger with the same fallback.
     */
    private int number(String key, int fallback) {
        Object value = clinicSettings.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null || value == JSONObject.NULL ? fallback : parseInteger(String.valueOf(value), fallback);
    }

    // ================================================================ JSON and numbers

    private static Object parseJson(String text) {
        // Only text starting with '{' or '[' is parsed; plain or broken text gives null.
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed);
            }
        } catch (JSONException ignored) {
            // plain text
        }
        return null;
    }

    /**
     * Accepts a JSON object or JSON text holding one; anything else gives null.
     */
    private static JSONObject asObject(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            Object parsed = parseJson((String) value);
            return parsed instanceof JSONObject ? (JSONObject) parsed : null;
        }
        return null;
    }

    /**
     * Accepts a JSON list or JSON text holding one; anything else gives null.
     */
    private static JSONArray asArray(Object value) {
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof String) {
            Object parsed = parseJson((String) value);
            return parsed instanceof JSONArray ? (JSONArray) parsed : null;
        }
        return null;
    }

    /**
     * Never null: unreadable text gives an empty object.
     */
    private static JSONObject parseObject(String text) {
        JSONObject object = asObject(text);
        return object != null ? object : new JSONObject();
    }

    /** A JSON value as text: nested objects and lists as their JSON, missing as "". */
    private static String jsonText(Object value) {
        // A missing value or JSON null gives "", and nested values give their JSON text.
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    /**
     * A missing key or unreadable extra data gives "".
     */
    private static String extraValue(String extra, String key) {
        return parseObject(extra).optString(key, "");
    }

    /**
     * "12" gives 12 and " 7.9 " gives 7. Text too large for an int, such as "3000000000", goes
     * through the double path and saturates to 2147483647; "abc" gives the fallback.
     */
    private static Integer parseInteger(String text, Integer fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text.trim());
            } catch (NumberFormatException second) {
                return fallback;
            }
        }
    }

    /**
     * A null or unreadable value gives the fallback, for example "abc" gives the fallback.
     */
    private static double parseDouble(String text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Codes 1 to 4 in this order, used until a clinic gives its own "relationships".
     */
    private static LinkedHashMap<String, String> defaultRelationships() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("1", "Self");
        map.put("2", "Spouse");
        map.put("3", "Child");
        map.put("4", "Other");
        return map;
    }

    /**
     * M, F and U in this order, used until a clinic gives its own "genders".
     */
    private static LinkedHashMap<String, String> defaultGenders() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("M", "Male");
        map.put("F", "Female");
        map.put("U", "Unknown");
        return map;
    }

    /** A laboratory the clinic offers: its name and the address of its order form. */
    public static class LabTest {
        /**
         * Filled by Gson from the clinic's "labTests" list; there are no setters.
         */
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /** US states and their abbreviations, matched against the device's location state. */
    private static final String US_STATES = "["
            + "{\"name\":\"Alabama\",\"abbreviation\":\"AL\"},{\"name\":\"Alaska\",\"abbreviation\":\"AK\"},"
            + "{\"name\":\"Arizona\",\"abbreviation\":\"AZ\"},{\"name\":\"Arkansas\",\"abbreviation\":\"AR\"},"
            + "{\"name\":\"California\",\"abbreviation\":\"CA\"},{\"name\":\"Colorado\",\"abbreviation\":\"CO\"},"
            + "{\"name\":\"Connecticut\",\"abbreviation\":\"CT\"},{\"name\":\"Delaware\",\"abbreviation\":\"DE\"},"
            + "{\"name\":\"District of Columbia\",\"abbreviation\":\"DC\"},{\"name\":\"Florida\",\"abbreviation\":\"FL\"},"
            + "{\"name\":\"Georgia\",\"abbreviation\":\"GA\"},{\"name\":\"Hawaii\",\"abbreviation\":\"HI\"},"
            + "{\"name\":\"Idaho\",\"abbreviation\":\"ID\"},{\"name\":\"Illinois\",\"abbreviation\":\"IL\"},"
            + "{\"name\":\"Indiana\",\"abbreviation\":\"IN\"},{\"name\":\"Iowa\",\"abbreviation\":\"IA\"},"
            + "{\"name\":\"Kansas\",\"abbreviation\":\"KS\"},{\"name\":\"Kentucky\",\"abbreviation\":\"KY\"},"
            + "{\"name\":\"Louisiana\",\"abbreviation\":\"LA\"},{\"name\":\"Maine\",\"abbreviation\":\"ME\"},"
            + "{\"name\":\"Maryland\",\"abbreviation\":\"MD\"},{\"name\":\"Massachusetts\",\"abbreviation\":\"MA\"},"
            + "{\"name\":\"Michigan\",\"abbreviation\":\"MI\"},{\"name\":\"Minnesota\",\"abbreviation\":\"MN\"},"
            + "{\"name\":\"Mississippi\",\"abbreviation\":\"MS\"},{\"name\":\"Missouri\",\"abbreviation\":\"MO\"},"
            + "{\"name\":\"Montana\",\"abbreviation\":\"MT\"},{\"name\":\"Nebraska\",\"abbreviation\":\"NE\"},"
            + "{\"name\":\"Nevada\",\"abbreviation\":\"NV\"},{\"name\":\"New Hampshire\",\"abbreviation\":\"NH\"},"
            + "{\"name\":\"New Jersey\",\"abbreviation\":\"NJ\"},{\"name\":\"New Mexico\",\"abbreviation\":\"NM\"},"
            + "{\"name\":\"New York\",\"abbreviation\":\"NY\"},{\"name\":\"North Carolina\",\"abbreviation\":\"NC\"},"
            + "{\"name\":\"North Dakota\",\"abbreviation\":\"ND\"},{\"name\":\"Ohio\",\"abbreviation\":\"OH\"},"
            + "{\"name\":\"Oklahoma\",\"abbreviation\":\"OK\"},{\"name\":\"Oregon\",\"abbreviation\":\"OR\"},"
            + "{\"name\":\"Pennsylvania\",\"abbreviation\":\"PA\"},{\"name\":\"Rhode Island\",\"abbreviation\":\"RI\"},"
            + "{\"name\":\"South Carolina\",\"abbreviation\":\"SC\"},{\"name\":\"South Dakota\",\"abbreviation\":\"SD\"},"
            + "{\"name\":\"Tennessee\",\"abbreviation\":\"TN\"},{\"name\":\"Texas\",\"abbreviation\":\"TX\"},"
            + "{\"name\":\"Utah\",\"abbreviation\":\"UT\"},{\"name\":\"Vermont\",\"abbreviation\":\"VT\"},"
            + "{\"name\":\"Virginia\",\"abbreviation\":\"VA\"},{\"name\":\"Washington\",\"abbreviation\":\"WA\"},"
            + "{\"name\":\"West Virginia\",\"abbreviation\":\"WV\"},{\"name\":\"Wisconsin\",\"abbreviation\":\"WI\"},"
            + "{\"name\":\"Wyoming\",\"abbreviation\":\"WY\"},{\"name\":\"Puerto Rico\",\"abbreviation\":\"PR\"}"
            + "]";
}
