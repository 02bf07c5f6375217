/*
 * Final screen of a symptom assessment: it reads intent extras and stored preferences into fields,
 * lays out one endpoint view chosen by endPointID (pharmacy selection, emergency, urgent care,
 * message, review, stop and others), and then records the outcome on the server. onCreate either
 * checks the chosen provider's status first or goes straight to stopEndPoint, whose callback leads
 * on through getProvider, addMeeting or getStartLastSyncEncounter toward addEncounter.
 * addEncounter's success callback fans out to the audit entry, card saving or a profile refresh,
 * on-demand provider requests, notifications, promo and subscription counters, and the report or
 * home screen. Fields such as providerUserName, meetingID, PaymentToken, PharmacyID and
 * assessmentResponse are filled by earlier callbacks and read by later requests, so the order of
 * these calls matters. A card payment path through paynow, paymentcall and updatedoc can feed the
 * same getProvider chain.
 */
package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.adapters.assessment.ClinincListAdapter;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.AssessmentDocupdateAPI;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.ClinicResponse;
import com.jalmeren.jalmeren.model.CreateCustomerModel;
import com.jalmeren.jalmeren.model.CreateMeeting;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.IncrementPromotionCount;
import com.jalmeren.jalmeren.model.MeetingCreatedResponse;
import com.jalmeren.jalmeren.model.PaymentAPI;
import com.jalmeren.jalmeren.model.Paymentresponse;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.RequestOnDemandProvider;
import com.jalmeren.jalmeren.model.Requestforemail;
import com.jalmeren.jalmeren.model.SendNotificationToDependentModel;
import com.jalmeren.jalmeren.model.StopAssessment;
import com.jalmeren.jalmeren.model.SymptomsloginAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterRequest;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterResponse;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.retrofit.ServiceType;
import com.jalmeren.jalmeren.retrofit.StartMeeting;
import com.jalmeren.jalmeren.utils.ConstantEngine;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every server call goes through ServiceHandler with a DataListener, and each callback decides the
 * next request, so the endpoint flow is a chain of callbacks sharing this activity's fields rather
 * than a sequence of plain method calls.
 */
public class EndPoints extends BaseNewView {
  /**
   * Device coordinates used as the reference point for clinic distances in callAPi; they stay 0
   * when setCurrentLocation cannot get a fix, so distances are then measured from latitude 0,
   * longitude 0.
   */
  private double latitude = 0, longitude = 0;
    TextView contentheader, questiontxt, selectansw, Cancel_btn, paynow;
    ImageView flag_img;
    private CreditCardForm form;
    AssessmentResponse assessmentResponse;
    /**
     * enpointType is the numeric endpoint code picked by the switch in viewinitiator and sent as
     * the encounter's endpoint in addEncounter.
     */
    int enpointType,countValue;
    Activity activity;
    /**
     * Source of the pharmacy extras that paymentcall forwards to updatedoc on the review endpoint;
     * when it is null that pharmacy update is skipped.
     */
    Intent pharmacyIntent;
    EncounterCreateApi encounterCreateApi;
    /**
     * Both stay null when the intent lacks encType or protocolDispositions; encType is forced to 6
     * in onCreate when the lobby is enabled. Together they pick the meeting type, the encounter
     * type, the notification templates and the toast text.
     */
    Integer protocolDisposition, encType;
    /**
     * Intent extras take precedence; otherwise the stored clinicID and Clinic_Name preferences are
     * used.
     */
    private String clinicId,clinicName;
    /**
     * When non-null it is sent with the encounter, and its usage count is incremented after the
     * encounter update succeeds.
     */
    private String promoCode;
    /**
     * Supplies the flow token, assessment ID, question ID and item type for the pharmacy document
     * update in updatedoc, which dereferences it.
     */
    QuestionResponseAPI questionResponseAPI;
    ListView clinic_list;
    /**
     * Set from the frombooking extra; decides whether paymentcall charges the booked fee and
     * whether a successful pharmacy update continues into getProvider.
     */
    boolean frombooking;
    /**
     * English defaults for every user-facing string; setLocalization reassigns each one before
     * viewinitiator writes them into views.
     */
    String kTextAssessmentCompleted = "Assessment Completed";
    String kMsgProviderNoLongerAvailable = "We are sorry but the provider is no longer available. Please select another provider or try again later.";
    String kTextEmergency = "Emergency";
    String kTextEmergencyRoom = "Emergency Room";
    String kTextTapForNearesEmergencyRooms = "Tap for the Nearest Emergency Rooms";
    String kTextUrgentCare = "Urgent Care";
    String kTextAmbulance = "Ambulance";
    String kTextNurseTriage = "Nurse Triage";
    String kTextOfficeVisit = "Office Visit";
    String kTextReview = "Review";
    String kTextMessage = "Message";
    String kTextStop = "Stop";
    String kMsgVisitClinicNearYou = "PLEASE VISIT ONE OF THE CLINIC NEAR YOU";
    String kTextError = "Error";
    String kMsgUpdatingEncounter = "Updating Encounter...";
    String kMsgIVisitCreatedSuccessfully = "iVisit created successfully";
    String kMsgYourIVistScheduledSuccessfully = "Your iVisit has been scheduled successfully. Please join the meeting 5 minutes before your scheduled visit";
    String kTextProcessing = "Processing...";
    String kMsgPharmacyInformationUpdatedSuccessfully = "Pharmacy information updated successfully";
    String kMsgNotifyingTheProvider = "Notifying the Provider...";
    String kMsgProviderNotifiedOne = "We have notified the provider who will review your case & will get back to you shortly.";
    String kMsgProviderNotifiedTwo = "We have notified the provider who will review your case and will join the call shortly.";
    String kMsgProviderNotifiedThree = "We have notified the provider who will join the call on your scheduled visit time.";
    String kMsgProviderNotifiedFour = "We have notified the provider who will review your case & will call you shortly.";
    String kMsgFailedNotifySupport = "Failed to notify support.";
    String kMsgSomethingWentWrong = "Something went wrong, Try again";
    String kErrorInProcessing = "Error in processing. Try again";
    String kMsgSelectPharmacy = "Select Pharmacy";
    String kMsgVideoVisit = "Video Visit";
    String kMsgYourPaymentIsFailed = "Your payment is failed";
    String kMsgUpdatingPharmacy = "Updating Pharmacy...";
    String kMsgUpdatingEndPoints = "Updating EndPoints";
    String kMsgEncounterUpdated = "Encounter updated";
    String kMsgLoading = "Loading...";
    LinearLayout profile_view;
    /**
     * message holds a description of the chosen endpoint, set per case in viewinitiator and
     * replaced in getProvider; the ID fields are filled in onCreate, while StripeToken and
     * meetingID are filled by later callbacks.
     */
    String message = "Please review patient SOAP note.", userId = "", providerID = "", imageURl ="",TokenID = "",
            StripeToken = "", meetingID="";
    /**
     * stripekey is only checked for the substring test in paymentcall; PharmacyID comes from the
     * pharmacyID extra or from a successful review payment and is sent as both pharmacy ID and
     * pharmacy code.
     */
    String stripekey = "",PharmacyID = "";
    Stripe stripe;
    Card card;
    /**
     * Charge ID returned by paymentcall and sent with createMeeting, so a payment has to finish
     * before the meeting is created for the charge to be attached to it.
     */
    String PaymentToken = "";
    WebView webView;
    /**
     * String copy of the previsit extras; addMeeting, getProvider and paymentcall look up npi,
     * time, fee and slot here after checking the direct intent extras first.
     */
    HashMap<String, String> activityParams = new HashMap<>();
    /**
     * Filled only by the preference branch of callAPi and indexed by the clinic list click
     * listener with the tapped row position.
     */
    List<ClinicResponse.Location> locationList;
    ClinincListAdapter clinincListAdapter;
    /**
     * Username returned by getProvider; when it is still empty after the encounter update,
     * notifications go through notifyProvidersWithOptions instead of notifyUsersWithOptions.
     */
    String providerUserName = "";

    Context context;
    ServiceHandler serviceHandler;
    AssessmentDocupdateAPI assessmentDocupdateAPI;
    /**
     * Assessment ID from the intent, 0 when absent; sent to stopassessment and stored on the
     * encounter as a string.
     */
    int assesmentID = 0;
    PaymentAPI paymentAPI;
    /**
     * JSON object mapping endpoint names such as Urgent Care or Review to display text or HTML,
     * loaded from clinic triage preferences in viewinitiator; it stays empty when no clinic is
     * stored.
     */
    String endcontent = "";
    /**
     * slot, slotStartTime and slotFee come from the isSlot JSON extra; slotStartTime is epoch
     * milliseconds as text, used as the meeting start and parsed with Long.parseLong when it is
     * formatted for display.
     */
    String slot = "0";
    String slotStartTime = "";
    /**
     * onCreate always reassigns this from the endpointID extra and uses the empty string when the
     * extra is missing, which selects the pharmacy-selection layout.
     */
    String endPointID = "8";
    private String slotFee = "0.0";
    /**
     * Order matters here: intent extras and preferences are read into fields first, then
     * localization and layout are built, and only then does the first server call start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_endpoint);
        activity = this;
        context = this;

        serviceHandler = new ServiceHandler(context);
        // The clinic's publishable key is copied only when non-empty; otherwise stripekey stays
        // empty and paymentcall sends dev as false.
        String checkpublic=Engine.getInstance().getAsString(Engine.getInstance().Clinic_stripePublicKey);
        if(!checkpublic.equals("")){
            stripekey= Engine.getInstance().getAsString(Engine.getInstance().Clinic_stripePublicKey);
        }

        // When launched from the previsit screen, every extra except IllnessID and Assessment_name
        // is stored in its toString form, so an int extra fee of 25 becomes the string 25 that
        // paymentcall and addMeeting later parse.
        if (getIntent().hasExtra("PrevisitActivity")) {
            Bundle extras = getIntent().getExtras();
            for (String key : extras.keySet()) {
                Object value = getIntent().getExtras().get(key);
                if (!key.equals("IllnessID") && !key.equals("Assessment_name")) {
                    activityParams.put(key, value.toString());
                }
            }
        }

        if (getIntent().hasExtra("frombooking")) {
            frombooking = getIntent().getBooleanExtra("frombooking", false);
        }

        if (getIntent().hasExtra("clinicId")) {
            clinicId = getIntent().getStringExtra("clinicId");

        } else {
            clinicId = restorePreferences("clinicID");
        }


        if (getIntent().hasExtra("clinicName")) {
            clinicName = getIntent().getStringExtra("clinicName");

        } else {
            clinicName = restorePreferences("Clinic_Name");
        }


        if (getIntent().hasExtra("pharmacyID")) {
            PharmacyID = getIntent().getStringExtra("pharmacyID");
        }
        if (getIntent().hasExtra("promoCode")) {
            promoCode = getIntent().getStringExtra("promoCode");
        }
        // Both extras fall back to defaults: endPointID becomes the empty string and assesmentID
        // becomes 0 when missing.
        endPointID = getIntent().hasExtra("endpointID") ? getIntent().getStringExtra("endpointID") : "";
        assesmentID = getIntent().hasExtra("assessmentID") ? getIntent().getIntExtra("assessmentID", 0) : 0;

        if (getIntent().hasExtra("encType")) {
            encType = getIntent().getIntExtra("encType", 0);
        }

        // The lobby setting overrides any encType extra, so lobby visits are handled as encType 6
        // (the waiting-room case) here and in addMeeting, addEncounter and the notification
        // methods.
        if(Engine.getInstance().enableLobby){
            encType = 6;
        }


        if (getIntent().hasExtra("protocolDispositions")) {
            protocolDisposition = getIntent().getIntExtra("protocolDispositions",0);
        }

        // Location is read before viewinitiator runs so that callAPi can compute clinic distances
        // from it.
        setCurrentLocation();

       
        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.home_ico));
        // The home icon writes insurance and subscription data into the profile before leaving;
        // see updateProfileBeforeHome.
        img1.setOnClickListener(view -> {
            updateProfileBeforeHome();
        });
        userId = restorePreferences("user_iD");
        providerID = Engine.getInstance().providerId != null ? Engine.getInstance().providerId : "";
        imageURl = Engine.getInstance().getAsString(Engine.getInstance().image_uRL);
        TokenID = restorePreferences("SympTokenID");

        // The isSlot extra is a JSON object with slot, fee and time keys read in that order; a
        // missing key throws at that key and leaves it and the later fields at their defaults, and
        // malformed JSON leaves all three unchanged.
        if (getIntent().hasExtra("isSlot")) {
            try {
                JsonObject jsonObject = new JsonParser().parse(getIntent().getStringExtra("isSlot")).getAsJsonObject();
                slot = jsonObject.get("slot").getAsString();
                slotFee = jsonObject.get("fee").getAsString();
                slotStartTime = jsonObject.get("time").getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With the main-assessment clinic flag set, clinic details are requested for a fixed
        // clinic ID before the layout is built.
        if(Engine.getInstance().mainAssessmentClinic){
            Engine.getInstance().clinicDetails(activity,"100344");
        }

        // Localization has to precede viewinitiator because the endpoint switch copies the k
        // strings into views.
        setLocalization();
        viewinitiator();
        title.setText(kTextAssessmentCompleted);
        // Only a protocol disposition of 0 together with encType 6 checks the provider first;
        // every other combination, including null values, goes straight to stopEndPoint.
        if (protocolDisposition != null && protocolDisposition == 0) {
            if (encType != null && encType == 6) {

                // NPI lookup order: the npinumber extra, then the npi previsit param, else the
                // literal 0.
                String providerNPI = "0";
                if (getIntent().hasExtra("npinumber")) {
                    providerNPI = getIntent().getStringExtra("npinumber");
                } else if (activityParams.containsKey("npi")) {
                    providerNPI = activityParams.get("npi");
                }

                // Header, question and home icon are hidden while the provider check runs; if the
                // provider turns out to be unavailable, the alert sends the user home without
                // showing them again.
                flag_img.setVisibility(View.GONE);
                questiontxt.setVisibility(View.GONE);
                contentheader.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                // A null NPI skips the check and stops the assessment directly.
                if (providerNPI != null)
                    checkProviderStatus(providerNPI);
                else
                    stopEndPoint();

            } else {
                stopEndPoint();
            }
        } else {
            stopEndPoint();
        }
    }

    /**
     * Each lookup is given the English text as its second argument, the same value the field
     * starts with, so the defaults and the fallbacks stay identical.
     */
    private void setLocalization() {
        kTextAssessmentCompleted = Engine.getInstance().getLocalizedString("kTextAssessmentCompleted", "Assessment Completed");
        kMsgProviderNoLongerAvailable = Engine.getInstance().getLocalizedString("kMsgProviderNoLongerAvailable", "We are sorry but the provider is no longer available. Please select another provider or try again later.");
        kTextEmergency = Engine.getInstance().getLocalizedString("kTextEmergency", "Emergency");
        kTextEmergencyRoom = Engine.getInstance().getLocalizedString("kTextEmergencyRoom", "Emergency Room");
        kTextTapForNearesEmergencyRooms = Engine.getInstance().getLocalizedString("kTextTapForNearesEmergencyRooms", "Tap for the Nearest Emergency Rooms");
        kTextUrgentCare = Engine.getInstance().getLocalizedString("kTextUrgentCare", "Urgent Care");
        kTextAmbulance = Engine.getInstance().getLocalizedString("kTextAmbulance", "Ambulance");
        kTextNurseTriage = Engine.getInstance().getLocalizedString("kTextNurseTriage", "Nurse Triage");
        kTextOfficeVisit = Engine.getInstance().getLocalizedString("kTextOfficeVisit", "Office Visit");
        kTextReview = Engine.getInstance().getLocalizedString("kTextReview", "Review");
        kTextMessage = Engine.getInstance().getLocalizedString("kTextMessage", "Message");
        kTextStop = Engine.getInstance().getLocalizedString("kTextStop", "Stop");
        kMsgVisitClinicNearYou = Engine.getInstance().getLocalizedString("kMsgVisitClinicNearYou", "PLEASE VISIT ONE OF THE CLINIC NEAR YOU");
        kTextError = Engine.getInstance().getLocalizedString("kTextError", "Error");
        kMsgUpdatingEncounter = Engine.getInstance().getLocalizedString("kMsgUpdatingEncounter", "Updating Encounter...");
        kMsgIVisitCreatedSuccessfully = Engine.getInstance().getLocalizedString("kMsgIVisitCreatedSuccessfully", "iVisit created successfully");
        kMsgYourIVistScheduledSuccessfully = Engine.getInstance().getLocalizedString("kMsgYourIVistScheduledSuccessfully", "Your iVisit has been scheduled successfully. Please join the meeting 5 minutes before your scheduled visit");
        kTextProcessing = Engine.getInstance().getLocalizedString("kTextProcessing", "Processing...");
        kMsgPharmacyInformationUpdatedSuccessfully = Engine.getInstance().getLocalizedString("kMsgPharmacyInformationUpdatedSuccessfully", "Pharmacy information updated successfully");
        kMsgNotifyingTheProvider = Engine.getInstance().getLocalizedString("kMsgNotifyingTheProvider", "Notifying the Provider...");
        kMsgProviderNotifiedOne = Engine.getInstance().getLocalizedString("kMsgProviderNotifiedOne", "We have notified the provider who will review your case & will get back to you shortly.");
        kMsgProviderNotifiedTwo = Engine.getInstance().getLocalizedString("kMsgProviderNotifiedTwo", "We have notified the provider who will review your case and will join the call shortly.");
        kMsgProviderNotifiedThree = Engine.getInstance().getLocalizedString("kMsgProviderNotifiedThree", "We have notified the provider who will join the call on your scheduled visit time.");
        kMsgProviderNotifiedFour = Engine.getInstance().getLocalizedString("kMsgProviderNotifiedFour", "We have notified the provider who will review your case & will call you shortly.");
        kMsgFailedNotifySupport = Engine.getInstance().getLocalizedString("kMsgFailedNotifySupport", "Failed to notify support.");
        kMsgSomethingWentWrong = Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong, Try again");
        kErrorInProcessing = Engine.getInstance().getLocalizedString("kErrorInProcessing", "Error in processing. Try again");
        kMsgSelectPharmacy = Engine.getInstance().getLocalizedString("kMsgSelectPharmacy", "Select Pharmacy");
        kMsgVideoVisit = Engine.getInstance().getLocalizedString("kMsgVideoVisit", "Video Visit");
        kMsgYourPaymentIsFailed = Engine.getInstance().getLocalizedString("kMsgYourPaymentIsFailed", "Your payment is failed");
        kMsgUpdatingPharmacy = Engine.getInstance().getLocalizedString("kMsgUpdatingPharmacy", "Updating Pharmacy...");
        kMsgUpdatingEndPoints = Engine.getInstance().getLocalizedString("kMsgUpdatingEndPoints", "Updating EndPoints");
        kMsgEncounterUpdated = Engine.getInstance().getLocalizedString("kMsgEncounterUpdated", "Encounter updated");
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...");
    }

