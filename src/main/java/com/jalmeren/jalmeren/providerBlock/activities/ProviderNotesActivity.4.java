package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.RemoteCareApprovalPSR;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenRequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenResponseModel;
import com.jalmeren.jalmeren.retrofit.SubjectiveNotesAdd;
import com.jalmeren.jalmeren.utils.Engine;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where a provider writes notes, builds the visit summary with its signature, and shares
 * notes or notifies the patient.
 */
public class ProviderNotesActivity extends AppCompatActivity {

    EditText edtMessageBox, edtMgsCPT, edtMgsICD, edtMgsSnomed, txtEPrescription;

    Encounters.EncounterList encounter;
    List<RemoteCareApprovalPSR> listOfPSR;

    String lastProgramWS = "";
    String lastStatusWS = "";
    String lastReasonWS = "";

    ServiceHandler serviceHandler;
    String patientId;
    Context context;
    Activity activity;
    String notifyToken;

    private UserProfileNew profile;
    private RichEditor mEditor;
    String firstLastName;
    boolean oldData;
    String specialistReferral;
    RadioButton rbYes;
    List<VisitSummary> visitSummaryList;
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    List<VisitSummary.Slip> listPatientReferral = new ArrayList<>();
    List<VisitSummary.Slip> listSickSlip = new ArrayList<>();
    List<VisitSummary.EducationalMaterialList> listLabTest = new ArrayList<>();
    List<String> dataByProviderKeyList = null;
    JSONObject dataByProvider;

    String kLoading = "Loading...";
    String kPleaseSpecifyNotes = "Please specify notes.";
    String kSharePrivateNotes = "Share Private Notes?";
    String kShare = "Share";
    String kNo = "No";

    /**
     * key selects which list loses the entry at position, and position must be a valid index
     * there. Any unrecognised key instead confirms saving the summary.
     */
    private void alertDialog(String key, String alertMessage, int position) {
        Dialog dialog = new Dialog(activity, R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ios_like_alert);

        TextView tv = (TextView) dialog.findViewById(R.id.tvalerthead);
        tv.setVisibility(View.VISIBLE);
        TextView msg = (TextView) dialog.findViewById(R.id.tvalertcontent);
        msg.setText(alertMessage);
        TextView button1 = (TextView) dialog.findViewById(R.id.btnOk);
        TextView button2 = (TextView) dialog.findViewById(R.id.btnCancel);
        button2.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        button1.setText(Engine.getInstance().getLocalizedString("kYes", "Yes"));

        button2.setOnClickListener(v -> dialog.dismiss());

        button1.setOnClickListener(v -> {
            dialog.dismiss();

            if (key.equalsIgnoreCase("education")) {
                list.remove(position);
                setEducationAdapter(list);

            } else if (key.equals("referral")) {
                listPatientReferral.remove(position);
                setPatientReferralAdapter(listPatientReferral);

            } else if (key.equals("sick")) {
                listSickSlip.remove(position);
                setSickSlipAdapter(listSickSlip);

            } else if (key.equals("dataByProvider")) {
                // The key is read by position before that position is removed, so the JSON entry
                // and its key leave together and the two stay aligned.
                if (dataByProviderKeyList != null) {
                    dataByProvider.remove(dataByProviderKeyList.get(position));
                    dataByProviderKeyList.remove(position);
                    displayDataByProvider();
                }

            } else {

                addAllParams();
            }
        });
        dialog.show();
    }



