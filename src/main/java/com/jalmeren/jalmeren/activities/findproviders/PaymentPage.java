/*
 * Takes card details, turns them into a Stripe token, then files a call-back request as an
 * encounter. Once the form reports a valid card, the payment button appears and the Card and
 * Stripe client are built. Pressing the button requests a token. On success, getProvider looks up
 * the provider by the intent's npi extra and passes the returned username to createmeeting, or an
 * empty ID if the lookup fails. createmeeting builds an EncounterCreateApi from stored preferences
 * and intent extras, sends it through ServiceHandler and closes the page once it is accepted.
 */
package com.jalmeren.jalmeren.activities.findproviders;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.SymptomsloginAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPage extends BaseView {
    private CreditCardForm form;

    Button signup_btn, cancel_btn;
    ServiceHandler serviceHandler;
    Context context;

    /**
     * StripeToken receives the token id in onSuccess; interview is filled from the intent in
     * createmeeting.
     */
    String StripeToken = "", interview = "";


    String cardnumber;
    Stripe stripe;

    Card cards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parkwaypayment);
        context = this;
        serviceHandler = new ServiceHandler(context);

        form = findViewById(R.id.credit_card_form);
        signup_btn = findViewById(R.id.signup_btn);
        cancel_btn = findViewById(R.id.cancel_btn);
        signup_btn.setText("Make Payment and Request");
        // The button becomes visible only here, so it can be pressed only after the form has
        // reported a valid card and cards has been built and a Stripe client attempted.
        form.setOnCardValidCallback(isvalid -> {

            signup_btn.setVisibility(View.VISIBLE);

            cardnumber = isvalid.getCardNumber();
            cards = new Card(isvalid.getCardNumber(), isvalid.getExpMonth(), isvalid.getExpYear(), isvalid.getSecurityCode());
            try {
                stripe = new Stripe(PaymentPage.this, getResources().getString(R.string.stripePublicKeyDev));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        signup_btn.setOnClickListener(v -> {
            showLoading("Payment processing");
            // Token creation reports back through the callback. The overlay is dismissed in both
            // outcomes; on error only a toast appears, and the button can be pressed again.
            stripe.createToken(
                    cards,
                    new TokenCallback() {
                        @Override
                        public void onSuccess(Token token) {
                            dismissLoading();
                            StripeToken = token.getId();

                            getProvider();

                        }

                        @Override
                        public void onError(Exception error) {
                            dismissLoading();
                            Toast.makeText(PaymentPage.this, "Error in processing. Try again", Toast.LENGTH_LONG).show();
                        }
                    }
            );
        });

    }

    void getProvider() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Defaults to "0" when the intent has no npi extra.
        String npi = "0";
        if (getIntent().hasExtra("npi")) {
            npi = getIntent().getStringExtra("npi");
        }
        serviceHandler.getProvider(npi, new DataListener() {
            @Override
            public void onSuccess(Object restulset) {
                dismissLoading();

                SymptomsloginAPI providerapi = (SymptomsloginAPI) restulset;
                // The looked-up username becomes the encounter's provider ID.
                createmeeting(providerapi.getUsername());
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                // A failed lookup still files the request, with an empty provider ID.
                createmeeting("");
            }
        });
    }

    void createmeeting(String npi) {

        interview = getIntent().getStringExtra("interview");
        JSONObject callbackinfo = new JSONObject();

        try {
            // The timeslot extra is stored under callBackTime. A JSONException is only printed,
            // which leaves the object empty.
            callbackinfo.put("callBackTime", getIntent().getStringExtra("timeslot"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        EncounterCreateApi encounter = new EncounterCreateApi();
        encounter.setUserID((restorePreferences("user_iD")));
        encounter.setClinicID(restorePreferences("clinicID"));
        // Patient and submitter are both taken from the stored user email.
        encounter.setPatientID(Engine.getInstance().getAsString(Engine.getInstance().user_email));

        encounter.setProviderID(npi);
        encounter.setPharmacyID(getIntent().getStringExtra("pharmacyID"));

        encounter.setAssessmentName("Request Call Back");
        encounter.setAssessmentID("0");

        // Creation time is the current epoch milliseconds as a string.
        encounter.setCreated(System.currentTimeMillis() + "");

        encounter.setType(2);

        encounter.setDiagnosis("");
        encounter.setSymptoms("");
        encounter.setTreatment("");
        encounter.setInterview(interview);
        encounter.setAssessment("");
        encounter.setConfig("");
        encounter.setStatus(-1);
        encounter.setEndPoint(9);
        // extra data carries the requested call back time slot
        encounter.setExtraData(callbackinfo.toString());

        encounter.setSubmitterID(Engine.getInstance().getAsString(Engine.getInstance().user_email));

        serviceHandler.addEncounter(encounter, new DataListener() {
            @Override
            public void onSuccess(Object restulset) {
                dismissLoading();
                Toast.makeText(PaymentPage.this, "Call Back requested", Toast.LENGTH_LONG).show();


                // The page closes only on success; on failure the overlay is dismissed and the
                // user stays on the form.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void handleDateEntry(Calendar cal) {

    }

    @Override
    protected void clinicreaded(String name) {

    }

    @Override
    protected void handleHeightEntry(String value) {

    }

    @Override
    protected void handleWeightEntry(String value) {

    }

    @Override
    protected void permission(String permission) {

    }


}
