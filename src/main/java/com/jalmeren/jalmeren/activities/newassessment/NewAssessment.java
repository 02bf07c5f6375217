/*
 * Shows the consent step that comes before a symptom assessment. The patient reads the clinic
 * consent text, ticks the consent box and presses Start. Start then runs a chain: choose self or
 * dependent, check minimum age, check accepted states, check passport or nationality, load
 * protocols filtered by mode, gender and age, and open either one protocol's questions or a list
 * of protocols. State is shared through the Engine singleton and stored preferences, and most
 * incoming intent extras are passed on to the next screen. onCreate must bind views before
 * localizing their text, and must localize before initials sets the title.
 */
package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.newview.HiDocRegistrationActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.SympLoginRequestAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.SubscriptionDiscountModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.joda.time.Years;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Consent screen activity. Members used here such as imgBack, title, showLoading, dismissLoading,
 * restorePreferences and storePreferences are inherited from BaseNewView.
 */
public class NewAssessment extends BaseNewView {

    /**
     * Views bound in viewInitiator. Every method that touches them must run after viewInitiator.
     */
    TextView txtVisitFee, consent_notice, cancel_txt, accept_txt;
    CheckBox chbPatientInformedConsent, chbNoticeOfPrivacyPractices;
    Button btnStart;
    WebView webView;
    ImageView imgPatientInformedConsent
            , imgNoticeOfPrivacyPractices;
    RelativeLayout layNoticeOfPrivacyPractices;
    LinearLayout laySelection;

    Context context;
    /**
     * English defaults. setLocalization replaces each one with a localized string and uses the
     * current value as the fallback.
     */
    String consent = "Consent";
    String visitFee = "Visit fee from";
    String termsOfUseAndPrivacy = "Terms of Use and Privacy";
    String noticeOfPrivacyPracitce = "Notice of Privacy Practices";
    String patientInformedConsent = "Patient Informed Consent";


    String whoAreYouReporting = "Who are you reporting symptoms for?";
    String me = "Me";
    String familyMemberOrDependent = "Family member or Dependent";
    String yourAgeShouldBe = "Your age should be";
    String greaterThan = "greater than";
    String clinicStateIsNotSetCorrectly = "Clinic state is not set correctly.";
    String cancel = "Cancel";
    String kSomethingWentWrong = "Something Went Wrong";
    String kMsgSomethingWentWrong = "Something went wrong, Try again";


    String kStart = "Start";
    /**
     * Filled in setLocalization, with a string resource as its fallback. moveToSymptoms shows it
     * when the profile check fails.
     */
    String kBadProfile = "";
    String kReadAgreePatientInformed = "You must read and agree to Patient Informed Consent";
    String kYouReadAgreePolicy = "You must read and agree to Notice of Privacy Policy";


    /**
     * Comes from the showVisitFee intent extra when present, otherwise from the
     * Clinic_showVisitFee preference. initials reads it to decide whether the fee label is shown.
     */
    boolean showVisitFee;
    /**
     * Comes from the clinicId extra, or from the clinicID preference when the extra is absent. It
     * is forwarded to every next screen and used by getprotocol.
     */
    String clinicId;

    CardView cvWeb;
    private TextView text;
    Activity activity;
    public static String BASE_URL;
    ServiceHandler serviceHandler;
    /**
     * Filled with every intent extra, converted to a string, only when the PrevisitActivity extra
     * is present.
     */
    HashMap<String, String> activityParams = new HashMap<>();
    /**
     * userId starts as the loginUserId extra. validateUser replaces it with the dependent's token
     * when a dependent is current.
     */
    String dob = "", userId = "";
    SympLoginRequestAPI sympLoginRequestAPI;
    /**
     * Encounter type, taken from the EncType extra and 0 otherwise. It is forwarded to later
     * screens as encType.
     */
    int type;
    String zipcodecheck = "";
    /**
     * Stays null until getProfileDetails succeeds for a dependent. Once set, it stops validateUser
     * from fetching again, it is preferred over Engine user data when filtering protocols, and it
     * replaces any profileData extra that is forwarded.
     */
    UserProfileNew depProfile = null;

    /**
     * Mode codes compared only with each other in switch statements and equality checks, so only
     * their distinctness matters.
     */
    public static final int ASYNC_MODE = 45;
    public static final int VIDEO_MODE = 65;
    public static final int CALLBACK_MODE = 55;
    /**
     * Set in initials and stays 0 when no mode applies. With 0, every protocol's modeCheck falls
     * to the default false case. The filtered list is then empty and moveToSymptoms receives an
     * empty list.
     */
    int MODE_TYPE;