    /**
     * Builds one VisitSummary from the editor, the code fields, the lists and a signature, then
     * either returns it to the caller or saves it.
     */
    private void addAllParams() {

        VisitSummary visitSummary = new VisitSummary();

        StringBuilder text = new StringBuilder();
        String editorText = getDoctorNotes();

        // With no program text, status and reason are joined with no separator, and the editor
        // text is followed by one newline. Otherwise program "A", status "B" and reason "C" give
        // "A: B - C" after three newlines.
        if (lastProgramWS.equals("")) {
            if (!editorText.isEmpty()) {
                text.append(editorText).append("\n");
            }
            text.append(lastProgramWS).append(lastStatusWS).append(lastReasonWS);

            if (listOfPSR != null) {
                for (RemoteCareApprovalPSR psr : listOfPSR) {
                    text.append("\n")
                            .append(psr.getProgram()).append(": ")
                            .append(psr.getStatus()).append(" - ")
                            .append(psr.getReason());
                }
            }
        } else {
            if (!editorText.isEmpty()) {
                text.append(editorText).append("\n\n\n");
            }
            text.append(lastProgramWS).append(": ")
                    .append(lastStatusWS).append(" - ")
                    .append(lastReasonWS);

            if (listOfPSR != null) {
                for (RemoteCareApprovalPSR psr : listOfPSR) {
                    text.append("\n")
                            .append(psr.getProgram()).append(": ")
                            .append(psr.getStatus()).append(" - ")
                            .append(psr.getReason());
                }
            }
        }

        visitSummary.setPatientNotes(text.toString());
        visitSummary.setCPTCode(edtMgsCPT.getText().toString());
        visitSummary.setICD10(edtMgsICD.getText().toString());
        visitSummary.setSnomedCode(edtMgsSnomed.getText().toString());

        // Each list loses its last entry in place before it is attached. The fields themselves
        // shrink, so every call removes one more entry.
        if (list.size() > 0)
            list.remove(list.size() - 1);

        if (listPatientReferral.size() > 0)
            listPatientReferral.remove(listPatientReferral.size() - 1);

        if (listLabTest.size() > 0)
            listLabTest.remove(listLabTest.size() - 1);

        if (listSickSlip.size() > 0)
            listSickSlip.remove(listSickSlip.size() - 1);

        visitSummary.setEducationMaterial(list);
        visitSummary.setEPrescription1(txtEPrescription.getText().toString());

        visitSummary.setPatientReferral(listPatientReferral);

        visitSummary.setSickSlip(listSickSlip);

        if ((encounter != null) && !TextUtils.isEmpty(encounter.getProviderID())) {
            visitSummary.setProviderId(encounter.getProviderID());
        } else {
            visitSummary.setProviderId(Engine.getInstance().email);
        }

        visitSummary.setReferToSpecialist(rbYes.isChecked());

        // When the specialist option is checked, encounter must be non-null, since its referral
        // flag is set here.
        if (rbYes.isChecked()) {
            if (TextUtils.isEmpty(specialistReferral)) {
                visitSummary.setReferToSpecialistUrl("");
            } else {
                visitSummary.setReferToSpecialistUrl(specialistReferral);
            }

            encounter.setReferral(true);
        }

        String gmtDate = "";

        try {
            // The time zone is forced to GMT so the signature time does not depend on the device
            // zone. On a formatting error gmtDate stays empty.
            SimpleDateFormat sdf = new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            gmtDate = sdf.format(new Date()) + " GMT";
            // getting GMT date
        } catch (Exception e) {
            e.printStackTrace();
        }

        String language = "";
        // stays false only if parsing fails before any license entry was read
        boolean isLicence = false;
        try {
            // The stored license value is parsed as a JSON array of objects keyed by state. The
            // state comes from "patientState" in the encounter's extra data, or is the empty key
            // when that is absent. A match for "TX" whose value holds license "123" yields "TX
            // License: 123". " Expiration: ..." is appended only when expiration is non-empty, and
            // only the first matching entry is used.
            JSONArray jsonArray = new JSONArray(Engine.getInstance().getAsString(Engine.getInstance().user_licenseNumber));
            String key;
            if (encounter != null && !TextUtils.isEmpty(encounter.getExtraData())) {
                JSONObject extraDataJsonObject = new JSONObject(encounter.getExtraData());
                key = extraDataJsonObject.has("patientState") ? extraDataJsonObject.getString("patientState") : "";
            } else {
                key = "";
            }
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsObj = new JSONObject(jsonArray.get(i).toString());
                    isLicence = true;
                    if (jsObj.has(key)) {
                        JSONObject licenseStatejSonObject = new JSONObject(jsObj.getString(key));
                        if (licenseStatejSonObject.has("license")) {
                            language = key + " License: " + licenseStatejSonObject.getString("license");
                        }
                        if (licenseStatejSonObject.has("expiration") && !TextUtils.isEmpty(licenseStatejSonObject.getString("expiration"))) {
                            language = language + " Expiration: " + licenseStatejSonObject.getString("expiration");
                        }
                        break;
                    }
                }
            }

