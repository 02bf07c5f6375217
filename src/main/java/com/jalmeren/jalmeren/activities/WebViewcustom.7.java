package com.jalmeren.jalmeren.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.twilio.TwilioCallActivity;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.RequestOnDemandProvider;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListingActivity;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.providerBlock.activities.ReassigningActivity;
import com.jalmeren.jalmeren.utils.Engine;

import im.delight.android.webview.AdvancedWebView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts an AdvancedWebView and walks a provider through an encounter wizard. Each
 * wizard step opens a screen or dialog with its own request or callback code, so the result can be
 * routed back to the right step.
 */
public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {

    Context context;

    Activity activity;

    Encounters.EncounterList encounter;

    String formSickLink;

    String formReferralLink;

    String kPatientIsNotUsingDevice;

    int type;

    ServiceHandler serviceHandler;

    String kNoGovernmentID = "No Government ID specified";

    String kMarkasCompleted = "Mark as Completed?";

    String kProviderGuidelines = "Provider Guidelines";

    String providerGuidance = "";

    private int currentStep = 0;

    private List<String> wizardCommands = new ArrayList<>();

    boolean userNotLogin = false;

    private UserProfileNew profile;

    private Integer language;

    /**
     * Runs the step at currentStep. currentStep must lie within wizardCommands, because List.get
     * throws otherwise. Codes are trimmed and matched case-insensitively. PG and GI open content
     * (25, 26). AV, EP, EM, DI and CG start screens with request codes 27, 28, 29, 30 and 32. An
     * unrecognised code does nothing.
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
           // CC only asks to mark the encounter completed when there is an encounter and its
           // status is not 2. Otherwise the step is skipped. The dispatch re-runs only while
           // nextItem() returns true, which is what ends the recursion.
           if (encounter != null && encounter.getStatus() != 2) {
                yesIAmDone(kMarkasCompleted);
            } else {
                if (nextItem()) {
                    wizardMovement();
                }
            }
        }
    }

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
     * Builds whose oem_name matches this literal always use the custom flow. Other builds choose
     * by ePrescriptionType: 2 is custom, 1 is the pharmacy list, and any other value goes to the
     * MDToolBox flow.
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
     * Types 6 and 1 start the meeting directly, and only type 1 also sends the joined
     * notifications with [ProviderName] filled in. Any exception here, including one from a null
     * encounter, is only logged.
     */
    private void showAudioVideoScreen(int requestCode) {
        int type = this.type;

        if (type == 6 || type == 1) {
            try {
                moveToStartMeting(encounter, encounter.getEncounterID(), "name", "image", true, requestCode, true, false);
                String uNbody = "Your scheduled video visit with " + Engine.getInstance().userNameWithDegrees() + "  has started. Please join the meeting by tapping the calendar icon from home page.";
                if (this.type == 1) {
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
     * The dialog is not cancelable, so the back key does not close it. The user must pick SMS,
     * call bridge or cancel.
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

        txtSMS.setOnClickListener(view -> {
            normalSMSDialog.dismiss();
            // SMS goes through the video callback with request code 19, outside wizard mode.
            callback(encounter, true, 19, false);
        });

        txtCallBridge.setOnClickListener(view -> {
            normalSMSDialog.dismiss();
            Intent twilioActivity = new Intent(activity, TwilioCallActivity.class);
            twilioActivity.putExtra("profileData", profile);
            // Shares result code 125 with goTwilio, so both paths return through the same result
            // branch.
            startActivityForResult(twilioActivity, 125);
        });

        txtCancel.setOnClickListener(view -> normalSMSDialog.dismiss());
        normalSMSDialog.show();
    }

    /**
     * Nothing is shown when there is no encounter or no extraData, or when the JSON cannot be
     * parsed. A missing, null or empty govID shows the placeholder text instead.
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
     * A null or empty guidance string shows the fixed "No Provider Guidelines" text.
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
     * Builds the extras for the in-app ePrescription page and waits for its result under request
     * code 17. Patient fields come from the JSON in extraData and are added only when present.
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
            // Example: encounter 42 with patient 7 gives "encounter_id=42&patient_user=7".
            i.putExtra("payload", "encounter_id=" + encounter.getEncounterId() + "&patient_user=" + encounter.getPatientID());
            try {
                if (encounter.getExtraData() != null) {
                    i.putExtra("encounter", encounter);
                    JSONObject patientDetailsObj = new JSONObject(encounter.getExtraData());
                    if (patientDetailsObj.has("firstName") && patientDetailsObj.has("lastName")) {
                        i.putExtra("patient_name", patientDetailsObj.getString("firstName") + " " + patientDetailsObj.getString("lastName"));
                    }

                    // Date of birth is looked up as dateOfBirth, then dateofbirth, then dob, and
                    // finally from the profile. If none is found the extra is left out.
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
                    // Gender 1 maps to "F" and every other number to "M". A non-numeric value
                    // throws and is only logged. Because this is the last field read, the extras
                    // set above are kept.
                    if (patientDetailsObj.has("gender")) {
                        String gender = patientDetailsObj.getInt("gender") == 1 ? "F" : "M";
                        i.putExtra("patient_gender", gender);
                    }

                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // These extras read encounter without a check, so encounter must be non-null by this
        // point.
        i.putExtra("clinicID", restorePreferences("clinicID"));
        i.putExtra("userName", restorePreferences("loginUserName"));
        i.putExtra("encounter_id", String.valueOf(encounter.getEncounterId()));
        i.putExtra("encounter_start", encounter.getCreated());
        i.putExtra("encounter_end", encounter.getProcessed());
        i.putExtra("encounter_fee", String.valueOf(encounter.getFee()));
        startActivityForResult(i, 17);
    }

    /**
     * Marks the encounter for follow-up: status and state 7, type 0, processed set to the current
     * epoch milliseconds, and the logged-in user set as attending and assigned provider.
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
            // The first-join flag is reset only if it already exists, so the key is never added.
            // If the JSON fails to parse, extraData is left unchanged and the update is still
            // sent.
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

        // The screen closes only after the server accepts the update. On failure it stays open and
        // shows the server's message.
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
     * Started without a result, so this screen does not react when reassignment finishes.
     */
    private void moveToReassigningActivity(Encounters.EncounterList encounter) {
        Intent intent = new Intent(context, ReassigningActivity.class);
        intent.putExtra("Encounter", encounter);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * On success, completeEncounter takes over, including the loading state. Only the failure path
     * dismisses it here.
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
     * A successful cancel is followed by the pending-review update, which shows its own loading
     * state.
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
     * Returns the encounter to the queue with status and state 0.
     */
    private void moveToMarkAsPendingReview(Encounters.EncounterList encounter) {
        showLoading("Updating...");
        encounter.setStatus(0);
        encounter.setState(0);
        // For types 0, 3 and 7 the provider fields are cleared: to "***" in on-demand mode,
        // otherwise to the empty string. Other types keep their assigned providers.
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
     * Condition material is sent with isSendConditionMaterial 1 and healthy-living material with
     * 3. Any error while building the dialog is only logged.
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
     * Video passes true and audio passes false to callback, along with the caller's request code
     * and wizard flag. Call bridge always uses counter 1.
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
     * Without RECORD_AUDIO the call waits for the permission grant. permission() then opens it
     * with counter 1, whatever value was passed here.
     */
    private void startCallBridge(Integer unCounter) {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            checkPermission(2, "audio");
        } else {
            goTwilio(unCounter);
        }
    }


    /**
     * The result comes back under request code 125.
     */
    private void goTwilio(Integer unCounter) {
        Intent twilioActivity = new Intent(activity, TwilioCallActivity.class);
        twilioActivity.putExtra("profileData", profile);
        twilioActivity.putExtra("needToUpdateUnCounter", unCounter);
        startActivityForResult(twilioActivity, 125);
    }

    /**
     * The base class is notified first. Only the "audio" grant continues into the call.
     */
    @Override
    protected void permission(String type) {
        super.permission(type);
        Log.e("", "");
        if (type.equals("audio")) {
            goTwilio(1);
        }
    }
}
