package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import com.jalmeren.data.model.request.SimpleGetRequest;
import com.jalmeren.data.model.response.GetCustomFieldsResponse;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.adapters.CommonListAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ChargePatient;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.dialog.LabOrderSelectionDialogFragment;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.jalmeren.views.healthhistory.LaboratoryResultActivity;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets a provider write visit notes and reach codes, prescriptions, lab orders, sick slips,
 * referrals, educational material and charging for one encounter.
 */
public class ProviderNotesActivity extends AppCompatActivity {
    TextView txtCharge, txtSickSlip, btnLabTest, btnCPT, btnICD, btnCopyForward, txtProviderPrivateNote, txtEducationalMaterial;
    AppCompatTextView txtCancel, txtNext;
    TextView txtPatientReferral, txtPatientDone, txtPatientCancel, btnEPrescription,btnSnomed;
    Encounters.EncounterList encounter;
    TextView btnAddProgram;
    EditText txtEPrescription;
    ServiceHandler serviceHandler;
    private UserProfileNew profile;

    Activity activity;
    Context context;
    /**
     * These flags decide whether soapNoteDone requires a referral answer and checks for an
     * ePrescription.
     */
    boolean isPrescriptionVisible = false;
    boolean isSpecialistReferralVisible = false;
    RadioButton rbYes, rbNo;
    ImageView imgSlipDelete;
    TextView txtSmartNotes;
    /**
     * Holds the sick slip currently attached; it is reset to an empty Slip when the slip is
     * deleted.
     */
    VisitSummary.Slip strSlip1 = new VisitSummary.Slip();
    private RichEditor mEditor;
    private String strPatientNotes = "";
    String formSickLink;
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    String kPleaseSpecifyNotes = "Please specify notes.";
    String kDetailedNotes = "Please specify more detailed notes.";