    /**
     * Order matters here. Views are bound in viewInitiator, then the login request and clinic load
     * are set up, then setLocalization writes button texts, then initials uses the localized
     * consent title and labels.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hands this activity instance to the Engine singleton.
        Engine.getInstance().updateNewAssenment(this);
        activity = this;
        context = this;
        webView = findViewById(R.id.webViewStart);
        cvWeb = findViewById(R.id.cvWeb);


        // An explicit clinicId extra wins. Otherwise the clinic last stored in preferences is
        // used.
        if (getIntent().hasExtra("clinicId")) {
            clinicId = getIntent().getStringExtra("clinicId");
        } else {
            clinicId = restorePreferences("clinicID");
        }

        getIntent().getStringExtra("email");
        userId = getIntent().getStringExtra("loginUserId");
        serviceHandler = new ServiceHandler(context);
        if (getIntent().hasExtra("showVisitFee")) {
            showVisitFee = getIntent().getBooleanExtra("showVisitFee", false);
        } else {
            showVisitFee = restorePreferencesBoolean("Clinic_showVisitFee");
        }
        // Copies every extra into activityParams by calling toString on each value, so a Boolean
        // true becomes "true".
        if (getIntent().hasExtra("PrevisitActivity")) {
            Set<String> keys = getIntent().getExtras().keySet();
            for (String key : keys) {
                Object extraValue = getIntent().getExtras().get(key);
                activityParams.put(key, extraValue.toString());
            }
        }
        // Without an EncType extra, type keeps its default of 0.
        if (getIntent().hasExtra("EncType")) {
            type = getIntent().getIntExtra("EncType", 0);
        }
        viewInitiator();

        // Builds the login request. Username and password come from extras first; the fallbacks
        // are below.
        sympLoginRequestAPI = new SympLoginRequestAPI();
        String username = getIntent().getStringExtra("username");
        String password = getIntent().getStringExtra("password");
        // "".equals(null) is false, so the null test catches a missing extra. Either way the
        // password is looked up in the password field of Engine.extraData.
        if ("".equals(password) || password == null) {
            try {
                // When extraData is null, parsing "" throws JSONException. That is caught and the
                // password stays empty or null.
                JSONObject js = new JSONObject((Engine.getInstance().extraData != null ? Engine.getInstance().extraData : ""));
                if (js.has("password")) {
                    password = js.getString("password");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing username falls back to Engine.loginUserId as a string. The next lines then
        // write the chosen username back into Engine.loginUserId.
        if ("".equals(username) || username == null) {
            username = Engine.getInstance().getAsString(Engine.getInstance().loginUserId);
        }
        sympLoginRequestAPI.setGghPath("account/login");
        sympLoginRequestAPI.setUsername(username);
        sympLoginRequestAPI.setPassword(password);
        // Copies the stored user_iD preference into notification_userID before the
        // preference-based flow continues.
        storePreferences("notification_userID", restorePreferences("user_iD"));
        Engine.getInstance().loginUserId = sympLoginRequestAPI.getUsername();
        // Clears maxEncounterCount for this new assessment flow.
        storePreferences("maxEncounterCount", "");
        // Asks Engine to load details for the resolved clinic.
        Engine.getInstance().clinicDetails(activity, clinicId);
        setLocalization();
        initials();
    }

    /**
     * Picks the visit mode from extras. Later checks overwrite earlier ones, so callbackMode beats
     * videoMode, which beats asyncMode. For example, extras videoMode and callbackMode together
     * give CALLBACK_MODE.
     */
    private void initials() {
        if (getIntent().hasExtra("asyncMode")) {
            MODE_TYPE = ASYNC_MODE;
        }
        if (getIntent().hasExtra("videoMode")) {
            MODE_TYPE = VIDEO_MODE;
        }
        if (getIntent().hasExtra("callbackMode")) {
            MODE_TYPE = CALLBACK_MODE;
        }
        // When both Engine.asyncStates and Engine.user_state are non-empty and asyncStates
        // contains the user's state, ASYNC_MODE overrides any mode chosen from extras.
        if (!TextUtils.isEmpty(Engine.getInstance().asyncStates) && !TextUtils.isEmpty(Engine.getInstance().user_state) && Engine.getInstance().asyncStates.contains(Engine.getInstance().user_state)) {
            MODE_TYPE = ASYNC_MODE;
            type = getIntent().getIntExtra("0", 0);
        }
        title.setText(consent);
        // The oem_name string resource decides which label the first consent checkbox shows: the
        // patient informed consent text or the terms of use text.
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            chbPatientInformedConsent.setText(patientInformedConsent);
        } else {
            chbPatientInformedConsent.setText(termsOfUseAndPrivacy);
        }

        // Protocols load right away only with the assessmentPark extra. Otherwise they load at the
        // end of the Start validation chain.
        if (getIntent().hasExtra("assessmentPark")) {
            getProtocols();
        }

        checkPermission(11, "");

        // The fee row is shown only when showVisitFee is true and a visitFee extra exists.
        // Otherwise it is INVISIBLE, which keeps its layout space. Any exception here closes the
        // screen and shows a toast.
        try {
            if (showVisitFee) {
                if (getIntent().hasExtra("visitFee")) {
                    Double visitfee = 0.0;
                    visitfee = (double) (Math.floor(visitfee));
                    visitfee = visitfee / 100;
                    txtVisitFee.setText(visitFee + ": $" + String.format("%.2f", visitfee));
                    // The fee extra is a string. getSubscriptionDiscountValue parses it with
                    // Double.parseDouble before its network call, so a non-numeric value throws
                    // into the catch below and the activity finishes.
                    String eNinjasAsyncFee = getIntent().getStringExtra("visitFee");
                    getSubscriptionDiscountValue(eNinjasAsyncFee);
                } else {
                    txtVisitFee.setVisibility(View.INVISIBLE);
                }
            } else {
                txtVisitFee.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            Utility.showToastMessage(this, kSomethingWentWrong);
        }
    }

    /**
     * Sends clinic id, fee and user id from Engine to the discount service and rewrites the fee
     * label with the result. For fee "25", a success shows the returned fee in bold; a failure
     * shows "$25" with the label text. A null returned fee leaves nothing after the dollar sign.
     */
    private void getSubscriptionDiscountValue(final String eNinjasAsyncFee) {
        // Kept as a separate local so the failure callback can show the original fee string
        // unchanged.
        String patientFees = eNinjasAsyncFee;
        showLoading("Loading....");
        SubscriptionDiscountModel.SubscriptionDiscountModelRequest request = new SubscriptionDiscountModel.SubscriptionDiscountModelRequest();
        request.setClinicID(Engine.getInstance().clinicId);
        request.setFee(Double.parseDouble(eNinjasAsyncFee));
        request.setUserID(Engine.getInstance().user_iD);
        serviceHandler.getSubscriptionDiscountFees(request, new DataListener() {
            @Override
            public void onSuccess(final Object obj) {
                SubscriptionDiscountModel.SubscriptionDiscountModelResponse fees = ((SubscriptionDiscountModel.SubscriptionDiscountModelResponse) obj);
                String eNinjasAsyncFee = fees.getFee() != null ? String.valueOf(fees.getFee()) : "";
                txtVisitFee.setText(Html.fromHtml("<b>" + visitFee + ": $" + eNinjasAsyncFee + "</b>"));
                dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                txtVisitFee.setText(visitFee + ": $" + patientFees);

            }
        });
    }