    /**
     * Asks the server which services the provider with this NPI offers; only a serviceType with
     * both of its two lowest bits set lets the flow continue to stopEndPoint.
     */
    private void checkProviderStatus(String providerNPI) {
        showLoading(kMsgLoading);
        serviceHandler.getProviderServiceType(providerNPI, new DataListener<ServiceType>() {
            @Override
            public void onSuccess(ServiceType serviceType) {
                dismissLoading();
                Integer serviceTypeActual = serviceType.getServiceType();
                // Worked values: 3 has both bits set and continues; 1 has only the availability
                // bit and shows the unavailable alert; 2 fails the first test and shows the same
                // alert; a null value shows a toast and the flow stops there. The alert is this
                // class's iosLikeAlert override, which ends at OemMain.
                if (serviceTypeActual != null) {
                    // bit 1: provider available, bit 2: provider accepts this visit type
                    if ((serviceTypeActual & 1) != 0) {
                        if ((serviceTypeActual & 2) == 2) {
                            stopEndPoint();
                        } else {
                            iosLikeAlert(context, kMsgProviderNoLongerAvailable);
                        }
                    } else {
                        iosLikeAlert(context, kMsgProviderNoLongerAvailable);
                    }
                } else {
                    Toast.makeText(context, kMsgSomethingWentWrong, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
                // A failed lookup leaves the user on this screen with only a toast; stopEndPoint
                // is not called, so the assessment is not marked complete.
                Toast.makeText(context, kMsgSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Replaces the base alert so that pressing OK returns to OemMain with CLEAR_TOP and NEW_TASK
     * and finishes this activity; used here for the provider-unavailable case.
     */
    @Override
    public void iosLikeAlert(Context context, String msg) {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            // The dialog is not cancelable, so the OK button is the only way out and the
            // navigation home runs whenever the dialog is closed.
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.ios_like_ok_alert);
            TextView alertHeader = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            alertHeader.setText(context.getResources().getString(R.string.oem_name));
            Engine.getInstance().setLanguageForTextView(alertHeader, context.getResources().getString(R.string.oem_name));
            TextView alertContent = (TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent);
            alertContent.setText(msg);
            TextView alertOK = (TextView) notifyMsgDialog.findViewById(R.id.btnOk);
            Engine.getInstance().setLanguageForTextView(alertOK, "kOk");
            alertOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    startActivity(new Intent(context, OemMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
            });
            notifyMsgDialog.show();
        } catch (Exception e) {
            // Any failure building the dialog is only logged, leaving the screen as it was with
            // its hidden views.
            e.printStackTrace();
        }
    }

    /**
     * Binds views, wires click handlers, resets visibility and then configures the layout for
     * endPointID. paymentcall calls it again after a non-review payment, which is why every
     * optional view is hidden first, before the switch turns on what each endpoint needs.
     */
    void viewinitiator() {
        clinic_list = findViewById(R.id.clinic_list);
        form = findViewById(R.id.credit_card_form);
        flag_img = findViewById(R.id.flag_img);
        webView = findViewById(R.id.webViewEnd);
        // JavaScript and overview layout are enabled for the clinic HTML or content URL that
        // provideWebView loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient(){

            // Each navigation is loaded into the same WebView instead of being handed to another
            // app, so links in endpoint content stay on this screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return false;
            }
        });
        paynow = (TextView) findViewById(R.id.paynow);
        Cancel_btn = (TextView) findViewById(R.id.Cancel_btn);
        contentheader = (TextView) findViewById(R.id.contentheader);
        questiontxt = (TextView) findViewById(R.id.questiontxt);
        selectansw = (TextView) findViewById(R.id.selectansw);
        profile_view = (LinearLayout) findViewById(R.id.profile_view);
        // Pay now tokenizes the card field through Stripe and passes the token ID to paymentcall,
        // which keeps the loading indicator until the charge response; a tokenization error
        // dismisses it and shows kErrorInProcessing.
        paynow.setOnClickListener(view -> {
            showLoading(kMsgLoading);
            stripe.createToken(card, new TokenCallback() {
                @Override
                public void onSuccess(Token token) {
                    StripeToken = token.getId();
                    paymentcall();
                }

                @Override
                public void onError(Exception error) {
                    dismissLoading();
                    Toast.makeText(EndPoints.this, kErrorInProcessing, Toast.LENGTH_LONG).show();
                }
            });
        });
        // The pharmacy picker opens with request code 2, only on the pharmacy-selection endpoint
        // ("") and only when the "newlook" resource is "true".
        selectansw.setOnClickListener(view -> {
            if (this.endPointID.equals("") && getResources().getString(R.string.newlook).equals("true")) {
                startActivityForResult(new Intent(this,PharmaciesListingActivity.class),2);
            }
        });

        Cancel_btn.setOnClickListener(v -> {
            alertDialog();
        });

        // Rows dial the listed phone number on every endpoint except 1, where they open a map
        // search built from the row's address, city and state, and only when a maps app can handle
        // that intent.
        clinic_list.setOnItemClickListener((adapterView, view, i, l) -> {
            if (!this.endPointID.equals("1")) {
                Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + locationList.get(i).getPhone()));
                startActivity(phoneCallIntent);
            } else {
                // The geo URI with coordinates 0,0 and a q parameter asks the map app to search by
                // the text query rather than by a fixed point.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + locationList.get(i).getAddress() + "," + locationList.get(i).getCity() + "," + locationList.get(i).getState());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }

        });
        

        // Everything optional is hidden here, so each case below only turns on what it needs,
        // including on a rerun after payment.
        contentheader.setVisibility(View.GONE);
        paynow.setVisibility(View.GONE);
        selectansw.setVisibility(View.GONE);
        clinic_list.setVisibility(View.GONE);
        Cancel_btn.setVisibility(View.GONE);
        profile_view.setBackgroundColor(Color.WHITE);
        form.setVisibility(View.GONE);
        flag_img.setVisibility(View.GONE);

        // Triage text is loaded only for a stored clinic; the sub-triage preference wins when
        // mainAssessmentClinic is set and it is non-empty, else the main triage preference is used
        // when non-empty, else endcontent keeps its value.
        if (!TextUtils.isEmpty(restorePreferences("clinicID"))) {
            if (Engine.getInstance().mainAssessmentClinic && !TextUtils.isEmpty(restorePreferences("Clinic_triage_sub"))) {
                endcontent = restorePreferences("Clinic_triage_sub");
            } else if (!TextUtils.isEmpty(restorePreferences("Clinic_triage"))){
                endcontent = restorePreferences("Clinic_triage");
            }
        }

        // Each case sets the header, icon and content through displayEndPointType and records
        // message and enpointType; the empty case is pharmacy selection and is stored with
        // endpoint type 8, the same code as Review.
        if (endPointID != null)
            switch (endPointID) {
                case "":
                    questiontxt.setText(getResources().getString(R.string.endpoint_content));
                    selectansw.setVisibility(View.VISIBLE);
                    selectansw.setText(kMsgSelectPharmacy);
                    selectansw.setBackgroundColor(getResources().getColor(R.color.blue_base));
                    selectansw.setTextColor(Color.WHITE);
                    flag_img.setVisibility(View.VISIBLE);
                    flag_img.setImageDrawable(getResources().getDrawable(R.drawable.pharmacy_select_ico));
                    contentheader.setVisibility(View.GONE);
                    message = "Patient successfully completed an assessment pending review.";
                    enpointType = 8;
                    break;
                // Emergency sets the nearest-rooms button text and red colors but leaves that
                // button hidden; content comes from the Emergency Room entry.
                case "0": {
                    contentheader.setVisibility(View.VISIBLE);
                    flag_img.setVisibility(View.VISIBLE);
                    flag_img.setImageDrawable(getResources().getDrawable(R.drawable.emergency));
                    contentheader.setText(kTextEmergency);
                    contentheader.setTextColor(Color.RED);
                    displayEndPointType("Emergency Room");
                    selectansw.setVisibility(View.GONE);
                    selectansw.setText(kTextTapForNearesEmergencyRooms);
                    selectansw.setTextColor(Color.WHITE);
                    selectansw.setBackgroundColor(Color.RED);
                    message = "Patient was triaged to Emergency Room.";
                    enpointType = 0;
                    break;
                }
                // Urgent Care 1 shows only the header and content, in capitals on a gray
                // background, without the clinic list.
                case "1":
                    contentheader.setVisibility(View.VISIBLE);
                    contentheader.setText(kTextUrgentCare);
                    displayEndPointType("Urgent Care");

                    questiontxt.setAllCaps(true);
                    questiontxt.setBackgroundColor(getResources().getColor(br.com.dina.ui.R.color.base_end_color_gray));

                    message = "Patient was triaged to a Clinic.";
                    enpointType = 1;
                    break;
                // Endpoints 2 and 7 list urgent-care centers from the Clinic_centers preference
                // and 6 lists nurse lines from Clinic_supports; the list is made visible right
                // away while callAPi fills it.
                case "2":
                    displayEndPointType("Urgent Care");

                    callAPi("Clinic_centers");
                    clinic_list.setVisibility(View.VISIBLE);
                    message = "Patient was triaged to laboratory.";
                    enpointType = 2;
                    break;
                case "3":
                    contentheader.setVisibility(View.VISIBLE);
                    contentheader.setText(kTextMessage);

                    displayEndPointType("Message");

                    flag_img.setVisibility(View.VISIBLE);
                    message = "Patient was presented with general message.";
                    enpointType = 3;
                    break;
                case "4":

                    contentheader.setVisibility(View.VISIBLE);
                    contentheader.setText(kTextAmbulance);
                    contentheader.setTextColor(Color.RED);
                    flag_img.setVisibility(View.VISIBLE);
                    flag_img.setImageDrawable(getResources().getDrawable(R.drawable.emergency));
                    displayEndPointType("Ambulance");

                    message = "Patient was notified to call 911.";
                    enpointType = 4;
                    break;
                case "5":
                    contentheader.setVisibility(View.VISIBLE);
                    contentheader.setText(kTextOfficeVisit);
                    contentheader.setTextColor(getResources().getColor(R.color.blue_smooth));
                    displayEndPointType("Office Visit");
                    flag_img.setVisibility(View.VISIBLE);
                    message = "Patient was asked to schedule an office visit.";
                    enpointType = 5;
                    break;
                case "6":
                    displayEndPointType("Nurse Triage");
                    callAPi("Clinic_supports");
                    clinic_list.setVisibility(View.VISIBLE);
                    message = "Patient was instructed to call the Nurse hotline.";
                    enpointType = 6;
                    break;
                case "7":
                    displayEndPointType("Urgent Care");

                    questiontxt.setAllCaps(true);
                    questiontxt.setBackgroundColor(Color.RED);
                    questiontxt.setTextColor(Color.WHITE);
                    questiontxt.setTextSize(15);
                    callAPi("Clinic_centers");

                    clinic_list.setVisibility(View.VISIBLE);

                    message = "Patient was triaged to an Urgent Care facility.";
                    enpointType = 7;
                    break;
                case "8":
                    contentheader.setVisibility(View.VISIBLE);
                    flag_img.setVisibility(View.VISIBLE);
                    contentheader.setText(kTextReview);
                    displayEndPointType("Review");
                    message = "Patient was presented with general message.";
                    enpointType = 8;
                    break;
                // Endpoint 9 changes no views; after the encounter update succeeds it opens the
                // encounter report in a web view and finishes.
                case "9": {
                    enpointType = 9;
                    break;
                }
                // Stop 10 shows red styling; stopEndPoint then writes the encounter with status -1
                // and the success callback returns to the main screen.
                case "10": {
                    flag_img.setVisibility(View.VISIBLE);
                    flag_img.setImageDrawable(getResources().getDrawable(R.drawable.emergency));

                    contentheader.setVisibility(View.VISIBLE);
                    contentheader.setText(kTextStop);
                    contentheader.setTextColor(Color.RED);

                    questiontxt.setBackgroundColor(Color.RED);
                    questiontxt.setTextColor(Color.WHITE);

                    displayEndPointType("Stop");
                    message = "Patient was presented with general message.";
                    enpointType = 10;
                    break;
                }
                // Unknown IDs fall back to the general message layout with endpoint type 3.
                default:
                    flag_img.setVisibility(View.VISIBLE);
                    contentheader.setVisibility(View.VISIBLE);
                    contentheader.setText(kTextMessage);
                    message = "Patient was presented with general message.";
                    displayEndPointType("Message");
                    enpointType = 3;
                    break;

            }

        else if (endPointID != null)
            if (endPointID.equals("5")) {
                callAPi("Clinic_supports");
                questiontxt.setText(kMsgVisitClinicNearYou);
                contentheader.setText(kTextUrgentCare);
                clinic_list.setVisibility(View.VISIBLE);
                message = "Please review patient SOAP note.";
            }
            else if (this.endPointID.equals("5")) {
                callAPi("Clinic_centers");
                questiontxt.setText(kMsgVisitClinicNearYou);
                contentheader.setText(kTextUrgentCare);
                clinic_list.setVisibility(View.VISIBLE);
                message = "Please review patient SOAP note.";
            } else {
                flag_img.setVisibility(View.VISIBLE);
                contentheader.setVisibility(View.VISIBLE);
                contentheader.setText(kTextMessage);
                message = "Patient was presented with general message.";
                displayEndPointType("Message");
                enpointType = 3;
            }
        else {

            contentheader.setVisibility(View.VISIBLE);
            contentheader.setText(kTextMessage);
        }
    }

    /**
     * Chooses text or web content for the endpoint named by text: the contentClinic extra uses
     * clinic JSON only, a non-empty contentUrl extra loads that page, and otherwise clinic JSON is
     * used with HTML detection.
     */
    void displayEndPointType(String text) {
        if (getIntent().hasExtra("contentClinic") && getIntent().getStringExtra("contentClinic").equalsIgnoreCase("true")) {
            // Example: with endcontent {"Review":"<html>...</html>"} and text Review the value
            // contains html, so it is loaded into the WebView; a plain sentence would go into
            // questiontxt instead.
            if (getEndPointText(endcontent,text)) {
                provideWebView(text,true);
            } else {
                // Under contentClinic an empty endcontent keeps the layout's default question text
                // rather than blanking it.
                if (!endcontent.equals(""))
                    questiontxt.setText(getEndpointmessage(endcontent,text));
            }
        } else if (getIntent().hasExtra("contentUrl") && !TextUtils.isEmpty(getIntent().getStringExtra("contentUrl"))) {
            provideWebView(text,false);
        } else {
            if (getEndPointText(endcontent,text)) {
                provideWebView(text,true);
            } else {
                // Without contentClinic, an empty or unmatched endcontent sets the question text
                // to the empty string returned by getEndpointmessage.
                questiontxt.setText(getEndpointmessage(endcontent,text));
            }
        }
    }

    /**
     * Swaps questiontxt for the WebView: with myEndpoint true the clinic HTML from endcontent is
     * loaded with an empty base URL, otherwise the contentUrl page is loaded; with myEndpoint
     * false and no contentUrl the WebView is shown empty.
     */
    void provideWebView(String endPointName,boolean myEndpoint){
        webView.setVisibility(View.VISIBLE);
        questiontxt.setVisibility(View.GONE);
        if (myEndpoint)
            webView.loadDataWithBaseURL("", getEndpointmessage(endcontent,endPointName), "text/html", "UTF-8", "");
        else if (getIntent().hasExtra("contentUrl") && !TextUtils.isEmpty(getIntent().getStringExtra("contentUrl"))) {
            webView.loadUrl(getIntent().getStringExtra("contentUrl"));
        }
    }
    /**
     * Returns the string stored under endpoint in the JSON text, or the empty string when the text
     * is not a JSON object or lacks the key, since getString throws JSONException for a missing
     * key.
     */
    String getEndpointmessage(String jsonString,String endpoint){

        String endContent = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            endContent = jsonObject.getString(endpoint);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return endContent;

    }

    /**
     * Same lookup as getEndpointmessage, but reports whether the value contains the lowercase
     * substring html; an empty or unparseable endcontent gives false.
     */
    boolean getEndPointText(String jsonString,String endpoint){

        String endContent = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            endContent = jsonObject.getString(endpoint);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return endContent.contains("html");

    }
    /**
     * Fills the clinic list: with a stored clinic it parses the JSON array saved under the keytype
     * preference, otherwise it fetches a list from the server.
     */
    void callAPi(String keytype) {
            showLoading(kMsgLoading);
        // With a clinic stored but the keytype preference empty, nothing is parsed and the list
        // stays empty.
        if (restorePreferences("clinicID") != null && !restorePreferences("clinicID").equals("")) {
            if (restorePreferences(keytype) != null && !restorePreferences(keytype).equals("")) {
                try {
                    locationList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(restorePreferences(keytype));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element becomes one Location; absent keys leave their setter
                        // uncalled, so those fields keep the model's defaults.
                        ClinicResponse.Location clinicLocation = new ClinicResponse().new Location();
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        if (jsonObject.has("address"))
                            clinicLocation.setAddress(jsonObject.getString("address"));

                        if (jsonObject.has("city"))
                            clinicLocation.setCity(jsonObject.getString("city"));

                        if (jsonObject.has("state"))
                            clinicLocation.setState(jsonObject.getString("state"));

                        if (jsonObject.has("hours"))
                            clinicLocation.setHours(jsonObject.getString("hours"));

                        if (jsonObject.has("phone"))
                            clinicLocation.setPhone(jsonObject.getString("phone"));

                        if (jsonObject.has("name"))
                            clinicLocation.setName(jsonObject.getString("name"));

                        if (jsonObject.has("zip"))
                            clinicLocation.setZip(jsonObject.getString("zip"));

                        String lat = "";
                        String longS = "";

                        if (jsonObject.has("latitude"))
                            lat = jsonObject.getString("latitude");

                        if (jsonObject.has("longitude"))
                            longS = jsonObject.getString("longitude");

                        // Distance uses Location.distanceTo in meters, converted to miles and
                        // stored through setLat as text with one decimal; an element without
                        // coordinates throws in parseDouble, which is caught, so the row is still
                        // added without a distance.
                        try {
                            Location locationA = new Location("point A");
                            locationA.setLatitude(Double.parseDouble(lat));
                            locationA.setLongitude(Double.parseDouble(longS));

                            Location locationB = new Location("point B");

                            locationB.setLatitude(latitude);
                            locationB.setLongitude(longitude);

                            float distance = locationA.distanceTo(locationB);
                            // meters to miles
                            double miles = (distance * 0.000621371);
                            // Example: 8046.7 meters times 0.000621371 is about 4.99999, stored as
                            // 5.0; String.format uses the default locale, so some locales print a
                            // comma as the decimal mark.
                            clinicLocation.setLat(String.format("%.1f", miles));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        locationList.add(clinicLocation);
                    }
                    // The adapter is created only after every element is parsed; a JSONException
                    // in any element abandons the whole list and only dismisses the loading
                    // indicator.
                    clinincListAdapter = new ClinincListAdapter(EndPoints.this, locationList,keytype);
                    clinic_list.setAdapter(clinincListAdapter);
                    dismissLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        }else{
            showLoading(kMsgLoading);
            // Server fallback when no clinic is stored; the adapter gets the response locations
            // and an empty keytype, and a failure shows kMsgSomethingWentWrong.
            serviceHandler.cliniclist("20" , new DataListener<ClinicResponse>() {
                @Override
                public void onSuccess(ClinicResponse response) {
                    dismissLoading();

                    clinincListAdapter = new ClinincListAdapter(EndPoints.this,response.getLocations(),"");
                    clinic_list.setAdapter(clinincListAdapter);
                }

                @Override
                public void onFailure(String status) {
                    dismissLoading();
                    Toast.makeText(EndPoints.this,kMsgSomethingWentWrong,Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Resolves the provider by NPI, stores the username, and then either records the encounter
     * directly or creates a meeting first, depending on intent extras, protocolDisposition and
     * encType.
     */
    void getProvider() {
        showLoading(kMsgLoading);
        message = "Patient has scheduled a video visit";

        String npi = "0";
        if (getIntent().hasExtra("npinumber")) {
            npi = getIntent().getStringExtra("npinumber");
        }else if(activityParams.containsKey("npi")) {
            npi = activityParams.get("npi");
        }

        serviceHandler.getProvider(npi, new DataListener<SymptomsloginAPI>() {
            @Override
            public void onSuccess(SymptomsloginAPI response) {
                dismissLoading();
                // A missing username leaves providerUserName unchanged, initially empty, which
                // later routes notifications through notifyProvidersWithOptions.
                if (response != null && response.getUsername() != null) {
                    providerUserName = response.getUsername();
                }

                // Routing: the isFormReportYourSymptoms extra, or disposition 0 with encType 3,
                // records the encounter with status 0 through getStartLastSyncEncounter; any other
                // encType under disposition 0, and disposition 1, create a meeting first, whose
                // success records the encounter with status 4; other dispositions do neither here.
                if (getIntent().hasExtra("isFormReportYourSymptoms")) {
                    getStartLastSyncEncounter(0);
                }else {
                    if (protocolDisposition == 0) {
                        if (encType != null && encType == 3) {
                            getStartLastSyncEncounter(0);
                        } else {
                            addMeeting(response.getUsername());
                        }
                    } else if (protocolDisposition == 1) {
                        addMeeting(response.getUsername());
                    }
                }
                // Only for one specific oem_name value, the support address is emailed when a
                // patient enters the waiting room (encType 6) or schedules a visit (encType 1)
                // under disposition 0.
                if(getResources().getString(R.string.oem_name).equals("HiDoc")) {
                    if (protocolDisposition == 0) {
                        if (encType != null && (encType == 6 || encType == 1)) {

                            String sbj = "";
                            String msg = "";
                            if (encType == 6) {
                                sbj = "Patient Entered Waiting Room";
                                msg = Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " has entered Waiting Room of " + providerUserName;
                            } else if (encType == 1) {
                                sbj = "Patient Scheduled Visit";
                                msg = Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " has scheduled a video visit";
                            }
                            sendEmail(sbj, msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
                // On lookup failure the server's status text is shown and no encounter or meeting
                // is created.
                Utility.showToastMessage(activity, status);
            }
        });
    }

    /**
     * Builds and posts a CreateMeeting from intent extras, previsit params and slot data; on
     * success it stores meetingID, records the encounter with status 4, and opens the video call
     * for available-now and lobby visits.
     */
    void addMeeting(String username) {
        showLoading("loading");

        List<String> users = new ArrayList<>();
        // A null username, as on the lobby path from stopEndPoint, yields an empty user list and
        // later switches the meeting to on-demand.
        if (username != null) {
            users.add(username);
        }
        // Start time order: the current epoch milliseconds for isFromAvailableNow, the slot's
        // start time, the previsit time param, else the string 0.
        String time = "0";
        if (getIntent().hasExtra("isFromAvailableNow")) {
            time = String.valueOf(new Date().getTime());
        } else if (getIntent().hasExtra("isSlot")) {
            time = slotStartTime;
        }else if(activityParams.containsKey("time")) {
            time = activityParams.get("time");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The join link keeps the [uniqueID] placeholder as literal text; the encounter ID is
        // parsed from the Encounter_ID preference, so that preference must hold an integer or
        // Integer.valueOf throws before any request is sent.
        String url = Engine.getInstance().baseUrlClinic + "apps/meet/#/call/[uniqueID]/video?" +
                "userName=" + Engine.getInstance().user_Names + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + clinicId +
                "&encounterID=" + Integer.valueOf(restorePreferences("Encounter_ID")) + "&npiID=" + "" + "&userType=patient";

        CreateMeeting createMeeting = new CreateMeeting();
        createMeeting.setUserID(userId);
        createMeeting.setPaymentToken(PaymentToken);

        // Price comes from the slot fee, then the previsit fee, else 0.00, always kept as text.
        if (getIntent().hasExtra("isSlot")){
            createMeeting.setPrice(slotFee);
        }else if(activityParams.containsKey("fee")) {
            createMeeting.setPrice(activityParams.get("fee"));
        }else{
            createMeeting.setPrice("0.00");
        }

        if(getIntent().hasExtra("npinumber")){
            createMeeting.setNpi(getIntent().getStringExtra("npinumber"));
        }else if(activityParams.containsKey("npi")) {
            createMeeting.setNpi(activityParams.get("npi"));
        }else{
            createMeeting.setNpi("0");
        }


        createMeeting.setSubject("Online Visit");

        // Duration defaults to 20, and a zero from the extra is also replaced by 20, so the
        // meeting is never sent with length 0.
        if(getIntent().hasExtra("duration")){
            createMeeting.setDuration(getIntent().getIntExtra("duration",20));
        }else{
            createMeeting.setDuration(20);
        }

        if(createMeeting.getDuration() == 0){
            createMeeting.setDuration(20);
        }

        // Slot order mirrors the start time: 0 for available-now, the parsed isSlot slot, the
        // previsit slot param, otherwise 700; the parseInt calls throw on non-numeric slot text.
        if(getIntent().hasExtra("isFromAvailableNow")) {
            createMeeting.setSlot(0);
        }else if(getIntent().hasExtra("isSlot")) {
            createMeeting.setSlot(Integer.parseInt(slot));
        }else if(activityParams.containsKey("slot")) {
            createMeeting.setSlot(Integer.parseInt(activityParams.get("slot")));
        }else{
            createMeeting.setSlot(700);
        }

        // Meeting type is 1 only for disposition 0 with encType 1 or 6 and 0 for the other
        // dispositions 0, 1 and 2; any other disposition leaves it unset.
        if (protocolDisposition == 0) {
            if (encType == 1 || encType == 6) {
                createMeeting.setType(1);
            } else {
                createMeeting.setType(0);
            }
        } else if (protocolDisposition == 1 || protocolDisposition == 2) {
            createMeeting.setType(0);
        }

        createMeeting.setStartTime(time);
        createMeeting.setClinicID(clinicId);
        createMeeting.setUsers(users);
        createMeeting.setPatientTimeZone(TimeZone.getDefault().getID());
        if (getIntent().hasExtra("isFromAvailableNow")) {
            createMeeting.setOnDemand(true);
        }
        createMeeting.setUrl(url);
        // With no username the NPI is cleared, and the start time and on-demand flag override the
        // values set above.
        if (username == null) {
            createMeeting.setNpi("");
            createMeeting.setStartTime(String.valueOf(new Date().getTime()));
            createMeeting.setOnDemand(true);
        }

        showLoading(kMsgUpdatingEncounter);
        serviceHandler.createMeeting(createMeeting, new DataListener<MeetingCreatedResponse>() {
            @Override
            public void onSuccess(MeetingCreatedResponse response) {
                dismissLoading();
                // meetingID has to be set before addEncounter, which reads it into the encounter
                // instead of -1.
                meetingID = String.valueOf(response.getMeetingId());
                addEncounter(4, "");
                // The video screen opens for available-now requests and for lobby waiting-room
                // visits; other visits only get a success toast.
                if (getIntent().hasExtra("isFromAvailableNow") || (Engine.getInstance().enableLobby && encType == 6)) {
                    Intent intent=new Intent(EndPoints.this, TwoPartyVideoChat.class);
                    if(Engine.getInstance().enableLobby && encType == 6){
                        intent.putExtra("isFromAvailableNow", true);
                    }else {
                        intent.putExtra("isFromAvailableNow", getIntent().getStringExtra("yes"));
                    }
                    intent.putExtra("imageurl", getIntent().getStringExtra("isFromAvailableNow"));
                    intent.putExtra("encounterID", restorePreferences("Encounter_ID"));
                    intent.putExtra("meet_clinicID", clinicId);
                    intent.putExtra("clinicId", clinicId);
                    intent.putExtra("meetingID", meetingID);
                    intent.putExtra("fromvideocalling", true);
                    if (getIntent().hasExtra("callername"))
                        intent.putExtra("callername", getIntent().getStringExtra("callername"));
                    startActivity(intent);
                } else {
                    Toast.makeText(EndPoints.this, kMsgIVisitCreatedSuccessfully, Toast.LENGTH_LONG).show();
                }
                // Non-slot visits replace the question text with the scheduled-visit message and
                // show the Video Visit header.
                if (!getIntent().hasExtra("isSlot")) {
                    questiontxt.setText(kMsgYourIVistScheduledSuccessfully);
                    contentheader.setVisibility(View.VISIBLE);
                    contentheader.setText(kMsgVideoVisit);
                }
            }

            @Override
            public void onFailure(String status) {
                Engine.getInstance().iosLikeAlert(context, status);
                dismissLoading();
            }
        });
    }

    /**
     * Charges the tokenized card: the amount is in cents, the description combines the clinic
     * name, the patient name and an optional tag taken from the assessment response, and a success
     * stores the charge ID for createMeeting before refreshing the endpoint view.
     */
    void paymentcall() {
        showLoading(kTextProcessing);
        paymentAPI = new PaymentAPI();
        paymentAPI.setToken(StripeToken);
        paymentAPI.setUserID(userId);
        paymentAPI.setClinicID(clinicId);
        paymentAPI.setCurrency("usd");

        String tag = Engine.getInstance().isNodePropertyContainesTag(assessmentResponse);
        if (!TextUtils.isEmpty(tag)) {
            paymentAPI.setDescription(restorePreferences("Clinic_Name") + ":" + " " + Engine.getInstance().user_Names + "-" + tag);
        } else {
        paymentAPI.setDescription(restorePreferences("Clinic_Name") + ":" + " " + Engine.getInstance().user_Names);
        }
        // A key containing test marks the charge as a development charge.
        if (stripekey.contains("test")) {
            paymentAPI.setDev("true");
        } else {
            paymentAPI.setDev("false");
        }

        // Example: a booked fee of 25.50 becomes round(25.50 × 100) = 2550; without booking the
        // amount is 3 × 100 = 300, and a booking with no fee param charges 0.
        if (frombooking) {
            paymentAPI.setAmount(Math.round(Float.parseFloat(activityParams.containsKey("fee")?activityParams.get("fee"):"0.00") * 100));
        } else {
            paymentAPI.setAmount(Float.parseFloat("3") * 100);
        }
        paymentAPI.setOemID(Integer.parseInt("100"));

        serviceHandler.paymentconfirm(paymentAPI, new DataListener<Paymentresponse>() {
            @Override
            public void onSuccess(Paymentresponse response) {
                dismissLoading();
                title.setText(kTextAssessmentCompleted);
                try {
                    PaymentToken = response.getChargeID();

                    Toast.makeText(EndPoints.this, "Payment done successfully",Toast.LENGTH_LONG).show();

                    // On the Review endpoint the payment views are hidden, the Review text is
                    // shown, and pharmacy details go through updatedoc only if all eight pharmacy
                    // extras are present; other endpoints rebuild their layout with viewinitiator.
                    if (endPointID.equals("8")) {

                        //pharmacy details
                        Intent pintent = pharmacyIntent;

                        paynow.setVisibility(View.GONE);
                        selectansw.setVisibility(View.GONE);
                        clinic_list.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                        form.setVisibility(View.GONE);

                        if (!endcontent.equals("")) {
                            questiontxt.setText(getEndpointmessage(endcontent,"Review"));
                        }

                        profile_view.setBackgroundColor(Color.WHITE);

                        flag_img.setVisibility(View.VISIBLE);
                        flag_img.setImageDrawable(getResources().getDrawable(R.drawable.flag_img));
                        contentheader.setVisibility(View.VISIBLE);
                        contentheader.setText(kTextReview);

                        if (pintent != null) {
                            if (pintent.hasExtra("pharmacyname") &&
                                    pintent.hasExtra("pharmacyphone") &&
                                    pintent.hasExtra("pharmacystate") &&
                                    pintent.hasExtra("pharmacystreet") &&
                                    pintent.hasExtra("pharmacyzip") &&
                                    pintent.hasExtra("pharmacycity") &&
                                    pintent.hasExtra("pharmacyfax") &&
                                    pintent.hasExtra("pharmacyID")
                                    ) {
                                updatedoc(pintent.getStringExtra("pharmacyname"), pintent.getStringExtra("pharmacyphone"), pintent.getStringExtra("pharmacystate"), pintent.getStringExtra("pharmacystreet"),
                                        pintent.getStringExtra("pharmacyzip"), pintent.getStringExtra("pharmacycity"), pintent.getStringExtra("pharmacyfax"));
                                // PharmacyID is set right after updatedoc starts and before its
                                // response arrives, so the encounter written later in that chain
                                // carries this pharmacy.
                                PharmacyID = pintent.getStringExtra("pharmacyID");
                            }
                        }

                    } else {
                        viewinitiator();
                    }

                } catch (Exception e) {
                    Toast.makeText(EndPoints.this, "", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
                Toast.makeText(EndPoints.this,kMsgYourPaymentIsFailed, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends the selected pharmacy to the assessment document as a next step on the
     * assessment/sendreport path, using flow data from questionResponseAPI; in a booking flow a
     * success continues into getProvider.
     */
    void updatedoc(String pharmacyname, String pharmacyphone, String pharmacystate, String pharmacystreet, String pharmacyzip, String pharmacycity, String pharmacyfax) {
        showLoading(kMsgUpdatingPharmacy);
        assessmentDocupdateAPI = new AssessmentDocupdateAPI();
        assessmentDocupdateAPI.setFlowToken(questionResponseAPI.getFlowToken());
        assessmentDocupdateAPI.setAssessmentId(questionResponseAPI.getAssessmentId());
        assessmentDocupdateAPI.setCity(pharmacycity);
        assessmentDocupdateAPI.setCurrentQuestionId(questionResponseAPI.getId());
        assessmentDocupdateAPI.setCurrentQuestionType(255);
        assessmentDocupdateAPI.setGghPath("assessment/sendreport");
        assessmentDocupdateAPI.setItemType(questionResponseAPI.getItemType());
        assessmentDocupdateAPI.setName(pharmacyname);
        assessmentDocupdateAPI.setPhone(pharmacyphone);
        assessmentDocupdateAPI.setState(pharmacystate);
        assessmentDocupdateAPI.setStreet1(pharmacystreet);
        assessmentDocupdateAPI.setZip(pharmacyzip);
        assessmentDocupdateAPI.setToken(TokenID);
        assessmentDocupdateAPI.setType("next");
        assessmentDocupdateAPI.setFax(pharmacyfax);


        serviceHandler.docupdate(assessmentDocupdateAPI, new DataListener<AssessDocUpdateSuccess>() {
            @Override
            public void onSuccess(AssessDocUpdateSuccess response) {
                dismissLoading();
                Toast.makeText(EndPoints.this,kMsgPharmacyInformationUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                if (frombooking)
                    getProvider();
            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
                Toast.makeText(EndPoints.this,kMsgSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Every result, including the pharmacy picker started with request code 2, is passed to the
     * base class without local handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Confirmation for cancelling payment: Yes opens OemMain without finishing this activity, No
     * only closes the dialog; the dialog is placed at the top with its y attribute set to 200.
     */
    void alertDialog() {
        final Dialog logoutDialog = new Dialog(this, R.style.borderless_dialog);
        logoutDialog.setCancelable(false);
        logoutDialog.setContentView(R.layout.custom_alertdialog);
        logoutDialog.getWindow().setGravity(Gravity.TOP);
        logoutDialog.getWindow().getAttributes().y = 200;
        TextView alertHeader = (TextView) logoutDialog.findViewById(R.id.tvalerthead);
        alertHeader.setText(context.getResources().getString(R.string.oem_name));
        Engine.getInstance().setLanguageForTextView(alertHeader, context.getResources().getString(R.string.oem_name));
        TextView alertContent = (TextView) logoutDialog.findViewById(R.id.tvalertcontent);
        alertContent.setText(getResources().getString(R.string.payment_cancel));
        TextView alertCancel = (TextView) logoutDialog.findViewById(R.id.btncancel);
        TextView alertOk = (TextView) logoutDialog.findViewById(R.id.btnok);
        alertCancel.setText(Engine.getInstance().getLocalizedString("kNo", "No"));
        alertOk.setText(Engine.getInstance().getLocalizedString("kYes", "Yes"));
        alertOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                logoutDialog.cancel();
                startActivity(new Intent(EndPoints.this, OemMain.class));
            }
        });
        alertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                logoutDialog.cancel();
            }
        });
        logoutDialog.show();

    }

    /**
     * Takes a single reading from GPSTracker; when location is unavailable the coordinates remain
     * 0.
     */
    private void setCurrentLocation() {
        GPSTracker current_loc = new GPSTracker(this);

        if (current_loc.canGetLocation) {
            latitude = current_loc.getLatitude();
            longitude = current_loc.getLongitude();
        }
    }

    /**
     * Marks the assessment completed on the server with the current GMT time, keeps the returned
     * assessment for later requests, and then chooses the next step of the flow.
     */
    void stopEndPoint() {
        showLoading(kMsgUpdatingEndPoints);
        String cDate = "";
        try {
            // Pattern yyyy-MM-dd HH:mm in GMT with a literal GMT suffix, so a completion at 14:05
            // UTC ends in 14:05 GMT whatever the device's time zone is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            cDate = sdf.format(new Date()) + " GMT";
        } catch (Exception e) {
            e.printStackTrace();
        }
        StopAssessment s = new StopAssessment();
        s.setAssessmentID(assesmentID);
        s.setUserID(restorePreferences("user_iD"));
        s.setAssessmentCompleted(cDate);
        serviceHandler.stopassessment(s, new DataListener<AssessmentResponse>() {
            @Override
            public void onSuccess(AssessmentResponse response) {
                dismissLoading();
                assessmentResponse = response;
                // Next step order: endpoint 10 records the encounter with status -1; a non-empty
                // npinumber extra goes through getProvider; a lobby waiting-room visit creates an
                // on-demand meeting; otherwise the encounter is recorded with status 0 if a
                // response arrived.
                if (endPointID.equals("10")) {
                    getStartLastSyncEncounter(-1);
                } else if (getIntent().hasExtra("npinumber") && !getIntent().getStringExtra("npinumber").equals("")) {
                    getProvider();
                } else if (Engine.getInstance().enableLobby && encType == 6) {
                    addMeeting(null);
                } else if (assessmentResponse != null) {
                        getStartLastSyncEncounter(0);
                }
            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
                // A failed stop leaves the encounter unrecorded and the user on this screen with a
                // toast.
                Toast.makeText(EndPoints.this,kMsgSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the full EncounterCreateApi from intent extras, preferences, Engine state and fields
     * set by earlier callbacks, sends it, and on success runs the post-encounter steps. Provider
     * fields are assigned by several blocks in sequence, and each later block overwrites the
     * earlier ones.
     */
    void addEncounter(int status,String updatedProviderID) {


        encounterCreateApi = new EncounterCreateApi();
        // Insurance extras set the payer code and the payment type, which defaults to 1 when
        // setPaymentAsInsurance is absent.
        if (getIntent().hasExtra("insurancePayerName")) {
            encounterCreateApi.setPayerCode(getIntent().getStringExtra("insurancePayerName"));
            encounterCreateApi.setPaymentType(getIntent().getIntExtra("setPaymentAsInsurance", 1));
        }
        encounterCreateApi.setMrnID(restorePreferences("loginUserName"));
        encounterCreateApi.setUserID(userId);
        encounterCreateApi.setClinicID(clinicId);


        // Patient ID order: the patientId extra, then Engine's login user ID, and if that is empty
        // the loginUserName preference.
        if (getIntent().hasExtra("patientId")) {
            encounterCreateApi.setPatientID(getIntent().getStringExtra("patientId"));
        } else {
            encounterCreateApi.setPatientID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        }

        if(TextUtils.isEmpty(encounterCreateApi.getPatientID())) {
            encounterCreateApi.setPatientID(restorePreferences("loginUserName"));
        }
        encounterCreateApi.setPharmacyID(PharmacyID);
        encounterCreateApi.setPharmacyCode(PharmacyID);
        // config and assessment always take the Encounter_assessments preference; the assessment
        // name does too unless an assessmentNames extra is given.
        encounterCreateApi.setConfig(restorePreferences("Encounter_assessments"));
        if(getIntent().hasExtra("assessmentNames")){
            encounterCreateApi.setAssessmentName(getIntent().getStringExtra("assessmentNames"));
        }else{
            encounterCreateApi.setAssessmentName(restorePreferences("Encounter_assessments"));
        }

            encounterCreateApi.setAssessment(restorePreferences("Encounter_assessments"));
            encounterCreateApi.setAssessmentID(String.valueOf(assesmentID));

        encounterCreateApi.setCreated("" + System.currentTimeMillis());
        encounterCreateApi.setDiagnosis("");
        encounterCreateApi.setSymptoms(restorePreferences("Encounter_Symptoms"));
        encounterCreateApi.setTreatment("");
        encounterCreateApi.setInterview("");

        if (getIntent().hasExtra("isFromProvider")) {
            encounterCreateApi.setProviderInitiated(true);
        }

        // Location is the *** marker when the clinic ignores provider state; otherwise it is the
        // profile state, replaced by the current-location state when on-demand providers or
        // location checking are on and that state is known.
        if (restorePreferencesBoolean("Clinic_ignoreProviderState")) {
            encounterCreateApi.setLocation("***");
        } else {
            encounterCreateApi.setLocation(Engine.getInstance().getAsString(Engine.getInstance().user_state));
            if ((Engine.getInstance().onDemandProvider || Engine.getInstance().checkPatientLocation) && !Engine.getInstance().getAsString(Engine.getInstance().userCurrentLocationState).isEmpty()) {
                encounterCreateApi.setLocation(Engine.getInstance().getAsString(Engine.getInstance().userCurrentLocationState));
            }
            if(TextUtils.isEmpty(encounterCreateApi.getLocation())) {
                encounterCreateApi.setLocation(Engine.getInstance().getAsString(Engine.getInstance().user_state));
            }
        }

        // Both encounter ID setters parse the Encounter_ID preference, so a non-integer value
        // throws here before the request is built.
        encounterCreateApi.setEncounterID(Integer.valueOf(restorePreferences("Encounter_ID")));
        encounterCreateApi.setEncounterId(Integer.valueOf(restorePreferences("Encounter_ID")));
        // Status and state: 2 for endpoint 9, -1 for endpoint 10, 0 for slot bookings, else the
        // status argument, for example 4 from addMeeting or 0 from stopEndPoint.
        if (endPointID.equals("9")) {

            encounterCreateApi.setStatus(2);
            encounterCreateApi.setState(2);
        } else if (endPointID.equals("10")) {
            encounterCreateApi.setStatus(-1);
            encounterCreateApi.setState(-1);
        } else {
             if (getIntent().hasExtra("isSlot")) {
                encounterCreateApi.setStatus(0);
                encounterCreateApi.setState(0);
            }else {
                encounterCreateApi.setStatus(status);
                encounterCreateApi.setState(status);
            }
        }

        // Encounter type follows the disposition: for 0, slot bookings get 1 and others copy
        // encType; 1 maps to 0 and 2 to 3; a null disposition leaves it unset.
        if (protocolDisposition != null && protocolDisposition == 0) {

            if (getIntent().hasExtra("isSlot")) {
                encounterCreateApi.setType(1);
            } else if (encType != null) {
                encounterCreateApi.setType(encType);
            }
        } else if (protocolDisposition != null && protocolDisposition == 1) {
            encounterCreateApi.setType(0);
        } else if (protocolDisposition != null && protocolDisposition == 2) {
            encounterCreateApi.setType(3);
        }

        // Initial provider fields: all three cleared for endpoint 10; for 8 and 11 the reviewer ID
        // in reviewer mode, else providerUserName; for other endpoints provider and attending
        // become *** while initiating stays unset.
        if (!endPointID.equals("10")) {

            if (endPointID.equals("8") || endPointID.equals("11")) {

                if(Engine.getInstance().isReviewerMode && !TextUtils.isEmpty(Engine.getInstance().reviewerUserID)){
                    encounterCreateApi.setProviderID(Engine.getInstance().reviewerUserID);
                    encounterCreateApi.setInitiatingProvider(Engine.getInstance().reviewerUserID);
                    encounterCreateApi.setAttendingProviderID(Engine.getInstance().reviewerUserID);
                }else{
                    if (providerUserName != null) {
                        encounterCreateApi.setProviderID(providerUserName);
                        encounterCreateApi.setInitiatingProvider(providerUserName);
                        encounterCreateApi.setAttendingProviderID(providerUserName);
                    } else {
                        encounterCreateApi.setProviderID("");
                        encounterCreateApi.setInitiatingProvider("");
                        encounterCreateApi.setAttendingProviderID("");
                    }
                }
            } else {

                encounterCreateApi.setProviderID("***");
                encounterCreateApi.setAttendingProviderID("***");
            }

        } else {

            encounterCreateApi.setProviderID("");
            encounterCreateApi.setInitiatingProvider("");
            encounterCreateApi.setAttendingProviderID("");
        }

        if (endPointID.equals("7") || endPointID.equals("6")) {

            encounterCreateApi.setProviderID("***");
            encounterCreateApi.setAttendingProviderID("***");

        }
        // With on-demand providers enabled, an empty provider becomes ***, under disposition 0 for
        // any encType and otherwise only for encType 0 or 3; the *** value later triggers
        // requestOnDemandProvider in the success callback.
        if (protocolDisposition != 0) {


            if (encType != null && (encType == 0 || encType == 3)) {
                if (Engine.getInstance().onDemandProvider) {

                    if (encounterCreateApi.getProviderID() == null) {
                        encounterCreateApi.setProviderID("***");
                        encounterCreateApi.setAttendingProviderID("***");

                    }

                    if (encounterCreateApi.getProviderID().isEmpty()) {
                        encounterCreateApi.setProviderID("***");

                        encounterCreateApi.setAttendingProviderID("***");

                    }
                }
            }
        } else {
            if (Engine.getInstance().onDemandProvider) {

                if (encounterCreateApi.getProviderID() == null) {
                    encounterCreateApi.setProviderID("***");
                    encounterCreateApi.setAttendingProviderID("***");

                }

                if (encounterCreateApi.getProviderID().isEmpty()) {
                    encounterCreateApi.setProviderID("***");
                    encounterCreateApi.setAttendingProviderID("***");

                }
            }
        }


        // Explicit overrides follow in increasing precedence: the providerProviderID extra, then
        // the logged-in user for provider-initiated encounters, then the lobby provider, then a
        // provider reused from the last synced encounter.
        if (getIntent().hasExtra("providerProviderID")) {

            encounterCreateApi.setProviderID(getIntent().getStringExtra("providerProviderID"));
            encounterCreateApi.setInitiatingProvider(getIntent().getStringExtra("providerProviderID"));
            encounterCreateApi.setAttendingProviderID(getIntent().getStringExtra("providerProviderID"));
        }

        if (getIntent().hasExtra("isFromProvider")) {

            encounterCreateApi.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
            encounterCreateApi.setInitiatingProvider(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
            encounterCreateApi.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        }

        // Lobby waiting-room visits are marked provider-initiated with status and state 0,
        // replacing the status chosen above.
        if (Engine.getInstance().enableLobby && encType == 6) {
            if (providerUserName != null) {
                encounterCreateApi.setProviderID(providerUserName);
                encounterCreateApi.setInitiatingProvider(providerUserName);
                encounterCreateApi.setAttendingProviderID(providerUserName);
                encounterCreateApi.setType(6);
            }
            encounterCreateApi.setProviderInitiated(true);
            encounterCreateApi.setStatus(0);
            encounterCreateApi.setState(0);
        }

        // A reused provider from getLastSyncEncounter sets status 1 while state keeps its earlier
        // value, giving for example status 1 with state 0.
        if(!TextUtils.isEmpty(updatedProviderID)) {
            encounterCreateApi.setProviderID(updatedProviderID);
            encounterCreateApi.setInitiatingProvider(updatedProviderID);
            encounterCreateApi.setAttendingProviderID(updatedProviderID);
            encounterCreateApi.setStatus(1);
        }

        // The fee extra is text parsed with Double.valueOf, so a non-numeric value throws.
        if (getIntent().hasExtra("isFee")) {
            encounterCreateApi.setFee(Double.valueOf(getIntent().getStringExtra("isFee")));
        }

        // An empty Protocol_ID preference becomes 0; any other value has to be integer text.
        encounterCreateApi.setProtocolID(restorePreferences("Protocol_ID").equals("") ? 0 : Integer.parseInt(restorePreferences("Protocol_ID")));
        encounterCreateApi.setEndPoint(enpointType);
        // Extra data starts as the Selected_patient preference and is replaced by the patient JSON
        // from stopassessment when present; the block below enriches it.
        encounterCreateApi.setExtraData(restorePreferences("Selected_patient"));

        if (assessmentResponse != null) {
            if (assessmentResponse.getPatient() != null)
                encounterCreateApi.setExtraData(assessmentResponse.getPatient());
        }
        VisitSummary visitSummary = new VisitSummary();
        // All enrichment happens on one JSONObject that is written back only at the end, so a
        // JSONException thrown in this block, such as from a non-JSON vital extra, skips the
        // remaining keys and the write-back, and none of jsonObject's additions reach the request.
        if (encounterCreateApi.getExtraData() != null) {
            try {
                JSONObject jsonObject = new JSONObject(encounterCreateApi.getExtraData());

                // A delivery task adds its ID under taskID as a string.
                if(getIntent().hasExtra("deliveryTask")){
                    DeliveryTask deliveryTask = (DeliveryTask)getIntent().getSerializableExtra("deliveryTask");
                    jsonObject.put("taskID",deliveryTask.getId()+"");
                }

                // The vital extra must be JSON object text; it is stored twice, parsed as a nested
                // object under vital, and as text under vitals with backslash-escaped quotes
                // turned into plain quotes.
                if (getIntent().hasExtra("vital")) {
                    jsonObject.put("vital", new JSONObject(getIntent().getStringExtra("vital")));
                    jsonObject.put("vitals", getIntent().getStringExtra("vital").replaceAll("\\\\\\\"", "\"").replaceAll("\\\"", "\""));
                }

                if (getIntent().hasExtra("medications")) {
                    jsonObject.put("medications", getIntent().getStringExtra("medications"));
                }

                if (getIntent().hasExtra("allergies")) {
                    jsonObject.put("allergies", getIntent().getStringExtra("allergies"));
                }

                if (getIntent().hasExtra("conditions")) {
                    jsonObject.put("conditions", getIntent().getStringExtra("conditions"));
                }
                jsonObject.put("country", Engine.getInstance().user_country);

                // Accepting free delivery stores under dataByProvider a JSON string holding a
                // Delivery key.
                if (getIntent().hasExtra("doorDashAccept")) {
                    JSONObject dash = new JSONObject();
                    dash.put("Delivery","Free delivery accepted");
                    jsonObject.put("dataByProvider", dash.toString());
                }


                // The advertising ID comes from the adId extra or, failing that, Engine's stored
                // ID when non-empty.
                if (getIntent().hasExtra("adId")) {
                    jsonObject.put("androidAdID",getIntent().getStringExtra("adId"));
                } else if (!TextUtils.isEmpty(Engine.getInstance().patientAdId)){
                    jsonObject.put("androidAdID",Engine.getInstance().patientAdId);
                }

                if (Engine.getInstance().lastProviderMode) {
                    jsonObject.put("lastProviderMode",true);
                }

                // A remoteOption1 preference equal to 1 sets remote to true on both the request
                // and the extra data; any other value sets false in both.
                boolean remote_option = (restorePreferences("remoteOption1")).equals("1");

                encounterCreateApi.setRemoteOption(remote_option);

                if (remote_option)
                    jsonObject.put("RemoteOption", true);
                else
                    jsonObject.put("RemoteOption", false);

                // Codes are set on the request only when non-empty, but the codes object always
                // carries both keys, possibly with empty strings.
                String cptCodes = restorePreferences("CPTCodes");
                if (!cptCodes.isEmpty()) {
                    encounterCreateApi.setCptCode(cptCodes);
                }

                String snomedCodes = restorePreferences("snomedCodes");
                if (!snomedCodes.isEmpty()) {
                    encounterCreateApi.setSnomed(snomedCodes);
                }

                JSONObject codes = new JSONObject();
                codes.put("CPTCodes", cptCodes);
                codes.put("snomedCodes",snomedCodes);
                jsonObject.put("codes",codes);

                // For labActionType 28 the lab order URL is merged into dataByProvider of a
                // freshly parsed copy of the current extra data; the write-back of jsonObject
                // below replaces that result, and the same merge runs again after it, so the final
                // extra data carries the lab order.
                if (Objects.equals(restorePreferences("labActionType"), "28")) {
                    try {
                        JSONObject jsonObjectExtra = new JSONObject(encounterCreateApi.getExtraData());
                        if (jsonObjectExtra.has("dataByProvider")) {
                            JSONObject jsonObjectLabOrder = jsonObjectExtra.getJSONObject("dataByProvider");
                            if (jsonObjectLabOrder.has("Lab Order")) {
                                jsonObjectLabOrder.put("Lab Order", restorePreferences("labOrderUrl"));
                            } else {
                                jsonObjectLabOrder.put("Lab Order", restorePreferences("labOrderUrl"));
                            }
                            jsonObjectExtra.put("dataByProvider", jsonObjectLabOrder);
                        } else {
                            JSONObject labOrder = new JSONObject();
                            labOrder.put("Lab Order", restorePreferences("labOrderUrl"));
                            jsonObjectExtra.put("dataByProvider", labOrder);
                        }
                        encounterCreateApi.setExtraData(jsonObjectExtra.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // providerGuidelines text starting with { is read as JSON: url becomes
                // providerGuidelines and pfw or pwf becomes providerWorkflow, with pwf winning
                // when both exist; other text is stored as the guidelines with an empty workflow,
                // and no extra stores both as empty.
                if (getIntent().hasExtra("providerGuidelines")) {
                    if (getIntent().getStringExtra("providerGuidelines").startsWith("{")) {
                        JSONObject providerGuidelines = new JSONObject(getIntent().getStringExtra("providerGuidelines"));
                        if (providerGuidelines.has("url")) {
                            jsonObject.put("providerGuidelines", providerGuidelines.getString("url"));
                        }
                        if (providerGuidelines.has("pfw")) {
                            jsonObject.put("providerWorkflow", providerGuidelines.getString("pfw"));
                        }
                        if (providerGuidelines.has("pwf")) {
                            jsonObject.put("providerWorkflow", providerGuidelines.getString("pwf"));
                        }

                    } else {
                        jsonObject.put("providerWorkflow", "");
                        jsonObject.put("providerGuidelines", getIntent().getStringExtra("providerGuidelines"));
                    }
                } else {
                    jsonObject.put("providerWorkflow", "");
                    jsonObject.put("providerGuidelines", "");
                }

                // Date of birth and government ID default to Engine values and are replaced by the
                // profileFromIntent extra data when it has them; insurance is copied only when
                // isInsurance is true, and an insurance extra overrides both sources.
                String govId = Engine.getInstance().getAsString(Engine.getInstance().governmentIdImageUrl);
                String dob = Engine.getInstance().getAsString(Engine.getInstance().dob);

                if (getIntent().hasExtra("profileFromIntent")) {
                    UserProfileNew userProfile = (UserProfileNew) getIntent().getSerializableExtra("profileFromIntent");
                    if (userProfile != null && userProfile.getExtraData() != null) {
                        JSONObject jsonObject2 = new JSONObject(userProfile.getExtraData());
                        if (jsonObject2.has("dateofbirth")) {
                            dob = jsonObject2.getString("dateofbirth");
                        }
                        if (jsonObject2.has("governmentID")) {
                            govId = jsonObject2.getString("governmentID");
                        }
                        if (Engine.getInstance().isInsurance.equalsIgnoreCase("true")) {
                            if (jsonObject2.has("insurance")) {
                                jsonObject.put("insurance", jsonObject2.getString("insurance"));
                            }
                        }
                    }
                } else if (Engine.getInstance().isInsurance.equalsIgnoreCase("true") && !TextUtils.isEmpty(Engine.getInstance().strInsurance)) {
                    jsonObject.put("insurance", Engine.getInstance().strInsurance);
                }

                if (getIntent().hasExtra("insurance")) {
                    jsonObject.put("insurance", getIntent().getStringExtra("insurance"));
                }
                // dateOfBirth is added only if absent; state and city are filled when absent or
                // empty, using the profile's values.
                if (!jsonObject.has("dateOfBirth"))
                    jsonObject.put("dateOfBirth", dob);

                if (!jsonObject.has("state"))
                    jsonObject.put("state", Engine.getInstance().user_state);

                if(jsonObject.has("state") && TextUtils.isEmpty(jsonObject.getString("state")))
                    jsonObject.put("state", Engine.getInstance().user_state);

                if (!jsonObject.has("city"))
                    jsonObject.put("city", Engine.getInstance().user_city);

                if(jsonObject.has("city") && TextUtils.isEmpty(jsonObject.getString("city")))
                    jsonObject.put("city", Engine.getInstance().user_city);

                // These keys are always overwritten with the current clinic and patient values,
                // whatever the patient JSON contained.
                jsonObject.put("govID", govId);
                jsonObject.put("oemID", Engine.getInstance().clinicOemId);
                jsonObject.put("ClinicName", clinicName);
                jsonObject.put("clinicId", clinicId);

                jsonObject.put("ClinicLogo", restorePreferences("about_logo"));
                jsonObject.put("patientState", Engine.getInstance().user_state);
                jsonObject.put("cell", Engine.getInstance().phone_number);
                if(!TextUtils.isEmpty(Engine.getInstance().patientMode))
                    jsonObject.put("patientMode",Engine.getInstance().patientMode);

                if (getIntent().hasExtra("allergiesListAsJson")) {
                    jsonObject.put("Allergies", getIntent().getStringExtra("allergiesListAsJson"));
                }
                if (getIntent().hasExtra("conditionsListAsJson")) {
                    jsonObject.put("Conditions", getIntent().getStringExtra("conditionsListAsJson"));
                }
                if (getIntent().hasExtra("medicationsListAsJson")) {
                    jsonObject.put("Medications", getIntent().getStringExtra("medicationsListAsJson"));
                }

                // ICD-10, CPT and SNOMED extras also fill the visit summary, which is attached
                // below only when CPT or ICD-10 is present.
                if (getIntent().hasExtra("strICD10")) {
                    jsonObject.put("iCD10Codes", getIntent().getStringExtra("strICD10"));
                    visitSummary.setICD10(getIntent().getStringExtra("strICD10"));
                }
                if (getIntent().hasExtra("strCPTCode")) {
                    jsonObject.put("cPTCodes", getIntent().getStringExtra("strCPTCode"));
                    visitSummary.setCPTCode(getIntent().getStringExtra("strCPTCode"));
                }
                if (getIntent().hasExtra("strSnomedCodes")) {
                    jsonObject.put("snomedCodes", getIntent().getStringExtra("strSnomedCodes"));
                    visitSummary.setSnomedCode(getIntent().getStringExtra("strSnomedCodes"));
                }
                if (getIntent().hasExtra("strSpecialistReferral")) {
                    jsonObject.put("referToSpecialistUrl", getIntent().getStringExtra("strSpecialistReferral"));
                }
                if (getIntent().hasExtra("strBMI")) {
                    jsonObject.put("BMI", getIntent().getStringExtra("strBMI"));
                }
                if (getIntent().hasExtra("strScore")) {
                    jsonObject.put("score", getIntent().getStringExtra("strScore"));
                }
                // A company code adds both the code and its localized label.
                if (Engine.getInstance().user_compCode != null && !TextUtils.isEmpty(Engine.getInstance().user_compCode)) {
                    jsonObject.put("companyCode", Engine.getInstance().user_compCode);
                    jsonObject.put("companyCodeLabel", Engine.getInstance().setLanguageValue("kCompanyCode"));
                }
                if (jsonObject.has("patientState")) {
                    jsonObject.put("patientState", Engine.getInstance().user_state);
                }
                if (!TextUtils.isEmpty(Engine.getInstance().visionTest)) {
                    jsonObject.put("VisionTest", Engine.getInstance().visionTest);
                }

                jsonObject.put("patientBaseUrl", Engine.getInstance().patientBaseUrl);

                if (!TextUtils.isEmpty(Engine.getInstance().user_middleName)) {
                    jsonObject.put("middle", Engine.getInstance().user_middleName);
                }
                if(!TextUtils.isEmpty(Engine.getInstance().user_raceValue)){
                    jsonObject.put("race",Engine.getInstance().user_raceValue);
                }

                if(!TextUtils.isEmpty(Engine.getInstance().user_ethnicityValue)){
                    jsonObject.put("ethnicity",Engine.getInstance().user_ethnicityValue);
                }

                // Device text is Android followed by manufacturer, model and OS release.
                jsonObject.put("device","Android, "+ Build.MANUFACTURER + " " + Build.MODEL +" "+ Build.VERSION.RELEASE);

                encounterCreateApi.setExtraData(jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A SNOMED code alone does not create a visit summary; when created, the list holds
        // exactly one entry with type visitSummary and empty notes and provider.
        if (!TextUtils.isEmpty(visitSummary.getCPTCode()) || !TextUtils.isEmpty(visitSummary.getICD10())) {
            List<VisitSummary> visitSummaries = new ArrayList<>();
            visitSummary.setPatientNotes("");
            visitSummary.setType("visitSummary");
            visitSummary.setProviderId("");
            visitSummaries.add(visitSummary);
            encounterCreateApi.setVisitSummary(visitSummaries);


        }
        if (Engine.getInstance().user_compCode != null && !TextUtils.isEmpty(Engine.getInstance().user_compCode)) {
            encounterCreateApi.setCompanyCode(Engine.getInstance().user_compCode);
        }
        // meetingID is set by addMeeting's success; without a meeting the encounter gets -1.
        if (meetingID != null && !meetingID.equals("")) {
            encounterCreateApi.setMeetingID(Integer.valueOf(meetingID));
        } else {
            encounterCreateApi.setMeetingID(-1);
        }

        if (promoCode != null) {
            encounterCreateApi.setPromoCode(promoCode);
        }

        if (getIntent().hasExtra("employeeCode")) {
            encounterCreateApi.setEmployeeCode(getIntent().getStringExtra("employeeCode"));
        }

        if (getIntent().hasExtra("referralCode")) {
            encounterCreateApi.setReferralCode(getIntent().getStringExtra("referralCode"));
        }

        encounterCreateApi.setProcessed("" + System.currentTimeMillis());
        // The submitter is read from the parentCareReceiverEmail preference when that is set, else
        // from loginUserName, and falls back to Engine's email when the result is empty.
        encounterCreateApi.setSubmitterID(restorePreferences(restorePreferences("parentCareReceiverEmail").equals("") ? "loginUserName" : "parentCareReceiverEmail"));

        if (TextUtils.isEmpty(encounterCreateApi.getSubmitterID())) {
            encounterCreateApi.setSubmitterID(Engine.getInstance().email);
        }
        if (Objects.equals(restorePreferences("labActionType"), "28")) {
            try {
                JSONObject jsonObjectExtra = new JSONObject(encounterCreateApi.getExtraData());
                if (jsonObjectExtra.has("dataByProvider")) {
                    JSONObject jsonObjectLabOrder = jsonObjectExtra.getJSONObject("dataByProvider");
                    if (jsonObjectLabOrder.has("Lab Order")) {
                        jsonObjectLabOrder.put("Lab Order", restorePreferences("labOrderUrl"));
                    } else {
                        jsonObjectLabOrder.put("Lab Order", restorePreferences("labOrderUrl"));
                    }
                    jsonObjectExtra.put("dataByProvider", jsonObjectLabOrder);
                } else {
                    JSONObject labOrder = new JSONObject();
                    labOrder.put("Lab Order", restorePreferences("labOrderUrl"));
                    jsonObjectExtra.put("dataByProvider", labOrder);
                }
                encounterCreateApi.setExtraData(jsonObjectExtra.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Success runs, in order: a one-time analytics event, the audit entry, the confirmation
        // toast, card saving or a profile refresh, an on-demand provider request, notifications,
        // promo counting, navigation for endpoints 9 and 10, and subscription counting. Failure
        // only dismisses the loading indicator.
        serviceHandler.encounterupdate(encounterCreateApi, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                // The first_encounter preference is stored after logging, so the event fires once
                // for these stored preferences; updateProfileBeforeHome later reads the same flag.
                if (!restorePreferencesBoolean("first_encounter")) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(EndPoints.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", Engine.getInstance().loginUserId);
                    mFirebaseAnalytics.logEvent("first_encounter", bundle);
                    storePreferences("first_encounter", true);
                }

                dismissLoading();
                addAudit(encounterCreateApi,kTextAssessmentCompleted);

                Toast.makeText(EndPoints.this,kMsgEncounterUpdated, Toast.LENGTH_LONG).show();
                if (getIntent().hasExtra("deliveryTask")) {

                    Engine.getInstance().iosLikeAlert(context,"Your delivery request has been submitted. " + "You will be notified as pickup and delivery of your requested items progresses.");

                }

                // A stripeToken extra saves the card and then updates the profile with it;
                // otherwise the profile is only refreshed and saved to Engine.
                if (getIntent().hasExtra("stripeToken")) {
                    createCustomer(getIntent().getStringExtra("stripeToken"));
                } else {
                    getProfileDetails(null, false);
                }

                // On-demand requests go out only when the provider ID is still ***; under
                // disposition 0 this also requires endpoint 8 and encType 0 or 3.
                if (protocolDisposition == 0) {
                    if (encType != null && endPointID.equals("8") && (encType == 0 || encType == 3) && Engine.getInstance().onDemandProvider) {
                        if (encounterCreateApi.getProviderID() != null && encounterCreateApi.getProviderID().equals("***")) {
                            requestOnDemandProvider(encounterCreateApi);
                        }
                    }
                } else {
                    if (Engine.getInstance().onDemandProvider) {
                        if (encounterCreateApi.getProviderID() != null && encounterCreateApi.getProviderID().equals("***")) {
                            requestOnDemandProvider(encounterCreateApi);
                        }

                    }
                }

                // Emergency, general message and stop endpoints send no notifications. Otherwise
                // provider-initiated encounters notify the patient, lobby visits notify the
                // clinic's waiting-room doctors, and the rest notify the named provider or, with
                // no provider username, go through notifyProvidersWithOptions.
                if (!endPointID.equals("10") && !endPointID.equals("0") && !endPointID.equals("3")) {
                    if (getIntent().hasExtra("isFromProvider")) {
                        notifyPatientWhenScheduleDoctor(encounterCreateApi);
                    } else if (Engine.getInstance().enableLobby && encType == 6) {

                        String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientWaitingRoomAssessment");
                        String pushBody = Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientWaitingRoomAssessment").replace("[PatientName]", Engine.getInstance().userNameTrim()).replace("[AssessmentName]", restorePreferences("Encounter_assessments"));
                        String emailTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitlePatientWaitingRoomAssessment");
                        String emailBody = Engine.getInstance().setLanguageValue("kNotifyEmailBodyPatientWaitingRoomAssessment");
                        String smsBody = Engine.getInstance().setLanguageValue("kNotifySmsPatientWaitingRoomAssessment");

                        notifyWaitingRoomDoctor(String.valueOf(encounterCreateApi.getProtocolID()), pushTitle, pushBody, emailTitle, emailBody, smsBody);
                    } else {
                        if (providerUserName.isEmpty()) {
                            notifyProvidersWithOptions(encounterCreateApi);
                        } else {
                            notifyUsersWithOptions(encounterCreateApi);
                        }
                    }
                }

                if (promoCode != null) {
                    incrementPromoCode();
                }
                // Endpoint 9 opens the encounter report and finishes; reportId defaults to 1, and
                // for example reportId 3 with encounter 120 gives the path Encounters/Report/3/120
                // under baseUrlClinicFull.
                if (endPointID.equals("9")) {

                    int reportID = 1;
                    if (getIntent().hasExtra("reportId")) {
                        reportID = getIntent().getIntExtra("reportId", 1);
                    }
                    String encounterID = String.valueOf(encounterCreateApi.getEncounterID());
                    String pUrl = Engine.getInstance().baseUrlClinicFull+"Encounters/Report/" + reportID + "/" + encounterID;

                    Intent graphIntent = new Intent(EndPoints.this, WebViewcustom.class);
                    graphIntent.putExtra("title", restorePreferences("Encounter_assessments"));
                    graphIntent.putExtra("showtitle", true);
                    graphIntent.putExtra("url", pUrl);
                    if (getIntent().hasExtra("patientId"))
                        graphIntent.putExtra("patientId", getIntent().getStringExtra("patientId"));
                    graphIntent.putExtra("fromSendDocuments", pUrl);
                    startActivity(graphIntent);
                    finish();
                } else if (endPointID.equals("10")) {
                    // Endpoint 10 returns to the main screen with CLEAR_TOP and NEW_TASK and
                    // finishes this activity.
                    startActivity(new Intent(EndPoints.this, OemMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
                // Subscription usage is counted only with the isSubscription preference and a plan
                // ID other than -1 and 0.
                if (restorePreferencesBoolean("isSubscription") && Engine.getInstance().subscriptionPlanId!=-1 && Engine.getInstance().subscriptionPlanId != 0){
                    callSubscriptionCountIncrement();
                }
            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
            }
        });
    }

    /**
     * In last-provider mode, for encType 0 or 3, the encounter is written after looking up the
     * previous provider; every other case writes it at once with no provider override.
     */
    void getStartLastSyncEncounter(int status) {
        if (Engine.getInstance().lastProviderMode) {
            if (encType != null && (encType == 0 || encType == 3)) {
                getLastSyncEncounter(status);
                return;
            }
        }
        addEncounter(status,"");
    }

    /**
     * Fetches the patient's last synced encounter and passes its provider to addEncounter when
     * that encounter is less than a year old; each branch, including failure, ends in
     * addEncounter, so the encounter is still recorded.
     */
    private void getLastSyncEncounter(int status) {

        LastSyncEncounterRequest lastSyncEncounterRequest = new LastSyncEncounterRequest();

        // The patient is identified by Engine's email unless a patientId extra is given.
        String patientID = Engine.getInstance().user_email;

        if (getIntent().hasExtra("patientId")) {
            patientID = getIntent().getStringExtra("patientId");
        }

        lastSyncEncounterRequest.setProviderID("");
        lastSyncEncounterRequest.setEncounterID(Integer.valueOf(restorePreferences("Encounter_ID")));
        lastSyncEncounterRequest.setPatientID(patientID);

        serviceHandler.getLastSyncEncounter(Engine.getInstance().user_iD, lastSyncEncounterRequest, new DataListener<LastSyncEncounterResponse>() {
            @Override
            public void onSuccess(LastSyncEncounterResponse lastSyncEncounterResponse) {

                if (lastSyncEncounterResponse.getLastSyncEncounter().size() > 0 && lastSyncEncounterResponse.getLastSyncEncounter().get(0) != null && lastSyncEncounterResponse.getLastSyncEncounter().get(0).getProviderID() != null) {
                    LastSyncEncounterResponse.LastSyncEncounter lastSyncEncounter = lastSyncEncounterResponse.getLastSyncEncounter().get(0);
                    // keep the last provider only if the last encounter is less than a year old
                    Calendar c = Calendar.getInstance();
                    // Example: an encounter 11 months old plus one year lies a month in the
                    // future, so its provider is reused; one 13 months old plus one year lies in
                    // the past, so the provider is dropped.
                    c.setTimeInMillis(lastSyncEncounter.getEncounterDate());
                    c.add(Calendar.YEAR, 1);
                    long newTime = c.getTimeInMillis();
                    long currentTime = System.currentTimeMillis();

                    if (newTime > currentTime)
                        addEncounter(status,lastSyncEncounter.getProviderID());
                    else
                        addEncounter(status,"");

                } else {
                    addEncounter(status,"");
                }
            }

            @Override
            public void onFailure(String error) {
                addEncounter(status,"");
            }
        });

    }

    /**
     * Counts one subscription use for Engine's clinic and user; both outcomes are ignored.
     */
    private void callSubscriptionCountIncrement() {
        StartMeeting startMeeting = new StartMeeting();
        startMeeting.setClinicID(Engine.getInstance().clinicId);
        startMeeting.setUserID(Engine.getInstance().user_iD);
        serviceHandler.SubscriptionIncrementCall(startMeeting , new DataListener() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String status) {

            }
        });
    }

    /**
     * Adds an audit record for the encounter with the given description, which is
     * kTextAssessmentCompleted from addEncounter, and dismisses loading on either outcome.
     */
    void addAudit(EncounterCreateApi api,String type) {
        showLoading("Updating...");
        // The audit date is formatted in the device's default time zone, unlike the GMT completion
        // time in stopEndPoint.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        AddAuditRequestModel addAuditRequestModel = new AddAuditRequestModel();
        addAuditRequestModel.setClinicID(Engine.getInstance().clinicId);
        addAuditRequestModel.setOemId(Engine.getInstance().clinicOemId);
        addAuditRequestModel.setAction(1);
        addAuditRequestModel.setActionParam("");
        addAuditRequestModel.setAuditType(2);
        addAuditRequestModel.setAuditDate(currentTime);
        addAuditRequestModel.setDescription(type);
        addAuditRequestModel.setName(Engine.getInstance().user_Names);
        addAuditRequestModel.setSubjectID(String.valueOf(api.getEncounterID()));
        addAuditRequestModel.setUserID(Engine.getInstance().user_iD);
        serviceHandler.addAuditAfterEncounter(addAuditRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
            }

            @Override
            public void onFailure(String status) {
              dismissLoading();
                }
        });


    }

    /**
     * Creates a payment customer from the card token with the description save card, using the
     * stored clinic ID or Engine's when none is stored, then passes the JSON response text to
     * getProfileDetails for the card update.
     */
    protected void createCustomer(final String token) {
        CreateCustomerModel createCustomerData = new CreateCustomerModel();
        createCustomerData.setEmail(Engine.getInstance().user_emailID);
        createCustomerData.setDescription("save card");
        createCustomerData.setOemID(Integer.parseInt("100"));
        createCustomerData.setToken(token);
        createCustomerData.setUserID(restorePreferences("user_iD"));
        if (restorePreferences("clinicID").equals("")) {
            createCustomerData.setClinicID(Engine.getInstance().clinicId);
        } else {
            createCustomerData.setClinicID(restorePreferences("clinicID"));
        }
        createCustomerData.setUsername(Engine.getInstance().user_email);

        serviceHandler.createcustomer(createCustomerData, new DataListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                dismissLoading();
                try {
                    // The response body is read once and re-serialized; a non-JSON body is only
                    // logged and the profile is not updated with card data.
                    JSONObject jsonobj = new JSONObject(response.string());
                    getProfileDetails(jsonobj.toString(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
            }
        });
    }

    /**
     * Fetches the user's profile; with status true it adds card data through updateProfile,
     * otherwise it saves the fetched profile into Engine.
     */
    void getProfileDetails(String jsonData, boolean status) {
        serviceHandler.getProfileDetails(restorePreferences("user_iD"), new DataListener<UserProfileNew>() {
            @Override
            public void onSuccess(UserProfileNew response) {
                dismissLoading();
                UserProfileNew userProfile = response;
                if (status) {
                    // cardNumber and cardType come from the intent and are empty when absent.
                    String cardNumber = getIntent().hasExtra("cardNumber") ? getIntent().getStringExtra("cardNumber") : "";
                    String cardType = getIntent().hasExtra("cardType") ? getIntent().getStringExtra("cardType") : "";
                    updateProfile(cardNumber, cardType, jsonData, userProfile);
                } else {
                    Engine.getInstance().saveProfileDetails(userProfile, activity);
                }
            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
                Toast.makeText(context, Engine.getInstance().getLocalizedString("kSomethingWentWrong", status), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Merges card information into the profile's extra data, creates a minimal extra data object
     * when the profile has none, resets the subscription counter field, and saves the result; the
     * local Engine copy is saved whether the server update succeeds or fails.
     */
    void updateProfile(String cardNumber, String cardType, String jsonData, UserProfileNew userProfile) {
        try {
            JSONObject jsonObject = null;
            // An empty extra data string leads to the fresh object below with ms, clinic ID, birth
            // date, clinic name and company code, where Engine's ms must be integer text.
            if (!userProfile.getExtraData().isEmpty()) {
                jsonObject = new JSONObject(userProfile.getExtraData());
            }
            if (jsonObject == null) {
                jsonObject = new JSONObject();

                jsonObject.put("ms", Integer.parseInt(Engine.getInstance().ms));
                jsonObject.put("clinicID", Engine.getInstance().clinicId);
                jsonObject.put("dateofbirth", Engine.getInstance().dob);
                jsonObject.put("clinicName", Engine.getInstance().userClinicName);
                jsonObject.put("compCode", Engine.getInstance().user_compCode);
            }
            // Card data is added only when jsonData is non-empty, and cardNumber must then hold at
            // least four characters; for example 1234567812345678 stores cardEnding 5678.
            if (!TextUtils.isEmpty(jsonData)) {
                String cardLastFour = cardNumber.substring(cardNumber.length() - 4);
                jsonObject.put("creditCardInfo", jsonData);
                jsonObject.put("cardEnding", cardLastFour);
                ConstantEngine.getInstance().setCardinfo(cardLastFour);
            }

            // An existing but empty clinicID is filled with this screen's clinic ID; an absent key
            // stays absent.
            if(jsonObject.has("clinicID") && TextUtils.isEmpty(jsonObject.getString("clinicID")))
                jsonObject.put("clinicID",clinicId);

            jsonObject.put("subscriptionMaxEncounterNo","");

            userProfile.setExtraData(jsonObject.toString());
            userProfile.setRace(Engine.getInstance().user_race);
            userProfile.setEthnicity(Engine.getInstance().user_ethnicity);
            userProfile.setNationality(Engine.getInstance().user_nationality);
            userProfile.setOemID("100");
            userProfile.setTimeZone(Engine.getInstance().user_timeZone);
            userProfile.setPosition(Engine.getInstance().user_position);

            serviceHandler.getNewlyUpdateUserProfile(userProfile, new DataListener() {
                @Override
                public void onSuccess(Object newProfileResp) {
                    saveToEngine(userProfile);
                }

                @Override
                public void onFailure(String status) {
                    saveToEngine(userProfile);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading();
            Utility.showToastMessage(activity, "Something went wrong");
        }
    }

    /**
     * Asks for an on-demand provider for the encounter, using the current-location state when
     * known, otherwise the profile state; both outcomes are ignored.
     */
    private void requestOnDemandProvider(EncounterCreateApi api) {
        RequestOnDemandProvider requestOnDemandProvider = new RequestOnDemandProvider();
        requestOnDemandProvider.setEncounterID(String.valueOf(api.getEncounterID()));
        requestOnDemandProvider.setPatientID(api.getPatientID());
        requestOnDemandProvider.setState(Engine.getInstance().user_state);
        if (!Engine.getInstance().getAsString(Engine.getInstance().userCurrentLocationState).isEmpty()) {
            requestOnDemandProvider.setState(Engine.getInstance().getAsString(Engine.getInstance().userCurrentLocationState));
        }
        serviceHandler.requestOnDemandProvider(restorePreferences("user_iD"), requestOnDemandProvider, new DataListener() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String status) {

            }
        });
    }

    /**
     * Increments the promo code's usage for this user; outcomes are only logged.
     */
    private void incrementPromoCode() {
        IncrementPromotionCount incrementPromotionCount = new IncrementPromotionCount();
        incrementPromotionCount.setCode(promoCode);
        incrementPromotionCount.setUserID(restorePreferences("user_iD"));
        serviceHandler.incrementPromotionCount(incrementPromotionCount, new DataListener() {
            @Override
            public void onSuccess(Object response) {

                Log.e("PromoCode", "-------------->>>> Successs");

            }

            @Override
            public void onFailure(String status) {
                Log.e("PromoCode", "-------------->>>> Failure");

            }
        });
    }


    /**
     * Notifies the provider named by providerUserName, choosing templates by disposition and
     * encType: waiting room for 6, scheduled visit for 1, completed assessment for 3 and for
     * disposition 1. Other combinations send nothing.
     */
    void notifyUsersWithOptions(final  EncounterCreateApi api) {
        showLoading(kMsgNotifyingTheProvider);

        List<String> users = new ArrayList<>();
        String username = "";
        if (providerUserName != null && !providerUserName.equals("")) {
            users.add(providerUserName);
            username = providerUserName;
        }

        SendNotificationToDependentModel sendNotificationToDependentModel = new SendNotificationToDependentModel();
        sendNotificationToDependentModel.setSubject("Patient has completed an assessment.");
        sendNotificationToDependentModel.setMessage("Patient has completed an assessment.");

        if (protocolDisposition == 0) {
            if (encType != null) {
                if (encType == 6) {

                    sendNotificationToDependentModel.setSubject("Patient has entered Waiting Room.");
                    sendNotificationToDependentModel.setMessage("Patient has entered Waiting Room.");

                    String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientWaitingRoomAssessment");
                    String pushBody = Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientWaitingRoomAssessment").replace("[PatientName]", Engine.getInstance().userNameTrim()).replace("[AssessmentName]", restorePreferences("Encounter_assessments"));
                    String emailTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitlePatientWaitingRoomAssessment");
                    String emailBody = Engine.getInstance().setLanguageValue("kNotifyEmailBodyPatientWaitingRoomAssessment");
                    String smsBody = Engine.getInstance().setLanguageValue("kNotifySmsPatientWaitingRoomAssessment");

                    // Waiting-room and scheduled-visit notices pass an empty protocol ID; only
                    // completed-assessment notices pass the encounter's protocol ID.
                    notifyEndPoint(username, "", pushTitle, pushBody, emailTitle, emailBody, smsBody);

                } else if (encType == 1) {
                    sendNotificationToDependentModel.setSubject("Patient has scheduled an appointment.");
                    sendNotificationToDependentModel.setMessage("Patient has scheduled an appointment.");

                    String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientScheduledVisitAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());
                    String pushBody = Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientScheduledVisitAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim()).replace("[AssessmentName]", restorePreferences("Encounter_assessments"));
                    String emailTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitlePatientScheduledVisitAssessment");
                    String emailBody = Engine.getInstance().setLanguageValue("kNotifyEmailBodyPatientScheduledVisitAssessment");
                    String smsBody = Engine.getInstance().setLanguageValue("kNotifySmsPatientScheduledVisitAssessment");

                    notifyEndPoint(username, "", pushTitle, pushBody, emailTitle, emailBody, smsBody);
                } else if (encType == 3) {

                    sendNotificationToDependentModel.setSubject("Patient has completed an assessment waiting for a call back.");
                    sendNotificationToDependentModel.setMessage("Patient has completed an assessment waiting for a call back.");


                    String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());
                    String pushBody = Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim()).replace("[AssessmentName]", restorePreferences("Encounter_assessments"));
                    String emailTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitlePatientCompletedAssessment");
                    String emailBody = Engine.getInstance().setLanguageValue("kNotifyEmailBodyPatientCompletedAssessment");
                    String smsBody = Engine.getInstance().setLanguageValue("kNotifySmsPatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());

                    notifyEndPoint(username, String.valueOf(api.getProtocolID()), pushTitle, pushBody, emailTitle, emailBody, smsBody);

                }
            }
        } else if (protocolDisposition == 1) {

            sendNotificationToDependentModel.setSubject("Patient has completed an assessment waiting for a call back.");
            sendNotificationToDependentModel.setMessage("Patient has completed an assessment waiting for a call back.");


            String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());
            String pushBody = Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim()).replace("[AssessmentName]", restorePreferences("Encounter_assessments"));
            String emailTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitlePatientCompletedAssessment");
            String emailBody = Engine.getInstance().setLanguageValue("kNotifyEmailBodyPatientCompletedAssessment");
            String smsBody = Engine.getInstance().setLanguageValue("kNotifySmsPatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());

            notifyEndPoint(username, String.valueOf(api.getProtocolID()), pushTitle, pushBody, emailTitle, emailBody, smsBody);

        }

        String tz = Engine.getInstance().getTimeZone();

        // Patient name, age and gender are read from the encounter extra data when a profile extra
        // is present, otherwise from Engine; gender code 0 maps to Male and any other value to
        // Female.
        if (getIntent().hasExtra("profileFromIntent")) {
            String fName = "", lName = "", age = "", gender = "";

            if (api != null && api.getExtraData() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(api.getExtraData());
                    if (jsonObject.has("firstName"))
                        fName = jsonObject.getString("firstName");

                    if (jsonObject.has("lastName"))
                        lName = jsonObject.getString("lastName");

                    if (jsonObject.has("age"))
                        age = jsonObject.getString("age");

                    if (jsonObject.has("gender")) {
                        gender = jsonObject.getInt("gender") == 0 ? "Male" : "Female";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (protocolDisposition == 0) {
                if (encType == 1) {

                    // slotStartTime is epoch milliseconds, formatted with weekday, date and
                    // 12-hour time in the device zone and followed by Engine's time zone text; an
                    // empty start time gives an empty time.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE yyyy-MM-dd hh:mm a");
                    String time = TextUtils.isEmpty(slotStartTime) ? "" : sdf.format(new Date(Long.parseLong(slotStartTime)));
                    String message = Engine.getInstance().userNameWithDegrees() + " has scheduled an appointment for " + time + " " + tz;
                } else {
                    String subjectuser = Engine.getInstance().userNameWithDegrees() + " has successfully completed " + restorePreferences("Encounter_assessments") + " assessment for " +
                            age + " year old " + gender + " " + fName + " " + lName;
                }

            } else {
                String subjectuser = Engine.getInstance().userNameWithDegrees() + " has successfully completed " + restorePreferences("Encounter_assessments") + " assessment for " +
                        age + " year old " + gender + " " + fName + " " + lName;
            }
        } else {
            String gender;
            if (Engine.getInstance().getAsString(Engine.getInstance().user_gender).equals("0")) {
                gender = "Male";
            } else {
                gender = "Female";
            }

            if (protocolDisposition == 0) {
                if (encType == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE yyyy-MM-dd hh:mm a");
                    String time = TextUtils.isEmpty(slotStartTime) ? "" : sdf.format(new Date(Long.parseLong(slotStartTime)));
                    String message = Engine.getInstance().userNameWithDegrees() + " has scheduled an appointment for " + time + " " + tz;
                } else {
                    String errorMessage = Engine.getInstance().getAsString(Engine.getInstance().user_age) + " year old " + gender + ", " + Engine.getInstance().userNameWithDegrees() + " has successfully completed " + restorePreferences("Encounter_assessments") + " assessment.";
                }
            } else {
                String errorMessage = Engine.getInstance().getAsString(Engine.getInstance().user_age) + " year old " + gender + ", " + Engine.getInstance().userNameWithDegrees() + " has successfully completed " + restorePreferences("Encounter_assessments") + " assessment.";
            }
        }
    }

    /**
     * Sends the summary notification to username with the given templates; on success the toast is
     * kMsgProviderNotifiedTwo for encType 6, Three for 1, Four for 3 or disposition 1, and One
     * otherwise.
     */
    private void notifyEndPoint(String username, String protocolID, String pushTitle, String pushBody, String emailTitle, String emailBody, String smsBody) {
        String supportFooter = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";

        NotificationCall.getInstance().sendSummaryNotification(context, protocolID, username, "", pushTitle, pushBody , emailTitle , emailBody , "" , smsBody , 35 , "",Engine.getInstance().patientBaseUrl, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                String msg = kMsgProviderNotifiedOne;
                if (protocolDisposition == 0) {
                    if (encType != null) {
                        if (encType == 6) {
                            msg = kMsgProviderNotifiedTwo;
                        } else if (encType == 1) {
                            msg = kMsgProviderNotifiedThree;
                        } else if (encType == 3) {
                            msg = kMsgProviderNotifiedFour;
                        }
                    }
                } else if (protocolDisposition == 1) {
                    msg = kMsgProviderNotifiedFour;
                }
                Toast.makeText(EndPoints.this,msg, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
            }
        });
    }

    /**
     * Notifies the clinic's waiting-room doctors with no specific recipient, scoped by clinicId;
     * the toast appears only for disposition 0 with encType 6.
     */
    void notifyWaitingRoomDoctor(String protocolID, String pushTitle, String pushBody, String emailTitle,
                                 String emailBody, String sms) {
        NotificationCall.getInstance().sendNotificationWaitingRoomDoctors(context, "", pushTitle, pushBody, emailTitle, emailBody, "", sms, 35, clinicId, Engine.getInstance().patientBaseUrl, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                if (protocolDisposition == 0) {
                    if (encType != null && encType == 6) {
                        Toast.makeText(EndPoints.this,kMsgProviderNotifiedTwo, Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
            }
        });
    }

     /**
      * For provider-initiated encounters, notifies the patient whose email is in the
      * profileFromIntent extra using the completed-assessment templates; without that extra the
      * username is empty.
      */
     void notifyPatientWhenScheduleDoctor(final EncounterCreateApi api) {
        showLoading("Notifying...");
        List<String> users = new ArrayList<>();
        String username = "";
        if (getIntent().hasExtra("profileFromIntent")) {
            UserProfileNew userProfile = (UserProfileNew) getIntent().getSerializableExtra("profileFromIntent");
            if (userProfile != null && userProfile.getEmail() != null) {
                users.add(userProfile.getEmail());
                username = userProfile.getEmail();
            }
        }
        String subjectuser = "";

        if (getIntent().hasExtra("profileFromIntent")) {
            String fName = "", lName = "", age = "", gender = "";
            if (api != null && api.getExtraData() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(api.getExtraData());
                    if (jsonObject.has("firstName"))
                        fName = jsonObject.getString("firstName");

                    if (jsonObject.has("lastName"))
                        lName = jsonObject.getString("lastName");

                    if (jsonObject.has("age"))
                        age = jsonObject.getString("age");

                    if (jsonObject.has("gender")) {
                        gender = jsonObject.getInt("gender") == 0 ? "Male" : "Female";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            subjectuser = Engine.getInstance().userNameWithDegrees() + " has successfully completed " + restorePreferences("Encounter_assessments") + " assessment for " +
                    age + " year old " + gender + " " + fName + " " + lName;
        }

        String supportFooter = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        String emailBody = Engine.getInstance().userNameWithDegrees()+ " has successfully completed " + "an assessment.";

        String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());
        String pushBody = Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim()).replace("[AssessmentName]", restorePreferences("Encounter_assessments"));
        String emailTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitlePatientCompletedAssessment");
        String emailBodyL = Engine.getInstance().setLanguageValue("kNotifyEmailBodyPatientCompletedAssessment");
        String sms = Engine.getInstance().setLanguageValue("kNotifySmsPatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());

        NotificationCall.getInstance().sendSummaryNotification(context, "", username, "", pushTitle, pushBody , emailTitle , emailBodyL , "" , sms , 35 , "",Engine.getInstance().patientBaseUrl, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                Toast.makeText(EndPoints.this, kMsgProviderNotifiedOne, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String status) {
                dismissLoading();
            }
        });
    }

   /**
    * Reached from addEncounter only when providerUserName is empty, so username stays empty and
    * the call carries the protocol ID with completed-assessment templates for every visit type.
    */
   void notifyProvidersWithOptions(EncounterCreateApi api) {
        showLoading(kMsgNotifyingTheProvider);

        List<String> users = new ArrayList<>();
        String username = "";
        if (providerUserName != null && !providerUserName.equals("")) {
            users.add(providerUserName);
            username = providerUserName;
        }

        SendNotificationToDependentModel sendNotificationToDependentModel = new SendNotificationToDependentModel();
        sendNotificationToDependentModel.setSubject("Patient has completed an assessment.");
        if (protocolDisposition == 0) {
            if (encType != null) {
                if (encType == 6) {
                    sendNotificationToDependentModel.setSubject("Patient has entered Waiting Room.");
                } else if (encType == 1) {
                    sendNotificationToDependentModel.setSubject("Patient has scheduled a video visit.");
                } else if (encType == 3) {
                    sendNotificationToDependentModel.setSubject("Patient has completed an assessment waiting for a call back.");
                }
            }
        } else if (protocolDisposition == 1) {
            sendNotificationToDependentModel.setSubject("Patient has completed an assessment waiting for a call back.");
        }
        sendNotificationToDependentModel.setMessage(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " has successfully completed an assessment. ");


       String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitlePatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());
       String pushBody = Engine.getInstance().setLanguageValue("kNotifyPushBodyPatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim()).replace("[AssessmentName]", restorePreferences("Encounter_assessments"));
       String emailTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitlePatientCompletedAssessment");
       String emailBody = Engine.getInstance().setLanguageValue("kNotifyEmailBodyPatientCompletedAssessment");
       String smsBody = Engine.getInstance().setLanguageValue("kNotifySmsPatientCompletedAssessment").replace("[PatientName]",Engine.getInstance().userNameTrim());

        notifyEndPoint(username, String.valueOf(api.getProtocolID()), pushTitle, pushBody, emailTitle, emailBody, smsBody);

    }

    /**
     * Emails the clinic support address stored in Clinic_supportEmail; only a failure is reported,
     * with a toast.
     */
    protected void sendEmail(String subjec,String body) {
        List<String> emailIds = new ArrayList<>();

        emailIds.add(restorePreferences("Clinic_supportEmail"));
        Requestforemail requestforemail = new Requestforemail();
        requestforemail.setUserID(restorePreferences("user_iD"));
        requestforemail.setSubject(subjec);
        requestforemail.setFromDisplayName(getResources().getString(R.string.oem_name));
        requestforemail.setBody(body);
        requestforemail.setEmailList(emailIds);
        serviceHandler.sendemail(requestforemail, new DataListener() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String status) {
                Toast.makeText(context,kMsgFailedNotifySupport, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Before going home, writes intent insurance details, the subscription limit, the last
     * pharmacy, the ad ID and the first-assessment flag into Engine's extra data and pushes the
     * profile; home opens whether the update succeeds or fails.
     */
    void updateProfileBeforeHome() {
        try {
            JSONObject jsonObject = null;


            // These fields are added only when Engine already has extra data; otherwise the
            // profile is sent with empty extra data.
            if (!TextUtils.isEmpty(Engine.getInstance().extraData)) {
                jsonObject = new JSONObject(Engine.getInstance().extraData);
            }
            if (jsonObject != null) {

                JSONObject insuranceHolder = new JSONObject();
                if (getIntent().hasExtra("holderFirstName")) {
                    insuranceHolder.put("firstName", getIntent().getStringExtra("holderFirstName"));
                }
                if (getIntent().hasExtra("holderLastName")) {
                    insuranceHolder.put("lastName", getIntent().getStringExtra("holderLastName"));
                }
                if (getIntent().hasExtra("holderDob")) {
                    insuranceHolder.put("dob", getIntent().getStringExtra("holderDob"));
                }
                if (getIntent().hasExtra("holderGender")) {
                    insuranceHolder.put("gender", getIntent().getStringExtra("holderGender"));
                }
                if (getIntent().hasExtra("holderAddress")) {
                    insuranceHolder.put("address", getIntent().getStringExtra("holderAddress"));
                }
                if (getIntent().hasExtra("holderCity")) {
                    insuranceHolder.put("city", getIntent().getStringExtra("holderCity"));
                }
                if (getIntent().hasExtra("holderState")) {
                    insuranceHolder.put("state", getIntent().getStringExtra("holderState"));
                }
                if (getIntent().hasExtra("holderCountry")) {
                    insuranceHolder.put("country", getIntent().getStringExtra("holderCountry"));
                }
                if (getIntent().hasExtra("holderZipCode")) {
                    insuranceHolder.put("zipcode", getIntent().getStringExtra("holderZipCode"));
                }

                JSONObject insurance = new JSONObject();
                if (getIntent().hasExtra("insurancePayer")) {
                    insurance.put("payerCode", getIntent().getStringExtra("insurancePayer"));
                }
                // The relationType extra only signals presence: the relationship code is always
                // written as 0, while kRelationTypeValue supplies the relationship text.
                if (getIntent().hasExtra("relationType")) {
                    insurance.put("relationshipCode", 0);
                }
                if (getIntent().hasExtra("subscriberMemberId")) {
                    insurance.put("subscriberMemberID", getIntent().getStringExtra("subscriberMemberId"));
                }
                if (getIntent().hasExtra("memberId")) {
                    insurance.put("memberID", getIntent().getStringExtra("memberId"));
                }
                if (getIntent().hasExtra("kInsurancePayerValue")) {
                    insurance.put("payer", getIntent().getStringExtra("kInsurancePayerValue"));
                }
                if (getIntent().hasExtra("kRelationTypeValue")) {
                    insurance.put("relationship", getIntent().getStringExtra("kRelationTypeValue"));
                }
                if (getIntent().hasExtra("coPay")) {
                    insurance.put("coPay", getIntent().getStringExtra("coPay"));
                }
                insurance.put("policyHolder", insuranceHolder);
                jsonObject.put("insuranceInfo", insurance);

                // The maxEncounterCount preference wins when non-blank, else Engine's subscription
                // maximum is used.
                if (!TextUtils.isEmpty(restorePreferences("maxEncounterCount").trim())){
                    jsonObject.put("subscriptionMaxEncounterNo",restorePreferences("maxEncounterCount"));
                } else {
                    jsonObject.put("subscriptionMaxEncounterNo",Engine.getInstance().subscriptionMaxEncounter);
                }
                if (getIntent().hasExtra("lastPharmacy")) {
                    jsonObject.put("lastPharmacy", getIntent().getStringExtra("lastPharmacy"));
                }

                if (getIntent().hasExtra("adId")) {
                    // Here the ad ID is wrapped as AAID [id], unlike the bare value stored in the
                    // encounter.
                    jsonObject.put("androidAdID","AAID [" + getIntent().getStringExtra("adId")+"]");
                }

                // Set when the first_encounter preference is true, which addEncounter stores after
                // its first success.
                if(restorePreferencesBoolean("first_encounter")){
                    jsonObject.put("isFirstAssessment",true);
                }
            }

           UserProfileNew userProfile = Engine.getInstance().profile;

            userProfile.setExtraData(jsonObject != null ? jsonObject.toString() : "");
            serviceHandler.getNewlyUpdateUserProfile(userProfile, new DataListener() {
                @Override
                public void onSuccess(Object newProfileResp) {
                    saveToEngine(userProfile);
                    startHomePage();
                }

                @Override
                public void onFailure(String status) {
                    saveToEngine(userProfile);
                    startHomePage();
                }
            });
        } catch (JSONException e) {
            // A JSON error is only logged; no profile update is sent and the home navigation does
            // not run, so the screen stays open.
            e.printStackTrace();
        }
    }
    /**
     * Finishes the earlier assessment screens Engine keeps, clears the lab order preferences so a
     * later encounter does not reuse them, and returns RESULT_OK with a flag extra to the caller.
     */
    public void startHomePage() {
        if (Engine.getInstance().getNewSymptomsPref() != null) {
            Engine.getInstance().getNewSymptomsPref().finish();
        }

        if (Engine.getInstance().getNewAssessmentPref() != null) {
            Engine.getInstance().getNewAssessmentPref().finish();
        }

        if (Engine.getInstance().getDependantListactivity() != null) {
            Engine.getInstance().getDependantListactivity().finish();
        }
        storePreferences("labActionType", "");
        storePreferences("labOrderUrl", "");

        Intent intent = new Intent();
        intent.putExtra("loadHome`Api",true);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    public void saveToEngine(UserProfileNew upn) {
        Engine.getInstance().saveProfileAfterUpdate(upn,this);
    }

    /**
     * Back is disabled; leaving goes through the home icon, the dialogs or the navigation in the
     * encounter flow.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each touch is reported to Engine's timer handling before normal dispatch; onResume checks
     * timeOver against the security PIN.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent( event );
    }

    /**
     * Points the timer at this screen and, when a security PIN is set and timeOver is true, shows
     * the PIN dialog immediately.
     */
    @Override
    public void onResume(){
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    /**
     * The bodies below are empty, so these base-class callbacks for weight, height, date, clinic
     * text and permission have no effect on this screen.
     */
    @Override
    protected void handleWeightEntry(String weight) {

    }

    @Override
    protected void handleHeightEntry(String feetSelectedValue) {

    }

    @Override
    protected void handleDateEntry(Calendar calendar) {

    }

    @Override
    protected void clinicreaded(String text) {

    }

    @Override
    protected void permission(String source) {

    }
}
