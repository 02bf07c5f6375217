package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.Icd10Data;
import com.jalmeren.jalmeren.model.IcdCodeSet;
import com.jalmeren.jalmeren.model.RemoteCareApprovalPSR;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.retrofit.ProviderNotesRequest;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderNotesActivity extends AppCompatActivity {
    EditText edtMessageBox;
    EditText edtMgsICD;
    EditText txtEPrescription;
    RadioButton rbYes, rbNo;
    boolean providerNote,patientNote;
    String patientId;
    Encounters.EncounterList encounter;
    private UserProfileNew profile;
    Context context;
    ServiceHandler serviceHandler;
    String formReferralLink;
    List<RemoteCareApprovalPSR> listOfPSR;
    String lastProgram;
    Activity activity ;
    String lastStatus;
    String lastReason;
    Integer rpmVal,rtmVal,pcmVal,bhiVal,ccmVal,cccmVal;
    String rpmED,rtmED,pcmED,bhiED,ccmED;
    boolean isNotify;
    String formattedDate;
    boolean isPrescriptionVisible = false;
    boolean isSpecialistReferralVisible = false;
    private String strPatientNotes = "";
    private String strProviderNotes = "";
    String kPleaseSpecifyNotes = "Please specify notes.";
    String kDetailedNotes = "Please specify more detailed notes.";
    /**
     * Charges the patient's stored card through the payment service, then notifies the patient and
     * shows a toast. Billing details are filled only when a profile is loaded.
     */
    private void nexioPayment(String amount){
        Engine.getInstance().showLoading(this,Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        NexioPaymnet paymnetObj = new NexioPaymnet();

        paymnetObj.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        paymnetObj.setInvoice(Engine.getInstance().userClinicName);
        paymnetObj.setOrderNumber("");
        paymnetObj.setCustomerRef("");
        paymnetObj.setCreatedAtDate(dateFormat.format(new Date()));
        if(profile!=null) {
            paymnetObj.setBillToAddressOne(profile.getAddress());
            paymnetObj.setBillToAddressTwo("");
            paymnetObj.setBillToCity(profile.getCity());
            paymnetObj.setBillToState(profile.getState());
            paymnetObj.setBillToCountry(profile.getCountry());
            paymnetObj.setBillToPostal(profile.getZipCode());
            paymnetObj.setBillToPhone(profile.getCellNumber());
            paymnetObj.setPhone(profile.getCellNumber());
            paymnetObj.setEmail(profile.getProfileEmail());
            paymnetObj.setFirstName(profile.getFirstName());
            paymnetObj.setLastName(profile.getLastName());
            if(profile.getExtraData()!=null && !profile.getExtraData().isEmpty()){
                try {
                    JSONObject jsonObject = new JSONObject(profile.getExtraData());
                    if(jsonObject.has("creditCardInfo")) {
                        // creditCardInfo is itself a JSON string and is parsed a second time. If
                        // either parse fails, the error is logged and the payment still goes out
                        // without a token or last four digits.
                        String creditCard = jsonObject.getString("creditCardInfo");
                        JSONObject object = new JSONObject(creditCard);
                        if(object.has("token")) {
                            paymnetObj.setToken(object.getString("token"));
                        }
                        if(object.has("lastFour")) {
                            paymnetObj.setLastFour(object.getString("lastFour"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if(encounter!=null){
            paymnetObj.setClinicID(encounter.getClinicID());
        }
        // Falls back to "usd" when no clinic currency has been stored.
        if(Engine.getInstance().restorePreferences(this, "Clinic_currency").equals("")){
            paymnetObj.setCurrency("usd");
        }else{
            paymnetObj.setCurrency(Engine.getInstance().restorePreferences(this, "Clinic_currency"));
        }
        // A non-numeric amount throws NumberFormatException here, and it is not caught. The value
        // is normalised through float, so "25" is sent as "25.0" for both the total and the single
        // item price.
        float v =Float.parseFloat(amount);
        paymnetObj.setAmount(String.valueOf(v));

        NexioPaymnet.Cart cartObj = paymnetObj.new Cart();
        NexioPaymnet.Item itemObj = paymnetObj.new Item();
        List<NexioPaymnet.Item> itemslist = new ArrayList<>();

        // The cart always has a single item of quantity 1 that carries the full amount.
        itemObj.setQuantity(1);
        itemObj.setType("Charge");
        itemObj.setDescription("Teleconsult Visit or Prescription Fee");
        itemObj.setItem("Teleconsult Visit");

        itemObj.setPrice(String.valueOf(v));

        itemslist.add(itemObj);
        cartObj.setItems(itemslist);
        paymnetObj.setCart(cartObj);

        serviceHandler.nexioDirectPayment(paymnetObj, new DataListener() {
            @Override
            public void onSuccess(Object responseBody) {
                Engine.getInstance().dismissLoading();
                String baseURL = "";
                try {
                    JSONObject jsonObject2 = new JSONObject(encounter.getExtraData());
                    if (jsonObject2.has("patientBaseUrl")) {
                        baseURL = jsonObject2.getString("patientBaseUrl");
                        // Ensures a trailing slash so later paths can be appended directly. If
                        // patientBaseUrl is absent, an empty base URL is passed on.
                        if (!baseURL.endsWith("/")) {
                            baseURL += "/";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NotificationCall.getInstance().sendSummaryNotification(context, "",
                        Engine.getInstance().userNameWithDegrees(),
                        "", Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        "",
                        Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        25, "", baseURL, new DataListener() {
                            // The outcome of the charge notification is ignored. The charged toast
                            // is shown either way.
                            @Override
                            public void onSuccess(Object responseBody) {

                            }

                            @Override
                            public void onFailure(String errorMessage) {

                            }
                        });
                Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPatientCharged"));
            }

            @Override
            public void onFailure(String errorMessage) {

                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context, errorMessage);
            }
        });
    }

    /**
     * The current provider notes are passed as the initial value. The result comes back under 203.
     */
    private void moveToProviderPrivateNote() {
        Intent intent = new Intent(context, PrivateNoteActivity.class);
        intent.putExtra("editValue",strProviderNotes);
        startActivityForResult(intent, 203);
    }



    /**
     * type selects the code set to pick from. The result comes back under 206.
     */
    private void moveToMedicalCodes(int type) {
        Intent intent = new Intent(context, MedicalCodesActivity.class);
        intent.putExtra("type",type);
        startActivityForResult(intent,206);
    }
    public void moveToPatientReferral() {
        String id = "";
        if (profile != null && profile.getUserID() != null) {
            id = profile.getUserID();
        }
        // Without a profile user ID no link is built, and a generic error dialog is shown instead.
        if (!TextUtils.isEmpty(id) ) {
            // Parameters are appended with "&", so formReferralLink must already carry a query
            // string. The result comes back under request code 202.
            String lnkReferral = formReferralLink + "&userID="+Engine.getInstance().user_iD+"&" + "clinicID=" + Engine.getInstance().clinicId + "&patientID="+id+"&encounterID="+encounter.getEncounterID()+"&visitSummary=true";
            Log.e("Link", lnkReferral);
            openURL(context, "Patient Referral", lnkReferral, 202);
        } else {
            Utility.showDialog(context, "Something went Wrong, please try again later");
        }
    }
    public void moveToLabTest(String title, String link) {
        String id = "";
        if (profile != null && profile.getUserID() != null) {
            id = profile.getUserID();
        }
        if (!TextUtils.isEmpty(id)) {
            // Same rule as the referral link: link must already contain a query string. The result
            // comes back under 204.
            String lnkLabTest = link + "&userID="+Engine.getInstance().user_iD+"&" + "clinicID="
                    + Engine.getInstance().clinicId + "&patientID="+id+
                    "&encounterID="+encounter.getEncounterID();
            Log.e("Link", lnkLabTest);
            openURL(context, title, lnkLabTest, 204);
        } else {
            Utility.showDialog(context, "Something went Wrong, please try again later");
        }
    }

    public void selectPrescription() {
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_profile_card_alert);

            TextView title, add_card, remove_card,txtCancel;
            title = dialog.findViewById(R.id.txtTitle);
            add_card = dialog.findViewById(R.id.txtAddCard);
            remove_card = dialog.findViewById(R.id.txtRemoveCard);
            txtCancel = dialog.findViewById(R.id.txtCancel);

            title.setText(Engine.getInstance().setLanguageValue("kPrescribe1"));
            add_card.setText(Engine.getInstance().setLanguageValue("kePrescription"));
            remove_card.setText(Engine.getInstance().setLanguageValue("kFaxWeightLossPrescription"));
            add_card.setOnClickListener(v -> {
                dialog.dismiss();
                moveToEPrescribe();
            });
            remove_card.setOnClickListener(v -> {
                dialog.dismiss();

                try {
                    JSONObject j = new JSONObject(Engine.getInstance().faxWeightLossPrescription);
                    String id;
                    String url = "";
                    // Falls back to the encounter's patient ID when the profile has no user ID.
                    if (profile.getUserID() != null) {
                        id = profile.getUserID();
                    }else{
                        id = encounter.getPatientID();
                    }
                    if(j.has("url")){
                        url = j.getString("url");
                    }
                    if(j.has("name")){
                        j.getString("name");
                    }
                    String lnk1 = url + "&userID="
                            + Engine.getInstance().user_iD + "&"+
                            "clinicID=" + Engine.getInstance().clinicId +
                            "&patientID=" + id+ "&encounterID="+encounter.getEncounterID()+
                            "&pharmacyID="+(!TextUtils.isEmpty(encounter.getPharmacyID())?encounter.getPharmacyID():"");
                    Engine.getInstance().openURLCallBack(activity, "Fax WeightLoss Prescription", lnk1, 209);
                    Log.e("Link", lnk1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            txtCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }catch (Exception e){e.printStackTrace();}
    }
    public void moveToEPrescribe() {
        // The HiDoc build always uses the custom flow. Other builds choose by ePrescriptionType: 2
        // is custom, 1 is DoseSpot, and any other value is MDToolBox.
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")){
            if (Engine.getInstance().ePrescriptionType==2){
               doCustomEPrescribe();
            }else if(Engine.getInstance().ePrescriptionType==1){
                moveToDoseSpotPharmacyListActivity();
            }else {
                doMDToolBoxEPrescribe();
            }
        }else {
            doCustomEPrescribe();
        }
    }
    public void moveToEducationalMaterial() {
        // The fallback is stored in patientId, so later calls reuse the submitter ID.
        if (patientId == null) {
            patientId = encounter.getSubmitterID();
        }
        // Does nothing when neither ID is available.
        if (patientId != null) {
            Intent intent = new Intent(context, EncounterListingActivity.class);
            intent.putExtra("patientId", patientId);
            intent.putExtra("language", 1);
            intent.putExtra("isSendConditionMaterial", 1);
            intent.putExtra("providerNote", 1);
            startActivityForResult(intent, 511);
        }
    }


    public void removeEducationMaterials(int index, String type) {
        String title;
        switch (type) {
            case "labTest":
                title = "Are you sure, You want to delete this Laboratory Order";
                break;
            case "ePrescription":
                title = "Are you sure, You want to delete this ePrescription";
                break;
            case "education":
                title = Engine.getInstance().getLocalizedString("kEducationalMaterialDelete", "Are you sure, You want to delete this Educational Material");
                break;
            case "dataByProvider":
                title = "Are you sure, You want to delete this Data";
                break;
            case "sick":
                title = "Are you sure, You want to delete this Sick slip";
                break;
            // Any unrecognised type, including a referral, gets the referral wording.
            default:
                title = Engine.getInstance().getLocalizedString("kPatientReferralDelete", "Are you sure, You want to delete this Patient Referral");
                break;
        }
        // type and index are passed through so the confirm action knows what to remove.
        alertDialog(type,title,index);
    }
    /**
     * Reads the last program decision saved in preferences and sends the provider's enrollment
     * flags and dates.
     */
    void converterForProviderNotesRequest(){
        String serializedObjJson = Engine.getInstance().restorePreferences(ProviderNotesActivity.this,"itemsList");
        Type type = new TypeToken<List<RemoteCareApprovalPSR>>() {}.getType();
        listOfPSR = new Gson().fromJson(serializedObjJson, type);
        lastProgram = Engine.getInstance().restorePreferences(ProviderNotesActivity.this,"lastProgram");
        lastStatus = Engine.getInstance().restorePreferences(ProviderNotesActivity.this,"lastStatus");
        lastReason = Engine.getInstance().restorePreferences(ProviderNotesActivity.this,"lastReason");

        // lastProgram holds a single program, so at most one of the flags below becomes 1. A
        // program counts only with the exact status "Approved (Enrolled)", and it then gets
        // today's date as its enrollment date. Every other program gets 0 and "".
        if(lastProgram.equals("RPM")&&lastStatus.equals("Approved (Enrolled)")){
            rpmVal=1;
            rpmED=formattedDate;
        }else {
            rpmVal=0;
            rpmED="";
        }if(lastProgram.equals("RTM")&&lastStatus.equals("Approved (Enrolled)")){
            rtmVal=1;
            rtmED=formattedDate;
        }else {
            rtmVal=0;
            rtmED="";
        }if(lastProgram.equals("PCM")&&lastStatus.equals("Approved (Enrolled)")){
            pcmVal=1;
            pcmED=formattedDate;
        }else {
            pcmVal=0;
            pcmED="";
        }if(lastProgram.equals("CCM")&&lastStatus.equals("Approved (Enrolled)")){
            ccmVal=1;
            ccmED=formattedDate;
        }else {
            ccmVal=0;
            ccmED="";
        }if(lastProgram.equals("BHI")&&lastStatus.equals("Approved (Enrolled)")){
            bhiVal=1;
            bhiED=formattedDate;
        }else {
            bhiVal=0;
            bhiED="";
        }
        if(lastProgram.equals("CCCM")&&lastStatus.equals("Approved (Enrolled)")){
            cccmVal=1;
        }else {
            cccmVal=0;
        }
        // An absent standing order is sent as "" rather than null.
        String so = "";
        if(Engine.getInstance().standingOrderProvider!=null){
            so = Engine.getInstance().standingOrderProvider;
        }
        String userID = Engine.getInstance().restorePreferences(this, "user_iD");
        ProviderNotesRequest pn = new ProviderNotesRequest(Engine.getInstance().getAsString(Engine.getInstance().loginUserId),
                so, "",
                rpmVal, rtmVal, pcmVal, bhiVal,
                ccmVal, rpmED, rtmED, pcmED, bhiED, ccmED,"", "", "","", "");
        // Both callbacks are empty, so a failure here is neither shown nor retried.
        serviceHandler.getProviderNotesNew(userID,pn, new DataListener() {
            @Override
            public void onSuccess(Object responseBody) {
            }
            @Override
            public void onFailure(String errorMessage) {
            }
        });

    }
    /**
     * Formats today as yyyy-MM-dd, for example 2024-03-05.
     */
    void date(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        formattedDate = dateFormat.format(currentDate);
    }
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    List<VisitSummary> visitSummaryList;
    Integer reAssign;
    String icd10Code = "";

    void icd10ApiCall() {
        // Sends only when the box differs from icd10Code. An empty box matches the initial "", so
        // no call is made for it.
        if (!icd10Code.equals(edtMgsICD.getText().toString())){
            // Codes are comma separated and trimmed, so "J06.9, R50.9" yields the two codes
            // "J06.9" and "R50.9". An entry left empty by a trailing comma is still sent as an
            // empty code.
            String[] icdCodeArr = edtMgsICD.getText().toString().split(",");
            List<IcdCodeSet> icdCodeSetList = new ArrayList<>();
            for (String code : icdCodeArr) {
                String trimmedCode = code.trim();
                IcdCodeSet icdCodeSet = new IcdCodeSet();
                icdCodeSet.setCode(trimmedCode);
                icdCodeSet.setTitle("");
                icdCodeSetList.add(icdCodeSet);
            }
            Icd10Data icd10Data = new Icd10Data();
            icd10Data.setPatientID(encounter.getPatientID());
            icd10Data.setList(icdCodeSetList);
            serviceHandler.setIcd10Data(Engine.getInstance().restorePreferences(this, "user_iD"), icd10Data, new DataListener() {
                @Override
                public void onSuccess(Object responseBody) {
                    // After a successful save, the list is read back so the local "icd10_list"
                    // cache matches the server.
                    icd10APICall(encounter.getPatientID());
                    Log.e("failed", "addIcd10");
                }

                @Override
                public void onFailure(String errorMessage) {
                    Toast.makeText(ProviderNotesActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Caches the patient's ICD-10 list as JSON under "icd10_list" in "my_prefs".
     */
    void icd10APICall(String patientID) {
        serviceHandler.getIcd10Data(patientID, Engine.getInstance().restorePreferences(this, "user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object responseBody) {
                try {
                    String jsonString = new Gson().toJson(responseBody);
                    SharedPreferences.Editor editor = getSharedPreferences("my_prefs", MODE_PRIVATE).edit();
                    editor.putString("icd10_list", jsonString);
                    editor.apply();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(ProviderNotesActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Validates the notes and sends them, a message or an encounter update depending on how the
     * screen was opened.
     */
    private void doneAction() {
        // date() has to run first: converterForProviderNotesRequest copies formattedDate into the
        // enrollment date of the approved program, and that date would be null on the first pass
        // otherwise.
        date();
       // The program enrollment request and the ICD-10 sync are sent before any validation below,
       // so they go out even when the notes are then rejected with an alert.
       converterForProviderNotesRequest();
       icd10ApiCall();
        if(patientNote){
            strPatientNotes = getDoctorNotes();
        }else if(providerNote){
            strProviderNotes = getDoctorNotes();
        }

        // The branches are checked in order. Encounter notes come first, then private notes,
        // reassignment, messaging a patient, and encounter notes with no extra. Without any of
        // these the screen just closes.
        if (getIntent().hasExtra("encounterNotes")) {
            if(patientNote){

                if (TextUtils.isEmpty(strPatientNotes)) {
                    Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                } else if (strPatientNotes.length() < 20) {
                    Engine.getInstance().iosLikeAlert(context, kDetailedNotes);
                } else if (isSpecialistReferralVisible && !rbYes.isChecked() && !rbNo.isChecked()) {
                    Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kSpecifyReferToSpecialist","Refer to Specialist is required"));
                }else if (isPrescriptionVisible && TextUtils.isEmpty(txtEPrescription.getText().toString())) {
                    alertDialog("prescription",Engine.getInstance().getLocalizedString("kEPrescriptionRequired","ePrescription is not specified, are you sure want to continue?"),0);
                } else {
                    addAllParams();
                }
            }else if(providerNote){
                    if (TextUtils.isEmpty(strProviderNotes)) {
                        Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                    } else {
                        notesShare(true);
                    }
            }
        }else if(getIntent().hasExtra("isFromProviderPrivateNotes")) {
            notesShare(false);
        }else if (reAssign != null) {
            encounterUpdate(encounter);
        } else if (patientId != null) {
            String security;
            String serialized;
// Builds the payload sent with the message. A put failure is only logged, leaving a partly filled
// object.
if(isNotify){
    JSONObject serializedObject = new JSONObject();
    try {
        serializedObject.put("cmd", 16);
        serializedObject.put("senderImageUrl", Engine.getInstance().image_uRL);
        serializedObject.put("callerID", Engine.getInstance().loginUserId);
        serializedObject.put("allowResponse", "1");
        serializedObject.put("senderFirstName", Engine.getInstance().user_firstName);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    security = Engine.getInstance().userNameWithDegrees();
    serialized = serializedObject.toString();
}else if(getIntent().hasExtra("RequestPatentToScheduleVisit")){
    JSONObject serializedObject = new JSONObject();
    try {
        serializedObject.put("cmd", 5);
        serializedObject.put("providerID", Engine.getInstance().loginUserId);
        serializedObject.put("clinicID", Engine.getInstance().clinicId);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    security = Engine.getInstance().userNameWithDegrees();
    serialized = serializedObject.toString();
}else {
    security = Engine.getInstance().userNameWithDegrees();
    serialized = "";
}
            // Send the patient the message
            if (!getIntent().hasExtra("messagePatient") && !isNotify) {
                sendNotification(patientId, security, serialized, edtMessageBox.getText().toString());
            }else {
                Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kSending", "Sending..."));
                getTokenForMessage(serialized);
            }
        } else if (encounter != null) {
            // Validates the patient notes field even when providerNote is set. Empty and
            // under-20-character notes are rejected.
            if (TextUtils.isEmpty(strPatientNotes)) {
                Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
            } else if (strPatientNotes.length() < 20) {
                Engine.getInstance().iosLikeAlert(context, kDetailedNotes);
            } else {
                if (patientNote) {
                    soapNoteDone();

                } else {
                    doAddNotes(visitSummaryList);
                }
            }
        } else {
            finish();
        }
    }
}