    /**
     * Each lookup passes its key and the current English text as the default. This must run after
     * viewInitiator, because it writes btnStart and cancel_txt directly.
     */
    private void setLocalization() {
        consent = Engine.getInstance().getLocalizedString("kConsent", consent);
        termsOfUseAndPrivacy = Engine.getInstance().getLocalizedString("kLabelTermsOfUseAndPrivacy", termsOfUseAndPrivacy);
        patientInformedConsent = Engine.getInstance().getLocalizedString("kLabelPatientInformedConsent", patientInformedConsent);
        visitFee = Engine.getInstance().getLocalizedString("kVisitFee", visitFee);
        whoAreYouReporting = Engine.getInstance().getLocalizedString("kLabelWhoAreYouReporting", whoAreYouReporting);
        me = Engine.getInstance().getLocalizedString("kLabelMe", me);
        familyMemberOrDependent = Engine.getInstance().getLocalizedString("kLabelFamilyMemberOrDependent", familyMemberOrDependent);
        yourAgeShouldBe = Engine.getInstance().getLocalizedString("kErrYourAgeShouldBe", yourAgeShouldBe);
        greaterThan = Engine.getInstance().getLocalizedString("kErrGreaterThan", greaterThan);
        clinicStateIsNotSetCorrectly = Engine.getInstance().getLocalizedString("kErrClinicStateIsNotSetCorrectly", clinicStateIsNotSetCorrectly);
        kStart = Engine.getInstance().getLocalizedString("kTextStart", kStart);
        kYouReadAgreePolicy = Engine.getInstance().getLocalizedString("kYouReadAgreePolicy", kYouReadAgreePolicy);
        kReadAgreePatientInformed = Engine.getInstance().getLocalizedString("kReadAgreePatientInformed", kReadAgreePatientInformed);
        // Unlike the other lookups, the fallback for the bad-profile message comes from the
        // is_profile_ok_alert string resource.
        kBadProfile = Engine.getInstance().getLocalizedString("kBadProfile", getResources().getString(R.string.is_profile_ok_alert));
        cancel = Engine.getInstance().getLocalizedString("kCancel", cancel);
        kSomethingWentWrong = Engine.getInstance().getLocalizedString("kSomethingWentWrong", "Something went wrong");
        kMsgSomethingWentWrong = Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong, Try again");

        btnStart.setText(kStart);
        cancel_txt.setText(cancel);
        // The setCustomColor resource is a string, and only the exact value "true" recolors the
        // Start text.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            btnStart.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }

    }

