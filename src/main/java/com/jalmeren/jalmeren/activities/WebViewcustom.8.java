package com.jalmeren.jalmeren.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ChargePatient;
import com.jalmeren.jalmeren.model.CreateMeeting;
import com.jalmeren.jalmeren.model.CreateVideoCall;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.MeetingCreatedResponse;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDeviceResponseModel;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDevicesModel;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.utils.Engine;

import im.delight.android.webview.AdvancedWebView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen built on BaseNewView that listens for AdvancedWebView events. For the current encounter
 * it also starts on-demand calls and charges the patient through Stripe or Nexio.
 */
public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {
    int type;
    String kPatientCharged = "Patient was charged successfully";
    ServiceHandler serviceHandler;
    Context context;
    ApiEndpointInterface apiService;

    Encounters.EncounterList encounter;
    boolean userNotLogin = false;
    List<LoginDeviceResponseModel.Device> userLoginDevice;

    Activity activity;

    private void getDeviceOn() {
        LoginDevicesModel loginDevicesModel = new LoginDevicesModel();
        loginDevicesModel.setUserID(Engine.getInstance().user_iD);
        loginDevicesModel.setUsername(encounter.getSubmitterID());

        serviceHandler.getLoginDevice(loginDevicesModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                LoginDeviceResponseModel loginDeviceList = (LoginDeviceResponseModel) data;
                userLoginDevice = loginDeviceList.getDevices();

                // Only a non-null, empty device list marks the user as not logged in. A null list
                // leaves the flag unchanged, and nothing shown here resets it to false.
                if (userLoginDevice != null && userLoginDevice.size() == 0) {
                    //user is not login
                    userNotLogin = true;
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });
    }

    /**
     * Creates an on-demand meeting with the encounter's submitter. When the response holds at
     * least two users, it updates the encounter, optionally alerts the user, and opens the
     * meeting.
     */
    private void callback(Encounters.EncounterList encounterList, boolean callVidType, int EDIT_CUSTOM_FIELD, boolean alert) {
        List<String> list = new ArrayList<>();
        list.add(encounterList.getSubmitterID());

        CreateMeeting createMeeting = new CreateMeeting();
        createMeeting.setSubject("On Demand Call");
        createMeeting.setUserID(Engine.getInstance().user_iD);
        createMeeting.setPaymentToken("");
        createMeeting.setPrice(String.valueOf(encounterList.getFee()));
        createMeeting.setNpi("0");
        createMeeting.setDuration(20);
        createMeeting.setSlot(0);

        // true requests a video call (type 1); false requests audio only (type 0).
        if (callVidType) {
            createMeeting.setVideoTrack(true);
            createMeeting.setType(1);
        } else {
            createMeeting.setVideoTrack(false);
            createMeeting.setType(0);
        }

        // The start time is the current epoch time in milliseconds, sent as a string.
        createMeeting.setStartTime(String.valueOf(new Date().getTime()));
        createMeeting.setClinicID(restorePreferences("clinicID"));
        createMeeting.setUsers(list);
        createMeeting.setOnDemand(true);
        createMeeting.setUrl("");
        // This is the device's time zone ID, for example "America/New_York".
        createMeeting.setPatientTimeZone(TimeZone.getDefault().getID());

        showLoading("Loading...");
        serviceHandler.createMeeting(createMeeting, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();

                MeetingCreatedResponse meetingCreate = (MeetingCreatedResponse) data;

                // get(1) reads the second user, so at least two users are required. With fewer, or
                // a null response, no encounter update, call alert or navigation takes place.
                if (meetingCreate != null && meetingCreate.getUsers() != null && meetingCreate.getUsers().size() > 1) {
                    Integer meetingID = meetingCreate.getMeetingId();
                    // The encounter update and the move to the meeting both start without waiting
                    // on each other, so the meeting screen can open before the update is
                    // confirmed.
                    encounterUpdateForCallback(encounterList, meetingID);
                    MeetingCreatedResponse.User user = meetingCreate.getUsers().get(1);

                    String name = user.getFirstName() + " " + user.getLastName();
                    String url = user.getImageUrl();

                    if (alert) {
                        // The call alert's result is ignored, so navigation to the meeting goes
                        // ahead even if the alert fails.
                        callUser(encounterList, callVidType);
                    }

                    moveToStartMeting(
                            encounterList,
                            meetingID,
                            name,
                            url,
                            callVidType,
                            EDIT_CUSTOM_FIELD,
                            true,
                            userNotLogin);

                }

            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });

    }

    /**
     * Marks the encounter as joined for this meeting, then writes an audit entry that names the
     * provider and the bucket the call came from.
     */
    private void encounterUpdateForCallback(Encounters.EncounterList encounterList, Integer meetingId) {
        encounterList.setMeetingID(meetingId);
        // The meeting ID is set on the encounter before the provider update is sent, so the server
        // receives it in the same update.
        encounterList.setStatus(1);
        encounterList.setState(10);
        encounterList.setUserID(restorePreferences("user_iD"));
        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                String _audit_Name = "";
                String providerName = "";
                // The bucket name and audit code depend on the encounter type: 1 gives "scheduled"
                // and 41, 6 gives "waiting room" and 40, and anything else gives "call back" and
                // 42.
                if (encounterList.getType() == 1) {
                    // Degrees are joined with a bare comma, so names "X" and degrees "MD" give
                    // "X,MD". Empty degrees give just "X".
                    providerName = Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? "," + Engine.getInstance().user_Degrees : "");
                    _audit_Name = Engine.getInstance().setLanguageValue("kProviderJoinedCall");
                    _audit_Name = _audit_Name.replace("$providerName", providerName);

                    _audit_Name = _audit_Name.replace("$bucketName", "scheduled");

                    addAudit(encounterList, _audit_Name, 14, 41);
                } else if (encounterList.getType() == 6) {
                    providerName = Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? "," + Engine.getInstance().user_Degrees : "");
                    _audit_Name = Engine.getInstance().setLanguageValue("kProviderJoinedCall");
                    _audit_Name = _audit_Name.replace("$providerName", providerName);

                    _audit_Name = _audit_Name.replace("$bucketName", "waiting room");

                    addAudit(encounterList, _audit_Name, 14, 40);
                } else {
                    providerName = Engine.getInstance().user_Names + (!TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? "," + Engine.getInstance().user_Degrees : "");
                    _audit_Name = Engine.getInstance().setLanguageValue("kProviderJoinedCall");
                    _audit_Name = _audit_Name.replace("$providerName", providerName);
                    _audit_Name = _audit_Name.replace("$bucketName", "call back");

                    addAudit(encounterList, _audit_Name, 14, 42);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends a provider-call message to the encounter's submitter. The encounter, call type, caller
     * and clinic are packed into a JSON param.
     */
    void callUser(Encounters.EncounterList encounterList, boolean callVidType) {
        List<String> userList = new ArrayList<>();
        userList.add(encounterList.getSubmitterID());

        CreateVideoCall createVideoCall = new CreateVideoCall();
        createVideoCall.setUserID(restorePreferences("user_iD"));
        // The callType field carries the same boolean as the meeting: true for video.
        createVideoCall.setMessageType(10);
        createVideoCall.setUserList(userList);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("encounterID", encounterList.getEncounterID());
            jsonObject.put("callType", callVidType);
            jsonObject.put("callerName", Engine.getInstance().userNameWithDegrees());
            jsonObject.put("clinicName", Engine.getInstance().userClinicName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        createVideoCall.setParam(jsonObject.toString());
        createVideoCall.setMessage(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + "");
        createVideoCall.setSubject("Provider Call");

        // Both outcomes are ignored, so the caller is never told whether the call alert was
        // delivered.
        serviceHandler.callVideoUser(createVideoCall, new DataListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });

    }

    /**
     * Shows a dialog for the charge amount in the clinic currency and sends it to the payment
     * provider chosen in preferences.
     */
    private void showChargeAlert(int requestType) {
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.show_charge_alert);
            EditText edtCharge = dialog.findViewById(R.id.edtCharge);
            TextView txtCharge = dialog.findViewById(R.id.txtCharge);
            TextView head = dialog.findViewById(R.id.tvalerthead);
            head.setText("Payment Charge (" + restorePreferences("Clinic_currency") + ")");
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            txtCharge.setOnClickListener(view -> {
                // Only an empty field is rejected. Whitespace or other non-numeric text reaches
                // the payment methods.
                if (!edtCharge.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    String paymentType = restorePreferences("payType");
                    if (paymentType != null) {
                        // The comparison is case-sensitive. Only "Nexio" routes to Nexio; a null
                        // or any other value uses Stripe.
                        if (paymentType.equals("Nexio")) {
                            nexioPayment(edtCharge.getText().toString(), requestType);
                        } else {
                            stripePayment(edtCharge.getText().toString(), requestType);
                        }
                    } else {
                        stripePayment(edtCharge.getText().toString(), requestType);
                    }
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyAnAmount"));
                }
            });

            txtCancel.setOnClickListener(view -> {
                dialog.dismiss();
                // request code 32 continues the wizard
                if (requestType == 32) {
                    // Request type 32 advances the wizard both when the charge is cancelled and
                    // after a successful charge. Other types just close the dialog.
                    if (nextItem()) {
                        wizardMovement();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Charges the patient through the charge API, then notifies them and either continues the
     * wizard or shows a confirmation.
     */
    private void stripePayment(String amount, int requestType) {
        showLoading(Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        ChargePatient chargePatient = new ChargePatient();
        // An empty stored currency is sent as "usd".
        if (restorePreferences("Clinic_currency").equals("")) {
            chargePatient.setCurrency("usd");
        } else {
            chargePatient.setCurrency(restorePreferences("Clinic_currency"));
        }

        int multiplier;
        if (!restorePreferences("Clinic_currencyMultiplier").equals("")) {
            // A non-numeric stored multiplier throws NumberFormatException here; only an empty
            // value selects the default of 100.
            multiplier = Integer.parseInt(restorePreferences("Clinic_currencyMultiplier"));
        } else {
            multiplier = 100;
        }

        // A non-numeric entry such as "." makes parseFloat throw NumberFormatException before any
        // request is sent or the loading view is dismissed.
        float perMinuteFee = Float.parseFloat(amount);
        if (perMinuteFee != 0) {
            // Amounts go to the charge API in minor units: with the default multiplier 100, an
            // entered "12.5" becomes 1250. The cast truncates any fraction left after multiplying.
            chargePatient.setAmount((int) (multiplier * perMinuteFee));
        } else {
            // An entered amount of zero is never charged as zero; it falls back to 3 major units,
            // which is 300 with the default multiplier.
            chargePatient.setAmount((int) (Float.parseFloat("3") * multiplier));
        }
        chargePatient.setOemID(Integer.parseInt("100"));
        chargePatient.setUserID(restorePreferences("user_iD"));
        chargePatient.setPatientID(encounter.getSubmitterID());
        chargePatient.setClinicID(encounter.getClinicID());
        // authorize is false, so this request asks for a charge rather than an authorization only.
        chargePatient.setAuthorize(false);
        chargePatient.setDescription("Virtual visit fee...");

        apiService.chargePatient(chargePatient)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            String message = "Your credit card on file was charged " + perMinuteFee + " "
                                    + restorePreferences("Clinic_currency") + " by "
                                    + Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " "
                                    + Engine.getInstance().getAsString(Engine.getInstance().user_Degrees);
                            sendNotification(
                                    encounter.getSubmitterID(),
                                    Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    "",
                                    0,
                                    "",
                                    encounter.getClinicID(),
                                    false,
                                    false);
                            if (requestType == 32) {
                                Utility.showToastMessage(activity, kPatientCharged);
                                if (nextItem()) {
                                    wizardMovement();
                                }

                            } else {
                                Engine.getInstance().iosLikeAlert(context, kPatientCharged);
                            }

                        } else {
                            try {
                                // The generic invalid-card alert comes after the JSON parse, so a
                                // non-JSON error body skips the alert and is only logged.
                                String errorBody = response.errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorBody);
                                Engine.getInstance().iosLikeAlert(context, "" + getString(R.string.credit_card_invalid_alert));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        Engine.getInstance().iosLikeAlert(context, "Something went wrong, Try Again");
                    }
                });
    }

    /**
     * Charges the patient through Nexio. Billing details, and any stored card token, come from the
     * loaded profile.
     */
    private void nexioPayment(String amount, int requestType) {
        showLoading(Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        NexioPaymnet nexioPaymnet = new NexioPaymnet();
        nexioPaymnet.setUserID(restorePreferences("user_iD"));
        nexioPaymnet.setInvoice(Engine.getInstance().userClinicName);
        nexioPaymnet.setOrderNumber("");
        nexioPaymnet.setCustomerRef("");
        // The date uses the device's default time zone, in yyyy-MM-dd form.
        nexioPaymnet.setCreatedAtDate(simpleDateFormat.format(new Date()));

        if (profile != null) {
            nexioPaymnet.setBillToAddressOne(profile.getAddress());
            nexioPaymnet.setBillToAddressTwo("");
            nexioPaymnet.setBillToCity(profile.getCity());
            nexioPaymnet.setBillToState(profile.getState());
            nexioPaymnet.setBillToCountry(profile.getCountry());
            nexioPaymnet.setBillToPostal(profile.getZipCode());
            nexioPaymnet.setBillToPhone(profile.getCellNumber());
            nexioPaymnet.setPhone(profile.getCellNumber());
            nexioPaymnet.setEmail(profile.getProfileEmail());
            nexioPaymnet.setFirstName(profile.getFirstName());
            nexioPaymnet.setLastName(profile.getLastName());

            if (profile.getExtraData() != null && !profile.getExtraData().isEmpty()) {

                try {
                    // Malformed extra data is logged and the payment is still sent, without a
                    // token or last four digits.
                    JSONObject jsonObject = new JSONObject(profile.getExtraData());
                    if (jsonObject.has("creditCardInfo")) {
                        String creditCard = jsonObject.getString("creditCardInfo");
                        // creditCardInfo is read as a string and then parsed as its own JSON
                        // object to reach the token and last four digits.
                        JSONObject jsonObjectCC = new JSONObject(creditCard);
                        if (jsonObjectCC.has("token")) {
                            nexioPaymnet.setToken(jsonObjectCC.getString("token"));
                        }
                        if (jsonObjectCC.has("lastFour")) {
                            nexioPaymnet.setLastFour(jsonObjectCC.getString("lastFour"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (encounter != null) {
            // Without an encounter, no clinic ID is set on the payment.
            nexioPaymnet.setClinicID(encounter.getClinicID());
        }


        if (restorePreferences("Clinic_currency").equals("")) {
            nexioPaymnet.setCurrency("usd");
        } else {
            nexioPaymnet.setCurrency(restorePreferences("Clinic_currency"));
        }
        float perMinuteFee = Float.parseFloat(amount);
        // Unlike the Stripe path, Nexio gets the amount in major units as a float string with no
        // multiplier, so "12" is sent as "12.0". There is no fallback for zero here.
        nexioPaymnet.setAmount(String.valueOf(perMinuteFee));

        // The cart always holds one item with quantity 1, priced the same as the total amount.
        NexioPaymnet.Cart cart = nexioPaymnet.new Cart();
        NexioPaymnet.Item item = nexioPaymnet.new Item();
        List<NexioPaymnet.Item> itemList = new ArrayList<>();
        item.setQuantity(1);
        item.setType("Charge");
        item.setDescription("Teleconsult Visit or Prescription Fee");
        item.setItem("Teleconsult Visit");
        item.setPrice(String.valueOf(perMinuteFee));
        itemList.add(item);
        cart.setItems(itemList);
        nexioPaymnet.setCart(cart);

        apiService.nexioPayment(nexioPaymnet)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            String message = "Your credit card on file was charged " + perMinuteFee + " "
                                    + restorePreferences("Clinic_currency") + " by "
                                    + Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " "
                                    + Engine.getInstance().getAsString(Engine.getInstance().user_Degrees);
                            sendNotification(
                                    encounter.getSubmitterID(),
                                    Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                                    "",
                                    0,
                                    "",
                                    encounter.getClinicID(),
                                    false,
                                    false);
                            if (requestType == 32) {
                                Utility.showToastMessage(activity, kPatientCharged);
                                if (nextItem()) {
                                    wizardMovement();
                                }

                            } else {
                                Engine.getInstance().iosLikeAlert(context, kPatientCharged);
                            }

                        } else {
                            try {
                                // The generic invalid-card alert comes after the JSON parse, so a
                                // non-JSON error body skips the alert and is only logged.
                                String errorBody = response.errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorBody);
                                Engine.getInstance().iosLikeAlert(context, "" + getString(R.string.credit_card_invalid_alert));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        Engine.getInstance().iosLikeAlert(context, "Something went wrong, Try Again");
                    }
                });
    }

    private UserProfileNew profile;

    /**
     * fromResume is passed through unchanged to updateCustomFields.
     */
    private void completeEncounter(boolean fromResume) {
        updateCustomFields(fromResume);
    }
}
