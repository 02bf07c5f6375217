package com.jalmeren.jalmeren.activities;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.CPTCodesReq;
import com.jalmeren.jalmeren.model.ChangeStatusReq;
import com.jalmeren.jalmeren.model.ClaimCareBilling;
import com.jalmeren.jalmeren.model.ClaimCareBillingReq;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.EnrollmentList;
import com.jalmeren.jalmeren.model.IcdReq;
import com.jalmeren.jalmeren.model.PatientSurvey;
import com.jalmeren.jalmeren.model.PatientSurveyEvent;
import com.jalmeren.jalmeren.model.ProviderVisitSummary;
import com.jalmeren.jalmeren.model.RemoteCare;
import com.jalmeren.jalmeren.model.RemoteCareApprovalPSR;
import com.jalmeren.jalmeren.model.TruePillMedication;
import com.jalmeren.jalmeren.model.TruePillRequest;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.retrofit.DoseSpotItem;
import com.jalmeren.jalmeren.retrofit.TruePillResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import im.delight.android.webview.AdvancedWebView;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts an encounter web page and handles the results of the screens it launches, dispatching on
 * request code to advance the wizard, save returned data into the encounter, or refresh and
 * reload.
 */
public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {
    ApiEndpointInterface apiService;
    WebView webView;
    Context context;
    Encounters.EncounterList encounter;
    private UserProfileNew profile;

    ServiceHandler serviceHandler;
    /**
     * Prompt text passed to yesIAmDone when a returned encounter is not yet in status 2.
     */
    String kMarkasCompleted = "Mark as Completed?";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment type is read before any branch runs because several branches replace
        // encounter with a copy from the result Intent, and that copy's payment type is then
        // overwritten with this saved value. The call also requires encounter to be non-null on
        // every result.
        Integer PaymentType = encounter.getPaymentType();
        // Requests 25, 26, 27, 29 and 32 only advance the wizard, and only on RESULT_OK. A
        // cancelled step leaves the wizard where it was.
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
                if (encounter != null) {
                    refreshEncounter(encounter);
                }
                if (webView != null) {
                    webView.reload();
                }
            }
        } else if (requestCode == 712) {
            // Unlike the wizard codes, 712 refreshes and reloads whatever the result code was.
            if (encounter != null) {
                refreshEncounter(encounter);
            }

            webView.reload();
        } else if (requestCode == 125) {
            // The counter is updated only when both extras are present and needToUpdateUnCounter
            // is exactly 1. A missing "count" would default to 0, but hasExtra rules that out.
            if (encounter != null && data != null && data.hasExtra("count") && data.hasExtra("needToUpdateUnCounter") && data.getIntExtra("needToUpdateUnCounter", 1) == 1) {
                updateEncounter(data.getIntExtra("count", 0));
            }
            webView.reload();
        } else if (requestCode == 208) {
            if (encounter != null) {
                Log.e("", "");
                if (encounter != null) {

                    try {
                        // If extraData is not a parseable JSON object, the JSONException is only
                        // logged, the encounter is neither changed nor saved, and the page still
                        // reloads.
                        JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                        if (jsonObject.has("dataByProvider")) {
                            // dataByProvider is stored as a JSON string nested inside extraData,
                            // not as an object. It is parsed with getString here and written back
                            // with toString below, and that round trip must keep that shape.
                            JSONObject jsonObject2 = new JSONObject(
                                    jsonObject.getString("dataByProvider"));
                            if (data != null && jsonObject2.has("Fax Prescription") && data.hasExtra("url")) {
                                jsonObject2.remove("Fax Prescription");
                                jsonObject2.put("Fax Prescription", data.getStringExtra("url"));

                            } else if (data != null) {
                                // If the result has no "url" extra, getStringExtra returns null,
                                // and org.json's put with a null value removes the "Fax
                                // Prescription" key rather than storing null.
                                jsonObject2.put("Fax Prescription", data.getStringExtra("url"));
                            }
                            jsonObject.remove("dataByProvider");
                            jsonObject.put("dataByProvider", jsonObject2.toString());
                            encounter.setExtraData(jsonObject.toString());
                            encounterUpdate(encounter, true);
                        } else {
                            // With no dataByProvider yet, a new one is created and saved only when
                            // a URL came back. Otherwise the encounter is left untouched and not
                            // sent.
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
                                // Same as the 208 branch: with no "url" extra, put receives null
                                // and removes the "Fax Weight loss prescription" key.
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
                // When opened for e-prescribing, the returned encounter is handed straight back to
                // the caller and this screen closes. Otherwise the user is asked to mark it
                // completed unless its status is already 2.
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
                        // The MRN comes from the loaded profile, so profile must be set before
                        // this result arrives.
                        encounter.setMrnID(profile.getMrnID());
                    }
                    if (encounter != null && encounter.getStatus() != 2) {

                        yesIAmDone(kMarkasCompleted);
                    }
                }

            } else if (data.hasExtra("CallEnded")) {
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
                // Request 223 starts the DoseSpot e-prescribe only when a pharmacyID came back.
                // Without one, nothing happens and the page is not reloaded.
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
            if (encounter != null) {
                refreshEncounter(encounter);
            }
            webView.reload();
        }

    }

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

            // Only the first visit summary is used, and the parsed list must hold at least one
            // element. Codes are split on commas exactly as stored, with no trimming, so "A,B"
            // gives two CPT entries, "A" and "B".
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


            claimCareBillingReq.setMRN(profile.getMrnID());
            claimCareBillingReq.setPatientName(profile.getFirstName() + " " + profile.getLastName());
            claimCareBillingReq.setProviderName(Engine.getInstance().user_firstName + " " + (Engine.getInstance().user_lastName));
            claimCareBillingReq.setNPI(Engine.getInstance().npi);
            // The date of service is the device's current local time when the claim is built, not
            // a time taken from the encounter.
            claimCareBillingReq.setDateOfService(getCurrentDateWithSeconds());
            claimCareBillingReq.setCPTCodes(cptCodesList);
            claimCareBillingReq.setICD10s(icdList);

            claimCareBillingList.add(claimCareBillingReq);
            claimCareBilling.setClaimCareBillingReq(claimCareBillingList);


            // The upload result is only logged. A failure is neither retried nor shown to the
            // user.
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
     * The first approval entry with id 5 rewrites the encounter in place as type 3, status 0, with
     * the reviewer as provider, attending and initiating provider, and returns true. With no
     * match, the encounter is left unchanged and false is returned.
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
     * Nothing is built or sent unless isFromDownload is true. The outcome is only logged.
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
                    // The match is a case-sensitive substring, so any status containing "Appro"
                    // counts. A null status on any item would throw. If none match, an empty
                    // enrollment list is still sent.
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

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Millisecond precision in device local time with no zone offset, e.g. "T14:05:09.042" for the
     * time part.
     */
    public static String getCurrentDateWithSeconds() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    private EnrollmentList getEnrollmentList(RemoteCareApprovalPSR item) {
        String program = item.getProgram();
        EnrollmentList enrollmentList = new EnrollmentList();
        enrollmentList.setEnrollmentStatus(1);
        enrollmentList.setNotes("None");
        enrollmentList.setProviderID(Engine.getInstance().loginUserId);
        if (Engine.getInstance().programMap != null) {
            for (Map.Entry<Integer, String> map : Engine.getInstance().programMap.entrySet()) {
                Integer key = map.getKey();
                // Enrollments are matched by program name against programMap values. If several
                // keys share that name, the last one iterated wins. If none match, the service
                // type stays unset.
                if (program.equals(map.getValue())) {
                    enrollmentList.setServiceType(key);
                }
            }
        }
        enrollmentList.setDate(getCurrentDate());
        return enrollmentList;
    }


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

        // Without both encounter and profile, the request still goes out carrying only the user
        // and clinic IDs.
        if (encounter != null && profile != null) {
            truePillRequest.setEncounterID(encounter.getEncounterID());
            truePillRequest.setPatientID(profile.getUserName());
            truePillRequest.setFirst_name(profile.getFirstName());
            truePillRequest.setLast_name(profile.getLastName());
            try {
                // A date of birth stored as yyyy-MM-dd is re-emitted as eight digits, yyyyMMdd. If
                // parsing fails, dob stays unset and the request is still sent.
                truePillRequest.setDob(dateFormat2.format(dateFormat.parse(profile.getDob())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ((profile.getGender()) != null && !(profile.getGender()).isEmpty()) {
                // Only "0" and "1" set a gender. Other numbers leave it unset, and a non-numeric
                // value throws NumberFormatException.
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
            truePillRequest.setAddressToCountry("US");
            truePillRequest.setAddressToZip(profile.getZipCode());
            truePillRequest.setAddressToPhone(profile.getCellNumber());
            truePillRequest.setAddressToEmail(profile.getProfileEmail());
            truePillRequest.setNotes("None");
            truePillRequest.setPatient_payment_type("cash");
            // The encounter ID is sent as text in the metadata field, as well as in encounterID.
            truePillRequest.setMetadata(String.valueOf(encounter.getEncounterID()));
            truePillRequest.setShippingMethod("usps_priority");
            patientSurvey.setEvents(patientSurveyEventArrayList);
            patientSurvey.setMedications("None");
            patientSurvey.setAllergies("None");
            patientSurvey.setConditions("None");
            // The survey fields default to "None" and are overridden only by non-empty matching
            // keys in extraData. A parse error keeps the defaults.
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

                // A null list entry still adds an empty medication, so the list always has one
                // entry per input item.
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


                    // Days supply is used only when the value is an Integer. Any other type, such
                    // as a Double from JSON parsing, is sent as 0.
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


        Call<TruePillResponse> call = apiService.truePillRequest(restorePreferences("user_iD"), truePillRequest);
        call.enqueue(new Callback<TruePillResponse>() {
            @Override
            public void onResponse(Call<TruePillResponse> call, Response<TruePillResponse> response) {
                // This pairs with the showLoading at the start of the method and must stay in both
                // callbacks.
                dismissLoading();
                // Only a successful HTTP response whose status equals "success" (ignoring case)
                // goes on to send the medication. Every other outcome shows the same failure
                // alert.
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
}
