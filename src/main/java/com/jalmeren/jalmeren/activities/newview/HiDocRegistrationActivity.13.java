package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmeren.data.model.response.GetAhaTokenDuringRegistrationResponse;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.jalmeren.jalmeren.retrofit.NexioPaymentRequest;
import com.jalmeren.jalmeren.retrofit.NexioPaymentResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GpsUtils;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;

public class HiDocRegistrationActivity extends BaseViewAppCompact {

    Context context;
    Activity activity;
    ServiceHandler serviceHandler;
    private boolean pharmacy;


    //Nexio payment
    private String userId;
    private String userNamePro;
    private String clinicId, strpayType;

    TextView txtPharmacyName, txtPharmacyAddress, txtPharmacyCity, txtPharmacyState, txtPharmacyZip, txtPharmacyPhone, txtPharmacyFax;
    LinearLayout layoutPharmacyDetails;
    String pharmacyDetails;
    JSONObject jsonObject;

    /**
     * Opens the payment page for a zero amount with saveCard true and authOnly false.
     * fromSubscription only chooses the request code (549 or 172) that the returning result
     * carries.
     */
    private void getNexioUrl(final boolean fromSubscription) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        NexioPaymentRequest nexioPaymentRequest = new NexioPaymentRequest();
        nexioPaymentRequest.setUserID(userId);
        nexioPaymentRequest.setUsername(userNamePro);
        nexioPaymentRequest.setAmount("0");
        nexioPaymentRequest.setClinicID(clinicId);

        // An empty stored Clinic_currency falls back to "usd". Any other stored value is sent as
        // it is.
        if (restorePreferences("Clinic_currency").equals("")) {
            nexioPaymentRequest.setCurrency("usd");
        } else {
            nexioPaymentRequest.setCurrency(restorePreferences("Clinic_currency"));
        }

        nexioPaymentRequest.setDescription("eClinic visit fee");
        nexioPaymentRequest.setOemID(Integer.valueOf("100"));
        nexioPaymentRequest.setSaveCard(true);
        nexioPaymentRequest.setAuthOnly(false);

