/*
 * Shows the page named by the "url" extra in a WebView and builds a provider's encounter tools
 * around it: header buttons that depend on how the screen was launched, a provider menu, an action
 * sheet, a step wizard, calls, charges, prescribing and completion. The encounter from the
 * "Encounter" extra, the patient profile loaded for it and the wizard position are shared state
 * that most handlers read and replace. Server work is asynchronous, so each step starts the next
 * one from its DataListener or Retrofit callback. Screens started for a result report back through
 * onActivityResult, which dispatches on the request code. Completion runs the custom-field update,
 * then the encounter save, then either a notice to the supervising provider or an event, a clinic
 * lookup and a patient notification, and that final notice closes the screen.
 */
package com.jalmeren.jalmeren.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jalmeren.data.model.request.GetEncounterIdListRequest;
import com.jalmeren.data.model.response.GetEncounterIdListResponse;
import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.FormsModel;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDeviceResponseModel;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderPrivateNotesActivity;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.presentation.home_review.activities.SoapNotesWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmeren.data.model.request.icd.Address;
import com.jalmeren.data.model.request.icd.Author;
import com.jalmeren.data.model.request.icd.Code;
import com.jalmeren.data.model.request.icd.Datee;
import com.jalmeren.data.model.request.icd.Demographics;
import com.jalmeren.data.model.request.icd.Document;
import com.jalmeren.data.model.request.icd.EffectiveTime;
import com.jalmeren.data.model.request.icd.Encounter;
import com.jalmeren.data.model.request.icd.FunctionCode;
import com.jalmeren.data.model.request.icd.FunctionCodeX;
import com.jalmeren.data.model.request.icd.IcdRequest;
import com.jalmeren.data.model.request.icd.Id;
import com.jalmeren.data.model.request.icd.IdPolicy;
import com.jalmeren.data.model.request.icd.IdX;
import com.jalmeren.data.model.request.icd.IdXX;
import com.jalmeren.data.model.request.icd.IdXXX;
import com.jalmeren.data.model.request.icd.IdXXXX;
import com.jalmeren.data.model.request.icd.Insurance;
import com.jalmeren.data.model.request.icd.Location;
import com.jalmeren.data.model.request.icd.Name;
import com.jalmeren.data.model.request.icd.NameX;
import com.jalmeren.data.model.request.icd.NameXX;
import com.jalmeren.data.model.request.icd.Observation;
import com.jalmeren.data.model.request.icd.PerformerX;
import com.jalmeren.data.model.request.icd.PerformerXX;
import com.jalmeren.data.model.request.icd.Policy;
import com.jalmeren.data.model.request.icd.Problem;
import com.jalmeren.data.model.request.icd.ProblemCode;
import com.jalmeren.data.model.request.icd.Provider;
import com.jalmeren.data.model.request.icd.ReasonsForVisit;
import com.jalmeren.data.model.request.icd.RepresentedOrganization;
import com.jalmeren.data.model.request.icd.ServiceType;
import com.jalmeren.data.model.request.icd.Telecom;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.twilio.TwilioCallActivity;
import com.jalmeren.jalmeren.adapters.CommonListAdapter;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.CPTCodesReq;
import com.jalmeren.jalmeren.model.ChangeStatusReq;
import com.jalmeren.jalmeren.model.ChargePatient;
import com.jalmeren.jalmeren.model.ClaimCareBilling;
import com.jalmeren.jalmeren.model.ClaimCareBillingReq;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.CreateMeeting;
import com.jalmeren.jalmeren.model.CreateVideoCall;
import com.jalmeren.jalmeren.model.DeliveryAddItems;
import com.jalmeren.jalmeren.model.DependentenList;
import com.jalmeren.jalmeren.model.EPrescribeResponse;
import com.jalmeren.jalmeren.model.EnrollmentList;
import com.jalmeren.jalmeren.model.IcdReq;
import com.jalmeren.jalmeren.model.MeetingCreatedResponse;
import com.jalmeren.jalmeren.model.PatientSurvey;
import com.jalmeren.jalmeren.model.PatientSurveyEvent;
import com.jalmeren.jalmeren.model.ProviderVisitSummary;
import com.jalmeren.jalmeren.model.RemoteCare;
import com.jalmeren.jalmeren.model.RemoteCareApprovalPSR;
import com.jalmeren.jalmeren.model.RequestOnDemandProvider;
import com.jalmeren.jalmeren.model.TruePillMedication;
import com.jalmeren.jalmeren.model.TruePillRequest;
import com.jalmeren.jalmeren.newModel.CustomEncounterField;
import com.jalmeren.jalmeren.newModel.Fields;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterRequest;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterResponse;
import com.jalmeren.jalmeren.newModel.RaiseEventRequestModel;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.providerBlock.Model.EPrescribeRequest;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDevicesModel;
import com.jalmeren.jalmeren.providerBlock.Model.SFTPPrescriptionModel;
import com.jalmeren.jalmeren.providerBlock.activities.DataByProviderActivity;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListingActivity;
import com.jalmeren.jalmeren.providerBlock.activities.ReassigningActivity;
import com.jalmeren.jalmeren.providerBlock.activities.SFTPPrescriptionActivity;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.retrofit.DoseSpotItem;
import com.jalmeren.jalmeren.retrofit.DoseSpotMedicationsResponse;
import com.jalmeren.jalmeren.retrofit.DoseSpotePrescribeRequest;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.retrofit.StartMeeting;
import com.jalmeren.jalmeren.retrofit.TruePillResponse;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.jalmeren.views.healthhistory.LaboratoryResultActivity;

import im.delight.android.webview.AdvancedWebView;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the page named by the "url" extra in a WebView. Which intent extra launched the screen
 * decides the header buttons and what the Next button does.
 * <p>
 * Hosts an encounter web page and handles the results of the screens it launches, dispatching on
 * request code to advance the wizard, save returned data into the encounter, or refresh and
 * reload.
 * <p>
 * Activity that shows an encounter's content in a web view for a provider and drives the
 * encounter's server updates, video calls and patient notifications from it.
 * <p>
 * Screen that offers a provider the actions for one encounter through a bottom action sheet; it
 * reports events from its AdvancedWebView through the Listener interface.
 * <p>
 * Activity that hosts an AdvancedWebView and walks a provider through an encounter wizard. Each
 * wizard step opens a screen or dialog with its own request or callback code, so the result can be
 * routed back to the right step.
 * <p>
 * Screen built on BaseNewView that listens for AdvancedWebView events. For the current encounter
 * it also starts on-demand calls and charges the patient through Stripe or Nexio.
 * <p>
 * Web view screen that also runs encounter completion, handover to a supervising provider,
 * completion notifications and ePrescribe launches. Network steps chain through DataListener
 * callbacks.
 */
