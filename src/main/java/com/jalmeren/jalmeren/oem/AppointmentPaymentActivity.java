/*
 * onCreate wires the card form so that a valid card becomes a Stripe Card and reveals the pay
 * button. pay() disables the button and asks Stripe for a token; bookAppointment then adds that
 * token to the passed JSON and sends an EncounterCreateApi through ServiceHandler.addEncounter.
 * The card field is the state shared between the form callback and pay(). Both failure callbacks
 * re-enable the pay button so the user can try again.
 */
package com.jalmeren.jalmeren.oem;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * Pays for an appointment confirmed on ConfirmAppointmentActivity: the card is tokenised with
 * Stripe, then the appointment is booked as an encounter whose extra data holds the
 * "appointmentParams" JSON of the previous screen and the card token. Without a token (card
 * refused or no payment service) nothing is booked and the screen stays open.
 */
public class AppointmentPaymentActivity extends BaseView {

    CreditCardForm creditCardForm;
    Button btnPay;
    TextView txtCancel;
    TextView txtPaymentInfo;
    ServiceHandler serviceHandler;
    /**
     * card stays null until the form reports a valid card and is replaced each time it does; pay()
     * returns at once while it is null.
     */
    Card card;
    /**
     * JSON text from the intent extra "appointmentParams"; it may be null or empty, and
     * bookAppointment then starts from an empty object.
     */
    String appointmentParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_payment);
        serviceHandler = new ServiceHandler(this);
        appointmentParams = getIntent().getStringExtra("appointmentParams");

        creditCardForm = findViewById(R.id.credit_card_form);
        btnPay = findViewById(R.id.btnPayAppointment);
        txtCancel = findViewById(R.id.cmdCancel);
        txtPaymentInfo = findViewById(R.id.txtPaymentInfo);
        txtPaymentInfo.setText(Engine.getInstance().getLocalizedString("kWeDoNotStore", getString(R.string.visit_card_not_stored)));

        // The pay button shows only once the form holds a valid card.
        btnPay.setVisibility(View.GONE);
        // Builds the Stripe Card from the number, expiry and security code when the form reports a
        // valid card, and only then shows the pay button.
        creditCardForm.setOnCardValidCallback(creditCard -> {
            card = new Card(creditCard.getCardNumber(), creditCard.getExpMonth(), creditCard.getExpYear(), creditCard.getSecurityCode());
            btnPay.setVisibility(View.VISIBLE);
        });
        btnPay.setOnClickListener(v -> pay());
        txtCancel.setOnClickListener(v -> finish());
    }

    private void pay() {
        if (card == null) return;
        // Disabled before the asynchronous call so a second tap cannot start a second token
        // request; it stays off after success until the screen finishes.
        btnPay.setEnabled(false);
        showLoading(Engine.getInstance().getLocalizedString("kPaymentProcessing", "Payment processing"));
        Stripe stripe = new Stripe(this, getResources().getString(R.string.stripePublicKeyDev));
        stripe.createToken(card, new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                dismissLoading();
                // Only the token id is passed on, so the card number and code themselves never
                // enter the encounter.
                bookAppointment(token.getId());
            }

            @Override
            public void onError(Exception error) {
                dismissLoading();
                btnPay.setEnabled(true);
                Toast.makeText(AppointmentPaymentActivity.this, Engine.getInstance().getLocalizedString("kPaymentFailed", "Your payment is failed"), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void bookAppointment(String stripeToken) {
        JSONObject extraData;
        try {
            // A missing or empty appointmentParams starts from an empty object; otherwise the
            // previous screen's JSON is parsed, and the token is stored under "stripeToken",
            // replacing any key with that name.
            extraData = TextUtils.isEmpty(appointmentParams) ? new JSONObject() : new JSONObject(appointmentParams);
            extraData.put("stripeToken", stripeToken);
        } catch (JSONException e) {
            // After a parse error extraData is an empty object, so the optString and optInt calls
            // below return their defaults.
            extraData = new JSONObject();
        }
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        EncounterCreateApi encounter = new EncounterCreateApi();
        encounter.setUserID(restorePreferences("user_iD"));
        encounter.setClinicID(restorePreferences("clinicID"));
        encounter.setPatientID(Engine.getInstance().getAsString(Engine.getInstance().user_email));
        encounter.setSubmitterID(Engine.getInstance().getAsString(Engine.getInstance().user_email));
        encounter.setProviderID(extraData.optString("providerID", ""));
        encounter.setAssessmentName("Appointment");
        encounter.setAssessmentID("0");
        encounter.setCreated(System.currentTimeMillis() + "");
        // optInt returns 1 when "type" is absent or is not a number; providerID and reason
        // likewise fall back to empty strings.
        encounter.setType(extraData.optInt("type", 1));
        encounter.setDiagnosis("");
        encounter.setSymptoms("");
        encounter.setTreatment("");
        encounter.setInterview(extraData.optString("reason", ""));
        encounter.setAssessment("");
        encounter.setConfig("");
        encounter.setStatus(-1);
        // Written after the token was added, so the appointment fields and stripeToken reach the
        // server together in one string.
        encounter.setExtraData(extraData.toString());
        serviceHandler.addEncounter(encounter, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Toast.makeText(AppointmentPaymentActivity.this, Engine.getInstance().getLocalizedString("kAppointmentBooked", getString(R.string.visit_appointment_booked)), Toast.LENGTH_LONG).show();
                // Only a successful booking closes the screen; on failure the screen stays open,
                // the pay button works again, and the server's message is shown.
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                btnPay.setEnabled(true);
                Toast.makeText(AppointmentPaymentActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The BaseView hooks for date, clinic, height, weight and permission results have empty bodies
     * on this screen.
     */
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
