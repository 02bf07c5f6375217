package com.jalmeren.jalmeren.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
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
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.adapters.CommonListAdapter;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.FormsModel;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DataByProviderActivity;
import com.jalmeren.jalmeren.utils.Engine;

import im.delight.android.webview.AdvancedWebView;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {
    Context context;
    List<FormsModel.FormList> formList;
    Activity activity;
    ServiceHandler serviceHandler;
    String formReferralLink, formEFaxLink, formSickLink;
    Encounters.EncounterList encounter;
    private UserProfileNew profile;
    /**
     * A type of 0 makes initiateCharge send "0" as the encounter start and end times even when
     * video times exist.
     */
    int type;
    /**
     * These fixed English texts are shown as they are, while other labels are looked up with
     * setLanguageValue keys.
     */
    String kEncounterDoesNotHaveProviderNotes = "Encounter does not have provider notes!";
    String kWouldYouLikeToMarkAsCompletedWithoutNotifyingThePatient = "Would you like to mark as completed without notifying the patient?";
    String kMarkasCompleted = "Mark as Completed?";
    String kMsgWouldYouLikeToEPrescribe = "Would you like to ePrescribe?";
    String kno = "No";
    String kYes = "Yes";
    String kCancel = "Cancel";
    String kProviderGuidelines = "Provider Guidelines";
    String kPatientReferral = "Patient Referral";

    /**
     * Builds an ENCOUNTER IcdRequest in which every list holds exactly one placeholder entry with
     * empty strings and zero numbers, and sends it with the given form type.
     */
    void getICDData(String formType) {
        // The offset comes from the device's default zone, so the same instant formats differently
        // on devices set to other zones.
        ZonedDateTime zonedDateTime = ZonedDateTime.of(LocalDateTime.now(), ZoneId.systemDefault());

        // This gives fourteen digits of local date and time followed by the offset, such as
        // +05:30; a zero offset prints as Z.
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


        Document document = new Document(authors, demographics, encounterList, insurances, problems, provides, serviceTypes);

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

    private void ShowDialogLabTest() {
        ArrayList<String> list = new ArrayList<>();
        // The names are added in labTestList order, so the clicked position at 263 indexes the
        // same entry in moveToLabTest.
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
        // The dialog is closed before navigating, since it cannot be cancelled by touching outside
        // or pressing back.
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
     * Entries whose name is null are skipped, so nothing opens for them. The result is tied to
     * request code 712.
     */
    private void moveToLabTest(int position) {
        if (Engine.getInstance().labTestList.get(position).getName() != null) {
            String userName = "";
            if (profile.getUserID() != null) {
                userName = profile.getUserID();
            } else {
                userName = encounter.getPatientID();
            }
            // The lab URL is joined with '&', so it must already carry a query part. The patient
            // is the profile's user id when present, else the encounter's patient id.
            String data = Engine.getInstance().labTestList.get(position).getUrl() + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + userName + "&encounterID=" + encounter.getEncounterID();
            Log.e("Link", data);
            Engine.getInstance().openURLCallBack(activity, Engine.getInstance().labTestList.get(position).getName(), data, 712);
        }
    }


    /**
     * The buttons are swapped against their ids: btnCancel is labelled Yes, shown in red, and
     * completes the encounter with doCompleteAndReviewed(true), while btnOk is labelled No and
     * only closes the dialog.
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
     * Nothing happens unless both the encounter and its visit summary exist. Without patient
     * notes, the alert offers completion without notifying the patient and passes isSendNotify
     * false.
     */
    private void markAsCompleteFlow() {
        if (encounter != null && encounter.getresponseVisitSummary() != null) {
            JSONArray jsonArray = null;
            String notes = "";
            try {
                // A malformed summary is only logged; the alert below is still shown.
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
     * The Encounter extra is added only when one is loaded, while encounterNotes is always true;
     * the result returns under request code 124.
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
     * If the oem_name resource differs from the one fixed value, this only shows the charge alert.
     * Otherwise it opens the web charge screen, and its result comes back under the same
     * requestCode.
     */
    private void initiateCharge(int requestCode) {
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
            showChargeAlert(requestCode);
        } else {
            Intent intent = new Intent(context, AdvancedWebViewActivity.class);
            intent.putExtra("title", "Charge Patient");
            if (encounter !=
                    null) {
                // Concatenating with "" makes every id extra a String, whatever type the getter
                // returns, so the receiving screen can read them all as strings.
                if (encounter.getPatientID() != null) {
                    intent.putExtra("patient_user", "" + encounter.getPatientID());
                }


                if (encounter.getSubmitterID() != null) {
                    intent.putExtra("chargeuser_id", "" + encounter.getSubmitterID());
                }

                if (encounter.getProtocolID() != null) {
                    intent.putExtra("protocol", encounter.getProtocolID());
                }

                // Unlike the guarded extras above, a null id is written into the payload as the
                // text null, e.g. encounter_id=42&patient_id=null&appuser_id=7.
                intent.putExtra("payload", "encounter_id=" + encounter.getEncounterId() + "&patient_id=" + encounter.getPatientID() + "&appuser_id=" + encounter.getSubmitterID());

                try {
                    if (encounter.getExtraData() != null) {
                        // extraData is parsed separately here and at the second block, so a
                        // JSONException skips only the rest of this block; encounter_id and the
                        // start and end times are still added.
                        JSONObject json = new JSONObject(encounter.getExtraData());
                        if (json.has("firstName") && json.has("lastName")) {
                            intent.putExtra("patient_name", json.getString("firstName") + " " + json.getString("lastName"));
                        }


                        // The birth date falls back in this order: dateOfBirth, then dob, then the
                        // profile's dob; if all are missing, no extra is added.
                        if (json.has("dateOfBirth")) {
                            intent.putExtra("patient_dob", json.getString("dateOfBirth"));
                        } else if (json.has("dob")) {
                            intent.putExtra("patient_dob", json.getString("dob"));
                        } else if (profile != null && profile.getDob() != null) {
                            intent.putExtra("patient_dob", profile.getDob());
                        }


                        // "Not specified" is only sent when extraData exists and parses, since the
                        // whole block is skipped otherwise.
                        if (json.has("allergies")) {
                            intent.putExtra("allergies", json.getString("allergies"));
                        } else {
                            intent.putExtra("allergies", "Not specified");
                        }

                        if (json.has("gender")) {
                            // A gender of 1 maps to F and every other number to M; a non-numeric
                            // value throws and skips to the catch, keeping the extras already
                            // added.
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
                        // Real video times are sent only when both keys exist and type is not 0;
                        // otherwise both are "0". If extraData is null, neither extra is added at
                        // all.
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
            // The fee is sent as text, e.g. a fee of 25.0 becomes "25.0".
            intent.putExtra("encounter_fee", String.valueOf(encounter.getFee()));

            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Any exception while building the dialog is logged and no dialog appears; the flow does not
     * advance.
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
            // Here too the ids are swapped: btnNo is labelled Yes and opens ePrescription, while
            // btnYes is labelled No and advances the wizard only when nextItem() returns true.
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

    void getForms() {
        formList = new ArrayList<>();
        String userName = "";
        if (profile.getUserID() != null) {
            userName = profile.getUserID();
        } else {
            // The fallback here is the submitter id, while the lab and report flows fall back to
            // the patient id.
            userName = encounter.getSubmitterID();
        }
        serviceHandler.getForms(Engine.getInstance().clinicId, userName, new DataListener() {
            @Override
            public void onSuccess(Object json) {
                Log.e("DATA", json.toString());
                // The cast assumes getForms always delivers a FormsModel to onSuccess.
                FormsModel forms = (FormsModel) json;
                formList = forms.getList();
                for (int i = 0; i < formList.size(); i++) {

                    // Only the names sick, referral and fax are used; others are ignored. Each
                    // name must be non-null, since switching on a null String throws. A name
                    // missing from the response leaves its link field unchanged.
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
     * This reuses the call bridge layout: the call button opens the sick slip and the SMS button
     * opens the referral form. The links are read at click time, so getForms must have succeeded
     * first, or the URL starts with null.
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
        // Copied into an effectively final local so the click lambdas below can capture it.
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


            Dialog customDialog = new Dialog(context, R.style.borderless_dialog);
            customDialog.setCancelable(false);
            customDialog.setContentView(R.layout.provider_guidance_alert);


            TextView tvhead = customDialog.findViewById(R.id.tvalerthead);
            tvhead.setText(kProviderGuidelines);
            Engine.getInstance().setLanguageForTextView(tvhead, context.getResources().getString(R.string.oem_name));
            TextView tvContent = customDialog.findViewById(R.id.tvalertcontent);
            // Lets long guidance text scroll inside the view instead of being cut off.
            tvContent.setMovementMethod(new ScrollingMovementMethod());
            tvContent.setText(guidance);
            TextView btnok = customDialog.findViewById(R.id.btnOk);
            btnok.setOnClickListener(v -> {
                customDialog.dismiss();
            });
            // The width is changed after show(), so it is applied on top of the attributes the
            // window has once shown.
            customDialog.show();

            // Stretch the dialog to the full screen width and center it
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(customDialog.getWindow().getAttributes());
            // A factor of 1.0 makes the dialog exactly as wide as the screen, e.g. 1080 px on a
            // 1080 px display.
            layoutParams.width = (int) (width * 1.0f);

            Window window = customDialog.getWindow();
            window.setAttributes(layoutParams);

            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
