package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.webView.DoorDashViewActivity;
import com.jalmeren.jalmeren.adapters.NewSubscriptionAdapter;
import com.jalmeren.jalmeren.deliveryService.DeliveryService;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.Subscriptions;
import com.jalmeren.jalmeren.model.SubscriptionsModel;
import com.jalmeren.jalmeren.newModel.VitalLatestListModel;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.UtilsLogicCalculation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONObject;

public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {

    EditText answer_edit, etHeight, etInch, etWeight;
    TextView endpointQuestion_txt, txtLastPharmacy, tvPreferredPharmacy, tvOtherPharmacies;
    private String vitalDataWeight;

    private String vitalDataHeight;

    RelativeLayout layPharmacy;
    RecyclerView rvSubscription;
    ServiceHandler serviceHandler;
    Context context;
    private int count = 0;
    private boolean protocolPharmacyDetailflag;
    private double latitude, longitude;
    private ArrayList<NewPharmacySearchResponse.PharmacyData> pharmacyDataArrayList;
    private TextView txtContentDeliveryService, txtDeliveryService;
    private String rxRunnerUsernames, deliveryCharge, clinicId;
    List<Subscriptions> subscriptionsList;
    List<Subscriptions> activeSubscriptionsList;
    NewPharmacySearchResponse protocolPharmacyDetails1;
    DoseSearchPharmaciesResponse.ExtraDataPharmacy lastPharmacyDetailsList;
    Activity activity;
    List<DoordashResponse> doordashResponse;
    private DeliveryService.Pharmacy deliveryPharmacy;

    /**
     * Fills the weight and height fields from the latest vitals, converting to the display unit
     * chosen by checkIsMetric.
     */
    private void getLatestVitalList() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getLatestVitalList(Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                VitalLatestListModel model = (VitalLatestListModel) response;

                if (model.getVitalsList().size() > 0) {
                    for (int i = 0; i < model.getVitalsList().size(); i++) {
                        VitalLatestListModel.Vitals vitals = model.getVitalsList().get(i);
                        // Type 6 carries weight under "W", type 7 carries height under "H", and
                        // both give their unit under "U".
                        if (vitals != null && vitals.getVitalTypeID() != null && vitals.getVitalTypeID() == 6) {
                            try {
                                JSONObject vitaldataobj = new JSONObject(vitals.getVitalData());

                                vitalDataWeight = vitaldataobj.has("W") ? vitaldataobj.getString("W") : "";
                                String weightUnit = vitaldataobj.has("U") ? vitaldataobj.getString("U") : "";
                                if (checkIsMetric()) {
                                    // The value is converted whenever the unit is not "kg",
                                    // including when "U" is missing and the unit is "".
                                    if (!weightUnit.equalsIgnoreCase("kg")) {
                                        vitalDataWeight = String.valueOf(UtilsLogicCalculation.convertWeightFromUsToMetric(vitalDataWeight));
                                    }
                                    etWeight.setText(vitalDataWeight);
                                } else {
                                    if (!weightUnit.equalsIgnoreCase("lbs")) {
                                        vitalDataWeight = String.valueOf(UtilsLogicCalculation.convertWeightFromMetricToUs(vitalDataWeight));
                                    }
                                    etWeight.setText(vitalDataWeight);
                                }

                            } catch (Exception e) {
                                // Swallowing the error per vital lets the loop go on with the
                                // remaining entries.
                                e.printStackTrace();
                            }
                        } else if (vitals != null && vitals.getVitalTypeID() != null && vitals.getVitalTypeID() == 7) {
                            try {
                                JSONObject vitaldataobj = new JSONObject(vitals.getVitalData());
                                vitalDataHeight = vitaldataobj.has("H") ? vitaldataobj.getString("H") : "";
                                String heightUnit = vitaldataobj.has("U") ? vitaldataobj.getString("U") : "";
                                if (checkIsMetric()) {
                                    //heightUnit Metric = 0 and US = 1
                                    if (!heightUnit.equals("0")) {
                                        vitalDataHeight = String.valueOf(UtilsLogicCalculation.convertHeightFromUsToMetricCm(vitalDataHeight));
                                    }
                                    etHeight.setText(vitalDataHeight);
                                } else {
                                    // In US mode, unit "1" is already US and is only reshaped into
                                    // feet and inches. Any other unit is converted from metric.
                                    if (heightUnit.equals("1")) {
                                        vitalDataHeight = "" + UtilsLogicCalculation.getHeightAsFeetAndInches(vitalDataHeight, "0");
                                    } else {
                                        vitalDataHeight = "" + UtilsLogicCalculation.convertHeightFromMetricToUS(vitalDataHeight);
                                    }
                                    // The US height string holds feet before the dot and inches
                                    // after it. Each part goes to its own field.
                                    if (vitalDataHeight.split("\\.")[0] != null) {
                                        etHeight.setText(vitalDataHeight.split("\\.")[0]);
                                    }
                                    if (vitalDataHeight.split("\\.")[1] != null) {
                                        etInch.setText(vitalDataHeight.split("\\.")[1]);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }


            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Metric only when ms is exactly "1"; a null or any other value falls back to US units.
     */
    private boolean checkIsMetric() {
        return Engine.getInstance().ms != null ? Engine.getInstance().ms.equals("1") : false;
    }


    private void getSubscriptionList() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        // A null or blank company code is sent as "None".
        String userCompCode = Engine.getInstance().user_compCode != null && !TextUtils.isEmpty(Engine.getInstance().user_compCode.trim()) ? Engine.getInstance().user_compCode : "None";
        serviceHandler.getSubscriptions(Engine.getInstance().clinicId, restorePreferences("user_iD"), userCompCode, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                SubscriptionsModel subscriptionsModel = (SubscriptionsModel) response;
                subscriptionsList = subscriptionsModel.getList();
                // Cleared before refilling so that repeated loads do not duplicate entries.
                activeSubscriptionsList.clear();
                for (int i = 0; i < subscriptionsList.size(); i++) {
                    if (subscriptionsList.get(i).getActive()) {
                        activeSubscriptionsList.add(subscriptionsList.get(i));
                    }
                }
                if (activeSubscriptionsList.size() > 0) {
                    // The skip option (id -1, no discount) is appended last, and only when at
                    // least one active subscription exists.
                    Subscriptions subscriptions = new Subscriptions();
                    subscriptions.setId(-1);
                    subscriptions.setName(Engine.getInstance().setLanguageValue("kSkipSubscription"));
                    subscriptions.setPercentDiscount("0");
                    activeSubscriptionsList.add(subscriptions);

                    NewSubscriptionAdapter subscriptionAdapter = new NewSubscriptionAdapter(context, activeSubscriptionsList, QuestionsAssessment.this);
                    rvSubscription.setAdapter(subscriptionAdapter);
                } else {
                    // With no active subscriptions the choice is bypassed and the typed answer is
                    // submitted straight away.
                    rvSubscription.setVisibility(View.GONE);
                    endpointQuestion_txt.setVisibility(View.GONE);
                    controlRequest(answer_edit.getText().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });

    }

    /**
     * Only the first search result is used. callBack runs after both success and failure, each
     * time with count already incremented.
     */
    private int getPharmacyById(String pharmacyId, int comeFrom, boolean isFavPharmacy, CallBack callBack) {

        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        NewPharmacySearchRequest pharmacyRequest = new NewPharmacySearchRequest();
        pharmacyRequest.setPharmacyID(pharmacyId);
        serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, pharmacyRequest, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                count = count + 1;
                dismissLoading();
                protocolPharmacyDetails1 = (NewPharmacySearchResponse) response;
                // No match leaves the preferred pharmacy untouched and only toggles the button for
                // other pharmacies.
                if (protocolPharmacyDetails1.getCount() == 0) {
                    //show by default pharmacy not found
                    if (Engine.getInstance().dontShowAllPharmacy) {
                        tvOtherPharmacies.setVisibility(View.GONE);
                    } else {
                        tvOtherPharmacies.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isFavPharmacy) {
                        tvOtherPharmacies.setBackground(ContextCompat.getDrawable(context, R.drawable.button_orange));
                    } else {
                        String brand_oemName = getResources().getString(R.string.oem_name).toLowerCase();
                        if (brand_oemName.contains("yana")) {
                            tvOtherPharmacies.setBackground(ContextCompat.getDrawable(context, R.drawable.green_button));
                        }
                    }
                    tvPreferredPharmacy.setVisibility(View.GONE);
                    tvPreferredPharmacy.setText((protocolPharmacyDetails1.getList().get(0).getStoreName()).trim());
                    pharmacyDataArrayList.clear();
                    pharmacyDataArrayList.addAll(protocolPharmacyDetails1.getList());
                    if (Engine.getInstance().dontShowAllPharmacy) {
                        tvOtherPharmacies.setVisibility(View.GONE);
                    } else {
                        tvOtherPharmacies.setVisibility(View.VISIBLE);
                    }
                    // The last-pharmacy line is hidden when it names the same pharmacy as the one
                    // just found.
                    if (lastPharmacyDetailsList != null && lastPharmacyDetailsList.getPharmacyID() != null && lastPharmacyDetailsList.getPharmacyID().equalsIgnoreCase(protocolPharmacyDetails1.getList().get(0).getPharmacyID().toString())) {
                        txtLastPharmacy.setVisibility(View.GONE);
                    }
                }
                callBack.invoke(count, protocolPharmacyDetails1);
            }

            @Override
            public void onFailure(String msg) {
                count = count + 1;
                dismissLoading();
                tvOtherPharmacies.setVisibility(View.GONE);
                protocolPharmacyDetailflag = false;
                // On failure the previous protocolPharmacyDetails1 is passed on unchanged, which
                // may be null.
                callBack.invoke(count, protocolPharmacyDetails1);
            }
        });
        // count is incremented only inside the listener, so this value includes the current
        // request only if the listener has already run.
        return count;
    }

    private void getDoorPharmacyById(List<DoordashRequest.Pharmacy> pharmacies, int radius) {

        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        DoordashRequest orderRequest = new DoordashRequest();
        DoordashRequest.Origin origin = new DoordashRequest.Origin();
        origin.setLat(String.valueOf(latitude));
        origin.setLon(String.valueOf(longitude));
        orderRequest.setPharmacies(pharmacies);
        orderRequest.setOrigin(origin);
        orderRequest.setRadius(radius);
        serviceHandler.getDoorDashPharmacy(orderRequest, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                protocolPharmacyDetailflag = true;
                doordashResponse = (List<DoordashResponse>) response;
                if (doordashResponse.size() > 0) {
                    // Sorted by ascending distance so that entry 0 is the nearest pharmacy, the
                    // one getPharmacyByIdDoorDash looks up.
                    Collections.sort(doordashResponse, new Comparator<DoordashResponse>() {
                        @Override
                        public int compare(DoordashResponse data1, DoordashResponse data2) {
                            return data1.getDistance().getValue().compareTo(data2.getDistance().getValue());
                        }
                    });
                    Intent i1 = new Intent(activity, DoorDashViewActivity.class);
                    // Request code 213 identifies this launch when its result comes back.
                    startActivityForResult(i1, 213);
                } else {
                    Toast.makeText(context, "No near by Pharmacy", Toast.LENGTH_SHORT).show();
                    dismissLoading();
                    noDoorDashList();
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                noDoorDashList();
            }
        });

    }

    /**
     * Hides the other-pharmacies button and clears the ready flag that the pharmacy step depends
     * on.
     */
    private void noDoorDashList() {
        tvOtherPharmacies.setVisibility(View.GONE);
        protocolPharmacyDetailflag = false;

    }

    /**
     * Requires doordashResponse to be filled and sorted, since the nearest entry (index 0) is the
     * pharmacy searched for.
     */
    private void getPharmacyByIdDoorDash() {
        // The pharmacy section stays hidden while the lookup runs and is shown again only on
        // failure.
        layPharmacy.setVisibility(View.GONE);
        int ePrescriptionTypeAccount = Engine.getInstance().ePrescriptionType;
        // A clinic-specific type passed with the intent overrides the account setting.
        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            ePrescriptionTypeAccount = getIntent().getIntExtra("Clinic_ePrescriptionType", 0);
        }
        NewPharmacySearchRequest pharmacyRequest = new NewPharmacySearchRequest();
        pharmacyRequest.setTerm("");
        pharmacyRequest.set24hr(false);
        pharmacyRequest.setCount(10);
        pharmacyRequest.setLatitude(0.0);
        pharmacyRequest.setLongitude(0.0);
        pharmacyRequest.setOnline(false);
        pharmacyRequest.setPage(1);

        if (!TextUtils.isEmpty(Engine.getInstance().pharmacyGroupID)) {
            pharmacyRequest.setPharmacyGroupID(Engine.getInstance().pharmacyGroupID);
        }

        pharmacyRequest.setPharmacyID(doordashResponse.get(0).getId());
        // Copied into a final local so the anonymous listener can capture it.
        int finalEPrescriptionTypeAccount = ePrescriptionTypeAccount;
        serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, pharmacyRequest, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                protocolPharmacyDetails1 = (NewPharmacySearchResponse) response;
                // ePrescription type 1 registers the patient with DoseSpot
                if (finalEPrescriptionTypeAccount == 1) {
                    doDoseSpotAddPatient(false, true, true, false);
                }

                dismissLoading();
                addAudit(restorePreferences("Encounter_ID"), Engine.getInstance().setLanguageValue("kFreeDeliveryAccepted"), 30, true, false);

                // The flag is set before getToProceedPharmacy so that the next step sees the
                // pharmacy as chosen.
                protocolPharmacyDetailflag = true;
                getToProceedPharmacy();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                noDoorDashList();
                layPharmacy.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The first service, in list order, that covers the state and is open now, with a pharmacy
     * that is also open, wins. The return stops the search, so later matches are never shown.
     */
    private void showDeliveryServices() {
        String deliveryServices = Engine.getInstance().getAsString(Engine.getInstance().deliveryServices);
        if (!deliveryServices.isEmpty()) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<DeliveryService>>() {
                }.getType();
                List<DeliveryService> deliveryServiceList = gson.fromJson(Engine.getInstance().deliveryServices, listType);
                String user_state = Engine.getInstance().user_state;
                String mStateInfo = Engine.getInstance().userCurrentLocationState;
                // The state from the current location takes precedence over the profile state
                // whenever it is non-empty.
                if (mStateInfo != null && !mStateInfo.isEmpty()) {
                    user_state = mStateInfo;
                }
                if (deliveryServiceList != null) {
                    for (DeliveryService deliveryService : deliveryServiceList) {
                        List<String> stateList = deliveryService.getStateAsList();
                        for (String state : stateList) {
                            if (state.equals(user_state)) {
                                String hrOp = deliveryService.getHoursOfOperation();
                                if (isServiceAvailable(hrOp)) {
                                    for (DeliveryService.Pharmacy pharmacyItem : deliveryService.getPharmacy()) {
                                        if (isServiceAvailable(pharmacyItem.getHoursOfOperation())) {
                                            txtDeliveryService.setVisibility(View.VISIBLE);
                                            txtContentDeliveryService.setVisibility(View.VISIBLE);
                                            if (deliveryService.getServiceDesc() != null) {
                                                txtContentDeliveryService.setText(deliveryService.getServiceDesc());
                                            }
                                            rxRunnerUsernames = deliveryService.getRxRunnerUsernames();
                                            deliveryCharge = deliveryService.getDeliveryCharge();
                                            // The service's tax rate is copied onto the chosen
                                            // pharmacy so that it travels with deliveryPharmacy.
                                            pharmacyItem.setTaxRate(deliveryService.getTaxRate());
                                            deliveryPharmacy = pharmacyItem;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure leaves the delivery views as they were, with no service
                // selected.
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects a JSON list of seven daily entries ordered Sunday first, since Calendar.DAY_OF_WEEK
     * runs 1 (Sunday) to 7 (Saturday) and entry day-1 is read. A list shorter than today's index
     * means unavailable.
     */
    private boolean isServiceAvailable(String hrOperation) {
        Type listType = new TypeToken<List<DeliveryService.HourOperation>>() {
        }.getType();
        Gson gson = new Gson();
        List<DeliveryService.HourOperation> amHOList = gson.fromJson(hrOperation, listType);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (amHOList.size() >= day) {
            DeliveryService.HourOperation item = amHOList.get(day - 1);
            // A zero open or close time marks the day as closed.
            if (item.getOpen() != 0 && item.getClose() != 0) {
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Minutes since midnight, e.g. 14:30 gives 14*60+30 = 870. Open and close are
                // compared on the same scale, and both ends count as open.
                int currentTime = hour * 60 + minute;
                return currentTime >= item.getOpen() && currentTime <= item.getClose();
            }
            return false;
        }
        return false;
    }

}