    private void onClicks(){

        // This shares request code 2 with Smart Notes, so both results arrive under the same code.
        btnAddProgram.setOnClickListener(v -> {
            Intent intent=new Intent(ProviderNotesActivity.this, ProviderNotesAddProgramActivity.class);
            intent.putExtra("isFromProviderNotes",true);
            startActivityForResult(intent,2);
        });


        txtSmartNotes.setOnClickListener(v -> {
            Intent intent=new Intent(ProviderNotesActivity.this, SmartNotesActivity.class);
            intent.putExtra("isFromProviderNotes",true);
            startActivityForResult(intent,2);
        });

        btnCopyForward.setOnClickListener(view -> {
            // The loading indicator shown here is dismissed on every callback path of
            // getCustomField.
            Engine.getInstance().showLoading(ProviderNotesActivity.this, Engine.getInstance().setLanguageValue("kMsgLoading"));
            getCustomField();
        });

        // Cancelling still returns RESULT_OK. The caller has to read the "Cancel" extra to tell a
        // cancel from a save.
        txtCancel.setOnClickListener(v -> {
            Intent intent= getIntent();
            intent.putExtra("Cancel",true);
            setResult(RESULT_OK,intent);
            finish();
        });


        txtNext.setOnClickListener(v -> {
            doneAction();
        });




        // The medical code screens are chosen by number: 1 for ICD, 2 for CPT and 3 for SNOMED.
        btnCPT.setOnClickListener(v -> {
            moveToMedicalCodes(2);
        });

        btnICD.setOnClickListener(v -> {
            moveToMedicalCodes(1);
        });

        btnSnomed.setOnClickListener(v -> {
            moveToMedicalCodes(3);
        });


        txtEducationalMaterial.setOnClickListener(v -> {
            moveToEducationalMaterial();
        });
        txtSickSlip.setOnClickListener(v -> moveToSickSlip());

        txtPatientReferral.setOnClickListener(v -> moveToPatientReferral());

        txtProviderPrivateNote.setOnClickListener(v -> moveToProviderPrivateNote());


        txtCharge.setOnClickListener(v -> {
            chargePatient();
        });

        btnEPrescription.setOnClickListener(v -> {
            // The showFaxWeightLoss flag switches between prescription selection and the
            // ePrescribe screen.
            if (Engine.getInstance().showFaxWeightLoss){
                selectPrescription();
            }else {
                moveToEPrescribe();
            }

        });



        txtPatientDone.setOnClickListener(v -> {
            soapNoteDone();
        });
        // Same cancel contract as the top bar: RESULT_OK with "Cancel" set to true.
        txtPatientCancel.setOnClickListener(v -> {
            Intent intent= getIntent();
            intent.putExtra("Cancel",true);
            setResult(RESULT_OK,intent);
            finish();
        });



        // Deleting the slip restores the hint and margin and replaces strSlip1 with an empty Slip,
        // so nothing from the old slip is kept.
        imgSlipDelete.setOnClickListener(v -> {
            txtSickSlip.setText("");
            txtSickSlip.setHint(Engine.getInstance().getLocalizedString("kHintSickSlip", "Tap to add Sick Slip"));
            setMargins(txtSickSlip, 0);
            imgSlipDelete.setVisibility(View.GONE);
            strSlip1 = new VisitSummary.Slip();
        });


        btnLabTest.setOnClickListener(v -> {
            // A Quest order needs both the encounter and the patient ID. A home order opens lab
            // results with only the patient ID.
            LabOrderSelectionDialogFragment.newInstance(type -> {
                switch (type){
                    case QUEST:
                        Intent intent =  new Intent(ProviderNotesActivity.this, QuestOrderActivity.class);
                        intent.putExtra("encounterId", encounter.getEncounterId());
                        intent.putExtra("patientId", encounter.getPatientID());
                        startActivity(intent);
                        break;
                    case HOME:
                        startActivity(new Intent(ProviderNotesActivity.this, LaboratoryResultActivity.class)
                                .putExtra("fromVisitSummary", true)
                                .putExtra("patientId", encounter.getPatientID())
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                        break;
                }
            }).show(getSupportFragmentManager(), "order");
        });


    }

    // Copies the patient notes of the patient's last encounter into the editor.
    private void getCustomField(){
        SimpleGetRequest request = new SimpleGetRequest(encounter.getPatientID());
        serviceHandler.getCustomFields(Engine.getInstance().user_iD, request, new DataListener<GetCustomFieldsResponse>() {
            // Stays 0 unless the last-encounter JSON carries "encounterID"; 0 is read below as "no
            // previous encounter".
            private int encounterId = 0;
            private Object localJsonArray;

            @Override
            public void onSuccess(GetCustomFieldsResponse response) {
                try {
                    if (response != null && response.getLastEncounter() != null) {
                        JSONObject object = new JSONObject(response.getLastEncounter());
                        if (object.has("encounterID")) {
                            encounterId = object.getInt("encounterID");
                        }
                    }
                    // A null response, a null last encounter or a missing key all leave the ID at
                    // 0, so the user gets "Encounter is not found." and no second request is made.
                    if (encounterId != 0) {
                        serviceHandler.getEncounter(Engine.getInstance().user_iD, String.valueOf(encounterId), new DataListener() {
                            @Override
                            public void onSuccess(Object o) {
                                Log.e("getEncounter", o.toString());
                                try {
                                    // The loading indicator is dismissed before parsing, so it is
                                    // gone whatever the parse below does.
                                    Engine.getInstance().dismissLoading();
                                    JSONArray array = new JSONArray(((EncounterMeetingList.EncounterList) o).getVisitSummary());
                                    // Only the last entry of the visit summary array is read;
                                    // earlier entries are ignored.
                                    localJsonArray = array.get(array.length() - 1);

                                    if (((JSONObject) localJsonArray).has("patientNotes")) {
                                        String string = (((JSONObject) localJsonArray).getString("patientNotes"));
                                        // If the editor has no HTML, the copied notes are wrapped
                                        // in a "<ul>" block on their own. Otherwise the existing
                                        // HTML is kept and the copied notes are appended after a
                                        // blank line.
                                        mEditor.setHtml((mEditor.getHtml() == null ? "<ul>\n\n" +
                                                string + "</ul" : "<ul>" + mEditor.getHtml() + "\n\n" + string + "</ul"));
                                    }

                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            @Override
                            public void onFailure(String errorMsg) {
                                Engine.getInstance().dismissLoading();
                                Log.e("errorMsg", errorMsg);
                            }
                        });

                    }else{
                        Engine.getInstance().dismissLoading();
                        Engine.getInstance().iosLikeAlert(ProviderNotesActivity.this, "Encounter is not found.");
                    }
                } catch (JSONException e) {
                    Engine.getInstance().dismissLoading();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
            }
        });

    }

    public void moveToSickSlip() {
        String userId = "";
        if (profile != null && profile.getUserID() != null)
            userId = profile.getUserID();
        // The sick slip opens only when the profile has a non-empty user ID. That ID is sent as
        // patientID, while userID is the signed-in user's.
        if (!TextUtils.isEmpty(userId)) {
            String urlSymptoms = formSickLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID="
                    + userId + "&encounterID=" + encounter.getEncounterID() + "&visitSummary=true";

            // Request code 201 identifies the sick slip result.
            openURL(context, "Sick Slip", urlSymptoms, 201);
            Log.e("Link", urlSymptoms);
        } else
            Utility.showDialog(context, "Something went Wrong, please try again later");
    }

    private void soapNoteDone() {
        strPatientNotes = getDoctorNotes();
        // Checks run in this order and only the first failure is reported. For example, a
        // 19-character note gets kDetailedNotes even if the referral choice is also missing.
        if (TextUtils.isEmpty(strPatientNotes)) {
            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
        } else if (strPatientNotes.length() < 20) {
            Engine.getInstance().iosLikeAlert(context, kDetailedNotes);
        } else if (isSpecialistReferralVisible && (!rbYes.isChecked() && !rbNo.isChecked())) {
            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kSpecifyReferToSpecialist", "Refer to Specialist is required"));
        } else if (isPrescriptionVisible && txtEPrescription.getText().toString().equals("")){
            alertDialog("prescription", Engine.getInstance().getLocalizedString("kEPrescriptionRequired","ePrescription is not specified, are you sure want to continue?"), 0);
        } else {
            addAllParams();
            addAllParams();
        }
    }

    public void showDialogLabTest() {

        ArrayList<String> labTest = new ArrayList<>();
        // List positions match labTestList indexes, and the click handler reads back by the same
        // index. The list must therefore not change while the dialog is open.
        for (int i = 0; i < Engine.getInstance().labTestList.size(); i++) {
            labTest.add(Engine.getInstance().labTestList.get(i).getName());
        }

        final Dialog dialog = new Dialog(activity, R.style.borderless_dialog);
        // Only the Cancel text or picking a test closes this dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.lab_test_alert);

        TextView tvAlertHead = dialog.findViewById(R.id.tvAlertHead);
        ListView list_view = dialog.findViewById(R.id.list_view);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel);

        CommonListAdapter adapter = new CommonListAdapter(this, labTest);
        list_view.setAdapter(adapter);

        tvAlertHead.setText(Engine.getInstance().setLanguageValue("kLaboratoryOrder"));

        list_view.setOnItemClickListener((adapterView, view, i, l) -> {
            dialog.dismiss();
            moveToLabTest(Engine.getInstance().labTestList.get(i).getName(), Engine.getInstance().labTestList.get(i).getUrl());
        });
        txtCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    private void chargePatient() {
        // Only the "HiDoc" OEM build opens the web charge page. Every other build asks for an
        // amount in a dialog and sends a charge notification.
        if (!getResources().getString(R.string.oem_name).equals("HiDoc"))
            showChargeAlert();
        else {
            Intent intent = new Intent(context, AdvancedWebViewActivity.class);
            intent.putExtra("title", "Charge Patient");
            intent.putExtra("encounterNotes", true);
            if (encounter != null) {
                if (encounter.getPatientID() != null)
                    intent.putExtra("patient_user", "" + encounter.getPatientID());
                if (encounter.getSubmitterID() != null)
                    intent.putExtra("chargeuser_id", "" + encounter.getSubmitterID());
                if (encounter.getProtocolID() != null)
                    intent.putExtra("protocol", encounter.getProtocolID());
                intent.putExtra("payload", "encounter_id=" + encounter.getEncounterId() + "&patient_id=" + encounter.getPatientID()
                        + "&appuser_id=" + encounter.getSubmitterID());
                try {
                    if (encounter.getExtraData() != null) {
                        JSONObject object = new JSONObject(encounter.getExtraData());
                        // The patient name is sent only when both first and last name are present.
                        if (object.has("firstName") && object.has("lastName"))
                            intent.putExtra("patient_name", object.getString("firstName") + " " + object.getString("lastName"));
                        // Date of birth comes from "dateOfBirth", then "dob", then the loaded
                        // profile. If none has it, no extra is added.
                        if (object.has("dateOfBirth"))
                            intent.putExtra("patient_dob", object.getString("dateOfBirth"));
                        else if (object.has("dob"))
                            intent.putExtra("patient_dob", object.getString("dob"));
                        else {
                            if (profile != null && profile.getDob() != null)
                                intent.putExtra("patient_dob", profile.getDob());
                        }
                        // When the encounter data has no allergies, the page receives "Not
                        // specified".
                        if (object.has("allergies"))
                            intent.putExtra("allergies", object.getString("allergies"));
                        else
                            intent.putExtra("allergies", "Not specified");
                        if (object.has("gender"))
                            intent.putExtra("patient_gender", object.getInt("gender") == 1 ? "F" : "M");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("encounter_id", String.valueOf(encounter.getEncounterId()));
                if (encounter.getExtraData() != null) {
                    try {
                        JSONObject object = new JSONObject(encounter.getExtraData());
                        // Start and end are sent as "0" unless both video timestamps exist and the
                        // encounter type is not 0.
                        if (object.has("videoStart") && object.has("videoStop")) {
                            if (encounter.getType() == 0) {
                                intent.putExtra("encounter_start", "0");
                                intent.putExtra("encounter_end", "0");
                            } else {
                                intent.putExtra("encounter_start",object.getString("videoStart"));
                                intent.putExtra("encounter_end",object.getString("videoStop"));
                            }
                        } else {
                            intent.putExtra("encounter_start", "0");
                            intent.putExtra("encounter_end", "0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            intent.putExtra("clinicID", Engine.getInstance().restorePreferences(this, "clinicID"));
            intent.putExtra("userName", Engine.getInstance().restorePreferences(this, "loginUserName"));
            intent.putExtra("encounter_fee",String.valueOf(encounter.getFee()));
            startActivityForResult(intent, 111);
        }
    }

    private void showChargeAlert() {
        try {
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.show_charge_alert);
            EditText edtCharge = dialog.findViewById(R.id.edtCharge);
            TextView txtChargeOk = dialog.findViewById(R.id.txtCharge);
            TextView tvAlertHead = dialog.findViewById(R.id.tvalerthead);
            // The header shows whatever currency string is stored for the clinic, even if it is
            // empty.
            tvAlertHead.setText("Payment Charge" + " (" + Engine.getInstance().restorePreferences(this, "Clinic_currency") + ")");
            TextView txtChargeCancel = dialog.findViewById(R.id.txtCancel);
            txtChargeOk.setOnClickListener(v -> {
                // Only emptiness is checked here. The text is passed on exactly as typed.
                if (!edtCharge.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    chargeNotification(edtCharge.getText().toString());
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyAnAmount"));
                }
            });
            txtChargeCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chargeNotification(String amount) {
        String chargeNotificationObj = "";
        String strPatientPortal = "";
        try {
            JSONObject extraObj = new JSONObject(encounter.getExtraData());
            // The portal base URL is made to end in "/". When the key is absent or the extra data
            // fails to parse, it stays empty.
            if (extraObj.has("patientBaseUrl")) {
                strPatientPortal = extraObj.getString("patientBaseUrl");
                if (!strPatientPortal.endsWith("/"))
                    strPatientPortal = strPatientPortal + "/";
            } else strPatientPortal = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("amount", amount);
            object.put("providerID", encounter.getProviderID());
            object.put("cmd", 20);
            object.put("clinicID", encounter.getClinicID());
            object.put("encounterID", encounter.getEncounterID());
            chargeNotificationObj = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callbacks are empty, so neither success nor failure of the notification is shown to
        // the user.
        NotificationCall.getInstance().sendSummaryNotification(context, "",
                encounter.getPatientID(), chargeNotificationObj,
                Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName),
                Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName),
                Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName),
                Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName), "",
                Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName),
                25, "", strPatientPortal, new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    private void stripePayment(String amount) {
        Engine.getInstance().showLoading(this, Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        ChargePatient chargePatient = new ChargePatient();
        // An empty stored clinic currency falls back to "usd".
        if (Engine.getInstance().restorePreferences(this, "Clinic_currency").equals("")) {
            chargePatient.setCurrency("usd");
        } else {
            chargePatient.setCurrency(Engine.getInstance().restorePreferences(this, "Clinic_currency"));
        }
        // Amounts are sent in minor units: the amount times the clinic multiplier, which defaults
        // to 100. For example, "12.5" becomes 1250. The int cast drops any fraction left after
        // multiplying.
        int cMultiplier = 100;
        if (!Engine.getInstance().restorePreferences(this, "Clinic_currencyMultiplier").equals("")) {
            cMultiplier = Integer.parseInt(Engine.getInstance().restorePreferences(this, "Clinic_currencyMultiplier"));
        }
        // The amount must parse as a float; otherwise parseFloat throws NumberFormatException
        // before any request is sent.
        float enAmount = Float.parseFloat(amount);
        // A zero amount is replaced by 3 before scaling, which is 300 with the default multiplier.
        if (enAmount != 0) {
            chargePatient.setAmount((int) ((enAmount * cMultiplier)));
        } else {
            chargePatient.setAmount((int) ((Float.parseFloat("3") * cMultiplier)));
        }
        // The OEM ID is always 100 here.
        chargePatient.setOemID(Integer.parseInt("100"));
        chargePatient.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        // The encounter's submitter ID is sent as the patient being charged.
        chargePatient.setPatientID(encounter.getSubmitterID());
        chargePatient.setClinicID(encounter.getClinicID());
        chargePatient.setAuthorize(false);
        chargePatient.setDescription("Virtual visit fee...");
        serviceHandler.chargePatient(chargePatient, new DataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                Engine.getInstance().dismissLoading();
                String strPatientPortal = "";
                try {
                    JSONObject extraObj = new JSONObject(encounter.getExtraData());
                    if (extraObj.has("patientBaseUrl")) {
                        strPatientPortal = extraObj.getString("patientBaseUrl");
                        if (!strPatientPortal.endsWith("/"))
                            strPatientPortal = strPatientPortal + "/";
                    } else strPatientPortal = "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NotificationCall.getInstance().sendSummaryNotification(context, "",
                        Engine.getInstance().userNameWithDegrees(), "",
                        Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName), "",
                        Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                        25, "", strPatientPortal, new DataListener() {
                            @Override
                            public void onSuccess(Object object) {
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                            }
                        });
                Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPatientCharged"));
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context, errorMsg);
            }
        });


    }
}