        serviceHandler.getNexioPaymentURL(nexioPaymentRequest, new DataListener() {

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NexioPaymentResponse nexioPaymentResponse = (NexioPaymentResponse) data;
                // The payment page is opened only when a URL comes back. A response with no URL
                // shows a generic toast and starts nothing.
                if (nexioPaymentResponse.getUrl() != null) {
                    // The transaction ID goes both into this URL and into the payTypeTransactionId
                    // extra below.
                    String url = Engine.getInstance().baseUrlClinic + "ivisit/#/nexio_processing?url=" + nexioPaymentResponse.getUrl() + "&transactionID=" + nexioPaymentResponse.getTransactionID();
                    Log.e("NexioURL", "" + url);

                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("payType", url);
                    intent.putExtra("payTypeTransactionId", nexioPaymentResponse.getTransactionID());
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", userId);
                    intent.putExtra("clinicID", clinicId);
                    intent.putExtra("userName", userNamePro);
                    intent.putExtra("user_name", userNamePro);
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    intent.putExtra("isFromSavingRegistration", true);

                    if (fromSubscription) {
                        // The request codes 549 and 172 are how the result tells the subscription
                        // flow from the other flow.
                        startActivityForResult(intent, 549);
                    } else {
                        startActivityForResult(intent, 172);
                    }
                } else {
                    Utility.showToastMessage(activity, "Something went wrong, Try again");
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    }

    //Loads the clinic details, then fetches the AHA token if AHA is enabled
    private void getClinicValue(String cid) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Two ids are sent: the clinicId field and the cid argument.
        serviceHandler.getClinicDetails(clinicId, cid, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                ClinicDetails clinicDetails = (ClinicDetails) data;
                // Clinic details are saved before the isAhaEnabled check, so the branch reads the
                // flag for this clinic.
                Engine.getInstance().saveClinicDetails(clinicDetails ,HiDocRegistrationActivity.this);
                // The loading indicator is not dismissed on this path. With AHA enabled, the token
                // callback dismisses it.
                if(Engine.getInstance().isAhaEnabled) {
                    getAhaForClinicRegisterInProfile();
                }else {
                    hideOrShowCompleteProfile();
                }
                // Runs on every success, while the AHA token request may still be in flight.
                getPayType(clinicDetails);
            }

            @Override
            public void onFailure(String error) {
                Log.e("Error", "getClinicValue");
                dismissLoading();
            }
        });
    }


    //Get AHA token during registration for the clinic
    private void getAhaForClinicRegisterInProfile() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getTokenForAhaDuringRegistration(Engine.getInstance().user_iD, clinicId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("", "ahaTokenResponse - " + data);
                Engine.getInstance().ahaTokenResponse = (GetAhaTokenDuringRegistrationResponse) data;
                dismissLoading();

                // The profile view is updated only after the token is stored. On failure this is
                // skipped and only a toast shows.
                hideOrShowCompleteProfile();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        });
    }


    private void getPayType(ClinicDetails clinicDetails) {
        try {
            // Throws JSONException if the clinic config has no "config" object. That is caught
            // below, and strpayType keeps its previous value.
            JSONObject jsonObject = new JSONObject(clinicDetails.getClinicConfig());
            JSONObject jsonObjectPayment = jsonObject.getJSONObject("config");

            JSONObject paytypeObj = new JSONObject();
            if (jsonObjectPayment.has("payment")) {
                // "payment" holds JSON text inside a string, so it is parsed a second time.
                paytypeObj = new JSONObject(jsonObjectPayment.getString("payment"));
            }

            // payType is written to both preferences and strpayType, and only when the key is
            // present.
            if (jsonObjectPayment.has("payType")) {
                Engine.getInstance().storePreferences(activity, "payType", jsonObjectPayment.getString("payType"));
                strpayType = jsonObjectPayment.getString("payType");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getPharmacyId(String pharmacyId) {
        // Cleared at the start of each lookup.
        pharmacy = false;
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Filled from the first search result and serialized into pharmacyDetails on success.
        DoseSearchPharmaciesResponse.ExtraDataPharmacy extraDataPharmacy = new DoseSearchPharmaciesResponse.ExtraDataPharmacy();

        NewPharmacySearchRequest pharmacySearchRequest = new NewPharmacySearchRequest();
        pharmacySearchRequest.setPharmacyID(pharmacyId);
        serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, pharmacySearchRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NewPharmacySearchResponse pharmacySearchResponse = (NewPharmacySearchResponse) data;
                // Only the first result is used. An empty list or a null first entry hides the
                // details layout and leaves pharmacyDetails unchanged.
                if (!pharmacySearchResponse.getList().isEmpty()) {
                    if (pharmacySearchResponse.getList().get(0) != null) {
                        layoutPharmacyDetails.setVisibility(View.VISIBLE);

                        // Each field is copied only when non-null, so a missing field keeps
                        // whatever text the view showed before. The pharmacy ID is copied only
                        // when a store name is present.
                        if (pharmacySearchResponse.getList().get(0).getStoreName() != null) {
                            txtPharmacyName.setText(pharmacySearchResponse.getList().get(0).getStoreName());
                            extraDataPharmacy.setName(pharmacySearchResponse.getList().get(0).getStoreName());
                            extraDataPharmacy.setPharmacyID(pharmacySearchResponse.getList().get(0).getPharmacyID().toString());
                        }
                        if (pharmacySearchResponse.getList().get(0).getAddressLine1() != null) {
                            txtPharmacyAddress.setText(pharmacySearchResponse.getList().get(0).getAddressLine1());
                            extraDataPharmacy.setAddress(pharmacySearchResponse.getList().get(0).getAddressLine1());
                        }
                        if (pharmacySearchResponse.getList().get(0).getCity() != null) {
                            // The city is followed by " ," and the state by " ", so the labels
                            // read like "Springfield ," then "IL ".
                            txtPharmacyCity.setText(pharmacySearchResponse.getList().get(0).getCity() + " ,");
                            extraDataPharmacy.setCity(pharmacySearchResponse.getList().get(0).getCity());
                        }
                        if (pharmacySearchResponse.getList().get(0).getState() != null) {
                            txtPharmacyState.setText(pharmacySearchResponse.getList().get(0).getState() + " ");
                            extraDataPharmacy.setState(pharmacySearchResponse.getList().get(0).getState());
                        }
                        if (pharmacySearchResponse.getList().get(0).getZip() != null) {
                            txtPharmacyZip.setText(pharmacySearchResponse.getList().get(0).getZip());
                            extraDataPharmacy.setZip(pharmacySearchResponse.getList().get(0).getZip());
                        }
                        if (pharmacySearchResponse.getList().get(0).getPhonePrimary() != null) {
                            txtPharmacyPhone.setText(Engine.getInstance().getLocalizedString("kPhone", "Phone") + " " + pharmacySearchResponse.getList().get(0).getPhonePrimary());
                            extraDataPharmacy.setPhone(pharmacySearchResponse.getList().get(0).getPhonePrimary());
                        }
                        if (pharmacySearchResponse.getList().get(0).getFax() != null) {
                            txtPharmacyFax.setText(Engine.getInstance().getLocalizedString("kFax", "Fax") + " " + pharmacySearchResponse.getList().get(0).getFax());
                            extraDataPharmacy.setFax(pharmacySearchResponse.getList().get(0).getFax());
                        }

                        Gson gson = new Gson();
                        // Only fields that were non-null reach this JSON.
                        pharmacyDetails = gson.toJson(extraDataPharmacy);
                    } else {
                        layoutPharmacyDetails.setVisibility(View.GONE);
                        //show toast.
                        Toast.makeText(activity, Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    layoutPharmacyDetails.setVisibility(View.GONE);
                    //show toast.
                    Toast.makeText(activity, Engine.getInstance().getLocalizedString("kResultNotFound", "Result not found"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the layout is hidden, but pharmacyDetails is not cleared.
                layoutPharmacyDetails.setVisibility(View.GONE);
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        });
    }

    /**
     * asks the user to turn GPS on
     * <p>
     * shows a toast if GPS stays off
     */
    public void checkAndEnableGps() {
        GpsUtils gpsUtils = new GpsUtils(this);
        // 666 is the request code passed to GpsUtils for the enable-GPS prompt. The callback only
        // warns and does not retry.
        gpsUtils.turnGPSOn(isGPSEnable -> {
            if (!isGPSEnable) {
                Utility.showToastMessage(HiDocRegistrationActivity.this, "Please turn ON your GPS Location");
            }
        }, 666);
    }


    @Override
    protected void clinicreaded(String stringFileName) {

    }

    @Override
    protected void permission(String custom) {

    }

    @Override
    protected void handleWeightEntry(String entry) {

    }

    @Override
    protected void handleHeightEntry(String entry) {

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any indicator left showing by a request whose callback never ran before the
        // screen closed.
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through onBack instead of the default Activity behaviour.
        onBack();
    }
}
