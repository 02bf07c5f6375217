package com.jalmeren.jalmeren.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.EPrescribeResponse;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.CustomEncounterField;
import com.jalmeren.jalmeren.newModel.Fields;
import com.jalmeren.jalmeren.newModel.RaiseEventRequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.EPrescribeRequest;
import com.jalmeren.jalmeren.retrofit.DoseSpotePrescribeRequest;
import com.jalmeren.jalmeren.utils.Engine;

import im.delight.android.webview.AdvancedWebView;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web view screen that also runs encounter completion, handover to a supervising provider,
 * completion notifications and ePrescribe launches. Network steps chain through DataListener
 * callbacks.
 */
public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {
    Context context;
    Activity activity;
    Encounters.EncounterList encounter;
    private UserProfileNew profile;
    ServiceHandler serviceHandler;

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
        // Both outcomes without a usable supervisor end the same way: the logged-in provider
        // becomes the supervising provider. The null result lands here, and the empty-object
        // result lands in the inner else below because it has no "providerID".
        if (checkSupervisingPhysician() == null) {
            encounter.setSupervisingProvider(Engine.getInstance().loginUserId);
        } else {
            try {
                JSONObject supervisingPhysician = checkSupervisingPhysician();
                // With a supervisor for the profile's state, the encounter is handed to that
                // supervisor. Attending and provider IDs become the supervisor's, the supervising
                // field is cleared, and status and state drop back to 0, overriding the 2 set
                // above for a completion.
                if (supervisingPhysician != null && supervisingPhysician.has("providerID") && !TextUtils.isEmpty(supervisingPhysician.getString("providerID"))) {
                    encounter.setAttendingProviderID(supervisingPhysician.getString("providerID"));
                    encounter.setProviderID(supervisingPhysician.getString("providerID"));
                    encounter.setSupervisingProvider("");
                    encounter.setStatus(0);
                    encounter.setState(0);
                    isFromSupervisingProvider = true;

                    // Reassignment flags are written only when extraData already carries
                    // lastProviderMode set to true. Unparseable extraData leaves the encounter as
                    // it is.
                    try {
                        JSONObject jsonObject1 = new JSONObject(encounter.getExtraData());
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
        // The first-join flag is cleared only if the key already exists; it is never added.
        // extraData is rewritten even when unchanged.
        try {
            JSONObject jsonObject = new JSONObject(encounter.getExtraData());
            if (jsonObject.has("isPatientJoinedCallForFirstTime")) {
                jsonObject.put("isPatientJoinedCallForFirstTime", false);
            }
            encounter.setExtraData(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copied into a final local so the anonymous listener below can read it.
        boolean finalIsFromSupervisingProvider = isFromSupervisingProvider;
        serviceHandler.encounterUpdateForProvider(encounter,  new DataListener() {
            @Override
            public void onSuccess(Object response) {
                // Audit and notifications are sent only for a completion. A plain update just
                // clears the loader.
                if (justComplete) {
                    addAudit(encounter, Engine.getInstance().setLanguageValue("kCaseCompleted2"), 2, 7);

                    JSONObject jsonObject1 = new JSONObject();

                    try {
                        // Notification payload: command 3 plus the encounter ID.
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

                    // Stays "" when extraData is empty or lacks firstName or lastName. A parse
                    // error only dismisses the loader; notifications are still sent below.
                    String patientName = "";
                    if (encounter != null && !TextUtils.isEmpty(encounter.getExtraData())) {
                        try {
                            final JSONObject jsonObject = new JSONObject(encounter.getExtraData());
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

                    // On a handover, encounter.getProviderID() now holds the supervisor's ID, so
                    // the supervisor is notified directly and the raise-event and clinic lookup
                    // chain is skipped.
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
                        // Otherwise the raise event runs, then the clinic lookup, and the
                        // submitter is notified last. Every placeholder gets the patient name, or
                        // "" if it could not be read.
                        callRaiseEvent(encounter, sendMessage, pushTitle.replace("[PatientName]", patientName),
                                sendPush.replace("[PatientName]", patientName),
                                sendTitle.replace("[PatientName]", patientName),
                                sendEmail.replace("[PatientName]", patientName),
                                smsMesg.replace("[PatientName]", patientName),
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
     * "fields" holds the lastEncounter object as a JSON string, not a nested object. For username
     * "u1" and date 5 the result is
     * {"username":"u1","fields":"{\"lastEncounter\":{\"date\":\"5\",...}}"}. Returns null if
     * building fails.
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
     * The encounter update runs after this call whether it succeeds or fails, so a failed
     * custom-field write never blocks the encounter update.
     */
    private void updateCustomFields(final boolean justComplete) {
        final CustomEncounterField field = new CustomEncounterField();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The date is stored as a string of epoch milliseconds, e.g. "1700000000000".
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
     * Returns an empty object when no list is stored, when the list is empty or when it can't be
     * parsed. It returns null only when the list has entries but none matches the profile's state.
     * Callers must treat both results as "no supervisor for this state".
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
     * The event type is always 1, and the clinic ID comes from the session, not the encounter. A
     * failed event still continues to the clinic lookup, so the notification is sent either way.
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
     * Whatever happens with the clinic config, a notification always goes to the encounter's
     * submitter. Only the link in the email depends on the config.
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
                    // The config may come wrapped in a "config" object or bare. Both shapes are
                    // accepted.
                    JSONObject jsonObject = new JSONObject(clinicDetails.getClinicConfig());
                    if (jsonObject.has("config")) {
                        jsonObject = jsonObject.getJSONObject("config");
                    }

                    String patientURL = "";

                    // extendedSettings is read first as an object keyed by "patientURL" plus the
                    // clinic ID, e.g. "patientURL12" for clinic 12.
                    if (jsonObject.has("extendedSettings")) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("extendedSettings"));
                            if (jsonObject1.has("patientURL" + encounter.getClinicID())) {
                                patientURL = jsonObject1.getString("patientURL" + encounter.getClinicID());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // extendedSettings may also be an array of settings objects
                            try {
                                // In the array form, the last entry with an emergencyContact wins.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("extendedSettings"));
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject jsonObject1 = new JSONObject(jsonArray.get(index).toString());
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
                    // The email gets an HTML link only when a URL was found. SMS and push text
                    // never include it.
                    if (!TextUtils.isEmpty(patientURL)) {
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
                    // When the config can't be read, the email goes out without a link.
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
     * On-demand providers take the on-demand path only for type-0 encounters; every other case
     * uses the normal completion.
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

        // Billing is built for every completion; the flag is whether the payment type is 1.
        constructClaimCareBilling(encounter.getPaymentType() == 1);

        // The status change request is built only when extraData has "RemoteOption". Malformed
        // extraData is rethrown unchecked after completion and billing have already started.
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
     * The pharmacy ID must be a decimal integer string or Integer.valueOf throws. Null or empty
     * sends the request without a pharmacy.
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
     * On success this activity is reopened with the returned URL, carrying the encounter and
     * profile when present. Its result comes back under callBackCode.
     */
    private void doDoseSpotEPrescribe(Integer pharmacyId, final int callBackCode) {
        showLoading("Loading...");
        DoseSpotePrescribeRequest request = new DoseSpotePrescribeRequest();
        if (pharmacyId != null) {
            request.setPharmacyID(String.valueOf(pharmacyId));
        }
        request.setProviderID(encounter.getAttendingProviderID());
        request.setPatientID(encounter.getPatientID());
        // The OEM ID is fixed at 100 here and in the other ePrescribe request.
        request.setOemID(Integer.valueOf("100"));
        request.setUserID(restorePreferences("user_iD"));
        serviceHandler.doseSpotePrescribe(request, new DataListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                EPrescribeResponse prescribeResponse = (EPrescribeResponse) result;
                // A response with no URL opens nothing and shows no message. Only a null response
                // shows the error toast.
                if (prescribeResponse != null) {
                    if (prescribeResponse.getUrl() != null) {
                        try {
                            String url = prescribeResponse.getUrl();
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
     * Opens the returned URL in WebViewActivity without waiting for a result.
     */
    private void doMDToolBoxEPrescribe() {
        showLoading(Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));
        EPrescribeRequest eprescribe = new EPrescribeRequest();
        String userSearchId;
        String practiceName;

        // Public clinics send the NPI as both practice ID and practice name. Other clinics send
        // the clinic ID and clinic name.
        if (restorePreferencesBoolean("Clinic_publicClinic")) {
            userSearchId = Engine.getInstance().getAsString(Engine.getInstance().npi);
            practiceName = userSearchId;
        } else {
            userSearchId = Engine.getInstance().getAsString(Engine.getInstance().clinicId);
            practiceName = Engine.getInstance().getAsString(Engine.getInstance().userClinicName);
        }
        eprescribe.setUserID(restorePreferences("user_iD"));
        if (encounter != null) {
            // The pharmacy is sent only together with a patient ID.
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
                // Shown for every successful response, including one without a URL.
                Utility.showToastMessage(WebViewcustom.this,"Success");
            }

            @Override
            public void onFailure(String msg) {
                // A failure only clears the loader, with no message.
                dismissLoading();
            }
        });
    }
}