    /**
     * Binds all views and picks the consent source. It then wires the links, Cancel, Accept and
     * Start. The notice-of-privacy row is always hidden, so only the patient informed consent
     * checkbox gates the flow.
     */
    void viewInitiator() {
        cancel_txt = findViewById(R.id.cancel_txt);
        chbPatientInformedConsent = findViewById(R.id.chbPatientInformedConsent);
        chbNoticeOfPrivacyPractices = findViewById(R.id.chbNoticeOfPrivacyPractices);
        accept_txt = findViewById(R.id.accept_txt);
        consent_notice = findViewById(R.id.consent_notice);
        consent_notice.setMovementMethod(new ScrollingMovementMethod());
        txtVisitFee = findViewById(R.id.txtVisitFee);
        layNoticeOfPrivacyPractices = findViewById(R.id.layNoticeOfPrivacyPractices);
        imgPatientInformedConsent = findViewById(R.id.imgPatientInformedConsent);
        imgNoticeOfPrivacyPractices = findViewById(R.id.imgNoticeOfPrivacyPractices);
        btnStart = findViewById(R.id.btnStart);
        laySelection = findViewById(R.id.laySelection);
        layNoticeOfPrivacyPractices.setVisibility(View.GONE);

        // Engine.mainAssessmentClinic picks the SubClinic_Consent preference over Clinic_consent.
        // A value containing "html", such as "<html><body>...", is rendered in the web view; plain
        // text goes to the scrolling text view.
        if (Engine.getInstance().mainAssessmentClinic) {
            if (restorePreferences("SubClinic_Consent").contains("html"))
                webViewInit(restorePreferences("SubClinic_Consent"));
            else
                consent_notice.setText(restorePreferences("SubClinic_Consent"));
        } else {
            if (restorePreferences("Clinic_consent").contains("html"))
                webViewInit(restorePreferences("Clinic_consent"));
            else
                consent_notice.setText(restorePreferences("Clinic_consent"));
        }

        // Cancel closes the screen without a result.
        cancel_txt.setOnClickListener(view -> finish());

        // Opens the stored patient consent URL under the localized title. When the preference is
        // null or empty, an empty URL is passed instead.
        imgPatientInformedConsent.setOnClickListener(view -> {
            if (restorePreferences("Clinic_patientConsent") != null && !restorePreferences("Clinic_patientConsent").equals("")) {
                String url = restorePreferences("Clinic_patientConsent");
                Engine.getInstance().openURL(context, patientInformedConsent, url);
            } else
                Engine.getInstance().openURL(context, patientInformedConsent, "");
        });
        imgNoticeOfPrivacyPractices.setOnClickListener(view -> {
            if (restorePreferences("Clinic_noticeOfPrivacyPractices") != null && !restorePreferences("Clinic_noticeOfPrivacyPractices").equals("")) {
                String url = restorePreferences("Clinic_noticeOfPrivacyPractices");
                Engine.getInstance().openURL(context, noticeOfPrivacyPracitce, url);
            } else
                Engine.getInstance().openURL(context, noticeOfPrivacyPracitce, "");
        });

        // Accept and Start both require the consent checkbox, but they differ. Start also disables
        // itself, honours Engine.dependentsOnly, and clears isDependentSelectedInInsurance before
        // validating the patient.
        accept_txt.setOnClickListener(v -> checkForStartAssessment());
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chbPatientInformedConsent.isChecked()) {
                    Engine.getInstance().iosLikeAlert(context, kReadAgreePatientInformed);
                    return;
                }
                // Start stays unclickable until a later step turns it back on. pictureSelected,
                // moveToDependent, validateUser, getProfileDetails' failure callback and
                // checkCities' out-of-state branch all do so.
                btnStart.setClickable(false);
                // dependentsOnly goes straight to the dependent list. hasDependent asks who the
                // report is for. Otherwise the logged-in user is validated as the patient.
                if (Engine.getInstance().dependentsOnly) {
                    moveToDependent();
                } else if (Engine.getInstance().hasDependent) {
                    pictureSelected();
                } else {
                    Engine.getInstance().isDependentSelectedInInsurance = false;
                    validateUser();
                }
            }
        });
    }

    /**
     * Swaps the plain consent text for a card holding a web view. Wide viewport with overview mode
     * fits the page to the screen width, and the single-column layout reflows text.
     */
    private void webViewInit(String datastring) {
        cvWeb.setVisibility(View.VISIBLE);
        consent_notice.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return false;
            }
        });
        // Renders the consent HTML string directly as UTF-8 text/html, with an empty base URL and
        // no history URL.
        webView.loadDataWithBaseURL("", datastring, "text/html", "UTF-8", "");
    }

    /**
     * Accept path. It checks consent, then asks self or dependent when dependents exist, else
     * validates the user. It never changes Start's clickable state itself.
     */
    private void checkForStartAssessment() {
        if (!chbPatientInformedConsent.isChecked()) {
            Engine.getInstance().iosLikeAlert(context, kReadAgreePatientInformed);
        } else {
            if (Engine.getInstance().hasDependent) {
                pictureSelected();
            } else {
                validateUser();
            }
        }

    }

    /**
     * Bottom dialog that asks who the symptoms are for. It cannot be cancelled by back or outside
     * touch, so only its three entries close it. Start is re-enabled first, so closing with Cancel
     * leaves Start usable. Any exception while building the dialog is printed and ignored.
     */
    protected void pictureSelected() {
        try {
            btnStart.setClickable(true);
            final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_small_selector_material);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            dialog.getWindow().setAttributes(wlp);
            TextView textView1 = dialog
                    .findViewById(R.id.textView1_txt);
            TextView textView2 = dialog
                    .findViewById(R.id.textView2_txt);
            TextView textView3 = dialog
                    .findViewById(R.id.textView3_txt);
            TextView header_txt = dialog
                    .findViewById(R.id.header_txt);
            header_txt.setText(whoAreYouReporting);
            textView1.setText(me);
            textView2.setText(familyMemberOrDependent);
            textView3.setText(cancel);
            // "Me" clears the dependent flag before validating, so later screens treat the
            // logged-in user as the patient.
            textView1.setOnClickListener(v12 -> {
                dialog.dismiss();
                Engine.getInstance().isDependentSelectedInInsurance = false;
                validateUser();
            });
            textView2.setOnClickListener(v1 -> {
                dialog.dismiss();
                moveToDependent();
            });
            textView3.setOnClickListener(v13 -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dependent list and marks the dependent as selected in Engine. Only extras that are
     * present are copied. Mode flags are forwarded as "yes" whatever their original value.
     */
    void moveToDependent() {
        Intent i = new Intent(this, DependantListactivity.class);
        Engine.getInstance().isDependentSelectedInInsurance = true;
        if (getIntent().hasExtra("visitFee")) {
            i.putExtra("visitFee", getIntent().getStringExtra("visitFee"));
        }

        if (getIntent().hasExtra("providerServiceType")) {
            i.putExtra("providerServiceType", getIntent().getIntExtra("providerServiceType", 0));
        }

        if (getIntent().hasExtra("callername")) {
            i.putExtra("callername", getIntent().getStringExtra("callername"));
        }

        if (getIntent().hasExtra("npinumber")) {
            i.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }

        if (getIntent().hasExtra("isSlot")) {
            i.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
        }

        if (getIntent().hasExtra("isFromAvailableNow")) {
            i.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
        }

        if (getIntent().hasExtra("isFormReportYourSymptoms")) {
            i.putExtra("isFormReportYourSymptoms", "yes");
        }

        if (getIntent().hasExtra("asyncMode")) {
            i.putExtra("asyncMode", "yes");
        }

        if (getIntent().hasExtra("videoMode")) {
            i.putExtra("videoMode", "yes");
        }

        // callbackMode is forwarded only when it is also the active mode. For example, a
        // callbackMode extra combined with a matching async state gives ASYNC_MODE, so only
        // asyncMode "yes" is added.
        if (getIntent().hasExtra("callbackMode") && MODE_TYPE == CALLBACK_MODE) {
            i.putExtra("callbackMode", "yes");
        }

        if (MODE_TYPE == ASYNC_MODE) {
            i.putExtra("asyncMode", "yes");
        }

        if (getIntent().hasExtra("Clinic_EmployerFreeService")) {
            i.putExtra("Clinic_EmployerFreeService", getIntent().getBooleanExtra("Clinic_EmployerFreeService", false));
        }

        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            i.putExtra("Clinic_ePrescriptionType", getIntent().getIntExtra("Clinic_ePrescriptionType", 0));
        }
        // These three extras are always set. isFromAssessment is sent as the string "true" here.
        i.putExtra("encType", type);
        i.putExtra("clinicId", clinicId);
        i.putExtra("isFromAssessment", "true");
        startActivity(i);
        // Start is re-enabled as soon as the dependent list is launched. This activity stays on
        // the back stack.
        btnStart.setClickable(true);
    }

    /**
     * Age gate for the chosen patient. The minimum comes from the trimmed Clinic_patientminAge
     * preference, and the birth date from Engine, or from the current dependent when one is set. A
     * pass continues to checkCities.
     */
    private void validateUser() {
        String age = restorePreferences("Clinic_patientminAge").trim();
        String dob = Engine.getInstance().getAsString(Engine.getInstance().dob);
        if (Engine.getInstance().currentDependentData != null) {
            // The dependent's token becomes userId and is used to fetch that dependent's profile.
            if (Engine.getInstance().currentDependentData.getToken() != null) {
                userId = Engine.getInstance().currentDependentData.getToken();
                // Protocol filtering needs the dependent's gender and age, so the checks wait for
                // the dependent profile; getProfileDetails runs validateUser again once it arrives.
                if (depProfile == null) {
                    getProfileDetails(userId);
                    return;
                }
            }
            // A non-empty dependent birth date replaces the user's. An empty one keeps the user's
            // date.
            if (!TextUtils.isEmpty(Engine.getInstance().currentDependentData.getDob()))
                dob = Engine.getInstance().currentDependentData.getDob();
        }
        // With no birth date at all, the age check is skipped and the location check runs
        // directly.
        if (!dob.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date1 = new Date();
            // A date that fails the yyyy-MM-dd parse leaves date1 as the current moment. The age
            // then computes as 0, and any positive minimum shows the age toast.
            try {
                date1 = sdf.parse(dob);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            org.joda.time.LocalDate today = org.joda.time.LocalDate.now();
            org.joda.time.LocalDate birthdate = org.joda.time.LocalDate.fromDateFields(date1);
            // yearsBetween counts completed years only. A birthday not yet reached this year
            // counts one year less.
            Years age1 = Years.yearsBetween(birthdate, today);
            int ageValue = age1.getYears();
            // An empty minimum skips the check. A non-numeric minimum such as "18+" makes parseInt
            // throw, which shows the generic toast and goes no further.
            if (!age.equals("")) {
                try {
                    // Only an age strictly below the minimum is rejected. With minimum "18" and
                    // age 18, the flow continues.
                    if (ageValue < Integer.parseInt(age)) {
                        Utility.showToastMessage(this, yourAgeShouldBe + " " + greaterThan + " " + age);
                    } else {
                        checkCities();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, kMsgSomethingWentWrong, Toast.LENGTH_SHORT).show();
                }


            } else {
                checkCities();
            }
        } else {
            checkCities();
        }
        // Runs on every path except the early return that waits for the dependent profile.
        // getProfileDetails covers that case, either by running validateUser again or by
        // re-enabling Start on failure.
        btnStart.setClickable(true);
    }

    /**
     * When Clinic_enablePatientLocation is on, the user's state must be contained in the
     * acceptPatientsFromStates text. For example, "NY" passes against "CA,NY". Otherwise an
     * out-of-state toast shows and the chain stops.
     */
    private void checkCities() {
        if (restorePreferencesBoolean("Clinic_enablePatientLocation")) {
            String state = Engine.getInstance().getAsString(Engine.getInstance().user_state);
            String clinicState = restorePreferences("acceptPatientsFromStates");
            if (clinicState.contains(state)) {
                checkPassport();
            } else {
                // A stored outofStateMessage is shown as-is. When it is empty, the localized
                // default is used.
                String outOfStateValue = restorePreferences("outofStateMessage");
                if (outOfStateValue.isEmpty()) {
                    Utility.showToastMessage(this, clinicStateIsNotSetCorrectly);
                } else {
                    Utility.showToastMessage(this, "" + outOfStateValue);
                }
                btnStart.setClickable(true);
            }
        } else {
            checkPassport();
        }

        // Runs after either branch, including the out-of-state rejection.
        setVisionTest();
    }

    /**
     * Copies the VisionTest field of Engine.extraData into Engine.visionTest. Empty extraData
     * skips it, and malformed JSON is printed and ignored.
     */
    void setVisionTest() {
        try {
            if (!TextUtils.isEmpty(Engine.getInstance().extraData)) {
                JSONObject js = new JSONObject(Engine.getInstance().extraData);
                if (js.has("VisionTest")) {
                    Engine.getInstance().visionTest = js.getString("VisionTest");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the dependent's profile by token. On success it stores depProfile and runs
     * validateUser again, which now passes the null check and carries on. On failure it re-enables
     * Start and shows the generic error.
     */
    void getProfileDetails(String token) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getProfileDetails(token, new DataListener() {
            @Override
            public void onSuccess(final Object obj) {
                depProfile = ((UserProfileNew) obj);
                dismissLoading();
                validateUser();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                btnStart.setClickable(true);
                Toast.makeText(context, kMsgSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    //start Assesment  .
    private void getProtocols() {
        // An npinumber extra means provider-specific protocols. Otherwise the clinic's protocols
        // are loaded.
        if (getIntent().hasExtra("npinumber")) {
            getProviderProtocol();
        } else {
            getprotocol();
        }
    }

//protocol service call

    private void getProviderProtocol() {
        showLoading(Engine.getInstance().setLanguageValue("kGettingListOfProtocols"));
        String userId = restorePreferences("user_iD");
        serviceHandler.getProviderProtocol(userId, getIntent().getStringExtra("npinumber"), new DataListener() {
            @Override
            public void onSuccess(final Object obj) {
                dismissLoading();
                ProtocolListResponseModal protocols = (ProtocolListResponseModal) obj;
                List<ProtocolListResponseModal.Lists> list = new ArrayList<>();

                // A null response or a null protocol list leaves the list empty, which leads to
                // moveToSymptoms with nothing in it.
                if (protocols != null && protocols.getProtocols() != null) {
                    for (ProtocolListResponseModal.Lists listItem : protocols.getProtocols()) {
                        if (!listItem.getName().equals("")) {
                            if (listItem.getName().charAt(0) != '$' && listItem.getName().charAt(0) != '*') {
                                if (listItem.isOnline()) {
                                    if (!listItem.getStatus().trim().equalsIgnoreCase("draft")) {
                                        if (listItem.isPatient()) {
                                            int age = 0;
                                            String gender = "";
                                            if (getIntent().hasExtra("profileData")) {
                                                UserProfileNew profileDetails = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                                                Date convertedDate = null;
                                                try {
                                                    convertedDate = new SimpleDateFormat("yyyy-MM-dd").parse(profileDetails.getDob());
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                // A birth date that does not parse leaves age at 0
                                                // for the age checks.
                                                if (convertedDate != null) {
                                                    age = getExactAge(convertedDate);
                                                }
                                                // A profile without a gender falls back to the
                                                // logged-in user's gender from Engine.
                                                if (profileDetails.getGender() != null) {
                                                    gender = profileDetails.getGender();
                                                } else {
                                                    gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                                }
                                            } else if (depProfile != null) {
                                                Date convertedDate = null;
                                                try {
                                                    convertedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(depProfile.getDob());
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                if (convertedDate != null) {
                                                    age = getExactAge(convertedDate);
                                                }
                                                if (depProfile.getGender() != null) {
                                                    gender = depProfile.getGender();
                                                } else {
                                                    gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                                }
                                            } else {
                                                // Without any profile, Engine's user age is used. A
                                                // value that does not parse as a number becomes 0.
                                                gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                                try {
                                                    age = Integer.parseInt(Engine.getInstance().getAsString(Engine.getInstance().user_age).trim());
                                                } catch (NumberFormatException e) {
                                                    age = 0;
                                                    e.printStackTrace();
                                                }
                                            }
                                            // This uses Clinic_RegisterMinAge, a different
                                            // preference from validateUser's minimum. When empty
                                            // it defaults to "0", so age-0 protocols accept
                                            // everyone and age-1 protocols accept no one.
                                            int clinicAge = Integer.parseInt(!TextUtils.isEmpty(restorePreferences("Clinic_RegisterMinAge")) ? restorePreferences("Clinic_RegisterMinAge").trim() : "0");
                                            boolean modeCheck = false;
                                            // The protocol must support the active mode. For
                                            // example, in VIDEO_MODE a protocol with isVideo false
                                            // is dropped.
                                            switch (MODE_TYPE) {
                                                case ASYNC_MODE:
                                                    modeCheck = listItem.isAsynchronous();
                                                    break;
                                                case CALLBACK_MODE:
                                                    modeCheck = listItem.isCallBack();
                                                    break;
                                                case VIDEO_MODE:
                                                    modeCheck = listItem.isVideo();
                                                    break;
                                                default:
                                                    modeCheck = false;
                                                    break;
                                            }
                                            boolean genderCheck = false;
                                            // In this path an empty patient gender accepts every
                                            // protocol. Protocol gender 0 or 1 must equal the
                                            // parsed patient gender; any other protocol gender
                                            // accepts all. For example, protocol 1 with patient
                                            // "0" is dropped, and protocol 2 is kept.
                                            if (gender.isEmpty()) {
                                                genderCheck = true;

                                            } else {
                                                switch (listItem.getGender()) {
                                                    case 0:
                                                        if (listItem.getGender() == Integer.parseInt(gender)) {
                                                            genderCheck = true;
                                                        }
                                                        break;
                                                    case 1:
                                                        if (listItem.getGender() == Integer.parseInt(gender)) {
                                                            genderCheck = true;
                                                        }
                                                        break;
                                                    default:
                                                        genderCheck = true;
                                                        break;
                                                }
                                            }
                                            // age 0: at least the clinic minimum, age 1: below it, otherwise any age
                                            boolean ageCheck = false;
                                            switch (listItem.getAge()) {
                                                case 0:
                                                    if (age >= clinicAge) ageCheck = true;
                                                    break;
                                                case 1:
                                                    if (age < clinicAge) {
                                                        ageCheck = true;
                                                    }
                                                    break;
                                                default:
                                                    ageCheck = true;
                                                    break;
                                            }

                                            if (modeCheck && genderCheck && ageCheck) {
                                                list.add(listItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // Sorted with String.compareTo, which is case-sensitive, so uppercase names come
                // before lowercase. For example, "Zoster" sorts before "acne".
                Collections.sort(list, new Comparator<ProtocolListResponseModal.Lists>() {
                    @Override
                    public int compare(ProtocolListResponseModal.Lists o1, ProtocolListResponseModal.Lists o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                // Exactly one match goes straight to its questions. Zero or several matches open
                // the symptom list.
                if (list.size() == 1) {

                    selectSymptom(list.get(0));
                } else {
                    moveToSymptoms(list);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(context, kMsgSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    //protocol service call
    void getprotocol() {
        showLoading(Engine.getInstance().setLanguageValue("kGettingListOfProtocols"));
        String userId = restorePreferences("user_iD");
        serviceHandler.getProtocol(userId, clinicId, new DataListener() {
            @Override
            public void onSuccess(final Object obj) {
                dismissLoading();
                ProtocolListResponseModal protocols = (ProtocolListResponseModal) obj;
                List<ProtocolListResponseModal.Lists> list = new ArrayList<>();
                for (ProtocolListResponseModal.Lists listItem : protocols.getList()) {
                    if (!listItem.getName().equals("")) {
                        if (listItem.getName().charAt(0) != '$' && listItem.getName().charAt(0) != '*') {
                            if (listItem.isOnline()) {
                                if (!listItem.getStatus().trim().equalsIgnoreCase("draft")) {
                                    if (listItem.isPatient()) {
                                        String gender = "";
                                        int age = 0;
                                        if (getIntent().hasExtra("profileData")) {
                                            UserProfileNew profileDetails = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                                            Date convertedDate = null;
                                            try {
                                                convertedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(profileDetails.getDob());
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            if (convertedDate != null) {
                                                age = getExactAge(convertedDate);
                                            }
                                            if (profileDetails.getGender() != null) {
                                                gender = profileDetails.getGender();
                                            } else {
                                                gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                            }

                                        } else if (depProfile != null) {
                                            Date convertedDate = null;
                                            try {
                                                convertedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(depProfile.getDob());
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            if (convertedDate != null) {
                                                age = getExactAge(convertedDate);
                                            }
                                            if (depProfile.getGender() != null) {
                                                gender = depProfile.getGender();
                                            } else {
                                                gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                            }
                                        } else {
                                            gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                            // An empty user age stays 0. A non-empty value is
                                            // trimmed and parsed.
                                            if (!Engine.getInstance().getAsString(Engine.getInstance().user_age).isEmpty()) {
                                                age = Integer.parseInt(Engine.getInstance().getAsString(Engine.getInstance().user_age).trim());
                                            }
                                        }
                                        // Same Clinic_RegisterMinAge rule as the provider path,
                                        // with empty meaning 0.
                                        int clinicAge = Integer.parseInt(!TextUtils.isEmpty(restorePreferences("Clinic_RegisterMinAge")) ? restorePreferences("Clinic_RegisterMinAge").trim() : "0");

                                        try {
                                            boolean modeCheck = false;
                                            switch (MODE_TYPE) {
                                                case ASYNC_MODE:
                                                    modeCheck = listItem.isAsynchronous();
                                                    break;
                                                case CALLBACK_MODE:
                                                    modeCheck = listItem.isCallBack();
                                                    break;
                                                case VIDEO_MODE:
                                                    modeCheck = listItem.isVideo();
                                                    break;
                                                default:
                                                    modeCheck = false;
                                                    break;
                                            }
                                            boolean genderCheck = false;
                                            // Unlike the provider path, an empty patient gender
                                            // makes protocol gender 0 throw in parseInt. The catch
                                            // below then drops the protocol, and protocol gender 1
                                            // is set false explicitly. So here gender-specific
                                            // protocols are dropped when the gender is unknown.
                                            switch (listItem.getGender()) {
                                                case 0:
                                                    if (listItem.getGender() == Integer.parseInt(gender)) {
                                                        genderCheck = true;
                                                    }
                                                    break;
                                                case 1:
                                                    try {
                                                        if (gender.isEmpty()) {
                                                            genderCheck = false;
                                                        } else if (listItem.getGender() == Integer.parseInt(gender)) {
                                                            genderCheck = true;
                                                        }
                                                    } catch (Exception e) {
                                                        genderCheck = false;
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                                default:
                                                    genderCheck = true;
                                                    break;
                                            }
                                            // age 0: at least the clinic minimum, age 1: below it, otherwise any age
                                            boolean ageCheck = false;
                                            switch (listItem.getAge()) {
                                                case 0:
                                                    if (age >= clinicAge) ageCheck = true;
                                                    break;
                                                case 1:
                                                    if (age < clinicAge) {
                                                        ageCheck = true;
                                                    }
                                                    break;
                                                default:
                                                    ageCheck = true;
                                                    break;
                                            }
                                            if (modeCheck && genderCheck && ageCheck)
                                                list.add(listItem);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The single-match rule matches the provider path. There is no sorting before the
                // list is handed on.
                if (list.size() == 1) {
                    selectSymptom(list.get(0));
                } else {
                    moveToSymptoms(list);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(context, kMsgSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the question flow for one protocol. It stores the protocol name and id in preferences:
     * ProtocolID for provider protocols, Id for clinic ones. It reads reportID, default 1, and
     * provider guidelines from the protocol's JSON strings. Malformed JSON is printed and the
     * defaults are kept.
     */
    private void selectSymptom(ProtocolListResponseModal.Lists allQuestionsModel) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        storePreferences("Encounter_assessments", allQuestionsModel.getName());
        storePreferences("Protocol_ID", "" + (getIntent().hasExtra("npinumber") ? allQuestionsModel.getProtocolID() : allQuestionsModel.getId()));
        String protocols = allQuestionsModel.getProtocolDefinition();
        String providerGuidelines = "";
        int reportID = 1;
        if (protocols != null) {
            try {
                JSONObject json = new JSONObject(protocols);
                if (json.has("nodes")) {

                    String nodes = json.getString("nodes");
                    JSONArray jsonArray = new JSONArray(nodes);
                    // The report id sits in the third node, so at least three nodes are needed.
                    // For example, nodes[2].nodeProperty.endPointParams[0].reportID = 4 gives
                    // reportId 4.
                    if (jsonArray.length() >= 3) {
                        JSONObject jsonObject = jsonArray.getJSONObject(2);
                        if (jsonObject.has("nodeProperty")) {

                            JSONObject jsonObject1 = jsonObject.getJSONObject("nodeProperty");

                            if (jsonObject1.has("endPointType")) {
                                jsonObject1.getString("endPointType");
                            }
                            if (jsonObject1.has("endPointParams")) {
                                JSONArray endPointParams = jsonObject1.getJSONArray("endPointParams");
                                if (endPointParams != null && endPointParams.length() != 0) {
                                    JSONObject jsonObject2 = endPointParams.getJSONObject(0);
                                    if (jsonObject2 != null) {
                                        if (jsonObject2.has("reportID")) {
                                            reportID = jsonObject2.getInt("reportID");
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // providerGuidelines is read from the properties JSON. An empty string or a missing key
        // leaves it empty, and the extra is then omitted.
        String properties = allQuestionsModel.getProperties();
        if (properties != null) {
            try {
                if (!properties.isEmpty()) {
                    JSONObject json = new JSONObject(properties);
                    if (json.has("providerGuidelines")) {
                        if (json.getString("providerGuidelines") != null) {
                            providerGuidelines = json.getString("providerGuidelines");
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // symptomsname is always the empty JSON array text "[]". IllnessID is replaced further
        // down by the provider protocol id when an npinumber is present.
        Intent s = new Intent(context, QuestionsAssessment.class);
        s.putExtra("IllnessID", allQuestionsModel.getId());
        s.putExtra("assessmentname", allQuestionsModel.getName());
        s.putExtra("encType", type);
        s.putExtra("symptomsname", "[]");
        s.putExtra("clinicId", clinicId);
        s.putExtra("reportId", reportID);
        if (!providerGuidelines.isEmpty()) s.putExtra("providerGuidelines", providerGuidelines);
        // When the protocol has a varName, it is used as a localization key, with the protocol
        // name as fallback, to give a display name.
        if (!TextUtils.isEmpty(allQuestionsModel.getVarName()))
            s.putExtra("assessmentNameChange", Engine.getInstance().getLocalizedString(allQuestionsModel.getVarName(), allQuestionsModel.getName()));
        if (getIntent().hasExtra("isFromAvailableNow")) {
            s.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
        }
        if (getIntent().hasExtra("providerServiceType")) {
            s.putExtra("providerServiceType", getIntent().getIntExtra("providerServiceType", 0));
        }

        if (getIntent().hasExtra("profileData")) {
            s.putExtra("profileData", getIntent().getSerializableExtra("profileData"));
        }
        // A loaded dependent profile overwrites any profileData forwarded from the incoming
        // intent, because the later putExtra replaces the earlier one.
        if (depProfile != null) s.putExtra("profileData", depProfile);
        if (getIntent().hasExtra("isSlot")) {
            s.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
        }
        if (getIntent().hasExtra("npinumber")) {
            s.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
            s.putExtra("IllnessID", allQuestionsModel.getProtocolID());
        }

        if (getIntent().hasExtra("visitFee")) {
            s.putExtra("visitFee", getIntent().getStringExtra("visitFee"));
        }
        if (getIntent().hasExtra("callername")) {
            s.putExtra("callername", getIntent().getStringExtra("callername"));
        }
        if (getIntent().hasExtra("isFormReportYourSymptoms")) {
            s.putExtra("isFormReportYourSymptoms", "yes");
        }
        // Read here as a boolean. A non-boolean value under this key falls back to false.
        if (getIntent().hasExtra("isFromAssessment")) {
            s.putExtra("isFromAssessment", getIntent().getBooleanExtra("isFromAssessment", false));
        }
        if (getIntent().hasExtra("Clinic_EmployerFreeService")) {
            s.putExtra("Clinic_EmployerFreeService", getIntent().getBooleanExtra("Clinic_EmployerFreeService", false));
        }
        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            s.putExtra("Clinic_ePrescriptionType", getIntent().getIntExtra("Clinic_ePrescriptionType", 0));
        }

        if (getIntent().hasExtra("asyncMode")) {
            s.putExtra("asyncMode", "yes");
        }
        if (getIntent().hasExtra("videoMode")) {
            s.putExtra("videoMode", "yes");
        }

        if (getIntent().hasExtra("callbackMode") && MODE_TYPE == CALLBACK_MODE) {
            s.putExtra("callbackMode", "yes");
        }

        if (MODE_TYPE == ASYNC_MODE) {
            s.putExtra("asyncMode", "yes");
        }
        // This screen stays open beneath the question flow. The loading indicator is dismissed
        // after the launch.
        startActivity(s);
        dismissLoading();
    }

    /**
     * Opens the symptom list only when Engine's profile check passes. Otherwise it shows the
     * bad-profile alert. The list travels through Engine.symptomsList rather than the intent, and
     * symptomListAvailable "Yes" tells the next screen to use it.
     */
    private void moveToSymptoms(List<ProtocolListResponseModal.Lists> symptomsList) {
        if (Engine.getInstance().isProfileOK(false, context)) {
            Intent intent = new Intent(this, NewSymptoms.class);
            intent.putExtra("encType", type);
            intent.putExtra("clinicId", clinicId);
            Engine.getInstance().symptomsList = symptomsList;
            intent.putExtra("symptomListAvailable", "Yes");
            if (getIntent().hasExtra("npinumber")) {
                intent.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
            }

            if (getIntent().hasExtra("providerServiceType")) {
                intent.putExtra("providerServiceType", getIntent().getIntExtra("providerServiceType", 0));
            }

            if (getIntent().hasExtra("isSlot")) {
                intent.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
            }
            if (getIntent().hasExtra("isFromAvailableNow")) {
                intent.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
            }
            if (getIntent().hasExtra("visitFee")) {
                intent.putExtra("visitFee", getIntent().getStringExtra("visitFee"));
            }
            if (getIntent().hasExtra("callername")) {
                intent.putExtra("callername", getIntent().getStringExtra("callername"));
            }

            if (getIntent().hasExtra("isFormReportYourSymptoms")) {
                intent.putExtra("isFormReportYourSymptoms", "yes");
            }
            if (getIntent().hasExtra("asyncMode")) {
                intent.putExtra("asyncMode", "yes");
            }
            if (getIntent().hasExtra("videoMode")) {
                intent.putExtra("videoMode", "yes");
            }

            if (getIntent().hasExtra("callbackMode") && MODE_TYPE == CALLBACK_MODE) {
                intent.putExtra("callbackMode", "yes");
            }

            if (MODE_TYPE == ASYNC_MODE) {
                intent.putExtra("asyncMode", "yes");
            }
            if (getIntent().hasExtra("Clinic_EmployerFreeService")) {
                intent.putExtra("Clinic_EmployerFreeService", getIntent().getBooleanExtra("Clinic_EmployerFreeService", false));
            }
            if (getIntent().hasExtra("profileData")) {
                intent.putExtra("profileData", getIntent().getSerializableExtra("profileData"));
            }
            // Same override as in selectSymptom: a loaded dependent profile wins over any incoming
            // profileData.
            if (depProfile != null) intent.putExtra("profileData", depProfile);
            if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
                intent.putExtra("Clinic_ePrescriptionType", getIntent().getIntExtra("Clinic_ePrescriptionType", 0));
            }

            startActivity(intent);
            // After launching, Engine.loginUserId is reset to the user's email and the
            // Selected_patient preference is cleared.
            Engine.getInstance().loginUserId = Engine.getInstance().getAsString(Engine.getInstance().user_email);
            storePreferences("Selected_patient", "");
        } else {
            Engine.getInstance().iosLikeAlert(context, kBadProfile);
        }
    }

    /**
     * Applies only when the newlook string resource is "true". If the clinic enables nationality
     * or passport and the user lacks either value, registration is completed first; otherwise
     * protocols load. For example, passport enabled, a passport present and nationality empty
     * still routes to registration.
     */
    private void checkPassport() {
        if (getResources().getString(R.string.newlook).equals("true")) {
            boolean nationality = restorePreferencesBoolean("Clinic_nationalityEnabled");
            boolean passport = restorePreferencesBoolean("Clinic_passportEnabled");
            restorePreferencesBoolean("isGovernmentIdEnabled");
            String patientpassport = Engine.getInstance().user_passport != null ? Engine.getInstance().user_passport : "";
            String patientnationality = Engine.getInstance().user_nationality != null ? Engine.getInstance().user_nationality : "";
            if (nationality || passport) {
                if (patientpassport.isEmpty() || patientnationality.isEmpty()) {
                    moveToPostRegistrationProcess();
                } else {
                    getProtocols();
                }

            } else {
                getProtocols();
            }
        } else {
            getProtocols();
        }
    }

    /**
     * Opens post-registration with request code 152. onActivityResult resumes the chain only on
     * RESULT_OK.
     */
    private void moveToPostRegistrationProcess() {
        Intent intent = new Intent(getBaseContext(), HiDocRegistrationActivity.class);
        intent.putExtra("fromStartAssMe", true);
        intent.putExtra("postRegistrationProcess", "yes");
        startActivityForResult(intent, 152);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of registration, ends the chain here. Start was
        // already re-enabled by validateUser.
        if (requestCode == 152) {
            if (resultCode == RESULT_OK) {
                getProtocols();
            }
        }
    }

    /**
     * Points Engine's timer at this screen. When a security PIN exists and Engine reports the time
     * is over, Engine's immediate start dialog is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    /**
     * Reloads clinic details for Engine's clinic and user ids and saves them through Engine on
     * success. On success or failure, it opens HomePage with startAssessment "true" and closes
     * this screen.
     */
    public void clinicDetails(final Activity activity) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        ServiceHandler handler = new ServiceHandler(activity);
        handler.getClinicDetails(Engine.getInstance().clinicId, Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(final Object obj) {
                dismissLoading();
                ClinicDetails clinics = (ClinicDetails) obj;
                Engine.getInstance().saveClinicDetails(clinics, activity);
                Intent intent = new Intent(context, HomePage.class);
                intent.putExtra("startAssessment", "true");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Intent intent = new Intent(context, HomePage.class);
                intent.putExtra("startAssessment", "true");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Every touch first restarts Engine's timer handling for this screen, then is dispatched
     * normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
