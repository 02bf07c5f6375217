package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.PromoCodes;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.SymptomsMsg;
import com.jalmeren.jalmeren.newModel.DiscountPointsModel;
import com.jalmeren.jalmeren.newModel.SubscriptionDiscountModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.EmployeeCode;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs an assessment question flow whose end step may collect a visit fee, apply subscription,
 * partner, promo or employee-code discounts, and then take card payment.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {

    Button btnCheckPromoCode;
    Activity activity;
    Context context;
    ServiceHandler serviceHandler;
    int IllnessID;
    protected TextView txtNext, title;
    TextView cancelBtn;
    EditText answer_edit;
    String insuranceCopay;
    private String clinicId;
    private boolean fromProviderList;
    RelativeLayout endpointView_lly;
    LinearLayout layPaymentButtonsView;
    RecyclerView rvSubscription;
    String checkFees;
    String paymentVisitFee = "Pay";
    Double payableFee;
    private TextView txtProceedToPayment;
    String adId;
    CardView relayApplyPromoCode, relayProceedToPayment, relayEmployeeCode;
    boolean isMasterPromo;
    DiscountPointsModel disPointModel;
    String protocolFeesEnable;
    String protocolApplySubscription;


    /**
     * The question title, when present, replaces the default card notice. cardStoreInfo is reset
     * on every call and set again only from the action params.
     */
    private void goPaymentPage(QuestionResponseAPI symptom) {
        cardStoreInfo = false;
        questionTxt.setVisibility(View.VISIBLE);
        endpointQuestion_txt.setVisibility(View.GONE);
        weDoNotStoreYourCardInfo = Engine.getInstance().setLanguageValue("kMsgWeDoNotStoreYourCreditCard");
        // the question title replaces the default card notice
        if (symptom != null)
            if (symptom.getTitle() != null) {
                weDoNotStoreYourCardInfo = symptom.getTitle();
            }

        // This OEM pays through a web view instead of the in-app card form. The result comes back
        // with request code 17.
        if (getResources().getString(R.string.oem_name).equals("HiDoc")) {

            Intent payOptionsIntent = new Intent(context, AdvancedWebViewActivity.class);
            payOptionsIntent.putExtra("title", "Payment Options");
            payOptionsIntent.putExtra("userId", restorePreferences("user_iD"));
            payOptionsIntent.putExtra("clinicID", restorePreferences("clinicID"));
            payOptionsIntent.putExtra("protocol", IllnessID);
            payOptionsIntent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
            payOptionsIntent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
            payOptionsIntent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
            payOptionsIntent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
            payOptionsIntent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
            payOptionsIntent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
            payOptionsIntent.putExtra("isFromRunningAssessment", true);
            startActivityForResult(payOptionsIntent, 17);

        } else {
            // Promo state is reset before fetching the clinic's codes, so codes from an earlier
            // visit are not kept.
            isMasterPromo = false;
            promoCodes.clear();
            getPromoCodes(Engine.getInstance().clinicId);

            txtNext.setVisibility(View.GONE);
            title.setText(Engine.getInstance().setLanguageValue("kPaymentOptions"));
            endpointView_lly.setVisibility(View.VISIBLE);
            questionTxt.setVisibility(View.GONE);
            String amount = null;
            boolean didOpen = false;

            // provider visits use the async charge as visit fee when enabled
            if (getIntent().hasExtra("isFromProvider")) {
                if (restorePreferencesBoolean("asyncChargeEnabled")) {
                    // This writes into this activity's own intent so that the hasExtra("visitFee")
                    // check below takes the provider path. It must run before that check.
                    getIntent().putExtra("visitFee", restorePreferences("asyncCharge"));
                }
            }
            if (symptom != null){
                // Only the first action param is read. It may supply the amount, the override flag
                // (didOpen) and the card-info-only flag, and each is applied only when non-null.
                SymptomsMsg messageObj =  new Gson().fromJson(symptom.getMsg(), SymptomsMsg.class);
                if(messageObj!= null && messageObj.getActionParams() != null && messageObj.getActionParams().get(0) != null){
                    if(((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getAmount() != null){
                        amount = ((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getAmount();
                    }
                    if(((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getOverrideClinicFee() != null){
                        didOpen = ((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getOverrideClinicFee();
                    }

                    if(((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getCardInfoOnly() != null){
                        cardStoreInfo = ((SymptomsMsg.ActionParam)messageObj.getActionParams().get(0)).getCardInfoOnly();
                    }
                }
            }
            // Protocol fees apply only when the action params did not override the clinic fee.
            // Both branches return here, so the visitFee path below is skipped.
            if(!didOpen && protocolFeesEnable != null && !TextUtils.isEmpty(protocolFeesEnable) && protocolFeesEnable.equalsIgnoreCase("true") ){
                if(protocolApplySubscription != null && !TextUtils.isEmpty(protocolApplySubscription) && protocolApplySubscription.equalsIgnoreCase("true")){
                    restorePreferences("SubscriptionPercentage");

                    return;
                }
                else {

                    // The subscription list is offered only when subscriptions are enabled and no
                    // plan is chosen, which is plan id -1 or 0.
                    if(restorePreferencesBoolean("isSubscription") && (Engine.getInstance().subscriptionPlanId == -1 || Engine.getInstance().subscriptionPlanId == 0)){
                        rvSubscription.setVisibility(View.VISIBLE);
                    }
                    else {
                        rvSubscription.setVisibility(View.GONE);
                    }
                    // payableFee is unboxed here, so it must already hold a value when protocol
                    // fees are enabled.
                    txtProceedToPayment.setText(paymentVisitFee+" "+String.format("%.2f",(Math.floor(payableFee * 100) / 100)));
                    credit_card_form.setVisibility(View.VISIBLE);
                    return;
                }

            }


            // Amount precedence: an insurance copay always wins. Next comes an overriding
            // non-empty amount from the action params. After that, the intent's visitFee for
            // provider-list visits, or else checkFees.
            if (getIntent().hasExtra("visitFee")){
                if(TextUtils.isEmpty(insuranceCopay)){
                    // an overriding amount from the action params is kept as it is
                    if(!didOpen || TextUtils.isEmpty(amount)){
                        if(fromProviderList){
                            amount = getIntent().getStringExtra("visitFee");
                        }
                        else{
                            amount = checkFees;
                        }
                    }
                }

                else
                    amount = insuranceCopay;

                Log.e("","");
                storePreferences("maxEncounterCount", " ");



                // The amount is parsed with Double.parseDouble, so it must be a non-null numeric
                // string at this point.
                getSubscriptionDiscountValue(amount, false);

            } else {

                // With no visit fee there is nothing to charge. Promo entry is hidden, and the
                // card is only stored if required, or the answer is sent.
                btnCheckPromoCode.setVisibility(View.GONE);
                relayApplyPromoCode.setVisibility(View.GONE);

                if (Engine.getInstance().storeCreditCard) {

                    paymentProcesses(true, false, false);
                } else {
                    controlRequest(answer_edit.getText().toString());
                }

            }
        }

    }


    /**
     * An empty amount keeps the previous payableFee. A zero fee hides the promo options and goes
     * straight to card storing or answer submission. Any other fee goes through the partner
     * discount check without opening payment.
     */
    private void setPayingAmount(String amount) {
        if (amount != null) {
            if (!TextUtils.isEmpty(amount)) {
                payableFee = Double.valueOf(amount);
            }
            if (payableFee == 0.0) {

                btnCheckPromoCode.setVisibility(View.GONE);
                relayApplyPromoCode.setVisibility(View.GONE);

                if (Engine.getInstance().storeCreditCard) {

                    paymentProcesses(true, false, false);
                } else {
                    controlRequest(answer_edit.getText().toString());
                }

            } else {

                partnerDiscountEnableCheck(false);
            }
        } else {

            partnerDiscountEnableCheck(false);
        }
    }

    /**
     * When forSubs is true, this only refreshes payableFee and updates no views. Otherwise, a zero
     * fee skips payment and submits the answer. A non-zero fee is rounded and the payment buttons
     * are shown.
     */
    private void getSubscriptionDiscountValue(String fee, boolean forSubs) {
        showLoading("Loading....");
        SubscriptionDiscountModel.SubscriptionDiscountModelRequest subscriptionDiscountModelRequest = new SubscriptionDiscountModel.SubscriptionDiscountModelRequest();
        subscriptionDiscountModelRequest.setClinicID(Engine.getInstance().clinicId);
        subscriptionDiscountModelRequest.setFee(Double.parseDouble(fee));
        subscriptionDiscountModelRequest.setUserID(Engine.getInstance().user_iD);

        serviceHandler.getSubscriptionDiscountFees(subscriptionDiscountModelRequest, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                SubscriptionDiscountModel.SubscriptionDiscountModelResponse subscriptionDiscountModelResponse = (SubscriptionDiscountModel.SubscriptionDiscountModelResponse) object;
                // A null fee in the response keeps the earlier payableFee, not the fee passed in.
                if (subscriptionDiscountModelResponse.getFee() != null)
                {
                    payableFee = subscriptionDiscountModelResponse.getFee();
                }

                payableFee = payableFee;
                if(!forSubs){
                    if (payableFee == 0.0) {

                        btnCheckPromoCode.setVisibility(View.GONE);
                        relayApplyPromoCode.setVisibility(View.GONE);

                        controlRequest(answer_edit.getText().toString());

                    } else {

                        // The fee is rounded HALF_UP first and then floored for display. For
                        // example, 9.995 rounds to 10.0 and shows as "10.00". A fee that was not
                        // rounded, like 12.349, would floor to "12.34".
                        payableFee = roundDouble(payableFee);
                        txtProceedToPayment.setText(paymentVisitFee+" "+ String.format(Locale.getDefault(), "%.2f",(Math.floor(payableFee * 100) / 100)));
                        getPaymentVisible();
                    }
                }

                dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                // On failure the undiscounted fee is shown via Double's toString, so 25 appears as
                // "25.0", not "25.00".
                payableFee = Double.parseDouble(fee);
                txtProceedToPayment.setText(paymentVisitFee+" "+payableFee);
                getPaymentVisible();
            }
        });
    }


    private void getPaymentVisible() {
        layPaymentButtonsView.setVisibility(View.VISIBLE);
        cancelBtn.setVisibility(View.GONE);

        imgStripe.setVisibility(View.GONE);
        // In promo-code-only mode the card notice and promo entry replace the proceed-to-payment
        // button.
        if (Engine.getInstance().promoCodeOnly) {
            endpointQuestion_txt_pomo.setVisibility(View.VISIBLE);
            endpointQuestion_txt_pomo.setText(weDoNotStoreYourCardInfo);
            relayApplyPromoCode.setVisibility(View.VISIBLE);
            relayProceedToPayment.setVisibility(View.GONE);
        } else {
            relayProceedToPayment.setVisibility(View.VISIBLE);
            endpointQuestion_txt_pomo.setVisibility(View.GONE);
        }
        // An explicit intent extra decides the employee-code row, and the stored preference is
        // used only when the extra is absent.
        if (getIntent().hasExtra("Clinic_EmployerFreeService")) {
            if (getIntent().getBooleanExtra("Clinic_EmployerFreeService", false)) {
                relayEmployeeCode.setVisibility(View.VISIBLE);
            } else {
                relayEmployeeCode.setVisibility(View.GONE);
            }
        } else if (restorePreferencesBoolean("Clinic_EmployerFreeService")) {
            relayEmployeeCode.setVisibility(View.VISIBLE);
            endpointQuestion_txt_pomo.setVisibility(View.GONE);
        } else {
            relayEmployeeCode.setVisibility(View.GONE);
        }
    }


    /**
     * When no ad id is stored, the advertising id is fetched on a background thread, because
     * AdvertisingIdClient must not be called on the main thread. That fetch is skipped after a
     * successful payment. An ad id already stored is audited directly.
     */
    void getAAID(boolean afterPaymentSuccess) {
        if (TextUtils.isEmpty(Engine.getInstance().patientAdId)) {
            if (!afterPaymentSuccess) {
                AsyncTask.execute(() -> {
                    try {
                        AdvertisingIdClient.Info adInfo = null;
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                        String aaID = null;
                        if (adInfo != null) {
                            aaID = adInfo.getId();
                        }
                        Log.e("AAID", aaID);
                        adId = aaID;
                        int STATUS_PUT_AAID = 21;
                        addAudit(restorePreferences("Encounter_ID"), aaID, STATUS_PUT_AAID, false, false);
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                });
            }
        } else {
            int STATUS_PUT_AAID = 21;
            addAudit(restorePreferences("Encounter_ID"), Engine.getInstance().patientAdId, STATUS_PUT_AAID, false, false);
        }
    }


    /**
     * The partner discount applies only when discount points are enabled and a partner value is
     * set. Otherwise the fee is shown as it is.
     */
    void partnerDiscountEnableCheck(boolean openPayment) {
        if (Engine.getInstance().discountPointEnabled && !TextUtils.isEmpty(Engine.getInstance().partnerDisValue)) {
            enableDiscountData(openPayment);
        } else {
            txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (Math.floor(payableFee * 100) / 100)));
            if (openPayment) {
                paymentProcesses(false, false, false);
            }
        }
    }

    /**
     * Double.toString gives the shortest decimal form, so 1.005 becomes "1.005" and rounds HALF_UP
     * to 1.01. Building the BigDecimal from the double itself would see 1.00499… and give 1.00.
     */
    private double roundDouble(double value) {
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Each call subtracts from the current payableFee again, so it must run only once per freshly
     * set fee. If openPayment is true, it goes on to the card step after updating the label.
     */
    void enableDiscountData(boolean openPayment) {
        if (disPointModel != null) {
            if (disPointModel.getDiscountType() == 0) {

                payableFee = payableFee - disPointModel.getDiscount();

                payableFee = roundDouble(payableFee);
                txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (Math.floor(payableFee * 100) / 100)));

            } else if (disPointModel.getDiscountType() == 1) {

                // Type 1 is a percentage. For example, a fee of 50 with a discount of 10 gives 50
                // - (50/100)*10 = 45.00. Type 0 above subtracts a flat amount. Any other type
                // leaves the fee unchanged.
                payableFee = payableFee - ((payableFee / 100) * disPointModel.getDiscount());

                payableFee = roundDouble(payableFee);
                txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (Math.floor(payableFee * 100) / 100)));

            } else {
                txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (Math.floor(payableFee * 100) / 100)));
            }
        } else {
            txtProceedToPayment.setText(paymentVisitFee + " " + String.format("%.2f", (Math.floor(payableFee * 100) / 100)));
        }
        if (openPayment) {
            paymentProcesses(false, false, false);
        }
    }

    boolean cardStoreInfo;
    private String cardInfo;
    private boolean successEmployeeCode;

    private final List<PromoCodes> promoCodes = new ArrayList<>();


    /**
     * A valid code submits the answer and marks the employee code as used. An invalid code or a
     * failed call returns to the payment page or the subscription view, depending on fromPayment.
     */
    private void checkEmployeeCodeForPayment(QuestionResponseAPI symptom, boolean fromPayment) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getEmployeeCodes(Engine.getInstance().clinicId, Engine.getInstance().user_iD,
                Engine.getInstance().employeeCode, new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoading();
                        EmployeeCode employeeCode = (EmployeeCode) object;
                        if (employeeCode != null && employeeCode.getEmployeeCode() != null) {
                            controlRequest(answer_edit.getText().toString());
                            successEmployeeCode = true;
                        } else {
                            if (fromPayment)
                                goPaymentPage(symptom);
                            else
                                subscriptionVisibleView();
                            Utility.showToastMessage(activity,
                                    Engine.getInstance().getLocalizedString("kInvalidEmpolyeCodeTryNextTime", "Invalid Employee code, please try next time."));

                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        dismissLoading();
                        Toast.makeText(context, Engine.getInstance().getLocalizedString("kInvalidEmpolyeCodeTryNextTime", "Invalid Employee code, please try next time."), Toast.LENGTH_SHORT).show();
                        if (fromPayment)
                            goPaymentPage(symptom);
                        else
                            subscriptionVisibleView();
                    }
                });
    }


    /**
     * An ePrescription type passed in the intent overrides the engine's value. Type 1 adds the
     * patient first, and the bypass check runs in every case.
     */
    private void getOnlinePharmacy() {
        if (Engine.getInstance().onlinePharmacy) {
            int chooseToggle = Engine.getInstance().ePrescriptionType;
            if (getIntent().hasExtra("Clinic_ePrescriptionType"))
                chooseToggle = getIntent().getIntExtra("Clinic_ePrescriptionType", 0);
            if (chooseToggle == 1) {
                doDoseSpotAddPatient(false, true, false, true);
            }
            whetherByPassPharmacy();
        }
    }

    String weDoNotStoreYourCardInfo = "We do not store your credit card information.";


    ImageView imgStripe;
    CreditCardForm credit_card_form;
    TextView endpointQuestion_txt;
    TextView endpointQuestion_txt_pomo;


    TextView questionTxt;


    /**
     * This validates the stored card with a charge of amount "1" in the clinic currency, and uses
     * "usd" when none is stored. On success, lab-result callers get RESULT_OK and the activity
     * finishes. Other callers submit the answer. On failure an alert is shown and the card entry
     * flow is reopened.
     */
    private void getNexioUrlValidate() {
        showLoading(Engine.getInstance()
                .getLocalizedString("kMsgValidatingCreditCard", "Validating Credit Card..."));
        String pattern = "yyyy-MM-dd";
        // Locale.ENGLISH keeps the date digits and format fixed whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        NexioPaymnet paymentValidate = new NexioPaymnet();
        paymentValidate.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        paymentValidate.setInvoice(Engine.getInstance().userClinicName);
        paymentValidate.setOrderNumber("");
        paymentValidate.setCustomerRef("");
        paymentValidate.setCreatedAtDate(format.format(new Date()));
        paymentValidate.setBillToAddressOne(Engine.getInstance().user_address);
        paymentValidate.setBillToAddressTwo("");
        paymentValidate.setBillToCity(Engine.getInstance().user_city);
        paymentValidate.setBillToState(Engine.getInstance().user_state);
        paymentValidate.setBillToCountry(Engine.getInstance().user_country);
        paymentValidate.setBillToPostal(Engine.getInstance().user_zipcode);
        paymentValidate.setBillToPhone(Engine.getInstance().phone_number);
        paymentValidate.setPhone(Engine.getInstance().phone_number);
        paymentValidate.setEmail(Engine.getInstance().user_emailID);
        paymentValidate.setFirstName(Engine.getInstance().user_firstName);
        paymentValidate.setLastName(Engine.getInstance().user_lastName);
        try {
            // If cardInfo is not valid JSON, the token and last four stay unset and the request is
            // still sent.
            JSONObject jobj = new JSONObject(Engine.getInstance().cardInfo);
            if (jobj.has("token"))
                paymentValidate.setToken(jobj.getString("token"));

            if (jobj.has("cardEnding"))
                paymentValidate.setLastFour(jobj.getString("cardEnding"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        paymentValidate.setClinicID(Engine.getInstance().clinicId);
        if (Engine.getInstance().restorePreferences(activity, "Clinic_currency").equals(""))
            paymentValidate.setCurrency("usd");
        else
            paymentValidate.setCurrency(Engine.getInstance().restorePreferences(activity, "Clinic_currency"));
        paymentValidate.setAmount("1");
        NexioPaymnet.Cart cart = paymentValidate.new Cart();
        NexioPaymnet.Item item = paymentValidate.new Item();
        List<NexioPaymnet.Item> itemList = new ArrayList<>();
        item.setQuantity(1);
        item.setType("Charge");
        item.setDescription("Teleconsult Visit or Prescription Fee");
        item.setItem("Teleconsult Visit");
        item.setPrice("1");

        itemList.add(item);
        cart.setItems(itemList);
        paymentValidate.setCart(cart);
        serviceHandler.nexioDirectPayment(paymentValidate, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                if (getIntent().hasExtra("fromLabResult")) {
                    setResult(RESULT_OK);
                    finish();
                } else
                    controlRequest(answer_edit.getText().toString());
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, error);
                addCardInProfileForPW();
            }
        });

    }

}