public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {

    /**
     * Request codes for screens started from the action sheet and the call rows. None of 17 to 21
     * has its own branch in onActivityResult, so their results land in the generic handling at the
     * end of that method. There, a returned "Encounter" extra offers completion, a "cancel" extra
     * only reloads, and most other outcomes refresh the encounter and reload the page.
     */
    public static final int ePrescribeRequestCode = 17;
    public static final int chargeRequestCode = 18;
    public static final int AUDIO_VIDEO_CALLBACK = 19;
    public static final int EPRESCRIPTION_CALLBACK = 20;
    public static final int EDUCATIONAL_MATERIAL_CALLBACK = 21;
    /**
     * Both hold this activity. They are set first in onCreate and serve as the Context for
     * dialogs, intents, toasts and Engine helpers, so they must be assigned before anything else
     * runs.
     */
    Activity activity;
    Context context;
    /**
     * Each default text below is passed with a key to Engine.getLocalizedString in
     * getLocalization, and the returned value is stored back into the same field. Code that runs
     * before getLocalization would therefore see only these literal defaults.
     */
    String kCancelEPrescription = "Are you sure you want to cancel ePrescription?";
    String kPatientNotes = "Patient Notes...";
    String kSendEducationalMaterial = "Send Educational Material";
    String kPatientCallBack = "Patient Call Back";
    String kStartScheduledCall = "Start Scheduled Call";
    String kOnDemandCall = "On Demand Call";
    String kStartWaitingRoomCall = "Start Waiting Room Call";
    String kCallBack = "Call Back";
    String kNoGovernmentID = "No Government ID specified";
    String kEncounterDoesNotHaveProviderNotes = "Encounter does not have provider notes!";
    String kWouldYouLikeToMarkAsCompletedWithoutNotifyingThePatient = "Would you like to mark as completed without notifying the patient?";
    String kMarkasCompleted = "Mark as Completed?";
    String kMsgWouldYouLikeToEPrescribe = "Would you like to ePrescribe?";
    String kno = "No";
    String kYes = "Yes";
    String kCancel = "Cancel";
    String kProviderGuidelines = "Provider Guidelines";
    /**
     * This field has no literal default. getLocalization fills it, using the tapCallNotes string
     * resource as the fallback, and askNotifyProvider shows it as the dialog body.
     */
    String kPatientIsNotUsingDevice;
    String kEnzymHealthError = "Enzym Health Error";
    String kPaymentCharges = "Payment Charge";
    String kPatientCharged = "Patient was charged successfully";
    /**
     * This field has no literal default. getLocalization fills it, using the meeting_has_ended_msg
     * string resource as the fallback.
     */
    String kMeetingHasEndedPlsNote;
    String kPleaseSpecifyThePatientNotes = "Please specify the patient notes.";
    String kPatientReferral = "Patient Referral";
    String kSickSlip = "Sick Slip";
    String kPleaseCheckMedications = "Please check all your medications are sent";
    String kPleaseAddMedications = "Please add medications or tap Cancel";
    /**
     * Built in onCreate from this activity before any request is made. Most encounter, profile,
     * meeting, audit and notification calls go through it. Pharmacy-order and charge calls use
     * apiService instead.
     */
    ServiceHandler serviceHandler;
    WebView webView;
    /**
     * fromappointment comes from the "fromappointment" extra. When no other launch extra matches,
     * it relabels Next and makes Next return result 963. userNotLogin starts false, and
     * getDeviceOn sets it to true only when the submitter's device list comes back empty. It then
     * sends call actions to askNotifyProvider.
     */
    boolean fromappointment,userNotLogin=false;
    /**
     * Holds the "fromProvider" int extra and stays 0 when that extra is absent. It picks the call
     * button label (6, 1, 3 or any other value). It decides which path showAudioVideoScreen takes
     * and whether marking an encounter as pending review clears its provider ids.
     */
    int type;
    /**
     * Form links filled by getForms from the clinic's forms named "referral", "sick" and "fax".
     * They stay null until that response arrives, which happens only after the profile has loaded.
     */
    String formReferralLink,providerReferralType,formSickLink,formEFaxLink;
    /**
     * Re-read from the encounter's "providerGuidelines" each time the action sheet opens. A value
     * that starts with "http" is opened as a link; any other value is shown as text.
     */
    String providerGuidance ="";
    /**
     * The encounter this screen acts on. Refreshes and returned results replace this field with
     * new objects, so read it at the moment of use instead of keeping an earlier reference.
     */
    Encounters.EncounterList encounter;
    /**
     * Devices the patient's submitter is logged in on, as returned by getDeviceOn. The code only
     * checks whether this list is empty.
     */
    List<LoginDeviceResponseModel.Device> userLoginDevice;
    /**
     * Call-bridge banner. notifyCallUser makes it visible. Its OK button hides it again and writes
     * an audit entry.
     */
    LinearLayout layCallBridge;
    TextView txtAlert;
    Button btnOk;
    /**
     * Patient language id taken from the loaded profile and forwarded to the educational material
     * screen.
     */
    private Integer language;
    /**
     * Patient profile loaded by getProfileDetails. Many handlers call methods on it directly, so
     * they need that request to have completed first.
     */
    private UserProfileNew profile;
    /**
     * Wizard state. wizardCommands is the ordered list of step codes (PG, GI, AV, EP, EM, DI, CG,
     * CC) and currentStep indexes the step now running. The list is replaced from the encounter's
     * "providerWorkflow" when the action sheet opens. When it is still empty as the wizard starts,
     * Engine's provider workflow is used instead.
     */
    private int currentStep = 0;
    private List<String> wizardCommands = new ArrayList<>();
    /**
     * Retrofit endpoint interface, built in onCreate. It is used directly for the pharmacy order
     * and the two charge requests.
     */
    ApiEndpointInterface apiService;
    /**
     * The clinic forms from the last getForms call. The list is reset to empty at the start of
     * each fetch.
     */
    List<FormsModel.FormList> formList;

    /**
     * Sets up the screen in a fixed order. First come the context fields, ServiceHandler,
     * localized strings and listeners, then the header mode from the launch extras, then the
     * WebView client, and the "url" extra is loaded last. When an "Encounter" extra is present, it
     * also fills in missing provider ids and starts the profile and device lookups, whose answers
     * arrive later.
     */
    @SuppressLint({"SetJavaScriptEnabled", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        context = this;
        activity = this;
        serviceHandler = new ServiceHandler(context);
        // Runs before any text is assigned, so every dialog built later already reads the
        // localized k* values.
        getLocalization();
        initial();
        clickListeners();
        apiService = ApiClient.buildService(context);
        providerReferralType = Engine.getInstance().providerReferralType;
        // The boolean is read only when the extra exists; otherwise fromappointment keeps its
        // false default.
        if (getIntent().hasExtra("fromappointment")) {
            fromappointment = getIntent().getBooleanExtra("fromappointment", false);
        }
        // A missing "title" extra leaves the header empty rather than showing "null".
        if (getIntent().getStringExtra("title") != null)
            title.setText(getIntent().getStringExtra("title"));
        else
            title.setText("");
        img1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.action_1));
        // The white tint is applied only when the setCustomColor resource is not exactly "true".
        // Builds with custom colours keep the icon's own colours.
        if (!getResources().getString(R.string.setCustomColor).equals("true")) {
            img1.setColorFilter(context.getResources().getColor(R.color.white));
        }

        // A "fromCall" extra of any value shows the meeting-ended notice as soon as the screen
        // opens.
        if (getIntent().hasExtra("fromCall")) {
            meetingEndedDialog();
        }
        // Empty provider ids default to the logged-in user, so later saves and the prescribing
        // request name a provider. The profile and device lookups start only here, so a launch
        // without an "Encounter" extra never loads a profile, forms or device state.
        if (getIntent().hasExtra("Encounter")) {
            this.encounter = (Encounters.EncounterList) getIntent().getSerializableExtra("Encounter");
            if (encounter != null) {
                if (TextUtils.isEmpty(this.encounter.getProviderID())) {
                    encounter.setProviderID(Engine.getInstance().loginUserId);
                    encounter.setInitiatingProvider(Engine.getInstance().loginUserId);
                }

                if (TextUtils.isEmpty(this.encounter.getAttendingProviderID()))
                    encounter.setAttendingProviderID(Engine.getInstance().loginUserId);
            }
            getProfileDetails();
            getDeviceOn();
        }

        if (getIntent().hasExtra("profile") && getIntent().hasExtra("")) {
            profile = (UserProfileNew) getIntent().getSerializableExtra("profile");
        }
        // The back arrow uses onBackPressed, so it follows the same page-history rule as the
        // system back key.
        imgBack.setOnClickListener(view -> onBackPressed());

        layCallBridge = findViewById(R.id.layCallBridge);
        btnOk = findViewById(R.id.btnOk);
        txtAlert = findViewById(R.id.txtAlert);
        txtAlert.setText(Engine.getInstance().setLanguageValue("kPressOkWhenCallEnded"));
        btnOk.setText(Engine.getInstance().setLanguageValue("kOk"));

        // JavaScript is enabled for the hosted page. Overview mode with a wide viewport fits the
        // page width to the screen, and built-in zoom allows pinching.
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(true);

        txtEdit.setText("Email");

        // The header layout follows the first matching launch extra, in this order:
        // fromNotification, fromSendDocuments, isEPrescribe, fromProvider. The Next click handler
        // below checks the same extras in the same order, so each mode keeps one meaning for its
        // button. With none of these extras the back arrow is hidden.
        if (getIntent().hasExtra("fromNotification")) {
            txtNext.setText(Engine.getInstance().setLanguageValue("kDone"));
            txtNext.setVisibility(View.VISIBLE);
            txtEdit.setVisibility(View.VISIBLE);
            imgBack.setImageResource(R.drawable.back_icon_w);
        } else if (getIntent().hasExtra("fromSendDocuments")) {
            txtNext.setText(Engine.getInstance().setLanguageValue("kTextSend"));
            txtNext.setVisibility(View.VISIBLE);
            txtEdit.setVisibility(View.GONE);
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setImageResource(R.drawable.back_icon_w);
        } else if (getIntent().hasExtra("isEPrescribe")) {
            imgBack.setVisibility(View.GONE);
            txtCancel.setVisibility(View.VISIBLE);
            txtCancel.setText(Engine.getInstance().setLanguageValue("kCancel"));
            txtNext.setText(Engine.getInstance().setLanguageValue("kDone"));
            txtNext.setVisibility(View.VISIBLE);
            txtEdit.setVisibility(View.GONE);
            imgBack.setImageResource(R.drawable.back_icon_w);
        } else if (getIntent().hasExtra("fromProvider")) {
            type = getIntent().getIntExtra("fromProvider", 0);
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setImageResource(R.drawable.back_icon_w);
            txtNext.setTextSize(11);
            img1.setVisibility(View.VISIBLE);

        } else {
            imgBack.setVisibility(View.GONE);
        }
        // This only reveals the Email button; the header mode chosen above stays as it was.
        if (getIntent().hasExtra("fromNotificationSoap"))
            txtEdit.setVisibility(View.VISIBLE);

        // Cancel is always wired, but only ePrescribe mode makes it visible.
        txtCancel.setOnClickListener(view -> cancelAlert());
        // This relabels Next after the mode switch, so it wins over any label set there. A click
        // still follows the mode order in the handler below.
        if (fromappointment) {
            txtNext.setText(Engine.getInstance().setLanguageValue("kNext"));
            txtNext.setVisibility(View.VISIBLE);
        }
        // The banner's OK records an audit entry with audit type 2 and action 4 for the current
        // encounter.
        btnOk.setOnClickListener(view -> {
            layCallBridge.setVisibility(View.GONE);
            addAudit(encounter, Engine.getInstance().setLanguageValue("kProviderStartedCallBridge"), 2, 4);
        });
        // Next closes the screen in notification mode, sends the document in send mode, and checks
        // recent medications in ePrescribe mode. In provider mode it opens the patient-facing
        // visit summary with request code 123. Otherwise it returns result 963 with "confirmbook"
        // set.
        txtNext.setOnClickListener(view -> {
            if (getIntent().hasExtra("fromNotification")) {
                finish();
            } else if (getIntent().hasExtra("fromSendDocuments")) {
                sendDocument();
            } else if (getIntent().hasExtra("isEPrescribe")) {
                getMedications();
            } else if (getIntent().hasExtra("fromProvider")) {
                showProviderNotes(123, true);
            } else {
                Intent intent = new Intent();
                intent.putExtra("confirmbook", true);
                setResult(963, intent);
                finish();
            }
        });

        img1.setOnClickListener(view -> moveToMenu());

        // Opens a mail composer with no recipient. The subject is the title extra and the body is
        // "originalUrl" when given, otherwise the loaded "url". The "" + prefix turns a missing
        // extra into the text "null".
        txtEdit.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "" + getIntent().getStringExtra("title"));
            if (getIntent().hasExtra("originalUrl"))
                intent.putExtra(Intent.EXTRA_TEXT, "" + getIntent().getStringExtra("originalUrl"));
            else
                intent.putExtra(Intent.EXTRA_TEXT, "" + getIntent().getStringExtra("url"));
            startActivity(Intent.createChooser(intent, "Send Email..."));
        });
         // Send-document mode gets a client that handles only certificate errors. The other modes
         // also route PDF links and show a loader while each page loads.
         if (getIntent().hasExtra("fromSendDocuments")) {
             webView.setWebViewClient(new WebViewClient() {
                 @Override
                 public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                     // the page is not loaded when its certificate cannot be verified
                     handler.cancel();
                     // The dialog cannot be dismissed by tapping outside it. Its only button
                     // closes the whole activity, so a page with a certificate error cannot be
                     // viewed here.
                     AlertDialog.Builder builder = new AlertDialog.Builder(WebViewcustom.this);
                     builder.setMessage("SSL Certification Error.");
                     builder.setCancelable(false);
                     builder.setNegativeButton(kCancel, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             finish();
                         }
                     });
                     final AlertDialog dialog = builder.create();
                     dialog.show();
                 }
             });
         } else {
             webView.setWebViewClient(new WebViewClient() {
                 @Override
                 public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                     // the page is not loaded when its certificate cannot be verified
                     handler.cancel();
                     // Same rejection as in send mode, except that the button shows a fixed
                     // lowercase "cancel" instead of the localized kCancel.
                     AlertDialog.Builder builder = new AlertDialog.Builder(WebViewcustom.this);
                     builder.setMessage("SSL Certification Error.");
                     builder.setCancelable(false);
                     builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             finish();
                         }
                     });
                     final AlertDialog dialog = builder.create();
                     dialog.show();
                 }
                 @Override
                 public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                     // A link counts as a PDF when ".pdf" or ".PDF" appears anywhere in the URL,
                     // including its query. Returning false lets the WebView load the link itself
                     // in every case, so the viewer screen opens in addition to that load.
                     String originalUrl = request.getUrl().toString();
                     if(originalUrl.contains(".pdf")||originalUrl.contains(".PDF")){
                         String encodedUrl = null;
                         try {
                             // The whole URL is percent-encoded so it can be passed as one query
                             // parameter of the viewer link. If encoding fails, encodedUrl stays
                             // null and no viewer opens.
                             encodedUrl = URLEncoder.encode(request.getUrl().toString(), "UTF-8");
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                         if(encodedUrl!=null){
                             // Letters and dots survive percent-encoding, so a link that already
                             // points at the Docs viewer still matches here and is loaded in
                             // place.
                             if(encodedUrl.contains("docs.google.com")){
                                 view.loadUrl(request.getUrl().toString());
                             }else{
                                 // open PDFs through the Google Docs viewer
                                 String path  = "https://docs.google.com/gview?embedded=true&url=" + encodedUrl;
                                 String get = getIntent().getStringExtra("title");
                                 UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(encodedUrl);
                                 if(sanitizer.hasParameter("name")){
                                     get = sanitizer.getValue("name");
                                 }
                                 // The viewer opens in WebViewActivity with zoom, a title and the
                                 // "justView" flag, and returns no result.
                                 Intent viewer = new Intent(context, WebViewActivity.class);
                                 viewer.putExtra("title",getIntent().getStringExtra("title"));
                                 viewer.putExtra("image",R.drawable.satellite);//image
                                 viewer.putExtra("pageZoom", true);
                                 viewer.putExtra("url",path);//url
                                 viewer.putExtra("showtitle",true);
                                 viewer.putExtra("justView", true);
                                 startActivity(viewer);
                             }
                         }
                     }
                     return false;
                 }

                 // The loader covers each page load: it is shown when a page starts and dismissed
                 // in onPageFinished.
                 @Override
                 public void onPageStarted(WebView view, String url, Bitmap favicon) {
                     super.onPageStarted(view, url, favicon);
                     showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
                 }

                 @Override
                 public void onPageFinished(WebView view, String url) {
                     super.onPageFinished(view, url);
                     dismissLoading();
                 }
             });
         }
        // Loading comes last, after the client is set, so the first page already gets the
        // certificate and PDF handling.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * img2, which initial shows only to providers, fetches the patient's encounter list and opens
     * the SOAP notes screen with it. The request passes "2" as its third argument and the current
     * encounter's patient id, so it needs encounter to be set.
     */
    private void clickListeners() {
        img2.setOnClickListener(v -> {
            GetEncounterIdListRequest getEncounterIdListRequest = new GetEncounterIdListRequest("",
                    "", "2", encounter.getPatientID(), Engine.getInstance().user_iD);

            showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
            serviceHandler.getEncounterIdList(getEncounterIdListRequest, new DataListener<GetEncounterIdListResponse>() {
                @Override
                public void onSuccess(GetEncounterIdListResponse data) {
                    dismissLoading();
                    // A zero count shows a not-found alert instead of opening an empty list.
                    if (data.getCount() == 0) {
                        Engine.getInstance().iosLikeAlert(WebViewcustom.this, Engine.getInstance().setLanguageValue("kNoEncounterFound"));

                    } else {
                        Intent intent = new Intent(WebViewcustom.this, SoapNotesWebViewActivity.class);
                        Log.e("", "SOrted data - " + data);
                        // The list is sorted in place before the whole response is serialized. The
                        // notes screen receives the sorted order inside the "encounterList" JSON.
                        Utils.sortByDescending(data.getEncounterList());
                        String dataJson = new Gson().toJson(data);
                        intent.putExtra("encounterList", dataJson);
                        startActivity(intent);
                    }

                }

                @Override
                public void onFailure(String message) {
                    // A failed request only shows a short toast; the screen stays as it was.
                    dismissLoading();
                    Toast.makeText(WebViewcustom.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Only providers get img2 made visible here, with the timer icon. For everyone else img2 keeps
     * its layout visibility.
     */
    private void initial() {
        if (Engine.getInstance().isProvider) {
            img2.setVisibility(View.VISIBLE);
            img2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.timer_24_white));
        }
    }


    /**
     * Provider menu opened from the header icon. Its call label uses the same type mapping as the
     * action sheet. Each row dismisses the dialog before acting, so only one dialog is on screen
     * at a time.
     */
    private void moveToMenu() {
        final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.action_provider_alert);
        TextView txtVisitSummary = dialog.findViewById(R.id.txtVisitSummary);
        TextView txtProviderNote = dialog.findViewById(R.id.txtProviderNote);
        TextView txtMessage = dialog.findViewById(R.id.txtMessagePatient);
        final TextView txtCallBack = dialog.findViewById(R.id.txtCallBack);
        TextView txtAction = dialog.findViewById(R.id.txtAction);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel);
        TextView tvCallPatient = dialog.findViewById(R.id.tvCallPatient);
        tvCallPatient.setText("Call Patient");
        txtVisitSummary.setText(Engine.getInstance().setLanguageValue("kVisitSummary"));
        txtProviderNote.setText(Engine.getInstance().setLanguageValue("kProviderPrivateNote3"));
        txtAction.setText(Engine.getInstance().setLanguageValue("kActions"));
        txtMessage.setText("Message Patient");
        if (type == 6) {
            txtCallBack.setText(kStartWaitingRoomCall);
        } else if (type == 1) {
            txtCallBack.setText(kStartScheduledCall);
        } else if (type == 3) {
            txtCallBack.setText(kCallBack);
        } else {
            txtCallBack.setText(kPatientCallBack);
        }

        // Starts the call bridge with 0 as needToUpdateUnCounter. When the call screen returns,
        // request code 125 updates the consult time only if the returned intent carries 1 there.
        tvCallPatient.setOnClickListener(v -> {
            dialog.dismiss();
            startCallBridge(0);
        });
        txtVisitSummary.setOnClickListener(v -> {
            dialog.dismiss();
            showProviderNotes(123, true);
        });
        // Private notes are keyed by the profile's email. If the profile has not loaded, the
        // screen opens without a patient id.
        txtProviderNote.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(context, ProviderPrivateNotesActivity.class);
            if (profile != null && profile.getEmail() != null)
                intent.putExtra("patientId", profile.getEmail());
            startActivity(intent);
        });

        txtAction.setOnClickListener(v -> {
            dialog.dismiss();
            encounterActionDialog();
        });
        // The message screen receives the submitter id as patientId and, in notify mode, the whole
        // encounter.
        txtMessage.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(context, ProviderNotesActivity.class);
            intent.putExtra("patientId", encounter.getSubmitterID());

            intent.putExtra("notify", true);
            if (encounter != null)
                intent.putExtra("Encounter", encounter);
            intent.putExtra("messagePatient", true);
            startActivity(intent);

        });

        // Same call flow as the action sheet's Start Call, with AUDIO_VIDEO_CALLBACK as the
        // request code, so a wizard step is not advanced.
        txtCallBack.setOnClickListener(v -> {
            dialog.dismiss();
            showAudioVideoScreen(AUDIO_VIDEO_CALLBACK);
        });
        txtCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }


    /**
     * Replaces each default string with its localized value for a key. Some keys differ from the
     * field names, for example kPatientNotes2, kSendEducationalMaterials and
     * kAreYouSureYouWantToCancelePrescription. Renaming a field must therefore leave its key
     * unchanged.
     */
    private void getLocalization() {
        kCancelEPrescription = Engine.getInstance().getLocalizedString("kAreYouSureYouWantToCancelePrescription", kCancelEPrescription);
        kPatientNotes = Engine.getInstance().getLocalizedString("kPatientNotes2", kPatientNotes);
        kSendEducationalMaterial = Engine.getInstance().getLocalizedString("kSendEducationalMaterials", kSendEducationalMaterial);
        kPatientCallBack = Engine.getInstance().getLocalizedString("kPatientCallBack", kPatientCallBack);
        kStartScheduledCall = Engine.getInstance().getLocalizedString("kStartScheduledCall", kStartScheduledCall);
        kOnDemandCall = Engine.getInstance().getLocalizedString("kOnDemandCall", kOnDemandCall);
        kStartWaitingRoomCall = Engine.getInstance().getLocalizedString("kStartWaitingRoomCall", kStartWaitingRoomCall);
        kCallBack = Engine.getInstance().getLocalizedString("kCallBack", kCallBack);
        kNoGovernmentID = Engine.getInstance().getLocalizedString("kNoGovernmentID", kNoGovernmentID);
        kEncounterDoesNotHaveProviderNotes = Engine.getInstance().getLocalizedString("kEncounterDoesNotHaveProviderNotes", kEncounterDoesNotHaveProviderNotes);
        kWouldYouLikeToMarkAsCompletedWithoutNotifyingThePatient = Engine.getInstance().getLocalizedString("kWouldYouLikeToMarkAsCompletedWithoutNotifyingThePatient", kWouldYouLikeToMarkAsCompletedWithoutNotifyingThePatient);
        kMarkasCompleted = Engine.getInstance().getLocalizedString("kMarkasCompleted", kMarkasCompleted);
        kMsgWouldYouLikeToEPrescribe = Engine.getInstance().getLocalizedString("kMsgWouldYouLikeToEPrescribe", kMsgWouldYouLikeToEPrescribe);
        kno = Engine.getInstance().getLocalizedString("kNo", kno);
        kYes = Engine.getInstance().getLocalizedString("kYes", kYes);
        kCancel = Engine.getInstance().getLocalizedString("kCancel", kCancel);
        kProviderGuidelines = Engine.getInstance().getLocalizedString("kProviderGuidelines", kProviderGuidelines);
        kPatientIsNotUsingDevice = Engine.getInstance().getLocalizedString("kPatientIsNotUsingDevice", getResources().getString(R.string.tapCallNotes));
        kEnzymHealthError = Engine.getInstance().getLocalizedString("kEnzymHealthError", kEnzymHealthError);
        kPaymentCharges = Engine.getInstance().getLocalizedString("kPaymentCharges", kPaymentCharges);
        kPatientCharged = Engine.getInstance().getLocalizedString("kPatientCharged", kPatientCharged);
        kMeetingHasEndedPlsNote = Engine.getInstance().getLocalizedString("kMeetingHasEndedPlsNote", getResources().getString(R.string.meeting_has_ended_msg));
        kPleaseSpecifyThePatientNotes = Engine.getInstance().getLocalizedString("kPleaseSpecifyThePatientNotes", kPleaseSpecifyThePatientNotes);
        kPatientReferral = Engine.getInstance().getLocalizedString("kPatientReferral", kPatientReferral);
        kSickSlip = Engine.getInstance().getLocalizedString("kSickSlip", kSickSlip);
        kPleaseCheckMedications = Engine.getInstance().getLocalizedString("kPleaseCheckMedications", kPleaseCheckMedications);
        kPleaseAddMedications = Engine.getInstance().getLocalizedString("kPleaseAddMedications", kPleaseAddMedications);
    }

	///================================ ALERT FOR CANCEL PRESSED ===============================================//
	private void cancelAlert() {
		// Confirms cancelling the ePrescription. Yes returns RESULT_OK with the launching intent
		// unchanged and closes the screen; No only closes the dialog. An exception while building
		// the dialog is printed and nothing is shown.
		try {
			final Dialog dialog = new Dialog(this,
					R.style.borderless_dialog);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.ios_like_cancel_alert);
			TextView headtext = (TextView) dialog.findViewById(R.id.tvalerthead);
			headtext.setText(getResources().getString(R.string.oem_name));
			TextView textContent = (TextView) dialog
					.findViewById(R.id.tvalertcontent);
			textContent.setText(kCancelEPrescription);
			TextView yes = (TextView) dialog.findViewById(R.id.btnYes);
			TextView no = (TextView) dialog.findViewById(R.id.btnNo);
			yes.setText(Engine.getInstance().setLanguageValue("kYes"));
			no.setText(Engine.getInstance().setLanguageValue("kNo"));
			yes.setOnClickListener(v -> {
                dialog.dismiss();
                setResult(RESULT_OK, getIntent());
                WebViewcustom.this.finish();
            });
			no.setOnClickListener(v -> dialog.dismiss());
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Done in ePrescribe mode. Loads the patient's medications, with the username taken from the
	 * "isEPrescribe" extra, and keeps only those written in the last 5 minutes. It continues to
	 * fetchDoseSpotPharmacies only when a pharmacy is set, nothing is pending and at least one
	 * item has a sent status. Every other outcome ends in an alert that asks the provider to act
	 * and tap Done again.
	 */
	private void getMedications() {
		showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
		DoseSpotAddUser user = new DoseSpotAddUser();
		user.setUsername(getIntent().getStringExtra("isEPrescribe"));
		// The OEM id is parsed from the literal "100", the same value the other prescribing
		// requests in this class send.
		user.setOemID(Integer.valueOf("100"));
		user.setUserID(restorePreferences("user_iD"));
		serviceHandler.getDoseSpotGetMedications(user, new DataListener() {
			@Override
			public void onSuccess(Object data) {
				dismissLoading();
				DoseSpotMedicationsResponse medicationsResponse = (DoseSpotMedicationsResponse) data;
				if (medicationsResponse != null) {
					if (medicationsResponse.getItems() != null) {
						if (medicationsResponse.getItems().size() != 0) {
							// The 5 is in minutes: withinTimeFilter keeps items whose written time
							// is at most 300000 ms before now.
							List<DoseSpotItem> prescriptionList = withinTimeFilter(medicationsResponse.getItems(), 5);
							if (prescriptionList.size() != 0) {
								{
									// The last item of the filtered list is the reference for the
									// pharmacy check below.
									DoseSpotItem item = prescriptionList.get(prescriptionList.size() - 1);
									// When the reference item has pharmacy 0 and the encounter
									// names a pharmacy, every filtered item takes the encounter's
									// pharmacy. Integer.valueOf throws NumberFormatException if
									// that id is not numeric.
									if ((item.getPharmacyId() == 0) && !encounter.getPharmacyID().isEmpty()) {
										item.setPharmacyId(Integer.valueOf(encounter.getPharmacyID()));
										for (DoseSpotItem i : prescriptionList) {
											i.setPharmacyId(Integer.valueOf(encounter.getPharmacyID()));
										}
									}
									// With delivery services, no medication may still be pending (status 1 or 3)
									boolean transmissionStatus = true;
									if (Engine.getInstance().deliveryServicesEnabled) {
										for (DoseSpotItem t : prescriptionList) {
											if ((t.getStatus() == 1) || (t.getStatus() == 3)) {
												transmissionStatus = false;
												break;
											}
										}
									}
									// One item with status 4 or 13 is enough to continue. The
									// statuses are only compared as numbers here.
									boolean isMedicationSentDoseSpot = false;
									for (DoseSpotItem o : prescriptionList) {
										if ((o.getStatus() == 4) || (o.getStatus() == 13)) {
											isMedicationSentDoseSpot = true;
											break;
										}
									}
									// Checks run in this order: pharmacy set and non-zero, nothing
									// pending, something sent. Example: with pharmacy 12 and
									// delivery services enabled, statuses [4, 1] stop at the
									// pending check with kPleaseCheckMedications, while statuses
									// [4, 2] go on to the pharmacy lookup.
									if (item.getPharmacyId() != null) {
										if (item.getPharmacyId() != 0) {
											if (transmissionStatus) {
												if (isMedicationSentDoseSpot) {
													fetchDoseSpotPharmacies(prescriptionList, item.getPharmacyId());
												} else {
													Engine.getInstance().iosLikeAlert(context, "Your prescribed medications are being transmitted. Tap Ok, wait a few secconds and tap done again.");
												}
											} else {
												Engine.getInstance().iosLikeAlert(context, kPleaseCheckMedications);
											}
										} else {
											Engine.getInstance().iosLikeAlert(context, "Please select pharmacy");
										}
									} else {
										Engine.getInstance().iosLikeAlert(context, "Please select pharmacy");
									}

								}
							} else {
								// An empty filtered list, an empty or missing item list and a null
								// response all end in the same add-medications prompt.
								Engine.getInstance().iosLikeAlert(context, kPleaseAddMedications);
							}
						} else {
							Engine.getInstance().iosLikeAlert(context, kPleaseAddMedications);
						}
					} else {
						Engine.getInstance().iosLikeAlert(context, kPleaseAddMedications);
					}
				} else {
					Engine.getInstance().iosLikeAlert(context, kPleaseAddMedications);
				}
			}

			@Override
			public void onFailure(String msg) {
				// A failure only shows the server's message; the screen stays open so Done can be
				// tapped again.
				dismissLoading();
				Utility.showToastMessage(activity, msg);
			}
		});
	}

	/**
	 * Background lookup run before completion when delivery services are on. It is keyed by the
	 * encounter's patient id, uses a 15-minute window and only feeds addDeliveryItems. Empty
	 * results and failures are silent apart from dismissing the loader.
	 */
	private void getMedicationsForDeliveryServices() {
		showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
		DoseSpotAddUser user = new DoseSpotAddUser();
		user.setUsername(encounter.getPatientID());
		user.setOemID(Integer.valueOf("100"));
		user.setUserID(restorePreferences("user_iD"));
		serviceHandler.getDoseSpotGetMedications(user, new DataListener() {
			@Override
			public void onSuccess(Object data) {
				dismissLoading();
				DoseSpotMedicationsResponse medicationsResponse = (DoseSpotMedicationsResponse) data;
				if (medicationsResponse != null) {
					if (medicationsResponse.getItems() != null) {
						if (medicationsResponse.getItems().size() != 0) {
							List<DoseSpotItem> prescriptionList = withinTimeFilter(medicationsResponse.getItems(), 15);
							if (prescriptionList.size() != 0) {
								if (Engine.getInstance().deliveryServicesEnabled) {
									addDeliveryItems(prescriptionList);
								}
							}
						}
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				dismissLoading();
			}
		});
	}

	/**
	 * Continue/No dialog for prescriptions. Continue looks up the given pharmacy and goes on with
	 * those items through fetchDoseSpotPharmacies; No only closes the dialog.
	 */
	public void iosLikeAlert(List<DoseSpotItem> prescriptionItems, Integer pharmacyId, String msg) {
		try {
			final Dialog dialogs = new Dialog(context,
					R.style.borderless_dialog);
			dialogs.setCancelable(false);
			dialogs.setContentView(R.layout.prescription_sent_alert);
			TextView headtext = (TextView) dialogs.findViewById(R.id.tvalerthead);
			headtext.setText(context.getResources().getString(R.string.oem_name));
			Engine.getInstance().setLanguageForTextView(headtext, context.getResources().getString(R.string.oem_name));
			TextView textContent = (TextView) dialogs
					.findViewById(R.id.tvalertcontent);
			textContent.setText(msg);
			TextView no = (TextView) dialogs.findViewById(R.id.btnNo);
			TextView yes = (TextView) dialogs.findViewById(R.id.btnContinue);
			Engine.getInstance().setLanguageForTextView(no, "kNo");
			Engine.getInstance().setLanguageForTextView(yes, "kContinue");
			yes.setOnClickListener(v -> {
                dialogs.dismiss();
                fetchDoseSpotPharmacies(prescriptionItems, pharmacyId);
            });
			no.setOnClickListener(v -> dialogs.dismiss());
			dialogs.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up one pharmacy by id, using an empty term, zero coordinates and the first page of 10,
	 * and passes on the first match. When the truePills resource is "true", a pharmacy order is
	 * placed first and the note follows only if that order succeeds. Otherwise the note is built
	 * straight away in sendMedication.
	 */
	protected void fetchDoseSpotPharmacies(List<DoseSpotItem> prescriptionItems, Integer medicationPharmacyId) {

		showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
		NewPharmacySearchRequest request = new NewPharmacySearchRequest();
		request.setTerm("");
		request.set24hr(false);
		request.setCount(10);
		request.setLatitude((double) 0);
		request.setLongitude((double) 0);
		request.setOnline(false);
		request.setPage(1);
		request.setPharmacyID(String.valueOf(medicationPharmacyId));
		serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, request, new DataListener() {
			@Override
			public void onSuccess(Object data) {
				dismissLoading();
				NewPharmacySearchResponse response = (NewPharmacySearchResponse) data;
				// A null or empty result list, like a failed request, ends with only the loader
				// dismissed and no message.
				if (response.getList() != null) {
					if (response.getList().size() != 0) {
						if (getResources().getString(R.string.truePills).equals("true")) {
							truePillRequest(prescriptionItems, response.getList().get(0));
						} else {
							sendMedication(prescriptionItems, response.getList().get(0));
						}
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				dismissLoading();
			}
		});
	}

	/**
	 * Sends the prescribed medication names as delivery items for the task stored in the
	 * encounter. Runner usernames come from the first entry of Engine's deliveryServices JSON
	 * array, as a comma-separated list. Each medication is sent with category, quantity and price
	 * set to "1", and the outcome of the request is ignored.
	 */
	private void addDeliveryItems(List<DoseSpotItem> prescriptionList) {
		ArrayList<String> rxRunners = new ArrayList<>();
		String userNamesStringData = "";
		// If the services JSON cannot be parsed, the exception is printed and the runner list
		// stays empty; the items are still sent.
		if (!Engine.getInstance().getAsString(Engine.getInstance().deliveryServices).isEmpty()) {
			try {
				JSONArray jsonArray = new JSONArray(Engine.getInstance().deliveryServices);
				if (jsonArray.length() != 0) {
					JSONObject object = jsonArray.getJSONObject(0);
					userNamesStringData = object.getString("rxRunnerUsernames");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (!userNamesStringData.isEmpty()) {
			// Only the ends of the whole string are trimmed. Example: "runnerA, runnerB" splits
			// into "runnerA" and " runnerB", and the inner space is kept.
			rxRunners = new ArrayList<>(Arrays.asList(userNamesStringData.trim().split(",")));
		}
		DeliveryAddItems items = new DeliveryAddItems();
		List<DeliveryAddItems.Medications> medicationsList = new ArrayList<>();
		for (DoseSpotItem medication : prescriptionList) {
			// Medications is an inner class, so a new outer DeliveryAddItems is created to build
			// each item.
			DeliveryAddItems.Medications medications = new DeliveryAddItems().new Medications();
			medications.setName(medication.getDisplayName());
			medications.setCategory("1");
			medications.setQuantity("1");
			medications.setPrice("1");
			medicationsList.add(medications);
		}
		items.setUserID(restorePreferences("user_iD"));
		items.setClinicID(Engine.getInstance().clinicId);
		if (encounter != null) {
			if (encounter.getExtraData() != null) {
				if (!encounter.getExtraData().isEmpty()) {
					try {
						JSONObject object = new JSONObject(encounter.getExtraData());
						// taskID is read with getString, which returns numeric and string JSON
						// values alike as text before parsing.
						if (object.has("taskID")) {
							items.setTaskID(Integer.valueOf(object.getString("taskID")));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		items.setMedications(medicationsList);
		items.setRxRunners(rxRunners);
		// A null taskID, 0 and -1 all skip the request, so encounters without a delivery task send
		// nothing.
		if (items.getTaskID() != null) {
			if (items.getTaskID() != 0 && items.getTaskID() != -1) {
				serviceHandler.taskAddItem(items, new DataListener() {
					@Override
					public void onSuccess(Object data) {

					}

					@Override
					public void onFailure(String msg) {

					}
				});
			}
		}
	}

	/**
	 * Formats the prescribed items and the pharmacy into a note and hands it on in one of two
	 * ways. With an "ePrescriptionNote" extra, the note goes back to the caller as result 207 and
	 * the screen closes. Otherwise ProviderNotesActivity opens with request code 123.
	 */
	private void sendMedication(List<DoseSpotItem> prescriptionItems, NewPharmacySearchResponse.PharmacyData doseItem) {
		// post notes to specific encounter
		String message = "";
		// Caller format: store name, address, city and state are added only when they are not
		// null, so missing parts drop out. Example: address "1 Main St", city null and state "CA"
		// give "Address:1 Main St,CA".
		if (getIntent().hasExtra("ePrescriptionNote")) {
			message = "";
			for (DoseSpotItem t : prescriptionItems) {
				message = message + "Name: " + t.getDisplayName() + "\n";
				message = message + "Strength: " + t.getStrength() + "\n";
				message = message + "Quantity: " + t.getQuantity() + "\n";
				message = message + "Refills: " + t.getRefills() + "\n";
				message = message + "Directions: " + t.getDirections() + "\n\n";
			}
			String pharmacyName = "Pharmacy: " + doseItem.getStoreName();
			message = message + (doseItem.getStoreName() != null ? "\n" + pharmacyName : "") + "\n";
			String address = "Address:" + doseItem.getAddressLine1() + ",";
			message = message + (doseItem.getAddressLine1() != null ? address : "");
			String city = doseItem.getCity() + ",";
			message = message + (doseItem.getCity() != null ? city : "");
			String state = doseItem.getState();
			message = message + (doseItem.getState() != null ? state : "") + "\n";
			String phone = "Phone: " + doseItem.getPhonePrimary();
			message = message + (doseItem.getPhonePrimary() != null ? phone : "") + " ";
			String fax = "Fax: " + doseItem.getFax();
			message = message + (doseItem.getFax() != null ? fax : "");
		} else {
			// Standalone format: every field is printed with its label, so a null value appears as
			// "null".
			message = "Prescribed Medications\n\n";
			for (DoseSpotItem t : prescriptionItems) {
				message = message + "Name: " + t.getDisplayName() + "\n";
				message = message + "Strength: " + t.getStrength() + "\n";
				message = message + "Quantity: " + t.getQuantity() + "\n";
				message = message + "Refills: " + t.getRefills() + "\n";
				message = message + "Directions: " + t.getDirections() + "\n\n";
			}
			message = message + "Pharmacy Name: " + doseItem.getStoreName() + "\n";
			message = message + "Address: " + doseItem.getAddressLine1() + "\n";
			message = message + "City: " + doseItem.getCity() + "\n";
			message = message + "State: " + doseItem.getState() + "\n";
			message = message + "Phone: " + doseItem.getPhonePrimary() + "\n";
			message = message + "Fax: " + doseItem.getFax();
		}

		// Earlier notes from the "med" extra go first, followed by a blank line, and only in the
		// standalone format.
		if (!getIntent().hasExtra("ePrescriptionNote") && getIntent().hasExtra("med")) {
			String alreadyMessage = getIntent().getStringExtra("med");
			if (alreadyMessage != null) {
				if (!alreadyMessage.isEmpty()) {
					message = alreadyMessage + "\n\n" + message;
				}
			}
		}

		// post notes to specific encounter
		Intent returnIntent;
		if (getIntent().hasExtra("ePrescriptionNote")) {
			returnIntent = new Intent();
		} else {
			returnIntent = new Intent(WebViewcustom.this,
					ProviderNotesActivity.class);
		}
		// Without an encounter, the intent carries neither the note nor the isEPrescribe flag.
		if (encounter != null) {
			returnIntent.putExtra("Encounter", encounter);
			returnIntent.putExtra("med", message);
			returnIntent.putExtra("isEPrescribe", true);
		}
		if (getIntent().hasExtra("ePrescriptionNote")) {
			setResult(207, returnIntent);
			finish();
		} else startActivityForResult(returnIntent, 123);
	}

	/**
	 * Keeps the items whose written time lies no more than the given number of minutes before now.
	 * The time is parsed as yyyy-MM-dd'T'HH:mm:ss in GMT. Example: with time 5, an item written at
	 * 10:00:00 passes at 10:05:00 and fails at 10:05:01. Items whose date does not parse are
	 * dropped. A future time gives a negative difference and passes.
	 */
	private List<DoseSpotItem> withinTimeFilter(List<DoseSpotItem> prescriptionItems, int time) {
		List<DoseSpotItem> listItem = new ArrayList<>();
		for (DoseSpotItem item : prescriptionItems) {
			String date = item.getWrittenDate();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.getDefault());
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			try {
				Date today = new Date();
				Date yourDate = format.parse(date);
				long diff = today.getTime() - yourDate.getTime();
				// time * 60 * 1000 converts minutes to milliseconds in int arithmetic; 15 minutes
				// gives 900000.
				if (diff <= (time * 60 * 1000)) {
					listItem.add(item);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return listItem;
	}


	/**
	 * After a prescription screen, the Engine flag is cleared first, so the check runs once, and
	 * then the encounter is reloaded and completion may be offered. Every resume also gives this
	 * context to Engine's timer. When a security PIN exists and timeOver is set,
	 * Engine.immediateStartDialog is shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (Engine.getInstance().isFromPrescriptions) {
			Engine.getInstance().isFromPrescriptions = false;
			checkencounter(encounter);
		}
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
	 * Moves to the next step and returns true unless currentStep is already the last index.
	 * Example: with 3 commands, steps 0 and 1 advance to 1 and 2; at step 2 it returns false and
	 * the wizard ends there.
	 */
	private boolean nextItem() {
		boolean hasNext = false;
		if (currentStep != (wizardCommands.size() - 1)) {
			hasNext = true;
			currentStep++;
		}
		return hasNext;
	}

    /**
     * Routes returned screens by request code. Codes 25 to 30 and 32 are wizard steps: on
     * RESULT_OK the wizard moves on, with 28 first taking the returned encounter and 30 also
     * refreshing and reloading. Codes 712, 125, 208 and 209 refresh or update the encounter and
     * reload for any result code. All other codes go through the checks on the returned extras at
     * the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment type is read before the encounter may be replaced and is set again on each
        // replacement, so the new object keeps the current value.
        Integer PaymentType = encounter.getPaymentType();
        // A result other than RESULT_OK on a wizard code leaves currentStep unchanged, so the
        // wizard waits at that step until it is started again.
        if (requestCode == 25) {
            if (resultCode == Activity.RESULT_OK) {
                if (nextItem()) {
                    wizardMovement();
                }
            }
        } else if (requestCode == 26) {
            if (resultCode == Activity.RESULT_OK) {
                if (nextItem()) {
                    wizardMovement();
                }
            }
        } else if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK) {
                if (nextItem()) {
                    wizardMovement();
                }
            }
        } else if (requestCode == 29) {
            if (resultCode == Activity.RESULT_OK) {
                if (nextItem()) {
                    wizardMovement();
                }
            }
        } else if (requestCode == 28) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("Encounter")) {
                        // Request 28 is the prescribing step. The encounter returned by the
                        // prescribing screen replaces the field before the wizard moves on.
                        encounter = (Encounters.EncounterList) data.getSerializableExtra("Encounter");
                    }
                }
                if (encounter != null) {
                    encounter.setPaymentType(PaymentType);
                }
                if (nextItem()) {
                    wizardMovement();
                }
            }
        } else if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                if (nextItem()) {
                    wizardMovement();
                }
            }
        } else if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                if (nextItem()) {
                    wizardMovement();
                }
                // Request 30 is the notes step. The wizard moves on first; the refresh then
                // replaces the encounter when its response arrives.
                if (encounter != null) {
                    refreshEncounter(encounter);
                }
                if (webView != null) {
                    webView.reload();
                }
            }
        } else if (requestCode == 712) {
            // Request 712 is the lab-order page from moveToLabTest. It refreshes and reloads
            // whatever the result code is.
            if (encounter != null) {
                refreshEncounter(encounter);
            }

            webView.reload();
        } else if (requestCode == 125) {
            // Request 125 is the call screen. The consult time is saved only when the result
            // carries a "count" and needToUpdateUnCounter is 1; goTwilio sends 0 or 1 on the way
            // in.
            if (encounter != null && data != null && data.hasExtra("count") && data.hasExtra("needToUpdateUnCounter") && data.getIntExtra("needToUpdateUnCounter", 1) == 1) {
                updateEncounter(data.getIntExtra("count", 0));
            }
            webView.reload();
        } else if (requestCode == 208) {
            if (encounter != null) {
                Log.e("", "");
                if (encounter != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                        if (jsonObject.has("dataByProvider")) {
                            JSONObject jsonObject2 = new JSONObject(
                                    jsonObject.getString("dataByProvider"));
                            if (data != null && jsonObject2.has("Fax Prescription") && data.hasExtra("url")) {
                                jsonObject2.remove("Fax Prescription");
                                jsonObject2.put("Fax Prescription", data.getStringExtra("url"));

                            } else if (data != null) {
                                jsonObject2.put("Fax Prescription", data.getStringExtra("url"));
                            }
                            jsonObject.remove("dataByProvider");
                            jsonObject.put("dataByProvider", jsonObject2.toString());
                            encounter.setExtraData(jsonObject.toString());
                            encounterUpdate(encounter, true);
                        } else {
                            JSONObject jsonObject2 = new JSONObject();
                            if (data != null && data.hasExtra("url")) {
                                jsonObject2.put("Fax Prescription", data.getStringExtra("url"));
                                jsonObject.put("dataByProvider", jsonObject2.toString());
                                encounter.setExtraData(jsonObject.toString());
                                encounterUpdate(encounter, true);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            webView.reload();
        } else if (requestCode == 209) {
            if (encounter != null) {
                Log.e("", "");
                if (encounter != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                        if (jsonObject.has("dataByProvider")) {
                            JSONObject jsonObject2 = new JSONObject(
                                    jsonObject.getString("dataByProvider"));
                            if (data != null && jsonObject2.has("Fax Weight loss prescription") && data.hasExtra("url")) {
                                jsonObject2.remove("Fax Weight loss prescription");
                                jsonObject2.put("Fax Weight loss prescription", data.getStringExtra("url"));

                            } else if (data != null) {
                                jsonObject2.put("Fax Weight loss prescription", data.getStringExtra("url"));
                            }
                            jsonObject.remove("dataByProvider");
                            jsonObject.put("dataByProvider", jsonObject2.toString());
                            encounter.setExtraData(jsonObject.toString());
                            encounterUpdate(encounter, true);
                        } else {
                            JSONObject jsonObject2 = new JSONObject();
                            if (data != null && data.hasExtra("url")) {
                                jsonObject2.put("Fax Weight loss prescription", data.getStringExtra("url"));
                                jsonObject.put("dataByProvider", jsonObject2.toString());
                                encounter.setExtraData(jsonObject.toString());
                                encounterUpdate(encounter, true);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            webView.reload();
        } else if (data != null) {
            if (data.hasExtra("cancel")) {
                webView.reload();

            } else if (data.hasExtra("Encounter")) {
                // In ePrescribe mode this screen is itself a child, so the returned encounter is
                // passed up as RESULT_OK and the screen closes.
                if (getIntent().hasExtra("isEPrescribe")) {
                    encounter = (Encounters.EncounterList) data.getSerializableExtra("Encounter");
                    if (encounter != null) {
                        encounter.setPaymentType(PaymentType);
                    }
                    Intent intent = getIntent();
                    intent.putExtra("Encounter", encounter);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    encounter = (Encounters.EncounterList) data.getSerializableExtra("Encounter");
                    if (encounter != null) {
                        encounter.setPaymentType(PaymentType);
                        // The MRN is copied from the loaded profile onto the new encounter object.
                        encounter.setMrnID(profile.getMrnID());
                    }
                    // Status 2 is what actualEncounter sets on completion, so an encounter that is
                    // already completed is not offered again.
                    if (encounter != null && encounter.getStatus() != 2) {

                        yesIAmDone(kMarkasCompleted);
                    }
                }

            } else if (data.hasExtra("CallEnded")) {
                // A finished call only refreshes the encounter; the page is not reloaded on this
                // path.
                if (encounter != null) {
                    refreshEncounter(encounter);
                }
            } else if (data.hasExtra("needToRefresh")) {
                if (encounter != null) {
                    refreshEncounter(encounter);
                }
                if (webView != null)
                    webView.reload();
            } else {
                // Code 223 restarts prescribing for the returned pharmacy, passing 223 as the new
                // callback code. Without "pharmacyID" nothing happens.
                if (requestCode == 223) {
                    if (data.hasExtra("pharmacyID")) {
                        doDoseSpotEPrescribe(data.getIntExtra("pharmacyID", 0), requestCode);
                    }
                } else {
                    if (encounter != null) {
                        refreshEncounter(encounter);
                    }
                    webView.reload();
                }
            }

        } else {
            // A null data intent still refreshes the encounter and reloads the page.
            if (encounter != null) {
                refreshEncounter(encounter);
            }
            webView.reload();
        }

    }

    /**
     * When the flag is true, builds and uploads one billing claim. doCompleteAndReviewed passes
     * true for payment type 1. CPT and ICD-10 codes come from the first entry of the visit summary
     * JSON, and each comma-separated list gives one entry per code. Example: CPT "99213,99214"
     * gives two CPT entries with empty descriptions, and ICD "J06.9" gives one I10 entry. The
     * codes are not trimmed, and the upload result is only logged.
     */
    private void constructClaimCareBilling(boolean isFromDownload) {

        if (isFromDownload) {

            ClaimCareBilling claimCareBilling = new ClaimCareBilling();
            ArrayList<ClaimCareBillingReq> claimCareBillingList = new ArrayList<>();

            ClaimCareBillingReq claimCareBillingReq = new ClaimCareBillingReq();

            ArrayList<CPTCodesReq> cptCodesList = new ArrayList<>();
            ArrayList<IcdReq> icdList = new ArrayList<>();


            Type typeOne = new TypeToken<ArrayList<ProviderVisitSummary>>() {
            }.getType();
            ArrayList<ProviderVisitSummary> providerSummary = new Gson().fromJson(encounter.getresponseVisitSummary(), typeOne);

            // Only the first summary entry is read. A missing CPT or ICD list leaves that part of
            // the claim empty.
            if (providerSummary != null && providerSummary.get(0) != null && providerSummary.get(0).getCPTCodes() != null) {
                String[] cptCodes = providerSummary.get(0).getCPTCodes().split(",");
                for (String cpt : cptCodes) {
                    CPTCodesReq cptCodesReq = new CPTCodesReq();
                    cptCodesReq.setSystem("CPT");
                    cptCodesReq.setCode(cpt);
                    cptCodesReq.setDescription("");
                    cptCodesList.add(cptCodesReq);
                }
            }

            if (providerSummary != null && providerSummary.get(0) != null && providerSummary.get(0).getICD10Codes() != null) {
                String[] icd10s = providerSummary.get(0).getICD10Codes().split(",");
                for (String icd : icd10s) {
                    IcdReq icdReq = new IcdReq();
                    icdReq.setCode(icd);
                    icdReq.setICDVersion("I10");
                    icdList.add(icdReq);
                }
            }


            // The patient name and MRN come from the profile. The provider name and NPI come from
            // Engine, and the service date is the current local time.
            claimCareBillingReq.setMRN(profile.getMrnID());
            claimCareBillingReq.setPatientName(profile.getFirstName() + " " + profile.getLastName());
            claimCareBillingReq.setProviderName(Engine.getInstance().user_firstName + " " + (Engine.getInstance().user_lastName));
            claimCareBillingReq.setNPI(Engine.getInstance().npi);
            claimCareBillingReq.setDateOfService(getCurrentDateWithSeconds());
            claimCareBillingReq.setCPTCodes(cptCodesList);
            claimCareBillingReq.setICD10s(icdList);

            claimCareBillingList.add(claimCareBillingReq);
            claimCareBilling.setClaimCareBillingReq(claimCareBillingList);


            serviceHandler.uploadClaimCareBillingReport(restorePreferences("user_iD"), claimCareBilling, new DataListener() {
                @Override
                public void onSuccess(Object response) {
                    Log.d("claimCareBilling", "success");
                }

                @Override
                public void onFailure(String message) {
                    Log.d("claimCareBilling", "failed");
                }
            });

        }


    }

    /**
     * Returns true when Engine's remote care approvals contain an entry with id 5. In that case it
     * resets the encounter in place for the reviewer: type 3, status 0, consult time 0, all three
     * provider ids set to the reviewer and the supervising provider cleared. The caller then saves
     * it instead of completing it. Without such an entry the encounter is left unchanged.
     */
    private boolean validateRemoteCareApproval(Encounters.EncounterList encounterList) {
        for (RemoteCare remoteCare : Engine.getInstance().getRemoteCareApproval()) {
            if (remoteCare.getId() == 5) {
                encounterList.setType(3);
                encounterList.setStatus(0);
                encounterList.setConsultTime(0L);
                encounterList.setProviderID(Engine.getInstance().reviewerUserID);
                encounterList.setAttendingProviderID(Engine.getInstance().reviewerUserID);
                encounterList.setInitiatingProvider(Engine.getInstance().reviewerUserID);
                encounterList.setSupervisingProvider("");
                return true;
            }
        }
        return false;
    }


    /**
     * When the flag is true, sends enrollment changes for the encounter's clinic and patient.
     * Programs are read from the "addProgramList" preference, and only those whose status contains
     * "Appro" are sent, each built by getEnrollmentList. If the preference parses to null, an
     * empty enrollment list is sent. The result is only logged.
     */
    private void constructChangeStatusReq(boolean isFromDownload) {

        if (isFromDownload) {

            ChangeStatusReq changeStatusReq = new ChangeStatusReq();

            changeStatusReq.setClinicID(encounter.getClinicID());
            changeStatusReq.setPatientID(encounter.getPatientID());


            ArrayList<EnrollmentList> enrollmentList = new ArrayList<>();
            Type typeOne = new TypeToken<ArrayList<RemoteCareApprovalPSR>>() {
            }.getType();
            ArrayList<RemoteCareApprovalPSR> responseItems = new Gson().fromJson(restorePreferences("addProgramList"), typeOne);

            if (responseItems != null) {
                for (RemoteCareApprovalPSR item : responseItems) {
                    // The match is a substring test, so any status text containing "Appro" is
                    // included.
                    if (item.getStatus().contains("Appro")) {
                        EnrollmentList enrollment = getEnrollmentList(item);
                        enrollmentList.add(enrollment);
                    }
                }
            }

            changeStatusReq.setEnrollments(enrollmentList);


            serviceHandler.doChangeStatus(restorePreferences("user_iD"), changeStatusReq, new DataListener() {
                @Override
                public void onSuccess(Object response) {
                    Log.d("data", "change Status success");
                }

                @Override
                public void onFailure(String message) {
                    Log.d("data", "change no Status success");

                }
            });
        }

    }

    /**
     * Today's date as yyyy-MM-dd in the default time zone and locale; used as the enrollment date.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Current local time with milliseconds and no zone offset; used as the claim's date of
     * service.
     */
    public static String getCurrentDateWithSeconds() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    /**
     * Marks one approved program as enrolled by the logged-in provider, with status 1, notes
     * "None" and today's date. The service type is the key in Engine.programMap whose value equals
     * the program name. If several keys match, the last one visited wins; with no match, the
     * service type stays unset.
     */
    private EnrollmentList getEnrollmentList(RemoteCareApprovalPSR item) {
        String program = item.getProgram();
        EnrollmentList enrollmentList = new EnrollmentList();
        enrollmentList.setEnrollmentStatus(1);
        enrollmentList.setNotes("None");
        enrollmentList.setProviderID(Engine.getInstance().loginUserId);
        if (Engine.getInstance().programMap != null) {
            for (Map.Entry<Integer, String> map : Engine.getInstance().programMap.entrySet()) {
                Integer key = map.getKey();
                if (program.equals(map.getValue())) {
                    enrollmentList.setServiceType(key);
                }
            }
        }
        enrollmentList.setDate(getCurrentDate());
        return enrollmentList;
    }


    /**
     * Places a pharmacy order for the prescribed items with patient, address and survey data. Only
     * a response status of "success", in any letter case, continues to sendMedication. Every other
     * outcome, including HTTP errors and network failure, shows the truePillFailureMsg alert and
     * stops. Patient fields are filled only when both encounter and profile exist.
     */
    private void truePillRequest(List<DoseSpotItem> doseSpotItemList, NewPharmacySearchResponse.PharmacyData selectedPharmacy) {
        showLoading("TruePill Request...");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        TruePillRequest truePillRequest = new TruePillRequest();
        PatientSurvey patientSurvey = new PatientSurvey();

        ArrayList<String> conditions = new ArrayList<>();
        ArrayList<PatientSurveyEvent> patientSurveyEventArrayList = new ArrayList<>();

        truePillRequest.setUserID(restorePreferences("user_iD"));
        truePillRequest.setClinicID(Engine.getInstance().clinicId);

        if (encounter != null && profile != null) {
            truePillRequest.setEncounterID(encounter.getEncounterID());
            truePillRequest.setPatientID(profile.getUserName());
            truePillRequest.setFirst_name(profile.getFirstName());
            truePillRequest.setLast_name(profile.getLastName());
            try {
                // The profile's yyyy-MM-dd birth date is rewritten as yyyyMMdd. A value in another
                // shape fails to parse, and the birth date is left unset.
                truePillRequest.setDob(dateFormat2.format(dateFormat.parse(profile.getDob())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ((profile.getGender()) != null && !(profile.getGender()).isEmpty()) {
                // Gender "0" maps to male and "1" to female, and other numbers leave it unset. A
                // non-numeric value throws NumberFormatException.
                switch (Integer.parseInt(profile.getGender())) {
                    case 0:
                        truePillRequest.setGender("male");
                        break;
                    case 1:
                        truePillRequest.setGender("female");
                        break;
                }
            }
            truePillRequest.setAddressToName(profile.getFirstName() + " " + profile.getLastName());
            truePillRequest.setAddressToStreet1(profile.getAddress());
            truePillRequest.setAddressToCity(profile.getCity());
            truePillRequest.setAddressToState(profile.getState());
            // Fixed values: country US, cash payment, notes "None", the encounter id as metadata
            // and a fixed shipping method.
            truePillRequest.setAddressToCountry("US");
            truePillRequest.setAddressToZip(profile.getZipCode());
            truePillRequest.setAddressToPhone(profile.getCellNumber());
            truePillRequest.setAddressToEmail(profile.getProfileEmail());
            truePillRequest.setNotes("None");
            truePillRequest.setPatient_payment_type("cash");
            truePillRequest.setMetadata(String.valueOf(encounter.getEncounterID()));
            truePillRequest.setShippingMethod("usps_priority");
            patientSurvey.setEvents(patientSurveyEventArrayList);
            patientSurvey.setMedications("None");
            patientSurvey.setAllergies("None");
            patientSurvey.setConditions("None");
            // The survey starts with "None" for medications, allergies and conditions. Each is
            // replaced from the encounter's extra data only when present and non-empty.
            if (encounter.getExtraData() != null && !encounter.getExtraData().isEmpty()) {

                try {
                    JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                    if (jsonObject.has("medications") && !(jsonObject.getString("medications")).isEmpty()) {
                        patientSurvey.setMedications(jsonObject.getString("medications"));
                    }
                    if (jsonObject.has("allergies") && !(jsonObject.getString("allergies")).isEmpty()) {
                        patientSurvey.setAllergies(jsonObject.getString("allergies"));
                    }
                    if (jsonObject.has("conditions") && !(jsonObject.getString("conditions")).isEmpty()) {
                        patientSurvey.setConditions(jsonObject.getString("conditions"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            patientSurvey.setDrinkingFrequency("N/A");
            patientSurvey.setSmokingFrequency("N/A");


            patientSurvey.setBleedingClottingDisorder(false);
            patientSurvey.setThyroidDisorder(false);
            truePillRequest.setPatientSurvey(patientSurvey);
            List<TruePillMedication> medicationArrayList = new ArrayList<>();

            for (DoseSpotItem item : doseSpotItemList) {
                TruePillMedication truePillMedication = new TruePillMedication();

                // Each input item adds exactly one entry, including a null item, which adds an
                // entry with no fields set.
                if (item != null) {
                    truePillMedication.setIsRefill(false);


                    if (item.getDisplayName() != null && !item.getDisplayName().isEmpty()) {
                        truePillMedication.setMedicationName(item.getDisplayName());
                    } else {
                        truePillMedication.setMedicationName("None");
                    }

                    if (item.getQuantity() != null) {
                        truePillMedication.setQuantityDispensed(Integer.valueOf(item.getQuantity()));
                    } else {
                        truePillMedication.setQuantityDispensed(0);
                    }


                    // daysSupply is used only when it is already an Integer. Any other type,
                    // including a numeric string, sends 0.
                    if (item.getDaysSupply() != null && item.getDaysSupply() instanceof Integer) {
                        truePillMedication.setDaysSupply((Integer) (item.getDaysSupply()));
                    } else {
                        truePillMedication.setDaysSupply(0);
                    }


                    if (item.getDirections() != null && !item.getDirections().isEmpty()) {
                        truePillMedication.setMedicationSig(item.getDirections());
                    } else {
                        truePillMedication.setMedicationSig("None");

                    }
                    truePillMedication.setPrescribingDoctor(Engine.getInstance().userNameWithDegrees());
                    truePillMedication.setStrength(item.getStrength());
                }
                medicationArrayList.add(truePillMedication);

            }

            truePillRequest.setMedications(medicationArrayList);

        }


        // Called through apiService directly. Retrofit runs the Android callback on the main
        // thread, so the alerts and the next step can touch the UI.
        Call<TruePillResponse> call = apiService.truePillRequest(restorePreferences("user_iD"), truePillRequest);
        call.enqueue(new Callback<TruePillResponse>() {
            @Override
            public void onResponse(Call<TruePillResponse> call, Response<TruePillResponse> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                sendMedication(doseSpotItemList, selectedPharmacy);
                            } else {
                                Engine.getInstance().iosLikeAlert((context), getResources().getString(R.string.truePillFailureMsg));
                            }
                        } else {
                            Engine.getInstance().iosLikeAlert((context), getResources().getString(R.string.truePillFailureMsg));
                        }
                    } else {
                        Engine.getInstance().iosLikeAlert((context), getResources().getString(R.string.truePillFailureMsg));
                    }
                } else {
                    Engine.getInstance().iosLikeAlert((context), getResources().getString(R.string.truePillFailureMsg));

                }
            }

            @Override
            public void onFailure(Call<TruePillResponse> call, Throwable t) {
                dismissLoading();
                t.printStackTrace();
                Engine.getInstance().iosLikeAlert((context), getResources().getString(R.string.truePillFailureMsg));

            }
        });
    }

    /**
     * Reloads the encounter and, if it is not yet status 2, shows the completion prompt; onResume
     * uses it after a prescription screen. Any exception in the handler, such as a profile that
     * has not loaded, is printed and the prompt is skipped.
     */
    void checkencounter(Encounters.EncounterList list1) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getEncounterForProvider(restorePreferences("user_iD"), String.valueOf(list1.getEncounterID()), new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                try {
                    encounter = (Encounters.EncounterList) obj;
                    encounter.setMrnID(profile.getMrnID());
                    if (encounter != null && encounter.getStatus() != 2) {
                        yesIAmDone(kMarkasCompleted);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errrorResponse) {
                dismissLoading();
                Toast.makeText(context, errrorResponse, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Sets "providerCalled" to "true" in the extra data, sets the consult time from the call
     * screen's count and saves, ignoring the result. The completion checks later read
     * providerCalled and skip the no-call warning. If the extra data is not valid JSON, only the
     * user id and consult time change.
     */
    void updateEncounter(int consultTime) {
        JSONObject extraDataObject = null;
        try {
            extraDataObject = new JSONObject(encounter.getExtraData());
            extraDataObject.put("providerCalled", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (extraDataObject != null)
            encounter.setExtraData(extraDataObject.toString());
        encounter.setUserID(Engine.getInstance().user_iD);
        encounter.setConsultTime((long) consultTime);
        serviceHandler.encounterUpdateForProvider(encounter, new DataListener() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailure(String errrorResponse) {

            }
        });
    }

    /**
     * Replaces the encounter field with the server copy and copies the profile's MRN onto it. The
     * replacement happens when the response arrives, so code that runs right after this call still
     * sees the old object.
     */
    void refreshEncounter(Encounters.EncounterList list1) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getEncounterForProvider(restorePreferences("user_iD"), String.valueOf(list1.getEncounterID()), new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                try {
                    encounter = (Encounters.EncounterList) obj;
                    encounter.setMrnID(profile.getMrnID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errrorResponse) {
                dismissLoading();
                Toast.makeText(context, errrorResponse, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Loads the patient profile for the encounter's clinic and patient, stores its language id and
     * then loads the clinic forms, so the form links depend on this call succeeding. On failure
     * the profile stays as it was and no forms are loaded.
     */
    void getProfileDetails() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        String orgID = encounter.getClinicID();
        serviceHandler.getUserProfileForProvider(orgID, restorePreferences("user_iD"), encounter.getPatientID(), new DataListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                profile = (UserProfileNew) obj;
                language = profile.getLanguageId();
                getForms();
            }

            @Override
            public void onFailure(String errrorResponse) {
                dismissLoading();
            }
        });
    }


    /**
     * Notifies the patient about a document: a cmd 6 payload with the page title and the link from
     * "fromSendDocuments", sent to the "patientId" extra with code 25. Success closes the screen,
     * and in wizard mode first sets done=true as RESULT_OK. Failure only dismisses the loader.
     */
    private void sendDocument() {

        showLoading(Engine.getInstance().getLocalizedString("kSending", "Sending..."));
        JSONObject dict = new JSONObject();
        try {
            dict.put("cmd", 6);


            JSONObject documentObject = new JSONObject();
            documentObject.put("title", this.getIntent().getStringExtra("title"));
            documentObject.put("link", this.getIntent().getStringExtra("fromSendDocuments"));
            dict.put("doc", documentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String fullname = Engine.getInstance().userNameWithDegrees();
        String action = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";


        // The base URL is the encounter's "patientBaseUrl" when extra data exists, and stays empty
        // when that key is absent. Without extra data it is Engine's clinic base URL. Either way,
        // a value without a trailing slash gets one.
        String patientBaseUrl = "";
        try {
            if (encounter != null && encounter.getExtraData() != null) {
                JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                if (jsonObject.has("patientBaseUrl")) {
                    patientBaseUrl = jsonObject.getString("patientBaseUrl");
                    if (!patientBaseUrl.endsWith("/")) {
                        patientBaseUrl += "/";
                    }
                }
            } else {
                patientBaseUrl = Engine.getInstance().baseUrlClinic;
                if (!patientBaseUrl.endsWith("/")) {
                    patientBaseUrl += "/";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Backslashes are removed from the payload text, which undoes the "\/" escaping org.json
        // applies to slashes in the link.
        NotificationCall.getInstance().sendSummaryNotification(context, "", this.getIntent().getStringExtra("patientId"), dict.toString().replace("\\", ""), fullname,

                                       "Please review the document your provider has sent you.", fullname, action, "", action, 25, "", patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        dismissLoading();

                        if (getIntent().hasExtra("wizardMode")){
                            Intent intent =getIntent();
                            intent.putExtra("done",true);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            finish();
                        }
                        Utility.showToastMessage(WebViewcustom.this, "Patient was successfully notified");
                    }

                    @Override
                    public void onFailure(String errrorMsg) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Tells the server the meeting has started, then opens the video screen for result under
     * CALLBACK_CODE. On the way, type 1 and 6 encounters are saved as joined through
     * encounterUpdate, and type 3 screens set providerCalled. Wizard codes 25 to 27 add wizardMode
     * "Yes". isFromList is sent as "userNotLogin". A failed start shows a toast and opens nothing.
     */
    private void moveToStartMeting(Encounters.EncounterList encounter, Integer meetingID, String callername, String imageUrl, boolean videoTracck2, int CALLBACK_CODE, boolean isFromWizardMode, boolean isFromList) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        StartMeeting startMeeting = new StartMeeting();
        startMeeting.setUserID(restorePreferences("user_iD"));
        startMeeting.setClinicID(restorePreferences("clinicID"));
        startMeeting.setMeetingID(meetingID);
        serviceHandler.startMeetingRespond(startMeeting, new DataListener() {
            @Override
            public void onSuccess(Object obj) {

                try {
                    String str = ((ResponseBody) obj).string();
                    new JSONObject(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissLoading();

                // The encounter's own type decides the joined-call save, while the screen's type
                // field decides the call-back flag, so both can run for one call.
                if (encounter.getType()==1 || encounter.getType()==6){
                    encounterUpdate(encounter,false);
                }
                // type 3 is the call back bucket
                if (type==3){
                    encounterUpdateForCallBackProvider(encounter);
                }

                Intent intent = new Intent(context, TwoPartyVideoChat.class);
                intent.putExtra("assessmentNameFromProvider",encounter.getAssessmentName());
                intent.putExtra("justFinish", "yes");
                intent.putExtra("imageurl", imageUrl);
                intent.putExtra("token", "");
                intent.putExtra("sessionId", "");
                intent.putExtra("encounterID", String.valueOf(encounter.getEncounterID()));
                intent.putExtra("Encounter", encounter);
                intent.putExtra("number", profile.getCellNumber());
                intent.putExtra("meet_clinicID", restorePreferences("clinicID"));
                intent.putExtra("meetingID", String.valueOf(encounter.getMeetingID()));
                intent.putExtra("fromvideocalling", true);
                intent.putExtra("callername", callername);
                intent.putExtra("formSickLink", formSickLink);
                intent.putExtra("formReferralLink", formReferralLink);
                intent.putExtra("profile", profile);
                intent.putExtra("videoTrack", videoTracck2);
                intent.putExtra("type", String.valueOf(type));
                intent.putExtra("userNotLogin", isFromList);
                intent.putExtra("userNotLogin", isFromList);
                intent.putExtra("meetingUrlFromScreen", "fromGuest");
                intent.putExtra("fromSoapNote", "fromSoapNote");

                // The patient's user id is added only when the profile has one.
                if (profile!=null && profile.getUserID()!=null){
                    intent.putExtra("patientUserId",profile.getUserID());
                }

                if (CALLBACK_CODE == 27) {
                    intent.putExtra("wizardMode", "Yes");
                } else if (CALLBACK_CODE == 26) {
                    intent.putExtra("wizardMode", "Yes");
                } else if (CALLBACK_CODE == 25) {
                    intent.putExtra("wizardMode", "Yes");
                }
                startActivityForResult(intent, CALLBACK_CODE);
            }

            @Override
            public void onFailure(String errrorMsg) {
                dismissLoading();
                Toast.makeText(context, "Something went wrong, Try Again ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Saves the encounter as claimed by the logged-in provider, with the processed time in
     * milliseconds. Unless isApptCode is true, type 1 becomes status 1 state 9 and type 6 becomes
     * status 4 state 9. After the save a provider-joined audit is written for bucket 41, 40 or 42.
     * Every successful save reloads the page; a failure is silent.
     */
    private void encounterUpdate(Encounters.EncounterList encounterList, boolean isApptCode) {
        if (!isApptCode){

            if (encounterList.getType()== 1){
                encounterList.setStatus(1);
                encounterList.setState(9);
            }else if (encounterList.getType()==6){
                encounterList.setStatus(4);
                encounterList.setState(9);
            }
        }
        encounterList.setProcessed(String.valueOf((new Date()).getTime()));
        encounterList.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setUserID(restorePreferences("user_iD"));

        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object obj) {

                int bucket=1;
                String message="";
                if (encounterList.getType()==1){
                     // $providerName is replaced by the provider's name, followed by "," and the
                     // degrees when degrees exist, and $bucketName by the bucket label. Example:
                     // name "A B" with degrees "MD" gives "A B,MD".
                     message=Engine.getInstance().setLanguageValue("kProviderJoinedCall").replace("$providerName", Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? ","+ Engine.getInstance().user_Degrees : ""));
                    message=message.replace("$bucketName", "scheduled");
                    bucket=41;
                }else if (encounterList.getType()==6){
                    message=Engine.getInstance().setLanguageValue("kProviderJoinedCall").replace("$providerName", Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? ","+ Engine.getInstance().user_Degrees : ""));
                    message=message.replace("$bucketName", "waiting room");
                    bucket=40;
                }else{
                    message=Engine.getInstance().setLanguageValue("kProviderJoinedCall").replace("$providerName", Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? ","+ Engine.getInstance().user_Degrees : ""));
                    message=message.replace("$bucketName", "call back");
                    bucket=42;
                }
                // Appointment-code saves, such as the fax results stored from onActivityResult,
                // write no audit.
                if (!isApptCode)
                addAudit(encounterList,message,14,bucket);

                webView.reload();
            }

            @Override
            public void onFailure(String errrorMsg) {

            }
        });
    }

    /**
     * Claims the encounter for the logged-in provider. On call-back screens (type 3) it also sets
     * providerCalled, so completion later skips the no-call warning. The save result is ignored.
     */
    private void encounterUpdateForCallBackProvider(Encounters.EncounterList encounterList) {

        if (type == 3) {
            JSONObject extraData = null;
            try {
                extraData = new JSONObject(encounterList.getExtraData());
                extraData.put("providerCalled", "true");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (extraData != null)
                encounterList.setExtraData(extraData.toString());
        }
        encounterList.setProcessed(String.valueOf((new Date()).getTime()));
        encounterList.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setUserID(restorePreferences("user_iD"));

        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailure(String errrorMsg) {

            }
        });

    }

    /**
     * Sends one notification through NotificationCall, adding the encounter's patientBaseUrl with
     * a trailing slash when present. Whether the send succeeds or fails, code 25 with justFinish
     * false closes the screen with refresh=true as RESULT_OK. fromSuperVisingProvier only adds a
     * success toast. Backslashes are removed from urlLink first.
     */
    protected void sendNotification(String patientID, String fullName, String message, String msgChange,
                                    String codeType, String msgCategory, String urlEventCodeStr, Integer notiCode, String urlLink, String title, boolean justFinish, boolean fromSuperVisingProvier) {
        String patientBaseUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(encounter.getExtraData());
            if (jsonObject.has("patientBaseUrl")) {
                patientBaseUrl = jsonObject.getString("patientBaseUrl");
                if (!patientBaseUrl.endsWith("/")) {
                    patientBaseUrl += "/";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String action = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        NotificationCall.getInstance().sendSummaryNotification(context, "", patientID, urlLink.replace("\\", ""), fullName,
                message, msgChange, codeType, msgCategory, urlEventCodeStr, notiCode, title, patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        dismissLoading();
                        if (fromSuperVisingProvier) {
                            Toast.makeText(context, Engine.getInstance().setLanguageValue("kSuccessfullyNotifiedSupervisingProvider"), Toast.LENGTH_SHORT).show();
                        }
                        if (notiCode == 25 && justFinish == false) {
                            Intent intent = getIntent();
                            intent.putExtra("refresh", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(String errrorMsg) {

                        dismissLoading();
                        if (notiCode == 25 && justFinish == false) {
                            Intent intent = getIntent();
                            intent.putExtra("refresh", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        Log.e("", "");

                    }
                });
    }


    /**
     * Bottom sheet of encounter actions. Row visibility comes from clinic preferences and Engine
     * flags. Opening the sheet also reloads providerGuidance and wizardCommands from the
     * encounter's extra data for the guidance and wizard rows. Each row dismisses the sheet and
     * starts one flow. Exceptions while building the sheet are printed and no sheet appears.
     */
    protected void encounterActionDialog() {

        try {
            Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_encounter_actions);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);

            LinearLayout layHeader = dialog.findViewById(R.id.layHeader);
            TextView txtWizard = dialog.findViewById(R.id.txtWizard);
            TextView txtGovernmentId = dialog.findViewById(R.id.txtGovernmentId);
            TextView txtProviderGuidance = dialog.findViewById(R.id.txtProviderGuidance);
            TextView txtHealthRecords = dialog.findViewById(R.id.txtHealthRecords);
            TextView txtStartCall = dialog.findViewById(R.id.txtStartCall);
            TextView txtOnDemandCallBack = dialog.findViewById(R.id.txtOnDemandCallBack);
            TextView txtMessagePatient = dialog.findViewById(R.id.txtMessagePatient);
            TextView txtEPrescribe = dialog.findViewById(R.id.txtEPrescribe);
            TextView txtCharge = dialog.findViewById(R.id.txtCharge);
            TextView txtAddNotes = dialog.findViewById(R.id.txtAddNotes);
            TextView txtProviderPrivateNotes = dialog.findViewById(R.id.txtProviderPrivateNotes);
            TextView txtEducationalMaterial = dialog.findViewById(R.id.txtEducationalMaterial);
            TextView txtSpecialistReferral = dialog.findViewById(R.id.txtSpecialistReferral);
            TextView txtReassignCase = dialog.findViewById(R.id.txtReassignCase);
            TextView txtMarkForFollowUp = dialog.findViewById(R.id.txtMarkForFollowUp);
            TextView txtMarkAsPendingReview = dialog.findViewById(R.id.txtMarkAsPendingReview);
            TextView txtMarkAsReviewed = dialog.findViewById(R.id.txtMarkAsReviewed);
            TextView txtDataByProvider = dialog.findViewById(R.id.txtDataByProvider);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView txtReport = dialog.findViewById(R.id.txtReport);
            TextView txtEFax = dialog.findViewById(R.id.txtEFax);
            TextView txtWeightLossPrescription = dialog.findViewById(R.id.txtWeightLossPrescription);
            TextView txtLaboratoryOrder = dialog.findViewById(R.id.txtLaboratoryOrder);
            TextView txtSFTPPrescribe = dialog.findViewById(R.id.txtSFTPPrescribe);
            layHeader.setVisibility(View.GONE);


            // Mark as reviewed is always shown. The wizard and report rows start hidden, and no
            // later line in this method makes them visible again.
            txtMarkAsReviewed.setVisibility(View.VISIBLE);
            txtWizard.setVisibility(View.GONE);
            txtReport.setVisibility(View.GONE);

            //hide add notes
            txtAddNotes.setText(kPatientNotes);
            txtAddNotes.setVisibility(View.GONE);
            //send educational material
            txtEducationalMaterial.setText(kSendEducationalMaterial);
            //hide Provider Private Notes
            txtProviderPrivateNotes.setVisibility(View.GONE);

            // The SFTP row appears only when Engine.SFTPPres holds JSON, and its label is that
            // JSON's action title.
            if (!TextUtils.isEmpty(Engine.getInstance().SFTPPres)) {
                SFTPPrescriptionModel sftpPrescriptionModel = new Gson().fromJson(Engine.getInstance().SFTPPres, SFTPPrescriptionModel.class);

                txtSFTPPrescribe.setText(sftpPrescriptionModel.getActionTitle());
                txtSFTPPrescribe.setVisibility(View.VISIBLE);
            }


            // The ePrescribe, health records, charge and government ID rows follow boolean clinic
            // preferences, each shown when its preference is true and hidden otherwise.
            boolean enableEprescription = restorePreferencesBoolean("Clinic_enableEprescription");
            if (enableEprescription) {
                txtEPrescribe.setVisibility(View.VISIBLE);
            } else {
                txtEPrescribe.setVisibility(View.GONE);
            }

            // The lab order, eFax and referral rows keep their layout visibility unless an Engine
            // setting turns them off. The weight-loss fax row is only ever turned on.
            if(!Engine.getInstance().labTest){
                txtLaboratoryOrder.setVisibility(View.GONE);
            }


            if(!Engine.getInstance().enablePatientReports){
                txtReport.setVisibility(View.GONE);
            }

            if(!Engine.getInstance().faxePrescribe){
                txtEFax.setVisibility(View.GONE);
            }

            if (restorePreferencesBoolean("Clinic_hasAPR")) {
                txtHealthRecords.setVisibility(View.VISIBLE);
            } else {
                txtHealthRecords.setVisibility(View.GONE);
            }

            if (!Engine.getInstance().providerReferralType.equals("1")) {
                txtSpecialistReferral.setVisibility(View.GONE);
            }

            if(Engine.getInstance().showFaxWeightLoss){
                txtWeightLossPrescription.setVisibility(View.VISIBLE);
            }


            // The guidance row appears only for non-empty guidance. A non-blank workflow replaces
            // wizardCommands, split on commas, so "PG,EP,CC" runs guidance, prescribing and then
            // completion. Spaces around codes are trimmed later in wizardMovement.
            if (encounter != null) {
                if (encounter.getExtraData() != null) {
                    try {
                        JSONObject extraDataObject = new JSONObject(encounter.getExtraData());
                        if (extraDataObject.has("providerGuidelines")) {
                            providerGuidance = extraDataObject.getString("providerGuidelines");
                            if (!providerGuidance.isEmpty()) {
                                txtProviderGuidance.setVisibility(View.VISIBLE);
                            }
                        }

                        if (extraDataObject.has("providerWorkflow")) {
                            String workflow = extraDataObject.getString("providerWorkflow");
                            if (!workflow.trim().isEmpty()) {
                                wizardCommands = new ArrayList<>(Arrays.asList(workflow.split(",")));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Same label mapping as the provider menu: 6, 1, 3 and any other type each get their
            // own call text.
            if (type == 6) {
                txtStartCall.setText(kStartWaitingRoomCall);
            }
            else if (type == 1) {
                txtStartCall.setText(kStartScheduledCall);
            }
            else if (type == 3) {
                txtStartCall.setText(kCallBack);
            }
            else {
                txtStartCall.setText(kPatientCallBack);
            }

            if (restorePreferencesBoolean("Clinic_canCP")) {
                txtCharge.setVisibility(View.VISIBLE);
            } else {
                txtCharge.setVisibility(View.GONE);
            }

            if (restorePreferencesBoolean("isGovernmentIdEnabled")) {
                txtGovernmentId.setVisibility(View.VISIBLE);
            } else {
                txtGovernmentId.setVisibility(View.GONE);
            }

            // Starting the wizard resets it to the first step. Engine's workflow is used only when
            // the encounter supplied none.
            txtWizard.setOnClickListener(v -> {
                dialog.dismiss();
                currentStep = 0;
                if (wizardCommands.size() == 0)
                    wizardCommands = Engine.getInstance().getProviderWorkFlow();
                wizardMovement();
            });

            txtProviderGuidance.setOnClickListener(v -> {
                dialog.dismiss();
                // Guidance starting with "http" opens as a page with an email option. Any other
                // text opens in the scrollable guidance dialog.
                if (providerGuidance.startsWith("http")) {
                    Engine.getInstance().openURLWithEmail(context, kProviderGuidelines, providerGuidance);
                } else {
                    providerGuidanceAlert(providerGuidance);
                }
            });

            txtGovernmentId.setOnClickListener(v -> {
                dialog.dismiss();

                // A missing or empty "govID" shows the no-ID alert, and otherwise Engine displays
                // the ID. Without extra data nothing happens.
                if (encounter != null) {
                    if (encounter.getExtraData() != null) {
                        try {
                            JSONObject extraDataObject = new JSONObject(encounter.getExtraData());
                            if (extraDataObject.has("govID")) {
                                String govID = extraDataObject.getString("govID");
                                if (govID.isEmpty()) {

                                    Engine.getInstance().iosLikeAlert(context, kNoGovernmentID);
                                } else {

                                    Engine.getInstance().showGovernmentIdAlert(context, govID);
                                }
                            } else {

                                Engine.getInstance().iosLikeAlert(context, kNoGovernmentID);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            // Makes this patient Engine's current dependent before opening health records. The
            // stored dosespotPatientID is passed on when the profile's extra data has one. Nothing
            // opens until the profile has loaded.
            txtHealthRecords.setOnClickListener(v -> {
                dialog.dismiss();
                if (profile != null) {

                    DependentenList.Lists dependent = new DependentenList().new Lists();
                    dependent.setToken(profile.getUserID());
                    dependent.setUsername(profile.getEmail());

                    Engine.getInstance().currentDependentData = dependent;

                    Intent intent = new Intent(this, PersonalHealthRecords.class);

                    if (profile != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(profile.getExtraData());
                            if (jsonObject.has("dosespotPatientID")) {
                                String alreadyAdded = jsonObject.getString("dosespotPatientID");
                                intent.putExtra("alreadyAddedDoseSpot", alreadyAdded);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("fromAssessment", true);
                    intent.putExtra("patientId", profile.getEmail());
                    intent.putExtra("patientUserId", profile.getUserID());
                    startActivity(intent);
                }
            });

            txtSpecialistReferral.setOnClickListener(v -> {
                dialog.dismiss();
                sendNotificationReferral();
            });

            txtStartCall.setOnClickListener(v -> {
                dialog.dismiss();
                showAudioVideoScreen(AUDIO_VIDEO_CALLBACK);
            });


            txtOnDemandCallBack.setOnClickListener(v -> {
                dialog.dismiss();
                // The notify path applies only when the patient has no logged-in device and the
                // type is 3, 0, 4 or 7. Its argument is true exactly when Engine.callBridge is
                // false. Otherwise the audio/video choice opens with request code 19.
                if(userNotLogin && (type == 3 ||type == 0
                        || type == 4 ||
                        type == 7)){
                    askNotifyProvider(true && !Engine.getInstance().callBridge);
                }else {
                    askAudioOrVideoAlert(19, true);
                }
            });

            txtMessagePatient.setOnClickListener(v -> {
                dialog.dismiss();

                Intent intent = new Intent(context, ProviderNotesActivity.class);
                intent.putExtra("patientId", encounter.getSubmitterID());
                intent.putExtra("notify", true);
                if (encounter != null) {
                    intent.putExtra("Encounter", encounter);
                }
                intent.putExtra("messagePatient", true);
                startActivity(intent);
            });

            // Prescribing from the sheet uses EPRESCRIPTION_CALLBACK (20) and charging uses
            // chargeRequestCode (18). Neither is a wizard code, so the wizard does not advance.
            txtEPrescribe.setOnClickListener(v -> {
                dialog.dismiss();
                showEPrescription(20);
            });

            txtCharge.setOnClickListener(v -> {
                dialog.dismiss();
                initiateCharge(18);
            });

            // Both notes rows open ProviderNotesActivity with request code 123: patient-facing
            // notes with forms and profile, or private notes.
            txtAddNotes.setOnClickListener(v -> {
                dialog.dismiss();
                showProviderNotes(123, true);
            });

            txtProviderPrivateNotes.setOnClickListener(v -> {
                dialog.dismiss();
                showProviderNotes(123, false);
            });

            // Data by provider returns under 124, which has no branch of its own in
            // onActivityResult.
            txtDataByProvider.setOnClickListener(v -> {
                visibleDataByProvider();
                dialog.dismiss();
            });

            txtEducationalMaterial.setOnClickListener(v -> {
                dialog.dismiss();
                showEducationalMaterial(21);
            });

            txtReassignCase.setOnClickListener(v -> {
                dialog.dismiss();
                moveToReassigningActivity(encounter);
            });

            txtMarkForFollowUp.setOnClickListener(v -> {
                dialog.dismiss();
                moveToMarkForFollowUp(encounter, true);
            });

            txtMarkAsPendingReview.setOnClickListener(v -> {
                dialog.dismiss();
                // On-demand providers with a type 0 encounter first cancel the consult on the
                // server, which then marks it as pending review. Every other case goes straight to
                // pending review.
                if (encounter.getType() == 0) {
                    if (Engine.getInstance().onDemandProvider) {
                        onDemandProviderCancelConsult(encounter);
                    } else {
                        moveToMarkAsPendingReview(encounter);
                    }
                } else {
                    moveToMarkAsPendingReview(encounter);
                }
            });

            txtMarkAsReviewed.setOnClickListener(v -> {


                // With stored credentials, an ICD request is sent first, using "Basic " plus the
                // Base64 encoding of Engine.userNameAndPassword in the platform's default charset
                // as its authorization value. Its response is ignored.
                if (Engine.getInstance().userNameAndPassword != null) {


                    String encodedString = Base64.getEncoder().encodeToString(
                            Engine.getInstance().userNameAndPassword.getBytes());
                    String toEncode = "Basic " + encodedString;
                    getICDData(toEncode);
                }

                try {

                    JSONObject eExtraObject = new JSONObject(encounter.getExtraData());

                    // Call-back encounters (type 3 or a "fromCallback" flag) complete directly
                    // when providerCalled is "true" or the case was reassigned to the supervisor.
                    // Otherwise, in last-provider mode they go through checkLastSyncEncounter; all
                    // remaining cases get the no-call warning. Every other encounter, and extra
                    // data that is not valid JSON, goes to markAsCompleteFlow.
                    if (type == 3 || eExtraObject.has("fromCallback")) {
                        if (encounter != null) {
                            boolean isReassignToSupervisor = false;

                            if (eExtraObject.has("isReassignToSupervisor")) {
                                isReassignToSupervisor = eExtraObject.getBoolean("isReassignToSupervisor");
                            }
                            if (eExtraObject.has("providerCalled") && eExtraObject.getString("providerCalled").equalsIgnoreCase("true")) {
                                markAsCompleteFlow();
                            } else if (isReassignToSupervisor) {
                                markAsCompleteFlow();
                            } else if (eExtraObject.has("lastProviderMode") && eExtraObject.getBoolean("lastProviderMode") && !isReassignToSupervisor) {
                                checkLastSyncEncounter(encounter, eExtraObject);
                            } else if (eExtraObject.has("providerCalled") && eExtraObject.getString("providerCalled").equalsIgnoreCase("true")) {
                                markAsCompleteFlow();
                            } else {
                                ShowDialogWithoutCall();
                            }
                        } else {
                            markAsCompleteFlow();
                        }
                    } else {
                        markAsCompleteFlow();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    markAsCompleteFlow();
                }
                // The sheet is dismissed only after the branch above has started its dialog or
                // request.
                dialog.dismiss();
            });

            txtCancel.setOnClickListener(v -> dialog.dismiss());

            txtReport.setOnClickListener(v -> {
                dialog.dismiss();
                actionMenuReport();
            });

            txtEFax.setOnClickListener(v -> {
                dialog.dismiss();
                // The patient id is the profile's user id, or the encounter's patient id when the
                // profile has none. The profile must already be loaded.
                String patientId = (profile.getUserID() != null) ? profile.getUserID() : encounter.getPatientID();
                // Parameters are appended with "&", not "?". The pharmacy id is added only when
                // the encounter has one, and the page reports back under 208.
                String formEFaxLink2 = formEFaxLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + patientId + "&encounterID=" + encounter.getEncounterID() + (TextUtils.isEmpty(encounter.getPharmacyID()) ? "" : "&pharmacyID=" + encounter.getPharmacyID());
                Log.e("Link", formEFaxLink2);
                Engine.getInstance().openURLCallBack(activity, "Fax ePrescribe", formEFaxLink2, 208);

            });

            txtLaboratoryOrder.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(this, LaboratoryResultActivity.class);
                // The lab results screen opens without animation for this patient, marked as
                // coming from the visit summary, and returns no result.
                startActivity(intent.putExtra("fromVisitSummary", true).putExtra("patientId",encounter.getPatientID()).addFlags(
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                ));
            });

            txtSFTPPrescribe.setOnClickListener(v -> {
                dialog.dismiss();
                SFTPPrescriptionModel sftpPrescriptionModel = new Gson().fromJson(Engine.getInstance().SFTPPres, SFTPPrescriptionModel.class);

                Intent sftpPrescribe = new Intent(context, SFTPPrescriptionActivity.class);
                sftpPrescribe.putExtra("Encounter", encounter);
                sftpPrescribe.putExtra("title", sftpPrescriptionModel.getActionTitle());
                // Request 174 has no branch of its own in onActivityResult, so its result goes
                // through the checks on returned extras.
                startActivityForResult(sftpPrescribe , 174);
            });

            txtWeightLossPrescription.setOnClickListener(v -> {
                dialog.dismiss();
                try {
                    // The link and title come from Engine's faxWeightLossPrescription JSON, and
                    // missing keys become empty strings. pharmacyID is always appended, empty when
                    // unknown, and the result returns under 209.
                    JSONObject jsonWeightLossPrescription = new JSONObject(Engine.getInstance().faxWeightLossPrescription);

                    String patientId = (profile.getUserID() != null) ? profile.getUserID() : encounter.getPatientID();
                    String faxUrlLink = (jsonWeightLossPrescription.has("url")) ? jsonWeightLossPrescription.getString("url") : "";
                    String title = (jsonWeightLossPrescription.has("name")) ? jsonWeightLossPrescription.getString("name") : "";
                    String formWeightLossLink = faxUrlLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + patientId + "&encounterID=" + encounter.getEncounterID() + "&pharmacyID=" + (TextUtils.isEmpty(encounter.getPharmacyID()) ? "" : encounter.getPharmacyID());

                    Engine.getInstance().openURLCallBack(activity, "Fax WeightLoss Prescription", formWeightLossLink, 209);
                    Log.e("Link", formWeightLossLink);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });


            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Sends an ICD forms request whose document tree has every field empty or zero and one element
     * in each list. formType carries the authorization value built by the caller. The response is
     * ignored, so nothing on this screen depends on it.
     */
    void getICDData(String formType) {
        ZonedDateTime zonedDateTime = ZonedDateTime.of(LocalDateTime.now(), ZoneId.systemDefault());

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmssXXX");

// Format the zonedDateTime using the formatter
        String formattedZonedDateTime = zonedDateTime.format(formatter);


        Author author = new Author("");
        List<Author> authors = new ArrayList<>();
        authors.add(author);

        List<String> addresslines = new ArrayList<>();
        addresslines.add("");
        Address address = new Address("", "", "", addresslines);

        Id id = new Id("", "");

        List<Id> ids = new ArrayList<>();
        ids.add(id);

        List<String> nameL = new ArrayList<>();
        nameL.add("");
        Name name = new Name("", nameL);
        List<Name> name1 = new ArrayList<>();
        name1.add(name);

        Telecom telecom = new Telecom("", "");

        List<Telecom> telecoms = new ArrayList<>();
        telecoms.add(telecom);

        Demographics demographics = new Demographics(
                address,
                "",
                "",
                ids,
                name1,
                telecoms
        );
        Code code = new Code("");
        List<Code> codes = new ArrayList<>();
        codes.add(code);
        EffectiveTime effectiveTime = new EffectiveTime("");

        IdX numericId = new IdX(0, "");
        List<IdX> numericIds = new ArrayList<>();
        numericIds.add(numericId);

        IdXX extensionId = new IdXX("");
        List<IdXX> extensionIds = new ArrayList<>();
        extensionIds.add(extensionId);

        FunctionCode functionCode = new FunctionCode("");
        List<String> nameList = new ArrayList<>();
        nameList.add("");
        NameX nameX = new NameX(nameList);

        com.jalmeren.data.model.request.icd.Performer performer = new com.jalmeren.data.model.request.icd.Performer(
                "",
                functionCode,
                extensionIds,
                nameX
        );
        List<com.jalmeren.data.model.request.icd.Performer> performers = new ArrayList<>();
        performers.add(performer);
        ReasonsForVisit reformv = new ReasonsForVisit("");
        List<ReasonsForVisit> reasonsForVisits = new ArrayList<>();
        reasonsForVisits.add(reformv);

        Encounter encounter = new Encounter(codes, effectiveTime, numericIds, performers, reasonsForVisits, "");
        List<Encounter> encounterList = new ArrayList<>();
        encounterList.add(encounter);

        IdPolicy idpolicy = new IdPolicy("");
        List<IdPolicy> idPolicyList = new ArrayList<>();
        idPolicyList.add(idpolicy);

        IdXXX performerId = new IdXXX("");
        List<IdXXX> textExtensionIdList = new ArrayList<>();
        textExtensionIdList.add(performerId);

        RepresentedOrganization representedOrganization = new RepresentedOrganization("");

        PerformerX performerX = new PerformerX(textExtensionIdList, representedOrganization);
        List<PerformerX> performerXList = new ArrayList<>();
        performerXList.add(performerX);
        Policy policy = new Policy("", idPolicyList, performerXList);
        List<Policy> policyList = new ArrayList<>();
        policyList.add(policy);

        Insurance insurance = new Insurance(policyList);

        List<Insurance> insurances = new ArrayList<>();
        insurances.add(insurance);
        Datee datee = new Datee("", "");
        ProblemCode problemCode = new ProblemCode("", "", "", "");
        List<ProblemCode> problemCodes = new ArrayList<>();
        problemCodes.add(problemCode);

        Observation observation = new Observation(problemCodes, "", "");
        List<Observation> observations = new ArrayList<>();
        observations.add(observation);

        Problem problem = new Problem(datee, observations);
        List<Problem> problems = new ArrayList<>();
        problems.add(problem);


        IdXXXX scopedExtensionId = new IdXXXX("");
        List<IdXXXX> scopedExtensionIds = new ArrayList<>();
        scopedExtensionIds.add(scopedExtensionId);
        FunctionCodeX functionX = new FunctionCodeX(
                "",
                "");
        Location location = new Location("", "");
        NameXX nameXX = new NameXX(new ArrayList<String>());
        PerformerXX performerx = new PerformerXX(
                "",
                functionX,
                scopedExtensionIds,
                location,
                nameXX
        );
        List<PerformerXX> performerxsss = new ArrayList<>();
        performerxsss.add(performerx);
        Provider provider = new Provider(performerxsss);
        List<Provider> provides = new ArrayList<>();
        provides.add(provider);


        ServiceType serviceType = new ServiceType(0, 0, 0);
        List<ServiceType> serviceTypes = new ArrayList<>();
        serviceTypes.add(serviceType);


        // The Document constructor takes its seven parts in this order: authors, demographics,
        // encounters, insurances, problems, providers and service types.
        Document document = new Document(authors, demographics, encounterList, insurances, problems, provides, serviceTypes);

        // The document type is "ENCOUNTER"; the two trailing strings are sent empty.
        IcdRequest request = new IcdRequest(document, "ENCOUNTER", "", "");

        serviceHandler.getICDDataForms(formType, request, new DataListener() {
            @Override
            public void onSuccess(Object json) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Lists Engine's lab tests by name. Tapping one closes the list and opens that test's page
     * through moveToLabTest with the same position, so the list order must match labTestList.
     */
    private void ShowDialogLabTest() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < Engine.getInstance().labTestList.size(); i++) {
            list.add(Engine.getInstance().labTestList.get(i).getName());
        }
        Dialog customDialog = new Dialog(activity, R.style.borderless_dialog);
        customDialog.setCancelable(false);
        customDialog.setContentView(R.layout.lab_test_alert);


        TextView tvAlertHead = customDialog.findViewById(R.id.tvAlertHead);

        ListView listView = customDialog.findViewById(R.id.list_view);
        TextView tvCancel = customDialog.findViewById(R.id.txtCancel);
        listView.setAdapter(new CommonListAdapter(this, list));
        tvAlertHead.setText(Engine.getInstance().setLanguageValue("kLaboratoryOrder"));
        tvCancel.setText(Engine.getInstance().setLanguageValue("kCancel"));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            customDialog.dismiss();
            moveToLabTest(position);
        });
        tvCancel.setOnClickListener(v -> {
            customDialog.dismiss();
        });
        customDialog.show();

    }

    /**
     * Builds the test link with user, clinic, patient and encounter ids and opens it under 712,
     * whose result refreshes the encounter and reloads. Tests with a null name are ignored.
     */
    private void moveToLabTest(int position) {
        if (Engine.getInstance().labTestList.get(position).getName() != null) {
            String userName = "";
            if (profile.getUserID() != null) {
                userName = profile.getUserID();
            } else {
                userName = encounter.getPatientID();
            }
            String data = Engine.getInstance().labTestList.get(position).getUrl() + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + userName + "&encounterID=" + encounter.getEncounterID();
            Log.e("Link", data);
            Engine.getInstance().openURLCallBack(activity, Engine.getInstance().labTestList.get(position).getName(), data, 712);
        }
    }


    /**
     * Warns that the encounter would be completed without a call. The buttons are relabelled: the
     * red btnCancel reads Yes and completes the encounter, and the blue btnOk reads No and only
     * closes the dialog.
     */
    private void ShowDialogWithoutCall() {
        Dialog customDialog = new Dialog(activity, R.style.borderless_dialog);
        customDialog.setCancelable(false);
        customDialog.setContentView(R.layout.ios_like_alert);

        TextView tvhead = customDialog.findViewById(R.id.tvalerthead);
        tvhead.setVisibility(View.VISIBLE);
        TextView tvcontent = customDialog.findViewById(R.id.tvalertcontent);
        tvcontent.setText(Engine.getInstance().setLanguageValue("kEncounterAlertMessage"));
        TextView btnok = customDialog.findViewById(R.id.btnOk);
        TextView btnno = customDialog.findViewById(R.id.btnCancel);
        btnno.setText(Engine.getInstance().setLanguageValue("kYes"));
        btnok.setText(Engine.getInstance().setLanguageValue("kNo"));
        btnno.setTextColor(getResources().getColor(R.color.red));
        btnok.setTextColor(getResources().getColor(R.color.blue));
        btnno.setOnClickListener(v -> {
            customDialog.dismiss();
            doCompleteAndReviewed(true);
        });
        btnok.setOnClickListener(v -> {
                    customDialog.dismiss();
                }
        );
        customDialog.show();

    }

    /**
     * Asks for confirmation through encounterReviewAlert. When the first visit summary entry has
     * non-empty patient notes, the alert asks to mark as completed and will notify the patient.
     * Otherwise it warns that notes are missing and passes isSendNotify false, which makes Yes
     * show the visit summary error unless the remote-care check applies first. A null visit
     * summary does nothing.
     */
    private void markAsCompleteFlow() {
        if (encounter != null && encounter.getresponseVisitSummary() != null) {
            JSONArray jsonArray = null;
            String notes = "";
            try {
                jsonArray = new JSONArray(encounter.getresponseVisitSummary());
                if (jsonArray.length() > 0 && jsonArray.getJSONObject(0).has("patientNotes")) {
                    notes = jsonArray.getJSONObject(0).getString("patientNotes");
                    TextUtils.isEmpty(notes);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean isSendNotify = true;
            if (!isVitalsPatientNotePresent(encounter.getresponseVisitSummary())) {
                isSendNotify = false;
                encounterReviewAlert(true, kEncounterDoesNotHaveProviderNotes, kWouldYouLikeToMarkAsCompletedWithoutNotifyingThePatient, isSendNotify);
            } else {
                encounterReviewAlert(true, getResources().getString(R.string.oem_name), kMarkasCompleted, isSendNotify);
            }
        }

    }

    /**
     * Opens the data-by-provider screen for result under 124, with the encounter when one exists.
     */
    private void visibleDataByProvider() {
        Intent intent = new Intent(WebViewcustom.this, DataByProviderActivity.class);
        if (encounter != null) {
            intent.putExtra("Encounter", encounter);
        }
        intent.putExtra("encounterNotes", true);
        startActivityForResult(intent, 124);
    }

    /**
     * The split depends on the oem_name resource. One named build opens a web charge page in
     * AdvancedWebViewActivity with patient, encounter and timing extras and a result under
     * requestCode. All other builds show the amount dialog.
     */
    private void initiateCharge(int requestCode) {
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            showChargeAlert(requestCode);
        } else {
            Intent intent = new Intent(context, AdvancedWebViewActivity.class);
            intent.putExtra("title", "Charge Patient");
            if (encounter !=
                    null) {
                if (encounter.getPatientID() != null) {
                    intent.putExtra("patient_user", "" + encounter.getPatientID());
                }


                if (encounter.getSubmitterID() != null) {
                    intent.putExtra("chargeuser_id", "" + encounter.getSubmitterID());
                }

                if (encounter.getProtocolID() != null) {
                    intent.putExtra("protocol", encounter.getProtocolID());
                }

                // The payload is a query-style string that joins the encounter, patient and
                // submitter ids.
                intent.putExtra("payload", "encounter_id=" + encounter.getEncounterId() + "&patient_id=" + encounter.getPatientID() + "&appuser_id=" + encounter.getSubmitterID());

                try {
                    if (encounter.getExtraData() != null) {
                        JSONObject json = new JSONObject(encounter.getExtraData());
                        if (json.has("firstName") && json.has("lastName")) {
                            intent.putExtra("patient_name", json.getString("firstName") + " " + json.getString("lastName"));
                        }


                        // The birth date is taken from dateOfBirth first, then dob, then the
                        // loaded profile.
                        if (json.has("dateOfBirth")) {
                            intent.putExtra("patient_dob", json.getString("dateOfBirth"));
                        } else if (json.has("dob")) {
                            intent.putExtra("patient_dob", json.getString("dob"));
                        } else if (profile != null && profile.getDob() != null) {
                            intent.putExtra("patient_dob", profile.getDob());
                        }


                        if (json.has("allergies")) {
                            intent.putExtra("allergies", json.getString("allergies"));
                        } else {
                            intent.putExtra("allergies", "Not specified");
                        }

                        if (json.has("gender")) {
                            // Gender 1 maps to "F" and every other integer to "M". A non-integer
                            // value throws JSONException, which is caught below and skips nothing
                            // already added.
                            intent.putExtra("patient_gender", json.getInt("gender") == 1 ? "F" : "M");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                intent.putExtra("encounter_id", String.valueOf(encounter.getEncounterId()));

                try {
                    if (encounter.getExtraData() != null) {
                        JSONObject json = new JSONObject(encounter.getExtraData());
                        // Start and end come from videoStart and videoStop only when both exist
                        // and type is not 0; otherwise both are sent as "0". Without extra data
                        // neither is sent.
                        if (json.has("videoStart") && json.has("videoStop")) {
                            if (type == 0) {
                                intent.putExtra("encounter_start", "0");
                                intent.putExtra("encounter_end", "0");
                            } else {
                                intent.putExtra("encounter_start", json.getString("videoStart"));
                                intent.putExtra("encounter_end", json.getString("videoStop"));
                            }

                        } else {
                            intent.putExtra("encounter_start", "0");
                            intent.putExtra("encounter_end", "0");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra("clinicID", restorePreferences("clinicID"));
            intent.putExtra("userName", restorePreferences("loginUserName"));
            intent.putExtra("encounter_fee", String.valueOf(encounter.getFee()));

            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Prescribing step of the wizard. The layout's btnNo is labelled Yes and opens prescribing
     * with the step's request code; btnYes is labelled No and moves on to the next wizard step.
     */
    private void askePrescribeAlert(int requestCode) {
        try {

            Dialog customDialog = new Dialog(WebViewcustom.this, R.style.borderless_dialog);
            customDialog.setCancelable(false);
            customDialog.setContentView(R.layout.ask_eprescribe_alert);


            TextView tvhead = customDialog.findViewById(R.id.tvalerthead);
            tvhead.setText(getResources().getString(R.string.oem_name));
            TextView tvContent = customDialog.findViewById(R.id.tvalertcontent);
            tvContent.setText(kMsgWouldYouLikeToEPrescribe);
            TextView btnok = customDialog.findViewById(R.id.btnYes);
            TextView btnno = customDialog.findViewById(R.id.btnNo);
            btnno.setText(kYes);
            btnok.setText(kno);
            btnno.setOnClickListener(v -> {
                customDialog.dismiss();
                showEPrescription(requestCode);
            });

            btnok.setOnClickListener(v -> {
                customDialog.dismiss();
                if (WebViewcustom.this.nextItem()) {
                    WebViewcustom.this.wizardMovement();
                }

            });
            customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the clinic forms for the patient, identified by the profile's user id or otherwise the
     * submitter id. It keeps the links of the forms named "sick", "referral" and "fax", and a
     * later form with the same name overwrites an earlier one. A failure is only logged.
     */
    void getForms() {
        formList = new ArrayList<>();
        String userName = "";
        if (profile.getUserID() != null) {
            userName = profile.getUserID();
        } else {
            userName = encounter.getSubmitterID();
        }
        serviceHandler.getForms(Engine.getInstance().clinicId, userName, new DataListener() {
            @Override
            public void onSuccess(Object json) {
                Log.e("DATA", json.toString());
                FormsModel forms = (FormsModel) json;
                formList = forms.getList();
                for (int i = 0; i < formList.size(); i++) {

                    switch (formList.get(i).getName()) {
                        case "sick":
                            formSickLink = formList.get(i).getUrl();
                            break;
                        case "referral":
                            formReferralLink = formList.get(i).getUrl();
                            break;
                        case "fax":
                            formEFaxLink = formList.get(i).getUrl();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("DATA", message);
            }
        });

    }

    /**
     * Reuses the call-bridge layout as a two-choice menu. The call row opens the sick slip form
     * and the SMS row opens the referral form, each with user, clinic, patient and encounter ids
     * appended. The patient id is fixed when the dialog opens.
     */
    private void actionMenuReport() {


        Dialog customDialog = new Dialog(activity, R.style.borderless_dialog);
        customDialog.setCancelable(false);
        customDialog.setContentView(R.layout.call_bridge_alert);


        TextView tvHead = customDialog.findViewById(R.id.tvalerthead);
        tvHead.setText(getResources().getString(R.string.oem_name));
        TextView tvContent = customDialog.findViewById(R.id.txtContent);
        TextView tvCall = customDialog.findViewById(R.id.txtCallBridge);
        TextView tvSms = customDialog.findViewById(R.id.txtSMS);
        TextView tvCancel = customDialog.findViewById(R.id.txtCancel);
        tvContent.setVisibility(View.GONE);
        tvCall.setText(Engine.getInstance().setLanguageValue("kSickSlip"));
        tvSms.setText(kPatientReferral);
        tvCancel.setText(kCancel);

        String userName = "";
        if (profile.getUserID() != null) {
            userName = profile.getUserID();
        } else {
            userName = encounter.getPatientID();
        }
        String finalUserName = userName;
        tvCall.setOnClickListener(v -> {
            customDialog.dismiss();
            String data = formSickLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + finalUserName + "&encounterID=" + encounter.getEncounterID();
            Engine.getInstance().openURL(context, "Sick Slip", data);
            Log.e("Link", data);

        });

        tvSms.setOnClickListener(v -> {
            customDialog.dismiss();
            String data = formReferralLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + finalUserName + "&encounterID=" + encounter.getEncounterID();
            Log.e("Link", data);
            Engine.getInstance().openURL(context, "Patient Referral", data);
        });
        tvCancel.setOnClickListener(v -> {
            customDialog.dismiss();
        });
        customDialog.show();

    }

    /**
     * Dialog for provider guidance
     *
     * @param guidance as text
     */
    public void providerGuidanceAlert(String guidance) {
        try {


            // Guidance text is placed in a scrollable body, so long guidance scrolls inside the
            // dialog instead of stretching it.
            Dialog customDialog = new Dialog(context, R.style.borderless_dialog);
            customDialog.setCancelable(false);
            customDialog.setContentView(R.layout.provider_guidance_alert);


            TextView tvhead = customDialog.findViewById(R.id.tvalerthead);
            tvhead.setText(kProviderGuidelines);
            Engine.getInstance().setLanguageForTextView(tvhead, context.getResources().getString(R.string.oem_name));
            TextView tvContent = customDialog.findViewById(R.id.tvalertcontent);
            tvContent.setMovementMethod(new ScrollingMovementMethod());
            tvContent.setText(guidance);
            TextView btnok = customDialog.findViewById(R.id.btnOk);
            Engine.getInstance().setLanguageForTextView(btnok, "kOk");
            btnok.setOnClickListener(v -> {
                customDialog.dismiss();
            });
            customDialog.show();

            // Stretch the dialog to the full screen width and center it
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            // Attributes are copied from the shown dialog's window and only the width is changed,
            // so the other values from the dialog style are kept.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(customDialog.getWindow().getAttributes());
            layoutParams.width = (int) (width * 1.0f);

            Window window = customDialog.getWindow();
            window.setAttributes(layoutParams);

            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the step at currentStep. Codes are trimmed and matched without regard to letter case,
     * and each step opens a screen or dialog whose request code (25 to 30 or 32) brings the result
     * back to onActivityResult, which calls nextItem and this method again. CC offers completion,
     * or moves on when the encounter is already status 2. An unknown code does nothing, so the
     * wizard stops at that step.
     */
    private void wizardMovement() {

        String currentWizardStep = wizardCommands.get(currentStep).trim();

        if (currentWizardStep.equalsIgnoreCase("PG")) {
            showProviderGuideLines();
        } else if (currentWizardStep.equalsIgnoreCase("GI")) {
            showGovernmentIds();
        } else if (currentWizardStep.equalsIgnoreCase("AV")) {
            int requestCode = 27;
            showAudioVideoScreen(requestCode);
        } else if (currentWizardStep.equalsIgnoreCase("EP")) {
            int requestCode = 28;
            askePrescribeAlert(requestCode);
        } else if (currentWizardStep.equalsIgnoreCase("EM")) {
            int requestCode = 29;
            showEducationalMaterial(requestCode);
        } else if (currentWizardStep.equalsIgnoreCase("DI")) {
            int requestCode = 30;
            showProviderNotes(requestCode, false);
        } else if (currentWizardStep.equalsIgnoreCase("CG")) {
            int requestCode = 32;
            initiateCharge(requestCode);
        } else if (currentWizardStep.equalsIgnoreCase("CC")) {
           if (encounter != null && encounter.getStatus() != 2) {
                yesIAmDone(kMarkasCompleted);
            } else {
                if (nextItem()) {
                    wizardMovement();
                }
            }
        }
    }

    /**
     * Opens notes for result. Patient mode adds the form links and profile for the patient-facing
     * notes; otherwise only the ProviderNotes flag is sent.
     */
    private void showProviderNotes(int requestCode, boolean isForPatient) {
        Intent goToNotes = new Intent(this, ProviderNotesActivity.class);
        if (encounter != null) {
            goToNotes.putExtra("Encounter", encounter);
        }
        goToNotes.putExtra("encounterNotes", true);
        if (isForPatient) {
            goToNotes.putExtra("patientNotes", true);
            goToNotes.putExtra("formSickLink", formSickLink);
            goToNotes.putExtra("formReferralLink", formReferralLink);
            goToNotes.putExtra("profile", profile);
        } else {
            goToNotes.putExtra("ProviderNotes", true);
        }
        startActivityForResult(goToNotes, requestCode);
    }

    /**
     * Opens condition material with the patient's location and language, passing the request code
     * as wizardMode. Without a patient id nothing opens, so a wizard EM step waits there.
     */
    private void showEducationalMaterial(int requestCode) {
        if (encounter != null && encounter.getPatientID() != null) {
            Intent moveToEducationalMaterial = new Intent(context, EncounterListingActivity.class);
            moveToEducationalMaterial.putExtra("patientId", encounter.getSubmitterID());
            moveToEducationalMaterial.putExtra("location", encounter.getLocation());
            moveToEducationalMaterial.putExtra("language", language);
            moveToEducationalMaterial.putExtra("isSendConditionMaterial", 1);
            moveToEducationalMaterial.putExtra("wizardMode", requestCode);
            startActivityForResult(moveToEducationalMaterial, requestCode);
        }
    }

    /**
     * One named build always uses the custom web page. Other builds use ePrescriptionType 2 for
     * the custom page, 1 for the doDoseSpotEPrescribe flow and any other value for
     * doMDToolBoxEPrescribe. Only type 1 passes requestCode on; the custom page returns under 17
     * and the remaining path returns no result.
     */
    private void showEPrescription(int requestCode) {
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            if (Engine.getInstance().ePrescriptionType == 2) {
                doCustomEPrescribe();
            } else if (Engine.getInstance().ePrescriptionType == 1) {
                moveToDoseSpotPharmacyListActivity(requestCode);
            } else {
                doMDToolBoxEPrescribe();
            }
        } else {
            doCustomEPrescribe();
        }
    }

    /**
     * Types 6 and 1 start the existing meeting at once, and type 1 also notifies the patient that
     * the provider joined. With no logged-in patient device, types 3, 0, 4 and 7 get the
     * notify/call-bridge choice. All others choose audio or video. Only the first path passes
     * requestCode on; the others use 19.
     */
    private void showAudioVideoScreen(int requestCode) {
        int type = this.type;

        if (type == 6 || type == 1) {
            try {
                moveToStartMeting(encounter, encounter.getEncounterID(), "name", "image", true, requestCode, true, false);
                String uNbody = "Your scheduled video visit with " + Engine.getInstance().userNameWithDegrees() + "  has started. Please join the meeting by tapping the calendar icon from home page.";
                if (this.type == 1) {
                    // callClinicList always sends with code 25. Passing true as its last argument
                    // makes that send keep this screen open.
                    callClinicList(encounter, "", Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderJoinedScheduledVisit").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()), Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderJoinedScheduledVisit").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()), Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderJoinedScheduledVisit").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                            Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderJoinedScheduledVisit").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()), Engine.getInstance().setLanguageValue("kNotifySmsProviderJoinedScheduledVisit").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()), "", 9, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (userNotLogin && (type == 3 || type == 0 || type == 4 || type == 7)) {
            askNotifyProvider(!Engine.getInstance().callBridge);
        } else {
            askAudioOrVideoAlert(19, true);
        }
    }

    /**
     * Offered when the patient has no logged-in device. SMS starts an on-demand meeting through
     * callback without pushing a call to the app. The call-bridge row opens the call screen under
     * 125 without the needToUpdateUnCounter extra that goTwilio adds.
     */
    private void askNotifyProvider(boolean isSMSWithAppOnly) {
        final Dialog normalSMSDialog = new Dialog(activity, R.style.borderless_dialog);
        normalSMSDialog.setCancelable(false);
        normalSMSDialog.setContentView(R.layout.call_bridge_alert);

        TextView tvalerthead = normalSMSDialog.findViewById(R.id.tvalerthead);
        tvalerthead.setText(getResources().getString(R.string.oem_name));

        TextView txtContent = normalSMSDialog.findViewById(R.id.txtContent);
        TextView txtSMS = normalSMSDialog.findViewById(R.id.txtSMS);

        txtContent.setText(kPatientIsNotUsingDevice);
        TextView txtCallBridge = normalSMSDialog.findViewById(R.id.txtCallBridge);
        TextView txtCancel = normalSMSDialog.findViewById(R.id.txtCancel);
        txtCallBridge.setText(Engine.getInstance().setLanguageValue("kCAllBridge"));
        txtCancel.setText(kCancel);

        txtSMS.setOnClickListener(view -> {
            normalSMSDialog.dismiss();
            // SMS goes through the video callback's request code, outside wizard mode.
            callback(encounter, true, AUDIO_VIDEO_CALLBACK, false);
        });

        txtCallBridge.setOnClickListener(view -> {
            normalSMSDialog.dismiss();
            Intent twilioActivity = new Intent(activity, TwilioCallActivity.class);
            twilioActivity.putExtra("profileData", profile);
            startActivityForResult(twilioActivity, 125);
        });

        txtCancel.setOnClickListener(view -> normalSMSDialog.dismiss());
        normalSMSDialog.show();
    }

    /**
     * Government ID step of the wizard. It shows the ID, or the no-ID text when the key is missing
     * or empty, in a content page that returns under 26. Without extra data, or with invalid JSON,
     * nothing opens and the wizard waits.
     */
    private void showGovernmentIds() {
        if (encounter != null && encounter.getExtraData() != null) {
            try {
                JSONObject getGovermentIdsObj = new JSONObject(encounter.getExtraData());
                if (getGovermentIdsObj.has("govID")) {
                    String govId = getGovermentIdsObj.getString("govID");
                    if (govId != null) {
                        if (govId.isEmpty()) {
                            Engine.getInstance().openContentWithCallback(activity, "Government IDs", kNoGovernmentID
                                    , 26);
                        } else {
                            Engine.getInstance().openContentWithCallback(activity, "Government IDs", govId
                                    , 26);
                        }
                    } else {
                        Engine.getInstance().openContentWithCallback(activity, "Government IDs", kNoGovernmentID
                                , 26);
                    }
                } else {
                    Engine.getInstance().openContentWithCallback(activity, "Government IDs", kNoGovernmentID
                            , 26);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guidance step of the wizard. It shows providerGuidance, or a fixed no-guidance text when
     * that is null or empty, in a content page that returns under 25.
     */
    private void showProviderGuideLines() {

        if (providerGuidance != null) {
            if (providerGuidance.isEmpty()) {
                Engine.getInstance().openContentWithCallback(activity, kProviderGuidelines, "No Provider Guidelines"
                        , 25);
            } else {
                Engine.getInstance().openContentWithCallback(activity, kProviderGuidelines, providerGuidance
                        , 25);
            }
        } else {
            Engine.getInstance().openContentWithCallback(activity, kProviderGuidelines, "No Provider Guidelines"
                    , 25);
        }
    }

    /**
     * Opens the custom ePrescription page with patient details from the extra data. The birth date
     * is tried under dateOfBirth, dateofbirth and dob, then taken from the profile. The
     * encounter's created and processed times are sent as start and end, and the page returns
     * under ePrescribeRequestCode.
     */
    private void doCustomEPrescribe() {
        Intent i = new Intent(context, AdvancedWebViewActivity.class);
        i.putExtra("title", "ePrescription");
        if (encounter != null) {
            if (encounter.getPatientID() != null) {
                i.putExtra("patient_user", encounter.getPatientID() + "");
            }
            if (encounter.getSubmitterID() != null) {
                i.putExtra("chargeuser_id", encounter.getSubmitterID() + "");
            }
            if (encounter.getProtocolID() != null) {
                i.putExtra("protocol", encounter.getProtocolID());
            }
            i.putExtra("payload", "encounter_id=" + encounter.getEncounterId() + "&patient_user=" + encounter.getPatientID());
            try {
                if (encounter.getExtraData() != null) {
                    i.putExtra("encounter", encounter);
                    JSONObject patientDetailsObj = new JSONObject(encounter.getExtraData());
                    if (patientDetailsObj.has("firstName") && patientDetailsObj.has("lastName")) {
                        i.putExtra("patient_name", patientDetailsObj.getString("firstName") + " " + patientDetailsObj.getString("lastName"));
                    }

                    if (patientDetailsObj.has("dateOfBirth")) {
                        i.putExtra("patient_dob", patientDetailsObj.getString("dateOfBirth"));
                    } else if (patientDetailsObj.has("dateofbirth")) {
                        i.putExtra("patient_dob", patientDetailsObj.getString("dateofbirth"));
                    } else if (patientDetailsObj.has("dob")) {
                        i.putExtra("patient_dob", patientDetailsObj.getString("dob"));
                    } else {
                        if (profile != null) {
                            if (profile.getDob() != null) {
                                i.putExtra("patient_dob", profile.getDob());
                            }
                        }
                    }
                    if (patientDetailsObj.has("allergies")) {
                        i.putExtra("allergies", patientDetailsObj.getString("allergies"));
                    } else {
                        i.putExtra("allergies", "Not specified");
                    }
                    if (patientDetailsObj.has("gender")) {
                        String gender = patientDetailsObj.getInt("gender") == 1 ? "F" : "M";
                        i.putExtra("patient_gender", gender);
                    }

                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        i.putExtra("clinicID", restorePreferences("clinicID"));
        i.putExtra("userName", restorePreferences("loginUserName"));
        i.putExtra("encounter_id", String.valueOf(encounter.getEncounterId()));
        i.putExtra("encounter_start", encounter.getCreated());
        i.putExtra("encounter_end", encounter.getProcessed());
        i.putExtra("encounter_fee", String.valueOf(encounter.getFee()));
        startActivityForResult(i, ePrescribeRequestCode);
    }

    /**
     * Moves the encounter to follow-up: status 7, state 7, type 0, claimed by the logged-in
     * provider, with isPatientJoinedCallForFirstTime reset and, in last-provider mode,
     * fromCallback set. Success closes the screen; failure shows the server message and stays
     * open.
     */
    private void moveToMarkForFollowUp(Encounters.EncounterList encounter, boolean fromCallback) {
        showLoading("Updating...");
        encounter.setStatus(7);
        encounter.setState(7);
        encounter.setType(0);
        encounter.setProcessed(String.valueOf(new Date().getTime()));
        encounter.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounter.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounter.setUserID(restorePreferences("user_iD"));
        try {
            JSONObject jsonObj = new JSONObject(encounter.getExtraData());
            // The flag is reset only when the key already exists; it is never added.
            if (jsonObj.has("isPatientJoinedCallForFirstTime")) {
                jsonObj.put("isPatientJoinedCallForFirstTime", false);
            }

            if (Engine.getInstance().lastProviderMode) {
                jsonObj.put("fromCallback", true);
            }
            encounter.setExtraData(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        serviceHandler.encounterUpdateForProvider(encounter, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens reassignment with the encounter and bucket type. No result is requested, so this
     * screen keeps its current encounter until the next refresh.
     */
    private void moveToReassigningActivity(Encounters.EncounterList encounter) {
        Intent intent = new Intent(context, ReassigningActivity.class);
        intent.putExtra("Encounter", encounter);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Completes the consult on the server for on-demand type 0 encounters, then runs the normal
     * completion chain with the same flag. A failure stops there with a toast.
     */
    private void onDemandProviderCompleteConsult(boolean isEmailClicked) {
        showLoading("Updating...");
        RequestOnDemandProvider requestOnDemandProvider = new RequestOnDemandProvider();
        requestOnDemandProvider.setEncounterID(String.valueOf(encounter.getEncounterID()));
        requestOnDemandProvider.setPatientID(encounter.getPatientID());

        serviceHandler.onDemandProviderCompleteConsult(restorePreferences("user_iD"), requestOnDemandProvider, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                completeEncounter(isEmailClicked);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Cancels the on-demand consult, then marks the encounter as pending review, which closes the
     * screen on success. A failure shows a fixed error toast.
     */
    private void onDemandProviderCancelConsult(Encounters.EncounterList encounter) {
        showLoading("Updating...");
        RequestOnDemandProvider requestOnDemandProvider = new RequestOnDemandProvider();
        requestOnDemandProvider.setEncounterID(String.valueOf(encounter.getEncounterID()));
        requestOnDemandProvider.setPatientID(encounter.getPatientID());
        serviceHandler.onDemandProviderCancelConsult(restorePreferences("user_iD"), requestOnDemandProvider, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                moveToMarkAsPendingReview(encounter);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                Toast.makeText(context, "Northwind Clinic Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the encounter to status 0 and state 0. For types 0, 3 and 7 all provider fields are
     * reset: to "***" when Engine.onDemandProvider is set and to empty otherwise. Success closes
     * the screen.
     */
    private void moveToMarkAsPendingReview(Encounters.EncounterList encounter) {
        showLoading("Updating...");
        encounter.setStatus(0);
        encounter.setState(0);
        if (type == 0 || type == 3 || type == 7) {
            if (Engine.getInstance().onDemandProvider) {
                encounter.setAttendingProviderID("***");
                encounter.setProviderID("***");
                encounter.setInitiatingProvider("***");
                encounter.setSupervisingProvider("***");
            } else {
                encounter.setAttendingProviderID("");
                encounter.setProviderID("");
                encounter.setInitiatingProvider("");
                encounter.setSupervisingProvider("");
            }
        }

        encounter.setUserID(restorePreferences("user_iD"));
        try {
            JSONObject jsonObj = new JSONObject(encounter.getExtraData());
            if (jsonObj.has("isPatientJoinedCallForFirstTime")) {
                jsonObj.put("isPatientJoinedCallForFirstTime", false);
            }
            encounter.setExtraData(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        serviceHandler.encounterUpdateForProvider(encounter, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Lets the provider choose what to send. The condition row passes isSendConditionMaterial 1
     * and the healthy-living row passes 3, both open the listing without a result, and this dialog
     * can be dismissed by tapping outside.
     */
    private void askEducationalMaterialAlert() {
        try {
            final Dialog alert = new Dialog(context, R.style.borderless_dialog);
            alert.setCancelable(true);
            alert.setContentView(R.layout.educational_material_alert);
            LinearLayout laySendConditionMaterial = (LinearLayout) alert.findViewById(R.id.laySendConditionMaterial);
            LinearLayout laySendHealthyLivingMaterial = (LinearLayout) alert.findViewById(R.id.laySendHealthyLivingMaterial);
            TextView txtCancel = (TextView) alert.findViewById(R.id.txtCancel);
            laySendConditionMaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    Intent moveToEducationalMaterial = new Intent(context, EncounterListingActivity.class);
                    moveToEducationalMaterial.putExtra("patientId", encounter.getPatientID());
                    moveToEducationalMaterial.putExtra("isSendConditionMaterial", 1);
                    startActivity(moveToEducationalMaterial);
                }
            });

            laySendHealthyLivingMaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    Intent moveToEducationalMaterial = new Intent(context, EncounterListingActivity.class);
                    moveToEducationalMaterial.putExtra("patientId", encounter.getPatientID());
                    moveToEducationalMaterial.putExtra("isSendConditionMaterial", 3);
                    startActivity(moveToEducationalMaterial);
                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video and audio both create an on-demand meeting through callback and differ only in the
     * video flag. fromWizard is passed as callback's alert flag, which also pushes a call to the
     * patient's app. Call bridge goes through startCallBridge.
     */
    private void askAudioOrVideoAlert(int requestCode, boolean fromWizard) {
        try {
            final Dialog alert = new Dialog(context, R.style.borderless_dialog);
            alert.setCancelable(true);
            alert.setContentView(R.layout.audio_or_video_alert);
            TextView txtVideo = alert.findViewById(R.id.txtVideo);
            TextView txtAudio = alert.findViewById(R.id.txtAudio);
            TextView txtCallBridge = alert.findViewById(R.id.txtCallBridge);
            TextView txtCancel = alert.findViewById(R.id.txtCancel);

            txtCallBridge.setText(Engine.getInstance().setLanguageValue("kCAllBridge"));

            txtVideo.setOnClickListener(view -> {
                alert.dismiss();
                callback(encounter, true, requestCode, fromWizard);
            });

            txtAudio.setOnClickListener(view -> {
                alert.dismiss();
                callback(encounter, false, requestCode, fromWizard);
            });

            txtCallBridge.setOnClickListener(view -> {
                alert.dismiss();
                startCallBridge(1);
            });

            txtCancel.setOnClickListener(view -> alert.dismiss());
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs RECORD_AUDIO. Without it, checkPermission is asked with code 2 and the tag "audio",
     * and permission() below answers that tag with goTwilio(1), ignoring the value passed here.
     */
    private void startCallBridge(Integer unCounter) {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            checkPermission(2, "audio");
        } else {
            goTwilio(unCounter);
        }
    }


    /**
     * Opens the call screen with the profile and the counter flag; the result comes back under
     * 125.
     */
    private void goTwilio(Integer unCounter) {
        Intent twilioActivity = new Intent(activity, TwilioCallActivity.class);
        twilioActivity.putExtra("profileData", profile);
        twilioActivity.putExtra("needToUpdateUnCounter", unCounter);
        startActivityForResult(twilioActivity, 125);
    }

    /**
     * The "audio" tag opens the call with the counter flag 1, so its result can update the consult
     * time.
     */
    @Override
    protected void permission(String type) {
        super.permission(type);
        Log.e("", "");
        if (type.equals("audio")) {
            goTwilio(1);
        }
    }

    /**
     * Looks up the devices the patient's submitter is logged in on. An empty list sets
     * userNotLogin; a null list or a failure leaves it false. Until the response arrives, call
     * actions behave as if the patient were logged in.
     */
    private void getDeviceOn() {
        LoginDevicesModel loginDevicesModel = new LoginDevicesModel();
        loginDevicesModel.setUserID(Engine.getInstance().user_iD);
        loginDevicesModel.setUsername(encounter.getSubmitterID());

        serviceHandler.getLoginDevice(loginDevicesModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                LoginDeviceResponseModel loginDeviceList = (LoginDeviceResponseModel) data;
                userLoginDevice = loginDeviceList.getDevices();

                if (userLoginDevice != null && userLoginDevice.size() == 0) {
                    //user is not login
                    userNotLogin = true;
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });
    }

    /**
     * Creates a 20-minute on-demand meeting with the submitter at the encounter fee, starting now,
     * in the device time zone. callVidType true gives a video track and type 1, false gives audio
     * and type 0. On a response with at least two users it stores the meeting on the encounter,
     * pushes a call when alert is true and starts the meeting with the second user's name and
     * image. Fewer users or a failure end silently.
     */
    private void callback(Encounters.EncounterList encounterList, boolean callVidType, int requestCode, boolean alert) {
        List<String> list = new ArrayList<>();
        list.add(encounterList.getSubmitterID());

        CreateMeeting createMeeting = new CreateMeeting();
        createMeeting.setSubject("On Demand Call");
        createMeeting.setUserID(Engine.getInstance().user_iD);
        createMeeting.setPaymentToken("");
        createMeeting.setPrice(String.valueOf(encounterList.getFee()));
        createMeeting.setNpi("0");
        createMeeting.setDuration(20);
        createMeeting.setSlot(0);

        if (callVidType) {
            createMeeting.setVideoTrack(true);
            createMeeting.setType(1);
        } else {
            createMeeting.setVideoTrack(false);
            createMeeting.setType(0);
        }

        createMeeting.setStartTime(String.valueOf(new Date().getTime()));
        createMeeting.setClinicID(restorePreferences("clinicID"));
        createMeeting.setUsers(list);
        createMeeting.setOnDemand(true);
        createMeeting.setUrl("");
        createMeeting.setPatientTimeZone(TimeZone.getDefault().getID());

        showLoading("Loading...");
        serviceHandler.createMeeting(createMeeting, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();

                MeetingCreatedResponse meetingCreate = (MeetingCreatedResponse) data;

                // The second user in the response is taken as the other party, which is why at
                // least two users are required.
                if (meetingCreate != null && meetingCreate.getUsers() != null && meetingCreate.getUsers().size() > 1) {
                    Integer meetingID = meetingCreate.getMeetingId();
                    encounterUpdateForCallback(encounterList, meetingID);
                    MeetingCreatedResponse.User user = meetingCreate.getUsers().get(1);

                    String name = user.getFirstName() + " " + user.getLastName();
                    String url = user.getImageUrl();

                    if (alert) {
                        callUser(encounterList, callVidType);
                    }

                    moveToStartMeting(
                            encounterList,
                            meetingID,
                            name,
                            url,
                            callVidType,
                            requestCode,
                            true,
                            userNotLogin);

                }

            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });

    }

    /**
     * Attaches the meeting to the encounter with status 1 and state 10 and saves. On success it
     * writes the provider-joined audit for bucket 41, 40 or 42 by type, with the same text rules
     * as encounterUpdate. A failure shows a toast.
     */
    private void encounterUpdateForCallback(Encounters.EncounterList encounterList, Integer meetingId) {
        encounterList.setMeetingID(meetingId);
        encounterList.setStatus(1);
        encounterList.setState(10);
        encounterList.setUserID(restorePreferences("user_iD"));
        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                String _audit_Name = "";
                String providerName = "";
                if (encounterList.getType() == 1) {
                    providerName = Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? "," + Engine.getInstance().user_Degrees : "");
                    _audit_Name = Engine.getInstance().setLanguageValue("kProviderJoinedCall");
                    _audit_Name = _audit_Name.replace("$providerName", providerName);

                    _audit_Name = _audit_Name.replace("$bucketName", "scheduled");

                    addAudit(encounterList, _audit_Name, 14, 41);
                } else if (encounterList.getType() == 6) {
                    providerName = Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? "," + Engine.getInstance().user_Degrees : "");
                    _audit_Name = Engine.getInstance().setLanguageValue("kProviderJoinedCall");
                    _audit_Name = _audit_Name.replace("$providerName", providerName);

                    _audit_Name = _audit_Name.replace("$bucketName", "waiting room");

                    addAudit(encounterList, _audit_Name, 14, 40);
                } else {
                    providerName = Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? "," + Engine.getInstance().user_Degrees : "");
                    _audit_Name = Engine.getInstance().setLanguageValue("kProviderJoinedCall");
                    _audit_Name = _audit_Name.replace("$providerName", providerName);
                    _audit_Name = _audit_Name.replace("$bucketName", "call back");

                    addAudit(encounterList, _audit_Name, 14, 42);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Pushes a message of type 10 to the submitter, carrying the encounter id, call type and
     * caller and clinic names as a JSON param. The call screen opens whatever this returns.
     */
    void callUser(Encounters.EncounterList encounterList, boolean callVidType) {
        List<String> userList = new ArrayList<>();
        userList.add(encounterList.getSubmitterID());

        CreateVideoCall createVideoCall = new CreateVideoCall();
        createVideoCall.setUserID(restorePreferences("user_iD"));
        createVideoCall.setMessageType(10);
        createVideoCall.setUserList(userList);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("encounterID", encounterList.getEncounterID());
            jsonObject.put("callType", callVidType);
            jsonObject.put("callerName", Engine.getInstance().userNameWithDegrees());
            jsonObject.put("clinicName", Engine.getInstance().userClinicName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        createVideoCall.setParam(jsonObject.toString());
        createVideoCall.setMessage(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + "");
        createVideoCall.setSubject("Provider Call");

        serviceHandler.callVideoUser(createVideoCall, new DataListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });

    }

    /**
     * Amount dialog titled with the clinic currency. A non-empty amount goes to nexioPayment when
     * the payType preference selects it, and to stripePayment otherwise, including when payType is
     * null. An empty amount shows a toast and keeps the dialog open.
     */
    private void showChargeAlert(int requestType) {
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.show_charge_alert);
            EditText edtCharge = dialog.findViewById(R.id.edtCharge);
            TextView txtCharge = dialog.findViewById(R.id.txtCharge);
            TextView head = dialog.findViewById(R.id.tvalerthead);
            head.setText("Payment Charge (" + restorePreferences("Clinic_currency") + ")");
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            txtCharge.setOnClickListener(view -> {
                if (!edtCharge.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    String paymentType = restorePreferences("payType");
                    if (paymentType != null) {
                        if (paymentType.equals("Nexio")) {
                            nexioPayment(edtCharge.getText().toString(), requestType);
                        } else {
                            stripePayment(edtCharge.getText().toString(), requestType);
                        }
                    } else {
                        stripePayment(edtCharge.getText().toString(), requestType);
                    }
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyAnAmount"));
                }
            });

            txtCancel.setOnClickListener(view -> {
                dialog.dismiss();
                // request code 32 continues the wizard
                if (requestType == 32) {
                    if (nextItem()) {
                        wizardMovement();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Charges the patient's card on file. The currency comes from Clinic_currency (default "usd")
     * and the multiplier from Clinic_currencyMultiplier (default 100); a non-numeric multiplier
     * throws NumberFormatException. On success the patient is notified, and the wizard continues
     * when requestCode is 32; other codes show an alert.
     */
    private void stripePayment(String amount, int requestType) {
        showLoading(Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        ChargePatient chargePatient = new ChargePatient();
        if (restorePreferences("Clinic_currency").equals("")) {
            chargePatient.setCurrency("usd");
        } else {
            chargePatient.setCurrency(restorePreferences("Clinic_currency"));
        }

        int multiplier;
        if (!restorePreferences("Clinic_currencyMultiplier").equals("")) {
            multiplier = Integer.parseInt(restorePreferences("Clinic_currencyMultiplier"));
        } else {
            multiplier = 100;
        }

        float perMinuteFee = Float.parseFloat(amount);
        if (perMinuteFee != 0) {
            // Amounts go to the charge API in minor units: with the default multiplier 100, an
            // entered "12.5" becomes 1250. The product is rounded to the nearest unit, so "8.15" is 815.
            chargePatient.setAmount(Math.round(multiplier * perMinuteFee));
        } else {
            // An amount of 0 is charged as 3 whole units: 3 × 100 = 300 with the default
            // multiplier.
            chargePatient.setAmount((int) (Float.parseFloat("3") * multiplier));
        }
        chargePatient.setOemID(Integer.parseInt("100"));
        chargePatient.setUserID(restorePreferences("user_iD"));
        // The charge is made to the encounter's submitter in the encounter's clinic, and
        // setAuthorize(false) is sent with it.
        chargePatient.setPatientID(encounter.getSubmitterID());
        chargePatient.setClinicID(encounter.getClinicID());
        chargePatient.setAuthorize(false);
        chargePatient.setDescription("Virtual visit fee...");

        apiService.chargePatient(chargePatient)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            String message = "Your credit card on file was charged " + perMinuteFee + " "
                                    + restorePreferences("Clinic_currency") + " by "
                                    + Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " "
                                    + Engine.getInstance().getAsString(Engine.getInstance().user_Degrees);
                            // The notice uses code 0, and sendNotification closes the screen only
                            // for code 25, so the screen stays open for the wizard or the alert.
                            sendNotification(
                                    encounter.getSubmitterID(),
                                    Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    "",
                                    0,
                                    "",
                                    encounter.getClinicID(),
                                    false,
                                    false);
                            if (requestType == 32) {
                                Utility.showToastMessage(activity, kPatientCharged);
                                if (nextItem()) {
                                    wizardMovement();
                                }

                            } else {
                                Engine.getInstance().iosLikeAlert(context, kPatientCharged);
                            }

                        } else {
                            // If the error body cannot be read or is not JSON, the exception is
                            // printed and no alert appears.
                            try {
                                String errorBody = response.errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorBody);
                                Engine.getInstance().iosLikeAlert(context, "" + getString(R.string.credit_card_invalid_alert));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        Engine.getInstance().iosLikeAlert(context, "Something went wrong, Try Again");
                    }
                });
    }

    /**
     * Same flow as stripePayment, but the amount is sent as the entered value in major units,
     * without a multiplier, in a one-item cart. Billing details and the saved card token and last
     * four digits come from the profile. Example: "12.5" is sent as both amount and price "12.5".
     */
    private void nexioPayment(String amount, int requestType) {
        showLoading(Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        NexioPaymnet nexioPaymnet = new NexioPaymnet();
        nexioPaymnet.setUserID(restorePreferences("user_iD"));
        nexioPaymnet.setInvoice(Engine.getInstance().userClinicName);
        nexioPaymnet.setOrderNumber("");
        nexioPaymnet.setCustomerRef("");
        nexioPaymnet.setCreatedAtDate(simpleDateFormat.format(new Date()));

        if (profile != null) {
            nexioPaymnet.setBillToAddressOne(profile.getAddress());
            nexioPaymnet.setBillToAddressTwo("");
            nexioPaymnet.setBillToCity(profile.getCity());
            nexioPaymnet.setBillToState(profile.getState());
            nexioPaymnet.setBillToCountry(profile.getCountry());
            nexioPaymnet.setBillToPostal(profile.getZipCode());
            nexioPaymnet.setBillToPhone(profile.getCellNumber());
            nexioPaymnet.setPhone(profile.getCellNumber());
            nexioPaymnet.setEmail(profile.getProfileEmail());
            nexioPaymnet.setFirstName(profile.getFirstName());
            nexioPaymnet.setLastName(profile.getLastName());

            if (profile.getExtraData() != null && !profile.getExtraData().isEmpty()) {

                try {
                    JSONObject jsonObject = new JSONObject(profile.getExtraData());
                    if (jsonObject.has("creditCardInfo")) {
                        String creditCard = jsonObject.getString("creditCardInfo");
                        // creditCardInfo is a JSON string nested inside the extra data JSON, so it
                        // is parsed a second time.
                        JSONObject jsonObjectCC = new JSONObject(creditCard);
                        if (jsonObjectCC.has("token")) {
                            nexioPaymnet.setToken(jsonObjectCC.getString("token"));
                        }
                        if (jsonObjectCC.has("lastFour")) {
                            nexioPaymnet.setLastFour(jsonObjectCC.getString("lastFour"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (encounter != null) {
            nexioPaymnet.setClinicID(encounter.getClinicID());
        }


        if (restorePreferences("Clinic_currency").equals("")) {
            nexioPaymnet.setCurrency("usd");
        } else {
            nexioPaymnet.setCurrency(restorePreferences("Clinic_currency"));
        }
        float perMinuteFee = Float.parseFloat(amount);
        nexioPaymnet.setAmount(String.valueOf(perMinuteFee));

        NexioPaymnet.Cart cart = nexioPaymnet.new Cart();
        NexioPaymnet.Item item = nexioPaymnet.new Item();
        List<NexioPaymnet.Item> itemList = new ArrayList<>();
        item.setQuantity(1);
        item.setType("Charge");
        item.setDescription("Teleconsult Visit or Prescription Fee");
        item.setItem("Teleconsult Visit");
        item.setPrice(String.valueOf(perMinuteFee));
        itemList.add(item);
        cart.setItems(itemList);
        nexioPaymnet.setCart(cart);

        apiService.nexioPayment(nexioPaymnet)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            String message = "Your credit card on file was charged " + perMinuteFee + " "
                                    + restorePreferences("Clinic_currency") + " by "
                                    + Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " "
                                    + Engine.getInstance().getAsString(Engine.getInstance().user_Degrees);
                            sendNotification(
                                    encounter.getSubmitterID(),
                                    Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    "",
                                    0,
                                    "",
                                    encounter.getClinicID(),
                                    false,
                                    false);
                            if (requestType == 32) {
                                Utility.showToastMessage(activity, kPatientCharged);
                                if (nextItem()) {
                                    wizardMovement();
                                }

                            } else {
                                Engine.getInstance().iosLikeAlert(context, kPatientCharged);
                            }

                        } else {
                            try {
                                String errorBody = response.errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorBody);
                                Engine.getInstance().iosLikeAlert(context, "" + getString(R.string.credit_card_invalid_alert));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        Engine.getInstance().iosLikeAlert(context, "Something went wrong, Try Again");
                    }
                });
    }

    /**
     * Entry to the completion chain: custom fields first, then actualEncounter with the same flag.
     */
    private void completeEncounter(boolean fromResume) {
        updateCustomFields(fromResume);
    }

    /**
     * Saves the encounter as completed (status 2, state 2, processed now) when justComplete is
     * true, or only claims it otherwise. A supervising physician entry for the patient's state
     * with a providerID hands the encounter to that provider at status 0 instead. After a
     * completing save, an audit is written and then either the supervisor or the patient is
     * notified.
     */
    private void actualEncounter(boolean justComplete) {
        showLoading(Engine.getInstance().setLanguageValue("kLoaderUpdating"));
        if (justComplete) {
            encounter.setStatus(2);
            encounter.setState(2);
            encounter.setProcessed(String.valueOf(new Date().getTime()));
        }
        encounter.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounter.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounter.setUserID(restorePreferences("user_iD"));
        boolean isFromSupervisingProvider = false;
        // null means the physician list has entries but none matches the patient's state, and then
        // this provider becomes the supervising provider. An empty object, returned for no list or
        // bad JSON, has no providerID and ends the same way in the inner else.
        if (checkSupervisingPhysician() == null) {
            encounter.setSupervisingProvider(Engine.getInstance().loginUserId);
        } else {
            try {
                JSONObject supervisingPhysician = checkSupervisingPhysician();
                if (supervisingPhysician != null && supervisingPhysician.has("providerID") && !TextUtils.isEmpty(supervisingPhysician.getString("providerID"))) {
                    encounter.setAttendingProviderID(supervisingPhysician.getString("providerID"));
                    encounter.setProviderID(supervisingPhysician.getString("providerID"));
                    encounter.setSupervisingProvider("");
                    // Status and state 0 undo the completion set above, so the case stays open for
                    // the supervising provider.
                    encounter.setStatus(0);
                    encounter.setState(0);
                    isFromSupervisingProvider = true;

                    try {
                        JSONObject jsonObject1 = new JSONObject(encounter.getExtraData());
                        // In last-provider mode the handover is also recorded as
                        // isReassignToSupervisor and isReassign, which lets checkLastSyncEncounter
                        // allow completion later.
                        if (jsonObject1.has("lastProviderMode")
                                && jsonObject1.getBoolean("lastProviderMode")) {
                            jsonObject1.put("isReassignToSupervisor", true);
                            jsonObject1.put("isReassign", true);
                            encounter.setExtraData(jsonObject1.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    encounter.setSupervisingProvider(Engine.getInstance().loginUserId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(encounter.getExtraData());
            if (jsonObject.has("isPatientJoinedCallForFirstTime")) {
                jsonObject.put("isPatientJoinedCallForFirstTime", false);
            }
            encounter.setExtraData(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copied to a final local so the callback can read it.
        boolean finalIsFromSupervisingProvider = isFromSupervisingProvider;
        serviceHandler.encounterUpdateForProvider(encounter,  new DataListener() {
            @Override
            public void onSuccess(Object response) {
                // Saves that do not complete the encounter, such as the not-yet path, only dismiss
                // the loader here.
                if (justComplete) {
                    addAudit(encounter, Engine.getInstance().setLanguageValue("kCaseCompleted2"), 2, 7);

                    JSONObject jsonObject1 = new JSONObject();

                    try {
                        // The cmd 3 payload with the encounter id becomes the notification's link
                        // data.
                        jsonObject1.put("cmd", 3);
                        jsonObject1.put("encounterID",encounter.getEncounterId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String sendMessage = jsonObject1.toString();
                    String sendTitle = Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCompletedAssessment")
                            .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());

                    String sendEmail = Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCompletedAssessment")
                            .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());

                    String smsMesg = Engine.getInstance().setLanguageValue("kNotifySmsProviderCompletedAssessment")
                            .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());

                    String pushTitle = Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCompletedAssessment")
                            .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());

                    String sendPush = Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCompletedAssessment")
                            .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());

                    String patientName = "";
                    if (encounter != null && !TextUtils.isEmpty(encounter.getExtraData())) {
                        try {
                            final JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                            // patientName fills both [PatientName] and [Patient Name] in the
                            // templates below. If the first or last name key is missing, the
                            // exception is printed and the name stays empty.
                            patientName = jsonObject.getString("firstName") + " " + jsonObject.getString("lastName");
                            if (jsonObject.has("oemID")) {
                                if (jsonObject.getString("oemID").equals("410")) {
                                    // These texts are built but not used for the notification below
                                    String oemTitle = Engine.getInstance().setLanguageValue("kAMessageFrom1") + " " +
                                            Engine.getInstance().userNameWithDegrees();

                                    String oemEmail = "Dear " + jsonObject.getString("firstName") + " "
                                            + jsonObject.getString("lastName") + "<Br /> <Br />"
                                            + Engine.getInstance().userNameWithDegrees() + " "
                                            + Engine.getInstance().setLanguageValue("kHascompletedYourCase") + "<Br /> <Br />"
                                            + Engine.getInstance().setLanguageValue("kThankYou2") + ".<Br /> <Br />"
                                            + Engine.getInstance().setLanguageValue("kYoursSincerely") + "<Br />"
                                            + Engine.getInstance().setLanguageValue("kTheHealthPassTeam");


                                    String oemPush = Engine.getInstance().userNameWithDegrees() + " " +
                                            Engine.getInstance().setLanguageValue("kHascompletedYourCase");

                                    String smsTitle = Engine.getInstance().setLanguageValue("kAMessageFrom1") + " " +
                                            Engine.getInstance().userNameWithDegrees();

                                    String pushBody = Engine.getInstance().userNameWithDegrees() + " " + Engine.getInstance().setLanguageValue("kConsultSummary") + ".";

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }

                    // A supervisor handover notifies the new provider id with code 25 and
                    // justFinish false, so the screen closes after the send.
                    if( finalIsFromSupervisingProvider && encounter != null ){
                        Log.e("testing -->", "Start notification call");
                        sendNotification(encounter.getProviderID(), Engine.getInstance().setLanguageValue("kNotifyPushTitleReassignSupervisingProvider")
                                        .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                                Engine.getInstance().setLanguageValue("kNotifyPushBodyReassignSupervisingProvider")
                                        .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                                Engine.getInstance().setLanguageValue("kNotifyEmailTitleReassignSupervisingProvider")
                                        .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                                Engine.getInstance().setLanguageValue("kNotifyEmailBodyReassignSupervisingProvider")
                                        .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                                Engine.getInstance().setLanguageValue("kNotifySmsReassignSupervisingProvider")
                                        .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()),
                                "", 25, "",encounter.getClinicID(), false, true);
                    }else {
                        // The patient notice goes through callRaiseEvent, callClinicList and
                        // sendNotification with code 25 and justFinish false, so the screen closes
                        // after it, whether it succeeds or fails.
                        callRaiseEvent(encounter, sendMessage, pushTitle.replace("[PatientName]", patientName),
                                sendPush.replace("[PatientName]", patientName).replace("[Patient Name]", patientName),
                                sendTitle.replace("[PatientName]", patientName),
                                sendEmail.replace("[PatientName]", patientName).replace("[Patient Name]", patientName),
                                smsMesg.replace("[PatientName]", patientName).replace("[Patient Name]", patientName),
                                "", 25);
                    }
                } else {

                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                Toast.makeText(WebViewcustom.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds {"username": ..., "fields": "..."} where fields is a JSON string holding
     * lastEncounter with the date and the initiating and supervising providers. Returns null if
     * building the JSON fails.
     */
    public static String getCustomFieldJsonObject(String username, long date, String initiatingProvider, String supervisingProvider) {
        JSONObject jsonObject = new JSONObject();
        JSONObject mainObject = new JSONObject();
        String result = null;
        try {
            JSONObject fieldsObj = new JSONObject();
            fieldsObj.put("date", String.valueOf(date));
            fieldsObj.put("initiatingProvider", initiatingProvider);
            fieldsObj.put("supervisingProvider", supervisingProvider);
            mainObject.put("username", username);
            jsonObject.put("lastEncounter", fieldsObj);
            mainObject.put("fields", jsonObject.toString());
            result = mainObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Records the patient's last encounter as a custom field: current time, initiating provider,
     * the attending provider as supervisingProvider, and the encounter id. It then continues to
     * actualEncounter whether the update succeeds or fails.
     */
    private void updateCustomFields(final boolean justComplete) {
        final CustomEncounterField field = new CustomEncounterField();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("date", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("initiatingProvider", encounter.getInitiatingProvider());
            jsonObject.put("supervisingProvider", encounter.getAttendingProviderID());
            jsonObject.put("encounterID", encounter.getEncounterId());
        } catch (JSONException msg) {
            Log.e("exception", msg.toString());
        }

        field.setUsername(encounter.getPatientID());
        Fields fields = new Fields();
        fields.setLastEncounter(jsonObject.toString());
        field.setFields(fields);

        serviceHandler.updateCustomFields(Engine.getInstance().user_iD, field, new DataListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                actualEncounter(justComplete);
            }

            @Override
            public void onFailure(String msg) {
                actualEncounter(justComplete);
            }
        });


    }

    /**
     * Returns the first supervising-physician entry whose "state" equals the profile's state.
     * Returns an empty object when the Engine list is empty, empty after parsing or not valid
     * JSON, and null when the list has entries but none matches.
     */
    private JSONObject checkSupervisingPhysician() {

        if (TextUtils.isEmpty(Engine.getInstance().supervisingPhysician)) {
            return new JSONObject();
        }
        try {
            JSONArray jsonArray = new JSONArray(Engine.getInstance().supervisingPhysician);
            if (jsonArray.length() == 0) {
                return new JSONObject();
            }
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                if (profile.getState().equals(jsonObject1.getString("state"))) {
                    Log.e("", "");
                    return jsonObject1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
        return null;
    }

    /**
     * Raises event type 1 with the encounter id and state for the clinic, then continues to
     * callClinicList either way, so a failed event never blocks the patient notice.
     */
    private void callRaiseEvent(Encounters.EncounterList encounter,
                                String sendMessage, String pushTitle,
                                String pushMgs, String sendTitle,
                                String mgsEmail, String smsMgs,
                                String smsTitle, Integer messageType) {

        final RaiseEventRequestModel eventRequestModel = new RaiseEventRequestModel();
        RaiseEventRequestModel.EventData eventData = new RaiseEventRequestModel.EventData();
        eventData.setEncounterID(encounter.getEncounterId());
        eventData.setEncounterState(encounter.getState());
        eventRequestModel.setClinicID(Engine.getInstance().clinicId);
        eventRequestModel.setEventType(1);
        eventRequestModel.setEventData(eventData);
        serviceHandler.setRaiseEvent(Engine.getInstance().user_iD,  eventRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                callClinicList(encounter, sendMessage, pushTitle, pushMgs, sendTitle, mgsEmail, smsMgs, smsTitle, messageType, false);
            }

            @Override
            public void onFailure(String msg) {
                callClinicList(encounter, sendMessage, pushTitle, pushMgs, sendTitle, mgsEmail, smsMgs, smsTitle, messageType, false);
            }
        });
    }

    /**
     * Finds the patient URL in the clinic config, unwrapping "config" when present, and sends the
     * patient notice with it. The email body gets an HTML link line, and the URL is also passed as
     * urlEventCodeStr. Config errors and a failed lookup both still send the notice, without the
     * URL.
     */
    private void callClinicList(Encounters.EncounterList encounter,
                                String sendMessage, String pushTitle, String pushMgs,
                                String sendTitle,
                                String mgsEmail,
                                String smsMgs,
                                String smsTitle,
                                Integer messageType, boolean fromVideoCall) {
        serviceHandler.getClinicDetails(encounter.getClinicID(), restorePreferences("loginUserId"),  new DataListener() {
            @Override
            public void onSuccess(Object result) {
                ClinicDetails clinicDetails = (ClinicDetails) result;
                Log.w("clinicDetails", clinicDetails.toString());
                try {
                    JSONObject jsonObject = new JSONObject(clinicDetails.getClinicConfig());
                    if (jsonObject.has("config")) {
                        jsonObject = jsonObject.getJSONObject("config");
                    }

                    String patientURL = "";

                    if (jsonObject.has("extendedSettings")) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("extendedSettings"));
                            // The key includes the clinic id. Example: for clinic "12" the key is
                            // "patientURL12".
                            if (jsonObject1.has("patientURL" + encounter.getClinicID())) {
                                patientURL = jsonObject1.getString("patientURL" + encounter.getClinicID());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // extendedSettings may also be an array of settings objects
                            try {
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("extendedSettings"));
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject jsonObject1 = new JSONObject(jsonArray.get(index).toString());
                                    // In the array form, the last entry that has emergencyContact
                                    // supplies the URL.
                                    if (jsonObject1.has("emergencyContact")) {
                                        patientURL = jsonObject1.getString("emergencyContact");
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    String clinicUrl = "";
                    if (!TextUtils.isEmpty(patientURL)) {
                        // An empty URL adds no link line to the email body.
                        clinicUrl = "<Br/><a  href='" + patientURL + "'>" + patientURL + "</a>";
                    }
                    sendNotification(encounter.getSubmitterID(),
                            pushTitle,
                            pushMgs,
                            sendTitle,
                            mgsEmail + clinicUrl,
                            smsMgs, patientURL, 25, sendMessage,
                            encounter.getClinicID(), fromVideoCall, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendNotification(encounter.getSubmitterID(),
                            pushTitle,
                            pushMgs,
                            sendTitle,
                            "" + mgsEmail,
                            smsMgs, "", 25, sendMessage,
                            encounter.getClinicID(), fromVideoCall, false);
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                sendNotification(encounter.getSubmitterID(),
                        pushTitle,
                        pushMgs,
                        sendTitle,
                        mgsEmail,
                        smsMgs, "", 25, sendMessage,
                        encounter.getClinicID(), false, false);
            }
        });
    }

    /**
     * Starts completion; on-demand type 0 encounters first complete the consult on the server.
     * Alongside it, a billing claim is uploaded for payment type 1 and enrollment changes are sent
     * when the extra data has RemoteOption true. Extra data that is not valid JSON throws
     * RuntimeException after completion has already started.
     */
    private void doCompleteAndReviewed(final boolean justComplete) {
        if (Engine.getInstance().onDemandProvider) {
            if (encounter.getType() == 0) {
                onDemandProviderCompleteConsult(justComplete);
            } else {
                completeEncounter(justComplete);
            }
        } else {
            completeEncounter(justComplete);
        }

        constructClaimCareBilling(encounter.getPaymentType() == 1);

        try {
            JSONObject jsonObject = new JSONObject(encounter.getExtraData());
            if (jsonObject.has("RemoteOption")) {
                JSONObject remoteHandlingData = new JSONObject(encounter.getExtraData());
                constructChangeStatusReq(remoteHandlingData.getBoolean("RemoteOption"));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }



    }

    /**
     * Parses the encounter's pharmacy id when present, otherwise sends none, and goes straight to
     * doDoseSpotEPrescribe. A non-numeric id throws NumberFormatException.
     */
    private void moveToDoseSpotPharmacyListActivity(final int callBackCode) {
        showLoading("Loading...");
        Integer pharmacyId = null;
        if (encounter != null && encounter.getPharmacyID() != null && !encounter.getPharmacyID().isEmpty()) {
           pharmacyId = Integer.valueOf(encounter.getPharmacyID());
        }
        doDoseSpotEPrescribe(pharmacyId, callBackCode);
    }



    /**
     * Requests a prescribing session link for the attending provider and patient. It opens that
     * link in a new instance of this activity in ePrescribe mode, where "isEPrescribe" holds the
     * patient id, together with the encounter and profile, for a result under callBackCode. That
     * child's Done runs the medication check and passes the updated encounter back.
     */
    private void doDoseSpotEPrescribe(Integer pharmacyId, final int callBackCode) {
        showLoading("Loading...");
        DoseSpotePrescribeRequest request = new DoseSpotePrescribeRequest();
        if (pharmacyId != null) {
            request.setPharmacyID(String.valueOf(pharmacyId));
        }
        request.setProviderID(encounter.getAttendingProviderID());
        request.setPatientID(encounter.getPatientID());
        request.setOemID(Integer.valueOf("100"));
        request.setUserID(restorePreferences("user_iD"));
        serviceHandler.doseSpotePrescribe(request, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                EPrescribeResponse prescribeResponse = (EPrescribeResponse) result;
                if (prescribeResponse != null) {
                    if (prescribeResponse.getUrl() != null) {
                        try {
                            String url = prescribeResponse.getUrl();
                            // isEPrescribe comes before fromProvider in the mode checks in
                            // onCreate, so the child shows the ePrescribe header even though
                            // fromProvider is also set.
                            Intent intent = new Intent(context, WebViewcustom.class);
                            intent.putExtra("title", "ePrescribe");
                            intent.putExtra("showtitle", true);
                            if (encounter != null) {
                                intent.putExtra("isEPrescribe",encounter.getPatientID());
                                intent.putExtra("Encounter", encounter);
                            }
                            if (profile !=null){
                                intent.putExtra("profile",profile);
                            }
                            intent.putExtra("fromProvider", true);
                            intent.putExtra("url", url);
                            startActivityForResult(intent, callBackCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    Utility.showToastMessage(activity,"Something went wrong, Try Again");
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                Utility.showToastMessage(activity,msg);
            }
        });
    }



    /**
     * Requests a prescribing page link and opens it in WebViewActivity, for viewing only and
     * without a result. Public clinics send the NPI as both practice id and name; others send the
     * clinic id and clinic name. The success toast appears even when no link came back.
     */
    private void doMDToolBoxEPrescribe() {
        showLoading(Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));
        EPrescribeRequest eprescribe = new EPrescribeRequest();
        String userSearchId;
        String practiceName;

        if (restorePreferencesBoolean("Clinic_publicClinic")) {
            userSearchId = Engine.getInstance().getAsString(Engine.getInstance().npi);
            practiceName = userSearchId;
        } else {
            userSearchId = Engine.getInstance().getAsString(Engine.getInstance().clinicId);
            practiceName = Engine.getInstance().getAsString(Engine.getInstance().userClinicName);
        }
        eprescribe.setUserID(restorePreferences("user_iD"));
        if (encounter != null) {
            if (encounter.getPatientID() != null) {
                eprescribe.setPatientID(encounter.getPatientID());
                eprescribe.setPharmacyID(encounter.getPharmacyID());
            }
        }
        eprescribe.setPracticeID(userSearchId);
        eprescribe.setPracticeName(practiceName);
        eprescribe.setPrescriberID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        eprescribe.setOemID(Integer.valueOf("100"));
        eprescribe.setAddress(Engine.getInstance().getAsString(Engine.getInstance().user_address));
        eprescribe.setCity(Engine.getInstance().getAsString(Engine.getInstance().user_city));
        eprescribe.setDevice(1);
        eprescribe.setFax(Engine.getInstance().getAsString(Engine.getInstance().userFax));
        eprescribe.setPhone(Engine.getInstance().getAsString(Engine.getInstance().phone_number));
        eprescribe.setState(Engine.getInstance().getAsString(Engine.getInstance().user_state));
        eprescribe.setZipcode(Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));


        serviceHandler.ePrescribe(eprescribe, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                EPrescribeResponse prescribeResponse = (EPrescribeResponse) response;
                if (prescribeResponse != null) {
                    if (prescribeResponse.getUrl() != null) {
                        try {
                            String url = prescribeResponse.getUrl();
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("title", "ePrescription");
                            intent.putExtra("pageZoom",true);
                            intent.putExtra("url", url);
                            intent.putExtra("showtitle", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                Utility.showToastMessage(WebViewcustom.this,"Success");
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Alert with a single OK button and the oem name as title. The mark-as-completed paths use it
     * for a missing visit summary and missing patient notes.
     */
    private void errorDialog(String message) {
        try {
            final Dialog notifyMsgDialog = new Dialog(this, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.ios_like_ok_alert);
            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(getResources().getString(R.string.oem_name));
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText(message);
            Engine.getInstance().setLanguageForTextView(notifyMsgDialog.findViewById(R.id.btnOk), "kOk");
            ((TextView) notifyMsgDialog.findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                }
            });
            notifyMsgDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Completion confirmation. Yes applies the remote-care check first: when it resets the
     * encounter for a reviewer, enrollment changes are sent if RemoteOption is set, the encounter
     * is saved and the screen closes. Otherwise, with notes missing (isAddNotes false), it shows
     * the visit summary error. With notes present, it queues delivery items when enabled and
     * starts completion.
     */
    private void encounterReviewAlert(boolean isMarkAsReview,String title,String message,boolean isAddNotes) {
        try {
            final Dialog notifyMsgDialog = new Dialog(this, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.encounter_does_not_have__provider_notes_alert);
            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(title);
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText(message);
            TextView txtYesIAmDone = (TextView) notifyMsgDialog.findViewById(R.id.txtYesMarkAsReviewed);
            TextView btnOk = (TextView) notifyMsgDialog.findViewById(R.id.btnCancel);
            txtYesIAmDone.setText(kYes);
            btnOk.setText(kCancel);

            txtYesIAmDone.setOnClickListener(v -> {
                    notifyMsgDialog.dismiss();
                    if (validateRemoteCareApproval(encounter)){
                        showLoading("Loading");

                        try {
                            JSONObject obj = new JSONObject(encounter.getExtraData());
                            if (obj.has("RemoteOption")) {
                                boolean remoteOption = obj.getBoolean("RemoteOption");
                                constructChangeStatusReq(remoteOption);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }


                        serviceHandler.encounterUpdateForProvider(encounter, new DataListener() {
                            @Override
                            public void onSuccess(Object object) {
                                dismissLoading();
                                finish();
                            }

                            @Override
                            public void onFailure(String errorMessage) {

                            }
                        });
                    }
                    else if (isMarkAsReview){
                        if (!isAddNotes){
                            errorDialog("Please specify the Visit Summary.");
                        }else {
                            // do delivery api call
                            if (Engine.getInstance().deliveryServicesEnabled) getMedicationsForDeliveryServices();
                            doCompleteAndReviewed(isMarkAsReview);
                        }
                    }else {

                        if (Engine.getInstance().deliveryServicesEnabled) getMedicationsForDeliveryServices();
                        doCompleteAndReviewed(isMarkAsReview);


                    }

            });
            btnOk.setOnClickListener(v -> {
                    notifyMsgDialog.dismiss();
            });
            notifyMsgDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shown when the screen was launched from a call; OK only closes it.
     */
    private void meetingEndedDialog() {
        try {
            final Dialog notifyMsgDialog = new Dialog(this, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.ios_like_ok_alert);
            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(getResources().getString(R.string.oem_name));
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText(getString(R.string.meeting_has_ended_msg));
            Engine.getInstance().setLanguageForTextView(notifyMsgDialog.findViewById(R.id.btnOk), "kOk");
            ((TextView) notifyMsgDialog.findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                }
            });
            notifyMsgDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes one audit record for the encounter, with the provider's name and degrees joined by a
     * comma. The audit type and action come from the caller, and the result is ignored.
     */
    void addAudit(Encounters.EncounterList encounterList, String description, int auditType, int action){
        AddAuditRequestModel addAuditRequestModel=new AddAuditRequestModel();
        addAuditRequestModel.setClinicID(Engine.getInstance().clinicId);
        addAuditRequestModel.setOemId(Engine.getInstance().clinicOemId);
        addAuditRequestModel.setAction(action);
        addAuditRequestModel.setActionParam("");
        addAuditRequestModel.setAuditType(auditType);
        addAuditRequestModel.setDescription(description);
        addAuditRequestModel.setName(Engine.getInstance().user_Names + "," +Engine.getInstance().user_Degrees);
        addAuditRequestModel.setSubjectID(String.valueOf(encounterList.getEncounterID()));//encounter id
        addAuditRequestModel.setUserID(Engine.getInstance().user_iD);
        serviceHandler.addAuditAfterEncounter(addAuditRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });

    }

    /**
     * Sends the specialist referral notice with code 11 to the submitter. The payload is cmd 15
     * with the encounter, the clinic and the referral type that Engine held when onCreate ran.
     */
    private void sendNotificationReferral(){
        showLoading("Loading...");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("cmd",15);
            jsonObject.put("encounterID",encounter.getEncounterId());
            jsonObject.put("clinicID",Engine.getInstance().clinicId);
            jsonObject.put("providerReferralType",providerReferralType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String title = "Tap to schedule a " + restorePreferences("Clinic_Name") + " with a specialist";
        String subTitle = "Tap to view the specialist referred for you";
        String message = Engine.getInstance().userNameWithDegrees() + " has sent you specialist referral.";
        String objectRef = "To view please login to your "+getResources().getString(R.string.oem_name)+" and visit the Notification Center";
        String rating = "";
        String patientBaseUrl="";
        try {
            JSONObject obj = new JSONObject(encounter.getExtraData());
            if (obj.has("patientBaseUrl")) {
                patientBaseUrl = obj.getString("patientBaseUrl");
                if (!patientBaseUrl.endsWith("/")) {
                    patientBaseUrl += "/";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NotificationCall.getInstance().sendSummaryNotification(context, "", encounter.getSubmitterID(), jsonObject.toString().replace("\\",""), title, subTitle, message, objectRef, message, objectRef, 11,rating,patientBaseUrl,new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                Toast.makeText(context, "Notification Send Successfully", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });



    }

    /**
     * Asks the server to call the patient's submitter. Type 3 screens claim the encounter first.
     * Success shows the call-bridge banner and writes an audit entry; a failure is only logged.
     */
    private void notifyCallUser() {
        if (type == 3){
            encounterUpdateForCallBackProvider(encounter);
        }
        LoginDevicesModel devicesModel=new LoginDevicesModel();
        devicesModel.setUsername(encounter.getSubmitterID());
        devicesModel.setUserID(Engine.getInstance().user_iD);
        devicesModel.setClinicID(Engine.getInstance().clinicId);
        serviceHandler.getNotifyCallUser(devicesModel, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Log.e("Call","success");
                layCallBridge.setVisibility(View.VISIBLE);
                Utility.showToastMessage(context,"calling your number...");
                addAudit(encounter,Engine.getInstance().setLanguageValue("kProviderEndedCallBridge"),2,13);
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e("Call","failed");
            }
        });
    }

    /**
     * Completion prompt with four choices. Done needs non-empty patient notes and then applies the
     * call-back checks below. Not yet saves without completing. Follow up and reassign hand the
     * case on. Cancel only reloads.
     */
    private void yesIAmDone(String message) {
        try {
            final Dialog notifyMsgDialog = new Dialog(this, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.after_add_notes_alert);
            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(getResources().getString(R.string.oem_name));
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText(message);
            TextView txtYesIAmDone = (TextView) notifyMsgDialog.findViewById(R.id.txtMarkAsReviewed);
            TextView txtNotYet = (TextView) notifyMsgDialog.findViewById(R.id.txtAddNoteCompleteLater);
            TextView txtFollowUp = (TextView) notifyMsgDialog.findViewById(R.id.txtAddFollowup);
            TextView txtReassign = (TextView) notifyMsgDialog.findViewById(R.id.txtReassign);
            TextView btnOk = (TextView) notifyMsgDialog.findViewById(R.id.btnCancel);
            txtYesIAmDone.setText(Engine.getInstance().getLocalizedString("kDone", "Done"));
            txtFollowUp.setText(Engine.getInstance().getLocalizedString("kFollowUp", "Follow Up"));
            btnOk.setText(kCancel);
            txtYesIAmDone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();

                    if (encounter != null) {
                        if (!isVitalsPatientNotePresent(encounter.getresponseVisitSummary())) {
                            errorDialog(kPleaseSpecifyThePatientNotes);
                        } else {
                            // do delivery api call

                            if (Engine.getInstance().deliveryServicesEnabled) getMedicationsForDeliveryServices();

                            try {
                                // Call-back encounters (type 3 or a "fromCallback" flag) complete
                                // when providerCalled is "true", go through checkLastSyncEncounter
                                // in last-provider mode, and otherwise get the no-call warning.
                                // Invalid extra data and all other encounters go to
                                // markAsCompleteFlow.
                                JSONObject extraObj = new JSONObject(encounter.getExtraData());

                                if (type == 3 || extraObj.has("fromCallback")){
                                    if (encounter != null) {
                                        if (extraObj.has("providerCalled") && extraObj.getString("providerCalled").equalsIgnoreCase("true")){
                                            markAsCompleteFlow();
                                        }else if (extraObj.has("lastProviderMode") && extraObj.getBoolean("lastProviderMode")){
                                            checkLastSyncEncounter(encounter,extraObj);
                                        }else if (extraObj.has("providerCalled") && extraObj.getString("providerCalled").equalsIgnoreCase("true")){
                                            markAsCompleteFlow();
                                        }else {
                                            ShowDialogWithoutCall();
                                        }

                                    } else {
                                        markAsCompleteFlow();
                                    }
                                }// mark it completed
                                else {
                                    markAsCompleteFlow();
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                                markAsCompleteFlow();
                            }

                        }
                    }
                }
            });
            // Not yet reloads the page and runs completeEncounter(false), which updates the custom
            // fields and claims the encounter without changing its status.
            txtNotYet.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();
                    webView.reload();
                    completeEncounter(false);

                }
            });
            txtFollowUp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();
                    moveToMarkForFollowUp(encounter,false);
                }
            });
            txtReassign.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();
                    moveToReassigningActivity(encounter);
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();
                    webView.reload();
                }
            });
            notifyMsgDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when the visit summary parses as a JSON array whose first object has a non-empty
     * "patientNotes". Text that is not a JSON array gives false.
     */
    private boolean isVitalsPatientNotePresent(String visitSummary) {
        boolean isAddNotesPresent = false;
        try {
            JSONArray array=new JSONArray(visitSummary);
            if (array.length() > 0 && array.getJSONObject(0).has("patientNotes")){
                isAddNotesPresent  = !TextUtils.isEmpty(array.getJSONObject(0).getString("patientNotes") );

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isAddNotesPresent;
    }

    /**
     * Check for completing a call-back case in last-provider mode. It loads the patient's last
     * synchronous encounter. Completion is blocked when the consult time is under 15 and either
     * another provider had that encounter or it was this provider's a year or more ago; otherwise
     * the encounter completes. With no last encounter, only a supervisor reassignment completes. A
     * failed lookup falls back to the providerCalled check.
     */
    private void checkLastSyncEncounter(Encounters.EncounterList encounterList,JSONObject extraObj) {

        LastSyncEncounterRequest request = new LastSyncEncounterRequest();
        request.setProviderID(Engine.getInstance().user_email);
        request.setEncounterID(encounterList.getEncounterID());
        request.setPatientID(encounterList.getPatientID());

        serviceHandler.getLastSyncEncounter(Engine.getInstance().user_iD, request, new DataListener<LastSyncEncounterResponse>() {
            @Override
            public void onSuccess(LastSyncEncounterResponse object) {
                if (object.getLastSyncEncounter().size() > 0 && (object.getLastSyncEncounter().get(0) != null) && object.getLastSyncEncounter().get(0).getProviderID()!=null){
                    LastSyncEncounterResponse.LastSyncEncounter lastSyncEncounter = object.getLastSyncEncounter().get(0);
                    Calendar calendar = Calendar.getInstance();
                    // One year is added to the last encounter's date. Example: with consult time
                    // 10, this provider's encounter from 13 months ago is now past that mark and
                    // is blocked, while one from 11 months ago completes.
                    calendar.setTimeInMillis(lastSyncEncounter.getEncounterDate());
                    calendar.add(Calendar.YEAR, 1);

                    try {
                        if (!(lastSyncEncounter.getProviderID().equalsIgnoreCase(Engine.getInstance().loginUserId)) && ((encounter.getConsultTime() != null && encounter.getConsultTime() < 15))){
                            LastSyncAlert(Engine.getInstance().setLanguageValue("kCompleteAsyncEncounter"));
                        }
                        else if (lastSyncEncounter.getProviderID().equalsIgnoreCase(Engine.getInstance().loginUserId) && (calendar.getTimeInMillis() <= System.currentTimeMillis()) && ((encounter.getConsultTime() != null && encounter.getConsultTime() < 15))){
                            LastSyncAlert(Engine.getInstance().setLanguageValue("kCompleteAsyncEncounter"));

                        }
                        else {
                            doCompleteAndReviewed(true);
                        }
                    }
                    catch (Exception e){
                        LastSyncAlert(Engine.getInstance().setLanguageValue("kCompleteAsyncEncounter"));
                        throw new RuntimeException(e);

                    }

                }else {
                    // An empty history completes only when isReassignToSupervisor is true; any
                    // other case shows the blocking alert.
                    if (object.getLastSyncEncounter().size() == 0 && checkIsReassignToSupervisor(encounterList)) {
                        doCompleteAndReviewed(true);
                        // supervisor from provider allow to complete
                    }else {
                        LastSyncAlert(Engine.getInstance().setLanguageValue("kCompleteAsyncEncounter"));
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                moveCompleteFromLastSync(extraObj);
            }
        });

    }

    /**
     * Reads isReassignToSupervisor from the extra data; a missing key or invalid data counts as
     * false.
     */
    private boolean checkIsReassignToSupervisor(Encounters.EncounterList encounter) {
        boolean isSupervisor=false;
        try {
            JSONObject extraObj = new JSONObject(encounter.getExtraData());
            if (extraObj.has("isReassignToSupervisor")){
                isSupervisor=extraObj.getBoolean("isReassignToSupervisor");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSupervisor;
    }

    /**
     * Fallback when the last-sync lookup fails: complete when providerCalled is "true", otherwise
     * warn that no call was made.
     */
    private void moveCompleteFromLastSync(JSONObject extraObj) {
        try {
            if (extraObj.has("providerCalled") && extraObj.getString("providerCalled").equalsIgnoreCase("true")){
                doCompleteAndReviewed(true);
            }else {
                ShowDialogWithoutCall();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Alert with a single OK button and the oem name as title, showing the message that explains
     * why completion is blocked.
     */
    public void LastSyncAlert(String message) {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.ios_like_ok_alert);
            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(context.getResources().getString(R.string.oem_name));
            Engine.getInstance().setLanguageForTextView(tvalerthead, context.getResources().getString(R.string.oem_name));
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText(message);
            TextView tvalertOk = (TextView) notifyMsgDialog.findViewById(R.id.btnOk);
            Engine.getInstance().setLanguageForTextView(tvalertOk, "kOk");
            tvalertOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                }
            });
            notifyMsgDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens patient notes in follow-later mode with the form links and profile, for a result under
     * 322.
     */
    private void moveToVisitSummaryAfterDataEnter() {

        Intent intent = new Intent(WebViewcustom.this, ProviderNotesActivity.class);
        if (encounter != null)
            intent.putExtra("Encounter", encounter);
        intent.putExtra("encounterNotes", true);
        intent.putExtra("patientNotes", true);
        intent.putExtra("caseFollowNLater", true);
        intent.putExtra("formSickLink", formSickLink);
        intent.putExtra("formReferralLink", formReferralLink);
        intent.putExtra("profile", profile);

        startActivityForResult(intent, 322);

    }

    /**
     * A notification launch closes at once. Otherwise back moves through the page's history and
     * closes the screen only at its start.
     */
    @Override
    public void onBackPressed() {
        if(getIntent().hasExtra("fromNotification")){
            finish();
        }else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Listener callbacks: page start does nothing, and page finish, page error and external
     * requests only write a log line.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {
        Log.e("onPageFinished","--------->");
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Log.e("onPageError","--------->");

    }

    /**
     * A download whose URL contains ".pdf" in lower case opens in the Docs viewer on a new
     * WebViewActivity. Other downloads, and links that fail to encode, are ignored.
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long    contentLength, String contentDisposition, String userAgent)
    {   Log.e("onDownloadRequested","--------->");
        if (url.contains(".pdf")) {
            String myUrl=null;
            try {
                myUrl = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (myUrl != null){
                String finalUrl = "https://docs.google.com/gview?embedded=true&url=" + myUrl;
                Intent newIntent = new Intent(context, WebViewActivity.class);
                newIntent.putExtra("title", getIntent().getStringExtra("title"));
                newIntent.putExtra("image", R.drawable.satellite);
                newIntent.putExtra("pageZoom", true);
                newIntent.putExtra("url", finalUrl);
                newIntent.putExtra("showtitle", true);
                startActivity(newIntent);
            }
        }

    }

    @Override
    public void onExternalPageRequest(String url) {
        Log.e("onExternalPageRequest","--------->");
    }

    /**
     * Each touch calls Engine.timeHandlingStart with this context before the event is dispatched
     * as usual.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Refreshes the encounter and reloads the page, each only when its field is set.
     */
    void needToRefreshData(){
        if (encounter != null)
            refreshEncounter(encounter);
        if (webView != null)
            webView.reload();
    }

}
