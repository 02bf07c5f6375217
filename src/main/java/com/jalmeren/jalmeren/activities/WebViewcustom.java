package com.jalmeren.jalmeren.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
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

import im.delight.android.webview.AdvancedWebView;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the page named by the "url" extra in a WebView. Which intent extra launched the screen
 * decides the header buttons and what the Next button does.
 */
public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {

    /**
     * Request codes must stay distinct from each other, or one screen's result could not be told
     * apart from another's.
     */
    public static final int ePrescribeRequestCode = 17;
    public static final int chargeRequestCode = 18;
    public static final int AUDIO_VIDEO_CALLBACK = 19;
    public static final int EPRESCRIPTION_CALLBACK = 20;
    public static final int EDUCATIONAL_MATERIAL_CALLBACK = 21;
    Activity activity;
    Context context;
    /**
     * English defaults. getLocalization() replaces each with its localized text, and falls back to
     * this value when no translation exists.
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
    String kPatientIsNotUsingDevice;
    String kEnzymHealthError = "Enzym Health Error";
    String kPaymentCharges = "Payment Charge";
    String kPatientCharged = "Patient was charged successfully";
    String kMeetingHasEndedPlsNote;
    String kPleaseSpecifyThePatientNotes = "Please specify the patient notes.";
    String kPatientReferral = "Patient Referral";
    String kSickSlip = "Sick Slip";
    String kPleaseCheckMedications = "Please check all your medications are sent";
    String kPleaseAddMedications = "Please add medications or tap Cancel";
    ServiceHandler serviceHandler;
    WebView webView;
    /**
     * Only userNotLogin has an initializer here; fromappointment starts false as any boolean field
     * does.
     */
    boolean fromappointment,userNotLogin=false;
    int type;
    String formReferralLink,providerReferralType,formSickLink,formEFaxLink;
    String providerGuidance ="";
    Encounters.EncounterList encounter;
    List<LoginDeviceResponseModel.Device> userLoginDevice;
    LinearLayout layCallBridge;
    TextView txtAlert;
    Button btnOk;
    private Integer language;
    private UserProfileNew profile;
    private int currentStep = 0;
    private List<String> wizardCommands = new ArrayList<>();
    ApiEndpointInterface apiService;
    List<FormsModel.FormList> formList;

    @SuppressLint({"SetJavaScriptEnabled", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        context = this;
        activity = this;
        serviceHandler = new ServiceHandler(context);
        // Must run before any dialog or label reads the k* strings.
        getLocalization();
        // Runs before clickListeners(), so img2 is already shown for providers when its listener
        // is attached.
        initial();
        clickListeners();
        apiService = ApiClient.buildService(context);
        providerReferralType = Engine.getInstance().providerReferralType;
        if (getIntent().hasExtra("fromappointment")) {
            // Read only when present; an absent extra leaves it false.
            fromappointment = getIntent().getBooleanExtra("fromappointment", false);
        }
        // A missing title shows as an empty header, not as "null".
        if (getIntent().getStringExtra("title") != null)
            title.setText(getIntent().getStringExtra("title"));
        else
            title.setText("");
        img1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.action_1));
        // The white tint is applied only when the setCustomColor resource is not exactly "true".
        if (!getResources().getString(R.string.setCustomColor).equals("true")) {
            img1.setColorFilter(context.getResources().getColor(R.color.white));
        }

        if (getIntent().hasExtra("fromCall")) {
            meetingEndedDialog();
        }
        if (getIntent().hasExtra("Encounter")) {
            this.encounter = (Encounters.EncounterList) getIntent().getSerializableExtra("Encounter");
            // Blank provider IDs are filled with the logged-in user before the profile and device
            // lookups run. A null encounter skips the fill, but the lookups still run.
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
        imgBack.setOnClickListener(view -> onBackPressed());

        layCallBridge = findViewById(R.id.layCallBridge);
        btnOk = findViewById(R.id.btnOk);
        txtAlert = findViewById(R.id.txtAlert);
        txtAlert.setText(Engine.getInstance().setLanguageValue("kPressOkWhenCallEnded"));
        btnOk.setText(Engine.getInstance().setLanguageValue("kOk"));

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(true);

        txtEdit.setText("Email");

        // The extras are tested in this priority order and the first match sets up the header. The
        // Next click handler below tests them in the same order, so the label and its action stay
        // paired. Keep both chains in step.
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
            txtNext.setText(Engine.getInstance().setLanguageValue("kDone"));
            txtNext.setVisibility(View.VISIBLE);
            txtEdit.setVisibility(View.GONE);
            imgBack.setImageResource(R.drawable.back_icon_w);
        } else if (getIntent().hasExtra("fromProvider")) {
            // A missing value gives type 0, which moveToMenu() treats as a patient call back.
            type = getIntent().getIntExtra("fromProvider", 0);
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setImageResource(R.drawable.back_icon_w);
            txtNext.setTextSize(11);
            img1.setVisibility(View.VISIBLE);

        } else {
            imgBack.setVisibility(View.GONE);
        }
        // Applied after the chain above, so it adds the Email button on top of whichever branch
        // matched.
        if (getIntent().hasExtra("fromNotificationSoap"))
            txtEdit.setVisibility(View.VISIBLE);

        txtCancel.setOnClickListener(view -> cancelAlert());
        // Applied after the chain, so an appointment always ends up with a "Next" label.
        if (fromappointment) {
            txtNext.setText(Engine.getInstance().setLanguageValue("kNext"));
            txtNext.setVisibility(View.VISIBLE);
        }
        btnOk.setOnClickListener(view -> {
            layCallBridge.setVisibility(View.GONE);
            addAudit(encounter, Engine.getInstance().setLanguageValue("kProviderStartedCallBridge"), 2, 4);
        });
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

        // Mails the original link when one was passed, otherwise the loaded url.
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
         // Document sending gets a client that only handles certificate errors. It has no loading
         // indicator and no PDF interception.
         if (getIntent().hasExtra("fromSendDocuments")) {
             webView.setWebViewClient(new WebViewClient() {
                 @Override
                 public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                     // the page is not loaded when its certificate cannot be verified
                     handler.cancel();
                     AlertDialog.Builder builder = new AlertDialog.Builder(WebViewcustom.this);
                     builder.setMessage("SSL Certification Error.");
                     // Not cancelable, so the only way out is the button, which closes the whole
                     // screen.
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
                     // The check is a plain substring match anywhere in the URL, in only all-lower
                     // or all-upper case. A link with ".Pdf" is not caught.
                     String originalUrl = request.getUrl().toString();
                     if(originalUrl.contains(".pdf")||originalUrl.contains(".PDF")){
                         String encodedUrl = null;
                         try {
                             // If encoding throws, encodedUrl stays null and no viewer is opened.
                             encodedUrl = URLEncoder.encode(request.getUrl().toString(), "UTF-8");
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                         if(encodedUrl!=null){
                             // Encoding leaves letters and dots unchanged, so a link already
                             // pointing at the viewer still matches here. It is loaded in place
                             // instead of being wrapped a second time.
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
                     // Returning false leaves loading to the WebView for every URL.
                     return false;
                 }

                 @Override
                 public void onPageStarted(WebView view, String url, Bitmap favicon) {
                     super.onPageStarted(view, url, favicon);
                     // A loading indicator is shown on every page start and dismissed when the
                     // page finishes.
                     showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
                 }

                 @Override
                 public void onPageFinished(WebView view, String url) {
                     super.onPageFinished(view, url);
                     dismissLoading();
                 }
             });
         }
        // Loaded only after the client is set, so the first page already goes through its
        // handlers.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void clickListeners() {
        img2.setOnClickListener(v -> {
            // Uses encounter, which is only set when the screen was started with the "Encounter"
            // extra.
            GetEncounterIdListRequest getEncounterIdListRequest = new GetEncounterIdListRequest("",
                    "", "2", encounter.getPatientID(), Engine.getInstance().user_iD);

            showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
            serviceHandler.getEncounterIdList(getEncounterIdListRequest, new DataListener<GetEncounterIdListResponse>() {
                @Override
                public void onSuccess(GetEncounterIdListResponse data) {
                    dismissLoading();
                    // A zero count shows an alert instead of opening an empty list.
                    if (data.getCount() == 0) {
                        Engine.getInstance().iosLikeAlert(WebViewcustom.this, Engine.getInstance().setLanguageValue("kNoEncounterFound"));

                    } else {
                        Intent intent = new Intent(WebViewcustom.this, SoapNotesWebViewActivity.class);
                        Log.e("", "SOrted data - " + data);
                        // Sorted before serializing, so the next screen receives the list in this
                        // order.
                        Utils.sortByDescending(data.getEncounterList());
                        // The response travels as a JSON string extra rather than as an object.
                        String dataJson = new Gson().toJson(data);
                        intent.putExtra("encounterList", dataJson);
                        startActivity(intent);
                    }

                }

                @Override
                public void onFailure(String message) {
                    dismissLoading();
                    Toast.makeText(WebViewcustom.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void initial() {
        // The history button is shown to providers only.
        if (Engine.getInstance().isProvider) {
            img2.setVisibility(View.VISIBLE);
            img2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.timer_24_white));
        }
    }


    /**
     * Provider action menu. The dialog is not cancelable, so every option, including Cancel,
     * dismisses it explicitly.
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
        // The call button label follows the "fromProvider" type: 6, 1 and 3 have their own labels,
        // and anything else shows the patient call back text.
        if (type == 6) {
            txtCallBack.setText(kStartWaitingRoomCall);
        } else if (type == 1) {
            txtCallBack.setText(kStartScheduledCall);
        } else if (type == 3) {
            txtCallBack.setText(kCallBack);
        } else {
            txtCallBack.setText(kPatientCallBack);
        }

        tvCallPatient.setOnClickListener(v -> {
            dialog.dismiss();
            startCallBridge(0);
        });
        txtVisitSummary.setOnClickListener(v -> {
            dialog.dismiss();
            showProviderNotes(123, true);
        });
        txtProviderNote.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(context, ProviderPrivateNotesActivity.class);
            // The patient id is passed only when both profile and its email exist; otherwise the
            // extra is left off.
            if (profile != null && profile.getEmail() != null)
                intent.putExtra("patientId", profile.getEmail());
            startActivity(intent);
        });

        txtAction.setOnClickListener(v -> {
            dialog.dismiss();
            encounterActionDialog();
        });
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

        txtCallBack.setOnClickListener(v -> {
            dialog.dismiss();
            showAudioVideoScreen(AUDIO_VIDEO_CALLBACK);
        });
        txtCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }


    /**
     * Each lookup passes the current English value as its fallback. The two strings with no
     * initializer fall back to app resources instead.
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

}
