package com.jalmeren.jalmeren.activities;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterRequest;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDevicesModel;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {
    WebView webView;
    int type;
    ServiceHandler serviceHandler;
    LinearLayout layCallBridge;
    Encounters.EncounterList encounter;
    Context context;
    String formSickLink,formReferralLink,providerReferralType;
    private UserProfileNew profile;

    String kPleaseSpecifyThePatientNotes="Please specify the patient notes.";
    private void errorDialog(String message) {
        try {
            final Dialog notifyMsgDialog = new Dialog(this, R.style.borderless_dialog);
            // The dialog cannot be cancelled with back or an outside touch, so the OK button is
            // the only way to close it.
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.ios_like_ok_alert);
            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(getResources().getString(R.string.oem_name));
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText(message);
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
     * The isMarkAsReview flag selects the review path, and isAddNotes tells that path whether
     * notes exist.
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

            txtYesIAmDone.setOnClickListener(v -> {
                    notifyMsgDialog.dismiss();
                    // Remote care approval takes precedence over the review and notes checks.
                    // RemoteOption is applied only when the key exists, before the update is sent.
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
                        // Marking as reviewed requires notes. Without them, only the error is
                        // shown and nothing is sent.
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

    private void meetingEndedDialog() {
        try {
            final Dialog notifyMsgDialog = new Dialog(this, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.ios_like_ok_alert);
            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(getResources().getString(R.string.oem_name));
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText(getString(R.string.meeting_has_ended_msg));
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
     * The audit is sent without waiting for a response, and its result is ignored. The name is
     * sent as names and degrees joined by a comma.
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
        // The subject is the encounter ID as a string.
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
    private void sendNotificationReferral(){
        // The loading indicator is cleared on both success and failure of the notification send.
        showLoading("Loading...");
        JSONObject jsonObject=new JSONObject();
        try {
            // A JSON failure here is only logged, and the notification still goes out with
            // whatever fields were added.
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
                // A trailing slash is added so that paths can be appended directly, for example
                // ".../portal" becomes ".../portal/". A missing key leaves the value empty.
                if (!patientBaseUrl.endsWith("/")) {
                    patientBaseUrl += "/";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Backslashes are removed from the serialized JSON, which turns escaped slashes like "\/"
        // into "/". Any other backslash in the values is dropped too.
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
    private void notifyCallUser() {
        // Callback encounters (type 3) get a callback-provider update before the call bridge
        // request is sent.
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
                // The call bridge view is shown and the audit is written only after the service
                // accepts the call.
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
     * This is the post-notes dialog. It offers completion, completing later, follow-up,
     * reassigning, or cancel, which only reloads the page.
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
            txtYesIAmDone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();

                    // Nothing happens when no encounter is loaded.
                    if (encounter != null) {
                        // Completion requires non-empty patient notes in the first visit summary
                        // entry.
                        if (!isVitalsPatientNotePresent(encounter.getresponseVisitSummary())) {
                            errorDialog(kPleaseSpecifyThePatientNotes);
                        } else {
                            // do delivery api call

                            if (Engine.getInstance().deliveryServicesEnabled) getMedicationsForDeliveryServices();

                            try {
                                JSONObject extraObj = new JSONObject(encounter.getExtraData());

                                // The callback flow applies when type is 3 or when the extra data
                                // holds a fromCallback key, whatever its value.
                                if (type == 3 || extraObj.has("fromCallback")){
                                    if (encounter != null) {
                                        // getString coerces a JSON boolean to "true", so a string
                                        // "true" in any case or a boolean true both count as
                                        // called.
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
            txtNotYet.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();
                    // The page is reloaded before the encounter is saved as not complete, so the
                    // choice does not end the encounter.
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
     * Only the first array element is inspected. The method returns false for unparseable input,
     * an empty array, a missing key, or an empty string.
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
     * This asks the service for the patient's last sync encounter and decides whether this
     * encounter may be completed and reviewed or must show the async-completion alert.
     */
    private void checkLastSyncEncounter(Encounters.EncounterList encounterList,JSONObject extraObj) {

        LastSyncEncounterRequest request = new LastSyncEncounterRequest();
        request.setProviderID(Engine.getInstance().user_email);
        request.setEncounterID(encounterList.getEncounterID());
        request.setPatientID(encounterList.getPatientID());

        serviceHandler.getLastSyncEncounter(Engine.getInstance().user_iD, request, new DataListener<LastSyncEncounterResponse>() {
            @Override
            public void onSuccess(LastSyncEncounterResponse object) {
                // Only the first list entry is read, and only if it exists and carries a provider
                // ID. Any other case falls through to the else branch.
                if (object.getLastSyncEncounter().size() > 0 && (object.getLastSyncEncounter().get(0) != null) && object.getLastSyncEncounter().get(0).getProviderID()!=null){
                    LastSyncEncounterResponse.LastSyncEncounter lastSyncEncounter = object.getLastSyncEncounter().get(0);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(lastSyncEncounter.getEncounterDate());
                    // The last sync encounter date is pushed forward one year. For example, an
                    // encounter dated twelve months and one day ago gives a cutoff that is already
                    // behind the current time, so the check below treats it as expired.
                    calendar.add(Calendar.YEAR, 1);

                    try {
                        // A last sync encounter by a different provider blocks completion only
                        // when the consult time is set and below 15. A null consult time skips
                        // this branch and the next one, which leads to direct completion.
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
                    // An empty result allows completion only when the encounter was reassigned to
                    // a supervisor. A non-empty list whose first entry lacks a provider ID always
                    // shows the alert.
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
                // When the lookup fails, completion falls back to the providerCalled flag instead
                // of the sync rules.
                moveCompleteFromLastSync(extraObj);
            }
        });

    }

    /**
     * The method returns false when the key is missing or the extra data cannot be parsed.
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
     * Completion goes ahead only if the provider has already called the patient. Otherwise the
     * no-call dialog is shown.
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
     * This uses the context field rather than the activity, so that field must be set before the
     * method is called.
     */
    public void LastSyncAlert(String message) {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.ios_like_ok_alert);
            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText(context.getResources().getString(R.string.oem_name));
            // The heading text is set again through the language setter after the plain resource
            // text.
            Engine.getInstance().setLanguageForTextView(tvalerthead, context.getResources().getString(R.string.oem_name));
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText(message);
            TextView tvalertOk = (TextView) notifyMsgDialog.findViewById(R.id.btnOk);
            // The OK button label comes from the language key rather than a resource.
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
    private void moveToVisitSummaryAfterDataEnter() {

        Intent intent = new Intent(WebViewcustom.this, ProviderNotesActivity.class);
        // The encounter extra is left out when no encounter is loaded, and the other flags are
        // still passed.
        if (encounter != null)
            intent.putExtra("Encounter", encounter);
        intent.putExtra("encounterNotes", true);
        intent.putExtra("patientNotes", true);
        intent.putExtra("caseFollowNLater", true);
        intent.putExtra("formSickLink", formSickLink);
        intent.putExtra("formReferralLink", formReferralLink);
        intent.putExtra("profile", profile);

        // Request code 322 is what the returned result is matched against.
        startActivityForResult(intent, 322);

    }

    @Override
    public void onBackPressed() {
        // A screen opened from a notification closes on back without stepping through the web
        // history.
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

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long    contentLength, String contentDisposition, String userAgent)
    {   Log.e("onDownloadRequested","--------->");
        // Only URLs containing ".pdf" anywhere, including in the query, are handled. Other
        // downloads are ignored.
        if (url.contains(".pdf")) {
            String myUrl=null;
            try {
                // The address is encoded so it survives as one query parameter of the embedded
                // viewer. If encoding fails, nothing is opened.
                myUrl = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (myUrl != null){
                String finalUrl = "https://docs.google.com/gview?embedded=true&url=" + myUrl;
                Intent newIntent = new Intent(context, WebViewActivity.class);
                newIntent.putExtra("title", getIntent().getStringExtra("title"));
                newIntent.putExtra("image", R.drawable.satellite);
                // Zoom is enabled so the embedded document can be scaled.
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the engine timer before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
    /**
     * The encounter is refreshed before the page reloads. Each step is skipped when its object is
     * null.
     */
    void needToRefreshData(){
        if (encounter != null)
            refreshEncounter(encounter);
        if (webView != null)
            webView.reload();
    }
}