            // Reached only when parsing finished without a JSONException, so isLicence is true
            // even for an empty array or when no state matched. The NPI branch below therefore
            // runs only after a parse failure.
            isLicence = true;
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the raw stored value becomes the license text.
            language = Engine.getInstance().getAsString(Engine.getInstance().user_licenseNumber);
        }
        // There are three signature layouts. The parsed license is used when the license is shown.
        // NPI plus the raw license is used after a parse failure when the license is shown.
        // Otherwise "License Number:" is followed by whatever language holds.
        if (isLicence && Engine.getInstance().restorePreferencesBoolean(this, "Clinic_showProviderLicense")) {
            visitSummary.setElectricSign("Electronically signed by: " + firstLastName + "\n" + language + "\n" + gmtDate);
        } else if (Engine.getInstance().restorePreferencesBoolean(this, "Clinic_showProviderLicense")) {
            visitSummary.setElectricSign("Electronically signed by: " + firstLastName
                    + "\nNPI: " + Engine.getInstance().getAsString(Engine.getInstance().npi)
                    + "\nLicense Number: " + language
                    + "\n" + gmtDate);
        } else {
            visitSummary.setElectricSign("Electronically signed by: " + firstLastName
                    + "\nLicense Number: " + language + "\n" + gmtDate);
        }
        visitSummary.setProviderFullName(firstLastName);
        visitSummary.setType("visitSummary");

        // Zero or negative medType values are stored as 0.
        if (encounter != null && encounter.getMedType() != null && (encounter.getMedType().intValue() <= 0)) {
            encounter.setMedType(0);
        }

        // oldData replaces the most recent summary instead of appending another one.
        if (visitSummaryList.size() == 0) {
            visitSummaryList.add(visitSummary);
        } else {
            if (oldData) {
                visitSummaryList.set((visitSummaryList.size() - 1), visitSummary);
            } else {
                visitSummaryList.add(visitSummaryList.size(), visitSummary);
            }
        }

        // With a "videoToNote" extra and type "6" or "1", the encounter and summary go back to the
        // caller instead of being saved. Every other path saves the whole list.
        if (getIntent().hasExtra("videoToNote")) {
            if (getIntent().hasExtra("type") && (getIntent().getStringExtra("type").equals("6") || getIntent().getStringExtra("type").equals("1"))) {
                Intent intent = getIntent();
                intent.putExtra("Encounter", encounter);
                intent.putExtra("visitSummaryData", visitSummary);

                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                doAddNotes(visitSummaryList);
            }
        } else {
            doAddNotes(visitSummaryList);
        }
    }

    private String getDoctorNotes() {
        return mEditor.getHtml();
    }

    /**
     * Builds the request payload for a message token. On success it audits the message, builds the
     * patient reply link and sends the notification.
     */
    private void getTokenForMessage(String command) {
        NotifyToGetTokenRequestModel notifyToGetTokenRequestModel = new NotifyToGetTokenRequestModel();
        JSONObject jsData = new JSONObject();

        try {
            jsData.put("providername", firstLastName);
            jsData.put("providerID", Engine.getInstance().loginUserId);
            jsData.put("userID", Engine.getInstance().user_iD);
            jsData.put("message", edtMessageBox.getText().toString());
            jsData.put("senderType", "C");

            if (encounter != null && encounter.getEncounterID() != null) {
                jsData.put("encounterID", encounter.getEncounterID());
            }

            // The submitter ID wins over patientId. With neither, patientUserName is omitted.
            if (encounter != null && encounter.getSubmitterID() != null) {
                jsData.put("patientUserName", encounter.getSubmitterID());
            } else if (patientId != null) {
                jsData.put("patientUserName", patientId);
            }

            // Missing fields in the extra data skip the patient image and name but still send the
            // token request. A failure after the image is set leaves the image without a name.
            try {
                if (encounter != null) {
                    JSONObject jsonObject = new JSONObject(encounter.getExtraData());

                    jsData.put("patientImage", jsonObject.getString("profileImageUrl"));
                    jsData.put("patientName", jsonObject.getString("firstName") + " " + jsonObject.getString("lastName"));

                } else if (profile != null) {

                    jsData.put("patientImage", profile.getImageURL());
                    jsData.put("patientName", profile.getScreenName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Sent even if building jsData stopped part-way, carrying whatever was put before the
        // exception.
        notifyToGetTokenRequestModel.setData(jsData.toString());
        serviceHandler.notifyToGetToken(notifyToGetTokenRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                if (encounter != null) {
                    addAudit(encounter, edtMessageBox.getText().toString());
                }

                NotifyToGetTokenResponseModel responseModel = (NotifyToGetTokenResponseModel) data;
                notifyToken = responseModel.getToken();
                String url;
                // The token travels in the link's query string alongside a fixed version
                // parameter.
                url = Engine.getInstance().baseUrlClinic + "apps/patient/#/100344/message"
                        + "?token=" + notifyToken
                        + "&version=5.00";

                String emailMessage;
                // The email body gets the editor's HTML, while the push text below uses the plain
                // message box.
                emailMessage = Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderOnDemandCall")
                        .replace("[ProviderEnteredMessage]", getDoctorNotes())
                        .replace("[Url]", url)
                        .replace("[ClinicName]", Objects.requireNonNull(context).getResources().getString(R.string.oem_name))
                        .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());

                String mgsSms = "To respond back click the link below. \n" + url;

                String messagePush = edtMessageBox.getText().toString();
                String messageEmail = firstLastName + "\n\n" + edtMessageBox.getText().toString();
                String baseURL = "";

                try {
                    // Without an encounter an empty object is parsed, so baseURL stays empty.
                    JSONObject jsonObject = new JSONObject(encounter != null ? encounter.getExtraData() : "{}");

                    if (jsonObject.has("patientBaseUrl")) {
                        baseURL = jsonObject.getString("patientBaseUrl");

                        // Guarantees one trailing slash so paths can be appended directly.
                        if (!baseURL.endsWith("/"))
                            baseURL = baseURL + "/";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendSummaryNotification(patientId, command, mgsSms, messagePush, emailMessage, messageEmail, baseURL);
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.e("", "");
            }
        });
    }

    /**
     * The loader shown here is dismissed on both success and failure. encounter must be non-null,
     * since its ID becomes the subject.
     */
    void addAudit(Encounters.EncounterList encounter, String description) {
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));

        AddAuditRequestModel addAuditRequestModel = new AddAuditRequestModel();
        addAuditRequestModel.setClinicID(Engine.getInstance().clinicId);
        addAuditRequestModel.setOemId(Engine.getInstance().clinicOemId);
        addAuditRequestModel.setAction(1);
        addAuditRequestModel.setActionParam("Encounter");
        addAuditRequestModel.setAuditType(2);
        addAuditRequestModel.setDescription(description);
        addAuditRequestModel.setName(Engine.getInstance().user_Names + "," + Engine.getInstance().user_Degrees);
        addAuditRequestModel.setSubjectID(String.valueOf(encounter.getEncounterID()));
        addAuditRequestModel.setUserID(Engine.getInstance().user_iD);


        serviceHandler.addAuditAfterEncounter(addAuditRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**********************************************************
     * Alert Dialog for Share private or Share to patient
     **********************************************************/
    private void notesShare(boolean isFromSubjectiveNotes) {
        // "Share" passes false and "No" passes true, both to subjectiveAddNotes and to the
        // private-note calls. In the non-subjective path a "noteId" extra selects editing over
        // adding, and both require a non-empty message box.
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_profile_card_alert);
            TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            TextView txtAddCard = (TextView) dialog.findViewById(R.id.txtAddCard);
            TextView txtRemoveCard = (TextView) dialog.findViewById(R.id.txtRemoveCard);
            TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);

            txtTitle.setText(kSharePrivateNotes);
            txtAddCard.setText(kShare);
            txtRemoveCard.setText(kNo);

            txtAddCard.setOnClickListener((View v) -> {
                dialog.dismiss();

                if (isFromSubjectiveNotes) {
                    subjectiveAddNotes(false, getDoctorNotes(),false,"","","","");
                } else {

                    if (getIntent().hasExtra("noteId")) {
                        if (TextUtils.isEmpty(edtMessageBox.getText().toString())) {
                            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                        } else {
                            doEditPrivateNotes(false);
                        }
                    } else {

                        if (TextUtils.isEmpty(edtMessageBox.getText().toString())) {
                            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                        } else {
                            doAddPrivateNotes(false);
                        }
                    }
                }
            });

            txtRemoveCard.setOnClickListener((View v) -> {
                dialog.dismiss();

                if (isFromSubjectiveNotes) {
                    subjectiveAddNotes(true, getDoctorNotes(),false,"","","","");
                } else {
                    if (getIntent().hasExtra("noteId")) {
                        if (TextUtils.isEmpty(edtMessageBox.getText().toString())) {
                            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                        } else {
                            doEditPrivateNotes(true);
                        }
                    } else {
                        if (TextUtils.isEmpty(edtMessageBox.getText().toString())) {
                            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                        } else {
                            doAddPrivateNotes(true);
                        }
                    }
                }
            });
            txtCancel.setOnClickListener((View v) -> dialog.dismiss());

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * b is stored as the note's private flag. Patient and encounter IDs are set only when an
     * encounter exists.
     */
    public void subjectiveAddNotes(boolean b,String notesEditor ,boolean notifyPatient, String command, String mgsSms, String messagePush, String messageEmail) {
        Engine.getInstance().showLoading(this, kLoading);

        SubjectiveNotesAdd subjectiveNotesAdd = new SubjectiveNotesAdd();
        subjectiveNotesAdd.setPrivate(b);
        subjectiveNotesAdd.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        subjectiveNotesAdd.setNote(notesEditor);
        subjectiveNotesAdd.setProviderName(Engine.getInstance().userNameWithDegrees());

        if (encounter != null) {
            subjectiveNotesAdd.setPatientID(encounter.getPatientID());
            subjectiveNotesAdd.setEncounterID(encounter.getEncounterID());
        }

        serviceHandler.addProviderNote(subjectiveNotesAdd, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();

                String baseUrl = "";
                try {
                    JSONObject jsonObject = new JSONObject(encounter != null ? encounter.getExtraData() : "{}");
                    if (jsonObject.has("patientBaseUrl")) {
                        baseUrl = jsonObject.getString("patientBaseUrl");

                        if (!baseUrl.endsWith("/"))
                            baseUrl = baseUrl + "/";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Notifying the patient needs a non-null encounter. Otherwise the encounter is
                // returned to the caller with RESULT_OK and the screen closes.
                if (notifyPatient) {
                    sendSummaryNotification(encounter.getSubmitterID(), command, mgsSms, messagePush, messageEmail, firstLastName,baseUrl);
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("Encounter", encounter);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
                Toast.makeText(ProviderNotesActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

}
