package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.deliveryServices.DeliveryInformationActivity;
import com.jalmeren.jalmeren.activities.newview.AddCardPayment;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.deliveryService.DeliveryService;
import com.jalmeren.jalmeren.model.OnlinePharmacy;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.UpdateEncounterFeeRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PharmaciesListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddProviderResponse;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {

    boolean cardStoreInfo;
    UserProfileNew profileFromIntent;
    private String payType;
    private String cardInfo;
    ImageView imgStripe;
    private boolean shouldSendGroupId = false;
    private String selectedPharmacyStoreName = "";
    private String clinicId;
    ServiceHandler serviceHandler;
    protected TextView title;
    Activity activity;
    private String deliveryCharge;
    private DeliveryService.Pharmacy deliveryPharmacy;
    LinearLayout layPaymentButtonsView;
    CreditCardForm credit_card_form;
    TextView cancelBtn;
    private OnlinePharmacy onlinePharmacy;
    Double payableFee;
    TextView endpointQuestion_txt;
    TextView tvPreferredPharmacy, tvOtherPharmacies;
    EditText answer_edit;

    NewPharmacySearchResponse protocolPharmacyDetails1;
    private boolean protocolPharmacyDetailflag;
    private String pharmacyId;
    Context context;

    private void restartDialog() {
        Dialog alertDialog = new Dialog(activity, R.style.borderless_dialog);
        // Not cancelable, so the user must pick one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.ios_like_alert);
        final TextView alertHead = alertDialog.findViewById(R.id.tvalerthead);
        final TextView alertContent = alertDialog.findViewById(R.id.tvalertcontent);
        alertHead.setVisibility(View.GONE);
        alertContent.setText(Engine.getInstance().getLocalizedString("kAreYouSureWantToRestartTheAssessment",
                "Are you sure want to restart the assessment?"));
        final TextView alertOk = alertDialog.findViewById(R.id.btnOk);
        final TextView alertCancel = alertDialog.findViewById(R.id.btnCancel);
        // The cancel button carries the restart action. The OK button only closes the dialog.
        alertCancel.setText(Engine.getInstance().getLocalizedString("kYesRestart", "Yes, Restart"));
        alertOk.setText(Engine.getInstance().getLocalizedString("kNoContinue", "No, Continue"));
        alertCancel.setTextColor(getResources().getColor(R.color.red));
        alertOk.setTextColor(getResources().getColor(R.color.blue));
        alertCancel.setOnClickListener(view -> {
            alertDialog.dismiss();
            hideKeyboard(view);
            // Only non-providers close the cached symptom, assessment and dependant screens, clear
            // the lab preferences and return RESULT_OK.
            if (!Engine.getInstance().isProvider) {
                if (Engine.getInstance().getNewSymptomsPref() != null) {
                    Engine.getInstance().getNewSymptomsPref().finish();
                }
                if (Engine.getInstance().getNewAssessmentPref() != null) {
                    Engine.getInstance().getNewAssessmentPref().finish();
                }
                if (Engine.getInstance().getDependantListactivity() != null) {
                    Engine.getInstance().getDependantListactivity().finish();
                }
                storePreferences("labActionType", "");
                storePreferences("labOrderUrl", "");
                Intent loadHomescreen = new Intent();
                loadHomescreen.putExtra("loadHome`Api", true);
                setResult(RESULT_OK, loadHomescreen);
                finish();
            }
            // Runs for providers too, so this screen closes either way.
            finish();
        });
        alertOk.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    private void getToProceedPharmacy() {
        // The protocol pharmacy wins only when the flag is set and its list is non-null. Only the
        // first entry is used, so the list must not be empty.
        if (protocolPharmacyDetailflag) {
            if (protocolPharmacyDetails1 != null) {
                if (protocolPharmacyDetails1.getList() != null) {
                    pharmacyId = protocolPharmacyDetails1.getList().get(0).getPharmacyID().toString().trim();
                    List<String> pharmacyDetail = new ArrayList<String>();
                    pharmacyDetail.add("{\"phone\":\"" + protocolPharmacyDetails1.getList().get(0).getPhonePrimary().trim()
                            + "\",\"fax\":\"" + protocolPharmacyDetails1.getList().get(0).getFax().trim() + "\",\"city\":\""
                            + protocolPharmacyDetails1.getList().get(0).getCity().trim() + "\",\"address\":\""
                            + protocolPharmacyDetails1.getList().get(0).getAddressLine1().trim() + "\",\"zip\":\""
                            + protocolPharmacyDetails1.getList().get(0).getZip().trim() + "\",\"state\":\""
                            + protocolPharmacyDetails1.getList().get(0).getState().trim() + "\",\"pharmacyID\":\""
                            + pharmacyId + "\",\"name\":\""
                            + protocolPharmacyDetails1.getList().get(0).getStoreName().trim() + "\"}");
                    nextControl(pharmacyDetail);
                    return;
                }
            }
        }
        // Fallback when no protocol pharmacy applies. The ID comes from Engine, not from
        // onlinePharmacy, and these values are not trimmed. If neither source is available,
        // nothing proceeds.
        if (onlinePharmacy != null) {
            pharmacyId = Engine.getInstance().onlinePharmacyID;
            List<String> pharmacyDetail = new ArrayList<String>();
            pharmacyDetail.add("{\"phone\":\"" + onlinePharmacy.getPhone()
                    + "\",\"fax\":\"" + onlinePharmacy.getFax()
                    + "\",\"city\":\"" + onlinePharmacy.getCity()
                    + "\",\"address\":\"" + onlinePharmacy.getAddress()
                    + "\",\"zip\":\"" + onlinePharmacy.getZip()
                    + "\",\"state\":\"" + onlinePharmacy.getState()
                    + "\",\"pharmacyID\":\"" + pharmacyId
                    + "\",\"name\":\"" + onlinePharmacy.getName() + "\"}");
            nextControl(pharmacyDetail);
        }
    }

    /*To Proceed pharmacy as per protocol in assessment flow*/
    private void getToProceedPharmacyAssessment(PharmaciesListModel getPharmacies) {
        // Any other PharmaciesListModel is ignored and the flow does not advance.
        if (getPharmacies instanceof NewPharmacySearchResponse) {
            NewPharmacySearchResponse protocolPharmacies = (NewPharmacySearchResponse) getPharmacies;
            pharmacyId = protocolPharmacies.getList().get(0).getPharmacyID().toString().trim();
            List<String> pharmacyDetail = new ArrayList<String>();
            pharmacyDetail.add("{\"phone\":\"" + protocolPharmacies.getList().get(0).getPhonePrimary().trim()
                    + "\",\"fax\":\"" + protocolPharmacies.getList().get(0).getFax().trim() + "\",\"city\":\""
                    + protocolPharmacies.getList().get(0).getCity().trim() + "\",\"address\":\""
                    + protocolPharmacies.getList().get(0).getAddressLine1().trim() + "\",\"zip\":\""
                    + protocolPharmacies.getList().get(0).getZip().trim() + "\",\"state\":\""
                    + protocolPharmacies.getList().get(0).getState().trim() + "\",\"name\":\""
                    + protocolPharmacies.getList().get(0).getStoreName().trim() + "\"}");
            nextControl(pharmacyDetail);
        }
    }

    private void navigateToPharmacySelection(boolean isDoseSpotAdded) {
        int accntSetting = Engine.getInstance().ePrescriptionType;
        int prescriptionType;
        // A clinic-specific type passed in the intent overrides the account setting. Type 1 takes
        // the DoseSpot path.
        if (getIntent().hasExtra("Clinic_ePrescriptionType"))
            prescriptionType = getIntent().getIntExtra("Clinic_ePrescriptionType", 0);
        else prescriptionType = accntSetting;
        if (prescriptionType == 1) {
            // The patient is registered first. Passing onlyDoseSpot false makes registration
            // continue into pharmacy selection.
            if (isDoseSpotAdded)
                doDoseSpotAddPatient(false, false, false, true);
            else {
                Intent pharmacyList = new Intent(QuestionsAssessment.this, PharmaciesListingActivity.class);
                pharmacyList.putExtra("assess", true);
                pharmacyList.putExtra("clinicId", clinicId);
                pharmacyList.putExtra("isDoseSpot", true);
                if (!Engine.getInstance().pharmacyGroupID.isEmpty()) {
                    // Only the first group of a comma-separated list is sent, e.g. "12,34" sends
                    // "12".
                    String[] pharmacyGroupList = Engine.getInstance().pharmacyGroupID.split(",");
                    pharmacyList.putExtra("pharmacyType", pharmacyGroupList[0]);
                }
                // The extra carries the chosen store name under this key, and only when
                // shouldSendGroupId is set.
                if (shouldSendGroupId)
                    pharmacyList.putExtra("isToSendGroupIdOrNot", selectedPharmacyStoreName);
                startActivityForResult(pharmacyList, 223);
            }
        } else {
            Intent pharmacyList = new Intent(QuestionsAssessment.this, PharmaciesListingActivity.class);
            pharmacyList.putExtra("assess", true);
            pharmacyList.putExtra("clinicId", clinicId);
            if (!Engine.getInstance().pharmacyGroupID.isEmpty()) {
                String[] pharmacyGroupList = Engine.getInstance().pharmacyGroupID.split(",");
                pharmacyList.putExtra("pharmacyType", pharmacyGroupList[0]);
            }
            if (shouldSendGroupId)
                pharmacyList.putExtra("isToSendGroupIdOrNot", selectedPharmacyStoreName);
            startActivityForResult(pharmacyList, 223);
        }
    }

    private void moveToDeliveryInfoActivity() {
        Intent deliveryActivity = new Intent(context, DeliveryInformationActivity.class);
        // Each extra is added only when set, so the delivery screen must accept either being
        // absent.
        if (deliveryCharge != null) {
            deliveryActivity.putExtra("deliveryCharge", deliveryCharge);
        }
        if (deliveryPharmacy != null) {
            deliveryActivity.putExtra("pharmacyObject", new Gson().toJson(deliveryPharmacy));
        }
        // 757 identifies the delivery screen's result.
        startActivityForResult(deliveryActivity, 757);
    }

    private void paymentProcesses(boolean isPending, boolean isDirectCharge, boolean fromSubscription) {
        if (payType != null) {
            if (payType.equalsIgnoreCase("Nexio")) {
                if (cardInfo != null && !cardInfo.isEmpty()) {
                    directPaymentNexio();
                } else {
                    getNexioUrl(isDirectCharge, fromSubscription);
                }
            } else if (payType.equalsIgnoreCase("FAC") || payType.equalsIgnoreCase("PMI")) {
                getFACUrl(isDirectCharge, fromSubscription);
            } else if (payType.equalsIgnoreCase("sphere")) {
                getFACUrl(isDirectCharge, fromSubscription);
            } else if (payType.equalsIgnoreCase("PayPal")) {
                navigateToPaypalActivity(isPending, fromSubscription);
            } else {
                // A card saved from earlier is charged through Stripe at once, unless card storage
                // is requested. payableFee must be non-null here.
                if (!cardStoreInfo && cardInfo != null && !cardInfo.isEmpty()) {
                    goStripePayment(Float.parseFloat(payableFee.toString()), false);
                    return;
                }
                // Whether the card screen returns 658 or 104 tells the result handler if the
                // payment came from a subscription.
                if (isPending || cardStoreInfo) {
                    Intent addCardPayment = new Intent(context, AddCardPayment.class);
                    addCardPayment.putExtra("email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    if (!fromSubscription)
                        startActivityForResult(addCardPayment, 658);
                    else {
                        startActivityForResult(addCardPayment, 104);
                    }
                } else {
                    if (fromSubscription) {
                        Intent addCardPayment = new Intent(context, AddCardPayment.class);
                        addCardPayment.putExtra("email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                        startActivityForResult(addCardPayment, 104);
                    } else {
                        // Neither pending nor storing a card, so the card form opens inside this
                        // screen instead of AddCardPayment.
                        endpointQuestion_txt.setVisibility(View.GONE);
                        title.setText(Engine.getInstance().setLanguageValue("kTitlePayment"));
                        layPaymentButtonsView.setVisibility(View.GONE);
                        credit_card_form.setVisibility(View.VISIBLE);
                        cancelBtn.setVisibility(View.VISIBLE);
                        imgStripe.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // With no payment type, a card screen always uses 658. The inline path does not show
            // credit_card_form.
            if (isPending || cardStoreInfo) {
                Intent addCardPayment = new Intent(context, AddCardPayment.class);
                addCardPayment.putExtra("email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                startActivityForResult(addCardPayment, 658);
            } else {
                title.setText(Engine.getInstance().setLanguageValue("kTitlePayment"));
                layPaymentButtonsView.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                imgStripe.setVisibility(View.VISIBLE);
            }
        }
    }

    /*Do Nexio Direct payment*/
    private void directPaymentNexio() {
        // Loading is dismissed in both callbacks.
        Engine.getInstance().showLoading(activity, Engine.getInstance().setLanguageValue("kMsgLoading"));
        // Locale.ENGLISH keeps the date digits ASCII in the yyyy-MM-dd value.
        SimpleDateFormat sdfToZimbra = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        NexioPaymnet reqDirectPayment = new NexioPaymnet();
        reqDirectPayment.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        reqDirectPayment.setInvoice(Engine.getInstance().userClinicName);
        reqDirectPayment.setOrderNumber("");
        reqDirectPayment.setCustomerRef("");
        reqDirectPayment.setCreatedAtDate(sdfToZimbra.format(new Date()));
        reqDirectPayment.setBillToAddressOne(Engine.getInstance().user_address);
        reqDirectPayment.setBillToAddressTwo("");
        reqDirectPayment.setBillToCity(Engine.getInstance().user_city);
        reqDirectPayment.setBillToState(Engine.getInstance().user_state);
        reqDirectPayment.setBillToCountry(Engine.getInstance().user_country);
        reqDirectPayment.setBillToPostal(Engine.getInstance().user_zipcode);
        reqDirectPayment.setBillToPhone(Engine.getInstance().phone_number);
        reqDirectPayment.setPhone(Engine.getInstance().phone_number);
        reqDirectPayment.setEmail(Engine.getInstance().user_emailID);
        reqDirectPayment.setFirstName(Engine.getInstance().user_firstName);
        reqDirectPayment.setLastName(Engine.getInstance().user_lastName);
        try {
            JSONObject cardObject = new JSONObject(cardInfo);
            // Both fields are optional in the stored card JSON. A parse failure is only logged,
            // and the request is sent without token or last four.
            if (cardObject.has("token")) {
                reqDirectPayment.setToken(cardObject.getString("token"));
            }
            if (cardObject.has("cardEnding")) {
                reqDirectPayment.setLastFour(cardObject.getString("cardEnding"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqDirectPayment.setClinicID(Engine.getInstance().clinicId);
        // An empty stored clinic currency defaults to "usd".
        if (Engine.getInstance().restorePreferences(activity, "Clinic_currency").equals(""))
            reqDirectPayment.setCurrency("usd");
        else
            reqDirectPayment.setCurrency(Engine.getInstance().restorePreferences(activity, "Clinic_currency"));
        // Truncates the fee to two decimals instead of rounding, e.g. 12.349 becomes floor(1234.9)
        // = 1234, sent as "12.34".
        reqDirectPayment.setAmount(String.format("%.2f", (Math.floor(payableFee * 100.) / 100.)));
        NexioPaymnet.Cart cart = reqDirectPayment.new Cart();
        NexioPaymnet.Item item = reqDirectPayment.new Item();
        List<NexioPaymnet.Item> itemsInCart = new ArrayList<>();
        item.setQuantity(1);
        item.setType("Charge");
        item.setDescription("Teleconsult Visit or Encounter Fee");
        item.setItem("Teleconsult Visit");
        // Uses the same truncated value as the request amount, so the single cart item's price
        // matches the total charged.
        item.setPrice(String.format("%.2f", (Math.floor(payableFee * 100.) / 100.)));
        itemsInCart.add(item);
        cart.setItems(itemsInCart);
        reqDirectPayment.setCart(cart);
        // The fee update and the next step run only after the charge succeeds. On failure the
        // assessment stays on this step.
        serviceHandler.nexioDirectPayment(reqDirectPayment, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                updateEncounterFee();
                // Continues the assessment with the current answer text.
                controlRequest(answer_edit.getText().toString());
            }

            @Override
            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context,
                        Engine.getInstance().getLocalizedString("kCreditCardNotValid",
                                "Credit Card not valid or Expired"));
            }
        });
    }

    private void updateEncounterFee() {
        UpdateEncounterFeeRequest reqModel = new UpdateEncounterFeeRequest();
        reqModel.setAmount(payableFee);
        // The charge ID is set only when a stored encounter ID exists. It must then be numeric, or
        // parseInt throws.
        if (!TextUtils.isEmpty(restorePreferences("Encounter_ID")))
            reqModel.setChargeID(Integer.parseInt(restorePreferences("Encounter_ID")));
        reqModel.setClinicID(Engine.getInstance().clinicId);
        // Both outcomes are ignored, so a failed update does not stop the flow.
        serviceHandler.updateEncounterFeeByAmount(Engine.getInstance().user_iD, reqModel, new DataListener() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /*Registers the user as a DoseSpot patient*/
    private void doDoseSpotAddPatient(final boolean isDeliveryService, boolean isDeliveryAvailable, final boolean onlyDoseSpot, boolean isPharmacy) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        DoseSpotAddUser doseSpotAddUser = new DoseSpotAddUser();
        doseSpotAddUser.setOemID((100));
        doseSpotAddUser.setUsername(Engine.getInstance().getAsString(Engine.getInstance().email));
        doseSpotAddUser.setUserID(restorePreferences("user_iD"));
        // Both overrides apply only when the intent carries a profile and that profile's email is
        // non-null.
        if (getIntent().hasExtra("profileData") && profileFromIntent != null) {
            if (profileFromIntent.getEmail() != null) {
                doseSpotAddUser.setUsername(profileFromIntent.getEmail());
            }
            if (profileFromIntent.getEmail() != null) {
                doseSpotAddUser.setUserID(profileFromIntent.getUserID());
            }
        }
        serviceHandler.doseSpotAddPatient(doseSpotAddUser, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                DoseSpotAddProviderResponse responseModel = (DoseSpotAddProviderResponse) object;
                // An ID of -1 means the service refused, and its description is shown. Any other
                // ID is saved to the profile before moving on.
                if (responseModel.getId() != null) {
                    if (responseModel.getId() == -1) {
                        String msg = responseModel.getResult().getResultDescription();
                        Engine.getInstance().iosLikeAlert(context, msg);
                    } else {
                        Engine.getInstance().profileUpdate(context, 2, responseModel.getId().toString());
                        nextToAddDoseSpot(isDeliveryService, onlyDoseSpot);
                    }
                } else if (responseModel.getMessage() != null)
                    Engine.getInstance().iosLikeAlert(context, responseModel.getMessage());
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                // A failed request still moves on, so a network error does not block the
                // assessment.
                nextToAddDoseSpot(isDeliveryService, onlyDoseSpot);
            }
        });
    }

    private void nextToAddDoseSpot(boolean isDeliveryService, boolean onlyDoseSpot) {
        // The delivery service skips pharmacy selection. onlyDoseSpot stops after registration.
        if (isDeliveryService) {
            moveToDeliveryInfoActivity();
        } else {
            if (!onlyDoseSpot) {
                // Online pharmacies go through the bypass check instead of the pharmacy list.
                if (Engine.getInstance().onlinePharmacy)
                    whetherByPassPharmacy();
                else {
                    Intent pharmacyList = new Intent(QuestionsAssessment.this, PharmaciesListingActivity.class);
                    pharmacyList.putExtra("assess", true);
                    pharmacyList.putExtra("clinicId", clinicId);
                    pharmacyList.putExtra("isDoseSpot", true);
                    if (shouldSendGroupId)
                        pharmacyList.putExtra("isToSendGroupIdOrNot", selectedPharmacyStoreName);
                    startActivityForResult(pharmacyList, 223);
                }
            }
        }
    }

    private void whetherByPassPharmacy() {
        int singlePharmacyShouldByPass = 0;
        // The bypass choice is read from the current onlinePharmacy before it is replaced from the
        // stored information below. Swapping these steps would base the decision on the new
        // object.
        if (onlinePharmacy != null && onlinePharmacy.getBypassChoice() != null && onlinePharmacy.getBypassChoice() == 1)
            singlePharmacyShouldByPass = 1;
        if (!Engine.getInstance().getAsString(Engine.getInstance().onlinePharmacyInformation).isEmpty()) {
            this.onlinePharmacy = new Gson().fromJson(Engine.getInstance().onlinePharmacyInformation, OnlinePharmacy.class);
        }
        // The lookup result arrives in a callback. The bypass branch below runs without waiting
        // for it, so getToProceedPharmacy sees whatever protocolPharmacyDetails1 already held.
        getPharmacyById(Engine.getInstance().onlinePharmacyID, Engine.getInstance().ePrescriptionType, false, (request, response) -> {
            protocolPharmacyDetails1 = (NewPharmacySearchResponse) response;
            // An empty result leaves the preferred-pharmacy label unchanged.
            if (!protocolPharmacyDetails1.getList().isEmpty()) {
                tvPreferredPharmacy.setVisibility(View.VISIBLE);
                tvPreferredPharmacy.setText(protocolPharmacyDetails1.getList().get(0).getStoreName());
            }
        });
        // When bypass is on, the online pharmacy is used directly and the choice labels are not
        // shown.
        if (singlePharmacyShouldByPass == 1) {
            pharmacyId = Engine.getInstance().onlinePharmacyID;
            getToProceedPharmacy();
        } else {
            tvPreferredPharmacy.setVisibility(View.VISIBLE);
            // When dontShowAllPharmacy is set, only the preferred pharmacy is offered.
            if (Engine.getInstance().dontShowAllPharmacy)
                tvOtherPharmacies.setVisibility(View.GONE);
            else
                tvOtherPharmacies.setVisibility(View.VISIBLE);
        }
    }
}
