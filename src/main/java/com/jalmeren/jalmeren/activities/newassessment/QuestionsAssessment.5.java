package com.jalmeren.jalmeren.activities.newassessment;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.adapters.newassessment.NewQuestionsAdapter;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {
    CreditCardForm credit_card_form;
    ImageView imgStripe, record;
    protected TextView title;
    protected AppCompatImageView img1;
    AppCompatTextView txt_next, txt_next1, txt_next2;
    protected TextView txtNext;
    EditText answer_edit, number_edit;
    TextView fromGallery, uploadFile;
    TextView checkAll_txt, uncheckAll_txt, datePicker, payNow, cancelBtn;
    DoseSearchPharmaciesResponse.ExtraDataPharmacy lastPharmacyDetailsList;
    Card card;
    Stripe stripe;
    String stripekey = "";
    String stripeToken = "";
    String cardType = "";
    String cardNumber="";
    Double encounterAmount;
    TextView endpointQuestion_txt,tvBMI;
    LinearLayout layPaymentButtonsView;
    Button btnCheckPromoCode,btnRestart;
    EditText edtPromoCode;
    CardView relayApplyPromoCode, relayEmployeeCode, relayProceedToPayment;
    EditText etHeight,etInch,etWeight;
    TextView bmiTitle,txtInsuranceYes, txtInsuranceNo, txtLastPharmacy, tvOtherPharmacies,tvPreferredPharmacy;
    private TextView txtDeliveryService;
    boolean isPharmacyButton;
    NewQuestionsAdapter questionsAdapter;
    private String pharmacyId;

    /**
     * Wires every listener on the screen. It dereferences all of these views without null checks,
     * so each one must be bound before this runs.
     */
    void listeners() {
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty weight recalculates the BMI. Clearing the weight hides the BMI and
                // its title, whatever height is entered.
                if (charSequence != null && charSequence.length() > 0) {
                    tvBMI.setText(calculateBMI());
                    tvBMI.setVisibility(View.VISIBLE);
                    bmiTitle.setVisibility(View.VISIBLE);
                } else {
                    tvBMI.setText("");
                    tvBMI.setVisibility(View.GONE);
                    bmiTitle.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as for weight: clearing the height hides the BMI even if inches are
                // still filled in.
                if (charSequence != null && charSequence.length() > 0) {
                    tvBMI.setText(calculateBMI());
                    tvBMI.setVisibility(View.VISIBLE);
                    bmiTitle.setVisibility(View.VISIBLE);
                } else {
                    tvBMI.setText("");
                    tvBMI.setVisibility(View.GONE);
                    bmiTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etInch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.length() > 0) {
                    tvBMI.setText(calculateBMI());
                    tvBMI.setVisibility(View.VISIBLE);
                    bmiTitle.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(etHeight.getText().toString())) {
                    // Inches alone are optional; only hide the BMI when the height is empty too
                    tvBMI.setText("");
                    tvBMI.setVisibility(View.GONE);
                    bmiTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edtPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btnCheckPromoCode.setOnClickListener( v-> showPromoCodeBox(false) );
        // paymentProcesses runs before the button is disabled, so the first tap always goes
        // through. Only taps within the next 2000 ms are ignored.
        relayProceedToPayment.setOnClickListener(v->{
            paymentProcesses(false,false, false);
            // Block repeated taps for two seconds
            relayProceedToPayment.setClickable(false);
            // This Handler binds to the looper of the thread that runs the click listener, the
            // main thread, so re-enabling touches the view on the UI thread.
            new Handler().postDelayed(() -> relayProceedToPayment.setClickable(true), 2000);
        });
        relayApplyPromoCode.setOnClickListener(v->{
            showPromoCodeBox(false);
        });
        relayEmployeeCode.setOnClickListener(v->{
            showPromoCodeBox(true);
        });
        datePicker.setOnClickListener(v-> {
            Calendar cal = Calendar.getInstance();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // The text must be in yyyy-MM-dd form. Any other text, such as a placeholder
                // label, throws ParseException, which is only logged, so the picker opens on the
                // current date.
                cal.setTime(Objects.requireNonNull(sdf.parse(datePicker.getText().toString())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            birthDateEntry(true, cal, "Date Entry");
        });
        uploadFile.setOnClickListener( v-> selectImage(true) );
        fromGallery.setOnClickListener( v-> selectImage(false) );
        record.setOnClickListener(v-> record());

        // The checked state lives in the static NewQuestionsAdapter.assessmentList. It is changed
        // in place, then notifyDataSetChanged redraws the rows.
        checkAll_txt.setOnClickListener((View v) -> {
            for (int i = 0; i < NewQuestionsAdapter.assessmentList.size(); i++)
                NewQuestionsAdapter.assessmentList.get(i).setIschecked(true);
            questionsAdapter.notifyDataSetChanged();
        });
        uncheckAll_txt.setOnClickListener((View v) -> {
            for (int i = 0; i < NewQuestionsAdapter.assessmentList.size(); i++)
                NewQuestionsAdapter.assessmentList.get(i).setIschecked(false);
            questionsAdapter.notifyDataSetChanged();
        });
        tvOtherPharmacies.setOnClickListener(v->{
           navigateToPharmacySelection(false);
        });
        tvPreferredPharmacy.setOnClickListener(v->{
            // The flag is cleared before the call, so further taps do nothing until something sets
            // isPharmacyButton to true again.
            if(isPharmacyButton) {
                isPharmacyButton = false;
               getToProceedPharmacy();
            }
        });
        // Runs each time the form reports a valid card. It rebuilds card and stripe from the
        // latest input and only then shows payNow. If the Stripe constructor throws, the error is
        // only logged and stripe keeps its previous value.
        credit_card_form.setOnCardValidCallback(isValid -> {
            payNow.setVisibility(View.VISIBLE);
            cardType = isValid.getCardType().name;
            cardNumber = isValid.getCardNumber();
            card = new Card(
                    isValid.getCardNumber(),
                    isValid.getExpMonth(),
                    isValid.getExpYear(),
                    isValid.getSecurityCode());
            try {
                stripe = new Stripe(this, stripekey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        payNow.setOnClickListener(v -> {
            // Validity is checked again because the card may have been edited after the last valid
            // callback. The token is always made from the card built in that callback.
            if (credit_card_form.isCreditCardValid()) {
                showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
                stripe.createToken(card, new TokenCallback() {
                    // The token id is saved to stripeToken before paymentCall runs. The loading
                    // indicator is not dismissed on this path; only onError dismisses it here.
                    public void onSuccess(Token token) {
                        stripeToken = token.getId();
                        paymentCall();
                    }

                    public void onError(Exception error) {
                        error.printStackTrace();
                        dismissLoading();
                        Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kErrorInProcessing"), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Engine.getInstance().iosLikeAlert(this, Engine.getInstance().setLanguageValue("kMsgInvalideCardInformation"));
            }
        });
        cancelBtn.setOnClickListener(v -> {
            title.setText(Engine.getInstance().setLanguageValue("kPaymentOptions"));
            layPaymentButtonsView.setVisibility(View.VISIBLE);
            endpointQuestion_txt.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            credit_card_form.setVisibility(View.GONE);
            imgStripe.setVisibility(View.GONE);
            // Cancelling returns to the payment options and resets the amount to 0.0, so a later
            // payment does not carry the old amount.
            encounterAmount = 0.0;
        });
        txtLastPharmacy.setOnClickListener(v -> {
            // pharmacyId is set before nextControl runs, so it already refers to this pharmacy
            // when the answer is submitted.
            pharmacyId =  lastPharmacyDetailsList.getPharmacyID();
            List<String> pharmacyList = new ArrayList<>();
            // Builds a one-element answer list holding a JSON object with the keys phone, fax,
            // city, address, zip, state and name. String concatenation turns a null getter value
            // into the quoted text "null".
            pharmacyList.add("{\"phone\":" + "\"" + lastPharmacyDetailsList.getPhone() + "\"" + ",\"fax\":" + "\"" + lastPharmacyDetailsList.getFax() + "\"" + ",\"city\":" + "\"" + lastPharmacyDetailsList.getCity() + "\"" + ",\"address\":" + "\"" + lastPharmacyDetailsList.getAddress() + "\"" + ",\"zip\":" + "\"" + lastPharmacyDetailsList.getZip() + "\"" + ",\"state\":" + "\"" + lastPharmacyDetailsList.getState() + "\"" + ",\"name\":" + "\"" + lastPharmacyDetailsList.getName() + "\"}");
            nextControl(pharmacyList);
        });
        // All four next controls share one handler, so they behave the same way.
        txtNext.setOnClickListener(this::clickNextButton);
        txt_next.setOnClickListener(this::clickNextButton);
        txt_next1.setOnClickListener(this::clickNextButton);
        txt_next2.setOnClickListener(this::clickNextButton);
        // Answering "No" submits whatever is currently typed in answer_edit.
        txtInsuranceNo.setOnClickListener(v -> controlRequest(answer_edit.getText().toString()));
        txtInsuranceYes.setOnClickListener(v -> showInsuranceAlert());
        img1.setOnClickListener(v -> {
            // CLEAR_TOP together with NEW_TASK plus finish() leaves HomePage on top without this
            // screen behind it.
            startActivity(new Intent(this, HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        });
        btnRestart.setOnClickListener(v->restartDialog());
        txtDeliveryService.setOnClickListener(v->{
            // The resource is compared as the text "true". The e-prescription type comes from
            // Engine unless the intent carries Clinic_ePrescriptionType. getIntExtra falls back to
            // 0 only if that extra has a different type. Only type 1 goes through
            // doDoseSpotAddPatient; every other value goes straight to delivery info.
            if(getResources().getString(R.string.newlook).equals("true")){
                int eprescriptionType = Engine.getInstance().ePrescriptionType;
                if(getIntent().hasExtra("Clinic_ePrescriptionType")){
                    eprescriptionType = getIntent().getIntExtra("Clinic_ePrescriptionType",0);
                }
                 if(eprescriptionType == 1){
                     doDoseSpotAddPatient(true,false,false,true);
                 }else {
                     moveToDeliveryInfoActivity();
                 }
            }else {
                moveToDeliveryInfoActivity();
            }
        });
        // Returning false leaves the action unconsumed, so the keyboard still performs its
        // default. For NEXT, clickNextButton runs first and focus then moves as usual.
        answer_edit.setOnEditorActionListener((v,actionId,event)->{
            if (actionId == EditorInfo.IME_ACTION_DONE)
                return false;
            if(actionId == EditorInfo.IME_ACTION_NEXT){
                clickNextButton(v);
            }
            return false;
        });
        number_edit.setOnEditorActionListener((v,actionId,event)->{
            if (actionId == EditorInfo.IME_ACTION_DONE)
                return false;
            if(actionId == EditorInfo.IME_ACTION_NEXT){
                clickNextButton(v);
            }
            return false;
        });
        answer_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
