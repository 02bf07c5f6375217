package com.jalmeren.jalmeren.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.model.DependentenList;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.SFTPPrescriptionModel;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.providerBlock.activities.SFTPPrescriptionActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.LaboratoryResultActivity;
import com.google.gson.Gson;

import im.delight.android.webview.AdvancedWebView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that offers a provider the actions for one encounter through a bottom action sheet; it
 * reports events from its AdvancedWebView through the Listener interface.
 */
public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {

    String kPatientNotes = "Patient Notes...";
    String kSendEducationalMaterial = "Send Educational Material";
    String kPatientCallBack = "Patient Call Back";
    String kStartScheduledCall = "Start Scheduled Call";
    String kStartWaitingRoomCall = "Start Waiting Room Call";
    String kCallBack = "Call Back";
    String kNoGovernmentID = "No Government ID specified";
    String kProviderGuidelines = "Provider Guidelines";
    /**
     * Filled from the encounter's "providerGuidelines" when the action sheet is built; stays ""
     * when that key is absent.
     */
    String providerGuidance = "";
    String formEFaxLink;
    Activity activity;
    private UserProfileNew profile;
    int type ;
    Encounters.EncounterList encounter;
    /**
     * Index into wizardCommands; reset to 0 each time the wizard is started from the sheet.
     */
    private int currentStep = 0;
    /**
     * Steps of the provider workflow, taken from the encounter's "providerWorkflow" or, if that
     * yields none, from the Engine.
     */
    private List<String> wizardCommands = new ArrayList<>();
    boolean userNotLogin = false;
    Context context;


    /**
     * Builds and shows the encounter action sheet. Entry visibility comes from clinic preferences,
     * Engine flags and the encounter's extra data. Any exception during setup is printed and the
     * sheet is then not shown.
     */
    protected void encounterActionDialog() {

        try {
            // Not cancelable, so back and outside taps do not close it; only Cancel or an action
            // does.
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


            txtMarkAsReviewed.setVisibility(View.VISIBLE);
            txtWizard.setVisibility(View.GONE);
            // The wizard and report entries start hidden and nothing in this method makes them
            // visible again.
            txtReport.setVisibility(View.GONE);

            //hide add notes
            txtAddNotes.setText(kPatientNotes);
            txtAddNotes.setVisibility(View.GONE);
            //send educational material
            txtEducationalMaterial.setText(kSendEducationalMaterial);
            //hide Provider Private Notes
            txtProviderPrivateNotes.setVisibility(View.GONE);

            // The SFTP entry appears only when Engine holds a non-empty SFTPPres JSON; its title
            // comes from that JSON.
            if (!TextUtils.isEmpty(Engine.getInstance().SFTPPres)) {
                SFTPPrescriptionModel sftpPrescriptionModel = new Gson().fromJson(Engine.getInstance().SFTPPres, SFTPPrescriptionModel.class);

                txtSFTPPrescribe.setText(sftpPrescriptionModel.getActionTitle());
                txtSFTPPrescribe.setVisibility(View.VISIBLE);
            }


            // These preference checks set visibility both ways, unlike the Engine flags below,
            // which can only hide or only show an entry.
            boolean enableEprescription = restorePreferencesBoolean("Clinic_enableEprescription");
            if (enableEprescription) {
                txtEPrescribe.setVisibility(View.VISIBLE);
            } else {
                txtEPrescribe.setVisibility(View.GONE);
            }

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

            // Only a referral type of exactly "1" keeps the specialist referral entry.
            // providerReferralType must not be null here.
            if (!Engine.getInstance().providerReferralType.equals("1")) {
                txtSpecialistReferral.setVisibility(View.GONE);
            }

            if(Engine.getInstance().showFaxWeightLoss){
                txtWeightLossPrescription.setVisibility(View.VISIBLE);
            }


            if (encounter != null) {
                if (encounter.getExtraData() != null) {
                    try {
                        // If extraData is not valid JSON, guidance and workflow keep their current
                        // values and the rest of the sheet is still built.
                        JSONObject tempObject = new JSONObject(encounter.getExtraData());
                        if (tempObject.has("providerGuidelines")) {
                            providerGuidance = tempObject.getString("providerGuidelines");
                            if (!providerGuidance.isEmpty()) {
                                txtProviderGuidance.setVisibility(View.VISIBLE);
                            }
                        }

                        if (tempObject.has("providerWorkflow")) {
                            String workflow = tempObject.getString("providerWorkflow");
                            if (!workflow.trim().isEmpty()) {
                                // Split on commas with no trimming, so "a, b" gives "a" and " b".
                                // A blank workflow leaves the existing list untouched.
                                wizardCommands = new ArrayList<>(Arrays.asList(workflow.split(",")));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Label of the call entry by encounter type: 6 waiting room, 1 scheduled, 3 call back,
            // any other value patient call back.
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

            txtWizard.setOnClickListener(v -> {
                dialog.dismiss();
                currentStep = 0;
                // Engine's workflow is used only when the encounter supplied no steps.
                if (wizardCommands.size() == 0)
                    wizardCommands = Engine.getInstance().getProviderWorkFlow();
                wizardMovement();
            });

            txtProviderGuidance.setOnClickListener(v -> {
                dialog.dismiss();
                // Any value starting with "http" (so "https" too) is opened as a link; anything
                // else is shown as text.
                if (providerGuidance.startsWith("http")) {
                    Engine.getInstance().openURLWithEmail(context, kProviderGuidelines, providerGuidance);
                } else {
                    providerGuidanceAlert(providerGuidance);
                }
            });

            txtGovernmentId.setOnClickListener(v -> {
                dialog.dismiss();

                if (encounter != null) {
                    if (encounter.getExtraData() != null) {
                        try {
                            JSONObject tempObject = new JSONObject(encounter.getExtraData());
                            // A missing key and an empty govID both give the same "no ID" alert.
                            if (tempObject.has("govID")) {
                                String govID = tempObject.getString("govID");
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


            txtHealthRecords.setOnClickListener(v -> {
                dialog.dismiss();
                if (profile != null) {

                    // The patient is made the current dependent in Engine before the health
                    // records screen opens.
                    DependentenList.Lists dependent = new DependentenList().new Lists();
                    dependent.setToken(profile.getUserID());
                    dependent.setUsername(profile.getEmail());

                    Engine.getInstance().currentDependentData = dependent;

                    Intent intent = new Intent(this, PersonalHealthRecords.class);

                    if (profile != null) {
                        try {
                            // A parse failure here only drops the DoseSpot extra; the records
                            // screen still opens.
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
                showAudioVideoScreen(19);
            });


            txtOnDemandCallBack.setOnClickListener(v -> {
                dialog.dismiss();
                // Only for the types 3, 0, 4 and 7 when userNotLogin is set is the provider asked
                // to notify; true && x equals x, so the flag is just the inverse of callBridge.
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

            txtEPrescribe.setOnClickListener(v -> {
                dialog.dismiss();
                showEPrescription(20);
            });

            txtCharge.setOnClickListener(v -> {
                dialog.dismiss();
                initiateCharge(18);
            });

            txtAddNotes.setOnClickListener(v -> {
                dialog.dismiss();
                showProviderNotes(123, true);
            });

            txtProviderPrivateNotes.setOnClickListener(v -> {
                dialog.dismiss();
                showProviderNotes(123, false);
            });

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
                // An on-demand (type 0) encounter handled by an on-demand provider is cancelled
                // instead of moved to pending review.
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


                if (Engine.getInstance().userNameAndPassword != null) {


                    // The header value is "Basic " plus Base64 of the stored credentials in the
                    // platform default charset. For example "u:p" gives "Basic dTpw".
                    // java.util.Base64 is only available from Android API 26.
                    String encodedString = Base64.getEncoder().encodeToString(
                            Engine.getInstance().userNameAndPassword.getBytes());
                    String toEncode = "Basic " + encodedString;
                    getICDData(toEncode);
                }

                try {

                    JSONObject eExtraObject = new JSONObject(encounter.getExtraData());

                    // The extra branches apply only to call-back encounters: type 3 or extra data
                    // marked "fromCallback". Every other encounter completes directly.
                    if (type == 3 || eExtraObject.has("fromCallback")) {
                        if (encounter != null) {
                            boolean isReassignToSupervisor = false;

                            if (eExtraObject.has("isReassignToSupervisor")) {
                                isReassignToSupervisor = eExtraObject.getBoolean("isReassignToSupervisor");
                            }
                            // providerCalled is read as a string and compared without case, so
                            // "TRUE" counts but a JSON boolean true read as a string also gives
                            // "true".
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
                    // Extra data that cannot be parsed still completes the encounter.
                    markAsCompleteFlow();
                }
                // This entry dismisses after starting its flow, unlike most others.
                dialog.dismiss();
            });

            txtCancel.setOnClickListener(v -> dialog.dismiss());

            txtReport.setOnClickListener(v -> {
                dialog.dismiss();
                actionMenuReport();
            });

            txtEFax.setOnClickListener(v -> {
                dialog.dismiss();
                String patientId = (profile.getUserID() != null) ? profile.getUserID() : encounter.getPatientID();
                // formEFaxLink must already carry a query string because parameters are appended
                // with "&". pharmacyID is added only when present. For example "…?f=1" becomes
                // "…?f=1&userID=…&clinicID=…&patientID=…&encounterID=…".
                String formEFaxLink2 = formEFaxLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + patientId + "&encounterID=" + encounter.getEncounterID() + (TextUtils.isEmpty(encounter.getPharmacyID()) ? "" : "&pharmacyID=" + encounter.getPharmacyID());
                Log.e("Link", formEFaxLink2);
                // Request code 208 identifies this fax flow when the result returns; 209 does the
                // same for the weight loss fax below.
                Engine.getInstance().openURLCallBack(activity, "Fax ePrescribe", formEFaxLink2, 208);

            });

            txtLaboratoryOrder.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(this, LaboratoryResultActivity.class);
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
                // Result arrives with request code 174.
                startActivityForResult(sftpPrescribe , 174);
            });

            txtWeightLossPrescription.setOnClickListener(v -> {
                dialog.dismiss();
                try {
                    JSONObject jsonWeightLossPrescription = new JSONObject(Engine.getInstance().faxWeightLossPrescription);

                    String patientId = (profile.getUserID() != null) ? profile.getUserID() : encounter.getPatientID();
                    // A missing "url" leaves the link starting with "&userID=", and a missing
                    // "name" gives an empty title.
                    String faxUrlLink = (jsonWeightLossPrescription.has("url")) ? jsonWeightLossPrescription.getString("url") : "";
                    String title = (jsonWeightLossPrescription.has("name")) ? jsonWeightLossPrescription.getString("name") : "";
                    // Unlike the eFax link, pharmacyID is always appended, with an empty value
                    // when the encounter has none.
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
}
