/*
 * Collects a card, turns it into a Stripe token and stores the resulting customer record on the
 * user's profile. When the card form reports a valid card, its callback builds the Card and the
 * Stripe client. The save button then chains token creation, a profile fetch, customer creation
 * and a profile update, with each step started from the previous one's success callback. Fields
 * such as StripeToken, profile, username, customerjson and cardnumber carry data between those
 * steps. A separate promo-code path fetches codes when none are cached, keeps them, and checks the
 * typed code against their expiry dates.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.CreateCustomerModel;
import com.jalmeren.jalmeren.model.PromoCodes;
import com.jalmeren.jalmeren.model.PromoCodesModel;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.ConstantEngine;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.viewModel.ProfileViewModel;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardPayment extends BaseNewView {

    Button signup_btn, cancel_btn, apply_btn, btnPromoCode;
    EditText cardnumber_edt, expiration_edt, nameoncard_edt, cvv_edt, prmocode_edt;
    private CreditCardForm form;
    Stripe stripe;
    Card cards;
    Activity activity;
    Context context;
    /**
     * Cached promo codes. The list stays empty until the first server reply, and the promo button
     * fetches only while it is empty.
     */
    private List<PromoCodes> promoCodes = new ArrayList<>();
    /**
     * Parses promo expiration dates, which must be in year-month-day form for a code to count.
     */
    SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    ServiceHandler serviceHandler;

    UserProfileNew profile;
    /**
     * Last four characters of the card number, set in updateProfile and returned to the caller in
     * moveIntent.
     */
    String cardending;
    TextView txtChargeContent;

    String userid = "";
    String email = "";
    String username = "";
    String cardnumber = "";
    /**
     * Stripe token id from the save flow, handed to createcustomer once the profile has loaded.
     */
    String StripeToken = "";
    String cardType = "";

    ConstantEngine constantEngine = ConstantEngine.getInstance();


    /**
     * Server reply from customer creation. It is written to the profile extra data and to the
     * result intent, so it must be set before updateProfile and moveIntent run.
     */
    JSONObject customerjson;

    ProfileViewModel profileViewModel;
    /**
     * Optional JSON from the starting intent. If it has an "id", that value is sent as the
     * customer ID.
     */
    String creditCardInfo;

    @Override
    protected void handleDateEntry(Calendar cal) {
        // Uses the same pattern the expiration click handler parses back, so a picked month can
        // reopen the picker at that month.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM , yyyy");
        expiration_edt.setText(formatter.format(new Timestamp(cal.getTimeInMillis())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.parkwaypayment);
        txtCancel.setVisibility(View.VISIBLE);
        TextView textView = findViewById(R.id.txtCancel);

        textView.setOnClickListener(view -> {

            finish();
        });
        activity = this;
        context = this;
        if (getIntent().hasExtra("creditCardInfo")) {
            creditCardInfo = getIntent().getStringExtra("creditCardInfo");
        }
        // Order matters: findIntent fills the user fields before the handlers that read them are
        // wired, and viewfinder finds the views that setLocalization then labels.
        findIntent();
        viewfinder();
        customActionbar();
        setLocalization();
    }

    private void setLocalization() {
        Engine.getInstance().setLanguageForTextView(txtChargeContent, "kSpecifyCharge");
        Engine.getInstance().setLanguageForButton(cancel_btn, "kCancel");
        Engine.getInstance().setLanguageForButton(signup_btn, "kSecurelyStoreCard");
    }

    void findIntent() {
        // The stored login id and the engine email are defaults, and intent extras override them
        // when present.
        userid = restorePreferences("loginUserId");
        email = Engine.getInstance().getAsString(Engine.getInstance().user_email);

        if (getIntent().hasExtra("email")) {
            email = getIntent().getStringExtra("email");
        }

        if (getIntent().hasExtra("username")) {
            username = getIntent().getStringExtra("username");
        }

        if (getIntent().hasExtra("userid")) {
            userid = getIntent().getStringExtra("userid");
        }
    }

    void viewfinder() {


        nameoncard_edt = findViewById(R.id.nameoncard_edt);
        cardnumber_edt = findViewById(R.id.cardnumber_edt);
        expiration_edt = findViewById(R.id.expiration_edt);
        cvv_edt = findViewById(R.id.cvv_edt);
        prmocode_edt = findViewById(R.id.prmocode_edt);
        form = findViewById(R.id.credit_card_form);
        signup_btn = findViewById(R.id.signup_btn);
        cancel_btn = findViewById(R.id.cancel_btn);
        apply_btn = findViewById(R.id.apply_btn);
        btnPromoCode = findViewById(R.id.btnPromoCode);
        txtChargeContent = findViewById(R.id.txtChargeContent);


        serviceHandler = new ServiceHandler(AddCardPayment.this);
        // Save flow: valid card, token, profile fetch, customer creation, profile update. Each
        // step before the update starts from the prior step's success callback, and the final
        // update finishes the screen either way.
        signup_btn.setOnClickListener(v -> {

            if (form.isCreditCardValid()) {

                showLoading("Saving card");

                // stripe and cards come from the card-valid callback set further down.
                stripe.createToken(cards, new TokenCallback() {
                    @Override
                    public void onSuccess(Token token) {

                        dismissLoading();
                        // The token id is kept in a field because the profile fetch runs
                        // asynchronously and createcustomer reads it afterwards.
                        StripeToken = token.getId();

                        getProfileDetails();


                    }

                    public void onError(Exception error) {
                        error.printStackTrace();
                        dismissLoading();
                        Utility.showToastMessage(AddCardPayment.this, Engine.getInstance().getLocalizedString("kErrorInProcessing", "Error in processing. Try again"));
                    }
                });
            } else {
                String message = Engine.getInstance().getLocalizedString("kInvalidCard", getString(R.string.alert_credit_card_invalid));

                Engine.getInstance().iosLikeAlert(this, message);
            }
        });
        prmocode_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the apply-code button only while the field has text. Clearing the field
                // after a failed check hides it again.
                if (prmocode_edt.getText().toString().equals("")) {
                    btnPromoCode.setVisibility(View.GONE);
                } else {
                    btnPromoCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        btnPromoCode.setOnClickListener(view -> {

            // With an empty cache, the click fetches codes from the server and checks them there.
            // Otherwise it checks only the cached list.
            if (promoCodes.size() != 0) {
                boolean isCodeFound = false;
                Calendar cal = Calendar.getInstance();
                // A code is live if its expiry date, parsed as midnight, is after this moment
                // minus one day. Example: at 10:00 on day D, yesterday is D-1 10:00, so a code
                // expiring on D passes and one expiring on D-1 fails.
                cal.add(Calendar.DATE, -1);
                Date yesterday = cal.getTime();

                for (PromoCodes codes : promoCodes) {
                    if (codes.getCode().equals(prmocode_edt.getText().toString())) {
                        try {
                            // An unparseable expiry date is logged and that entry is skipped, so
                            // the loop goes on to later entries with the same code.
                            Date parse = simpleDateFormatter.parse(codes.getExpirationDate());
                            if (parse.after(yesterday)) {
                                isCodeFound = true;
                                break;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (isCodeFound) {
                    // Setting this text fires the watcher, which shows the button again, so hiding
                    // it has to come after setText.
                    prmocode_edt.setText(Engine.getInstance().getLocalizedString("kMsgCodeApplied", "Code Applied"));
                    prmocode_edt.clearFocus();
                    btnPromoCode.setVisibility(View.GONE);
                } else {
                    Toast.makeText(AddCardPayment.this, Engine.getInstance().getLocalizedString("kInvalidCode", "Invalid or expired code"), Toast.LENGTH_SHORT).show();
                    prmocode_edt.setText("");
                }
            } else {
                checkPromoCodes();
            }

        });
        apply_btn.setOnClickListener(v -> {
        });
        cancel_btn.setOnClickListener(v -> finish());
        form.setOnCardValidCallback(card -> {
            // Key priority: the dev key from resources, then Clinic_stripePublicKey when it is
            // non-null, then its engine string form when that is non-empty.
            String key = getResources().getString(R.string.stripePublicKeyDev);
            String s = key;

            if (Engine.getInstance().Clinic_stripePublicKey != null) {
                s = Engine.getInstance().Clinic_stripePublicKey;
            }

            signup_btn.setVisibility(View.VISIBLE);
            cardnumber = card.getCardNumber();
            cardType = card.getCardType().name;
            // Built from the form's parsed number, expiry and security code. The save button
            // tokenizes this object.
            cards = new Card(card.getCardNumber(), card.getExpMonth(), card.getExpYear(), card.getSecurityCode());
            String stripe_key = s;
            if (!Engine.getInstance().getAsString(Engine.getInstance().Clinic_stripePublicKey).equals("")) {
                stripe_key = Engine.getInstance().getAsString(Engine.getInstance().Clinic_stripePublicKey);
            }
            try {
                // A failure to create the client is only logged, and stripe keeps its previous
                // value.
                stripe = new Stripe(AddCardPayment.this, stripe_key);

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        });
        // Not focusable, so a tap opens the month-year picker instead of the keyboard.
        expiration_edt.setFocusable(false);
        expiration_edt.setOnClickListener(v -> {
            hideKeyboard(v);
            Calendar cal = Calendar.getInstance();
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("MMM , yyyy", Locale.ENGLISH);
                // Reads back the picker's own format. Any failure, including empty text, makes the
                // picker start at today.
                Date date = formatter.parse(expiration_edt.getText().toString());
                cal.setTime(Objects.requireNonNull(date));
            } catch (Exception e) {
                e.printStackTrace();
                cal.setTime(new Date());
            }

            monthandyear(false, cal, "Date Entry");
        });


    }

    private void checkPromoCodes() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgCheckingPromoCode", "Checking Promo Code"));
        // Requests codes with a fixed clinic id and this user's id.
        serviceHandler.getPromoCodes("100344", userid, new DataListener() {
            @Override
            public void onSuccess(Object body) {
                dismissLoading();
                PromoCodesModel promoCodesModel = (PromoCodesModel) body;
                // Replaces the cache, so later clicks check locally without another request.
                promoCodes = promoCodesModel.getList();
                boolean isCodeFound = false;
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                Date yesterday = cal.getTime();
                // Same expiry rule as the click handler: live if the date is after now minus one
                // day.
                for (PromoCodes codes : promoCodes) {
                    if (codes.getCode().equals(prmocode_edt.getText().toString())) {
                        try {
                            Date parse = simpleDateFormatter.parse(codes.getExpirationDate());
                            if (parse.after(yesterday)) {
                                isCodeFound = true;
                                break;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
                if (isCodeFound) {
                    prmocode_edt.setText(Engine.getInstance().getLocalizedString("kMsgCodeApplied", "Code Applied"));
                    prmocode_edt.clearFocus();
                    btnPromoCode.setVisibility(View.GONE);
                } else {
                    Toast.makeText(AddCardPayment.this, Engine.getInstance().getLocalizedString("kInvalidCode", "Invalid or expired code"), Toast.LENGTH_SHORT).show();
                    prmocode_edt.setText("");
                }
            }

            @Override
            public void onFailure(String failedMessage) {

                dismissLoading();
                // The server message is the fallback text for the localized key.
                Toast.makeText(AddCardPayment.this, Engine.getInstance().getLocalizedString("kSomethingWentWrong", failedMessage), Toast.LENGTH_LONG).show();


            }

        });
    }

    protected void createcustomer(String token) {

        CreateCustomerModel createCustomerModel = new CreateCustomerModel();
        // An empty email falls back to username, which getProfileDetails has already set to the
        // profile email.
        if (!email.isEmpty()) {
            createCustomerModel.setEmail(email);
        } else {
            createCustomerModel.setEmail(username);
        }

        // A customer record passed in by the caller supplies the customer ID. Bad JSON is logged
        // and creation goes ahead without an ID.
        if (creditCardInfo != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(creditCardInfo);
                if (jsonObject.has("id")) {
                    createCustomerModel.setCustomerID(jsonObject.getString("id"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        createCustomerModel.setDescription("iVisit Customer");
        createCustomerModel.setOemID(Integer.parseInt("100"));
        createCustomerModel.setToken(token);
        createCustomerModel.setUserID(userid);
        // The stored clinic preference wins, and the fixed id is used only when the preference is
        // empty.
        if (restorePreferences("clinicID").equals("")) {
            createCustomerModel.setClinicID("100344");
        } else {
            createCustomerModel.setClinicID(restorePreferences("clinicID"));
        }
        createCustomerModel.setUsername(username);

        serviceHandler.createcustomer(createCustomerModel, new DataListener() {
            @Override
            public void onSuccess(Object body) {
                dismissLoading();

                ResponseBody responseBody = (ResponseBody) body;
                try {
                    // Any failure reading or parsing the reply stops the chain here, so the
                    // profile is not updated.
                    customerjson = new JSONObject(responseBody.string());

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showToastMessage(AddCardPayment.this, Engine.getInstance().getLocalizedString("kErrorInProcessing", "Error in processing. Try again"));
                    return;
                }

                updateProfile();


            }

            @Override
            public void onFailure(String failedMessage) {

                dismissLoading();
                String notvaildcard = Engine.getInstance().getLocalizedString("kCreditCardNotValid", "Credit Card not valid or Expired");

                Engine.getInstance().iosLikeAlert(context, notvaildcard);


            }

        });
    }

    void customActionbar() {

        title.setText(Engine.getInstance().getLocalizedString("kCreditCardinfo", "Credit Card Info"));
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
    }

    void getProfileDetails() {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

        // Loads the current profile, which updateProfile later edits and resends, so this fetch
        // must finish first.
        serviceHandler.getProfileDetails(userid, new DataListener() {
            @Override
            public void onSuccess(Object body) {
                dismissLoading();


                profile = (UserProfileNew) body;
                Engine.getInstance().profile = profile;
                // The profile email replaces username, which createcustomer uses when email is
                // empty.
                username = profile.getEmail();

                createcustomer(StripeToken);
            }

            @Override
            public void onFailure(String failedMessage) {
                dismissLoading();
                Toast.makeText(AddCardPayment.this, failedMessage, Toast.LENGTH_LONG).show();

            }

        });
    }

    void updateProfile() {


        JSONObject jObj = new JSONObject();
        try {

            // Card ending is the last four characters; for example, a number ending 1234 gives
            // "1234". cardnumber needs at least four characters, or substring throws.
            String initials = cardnumber.substring(cardnumber.length() - 4);
            cardending = initials;
            JSONObject jsonObject;
            // Existing extra data JSON is kept, and the two card keys are added or overwritten.
            if (!profile.getExtraData().isEmpty()) {
                jsonObject = new JSONObject(profile.getExtraData());

            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("creditCardInfo", customerjson.toString());
            jsonObject.put("cardEnding", cardending);
            constantEngine.setCardinfo(cardending);

            profile.setExtraData(jsonObject.toString());

            // Both success and failure save the profile locally and finish, so the card details
            // are kept on the device even if the server update fails.
            serviceHandler.getNewlyUpdateUserProfile(profile, new DataListener() {
                @Override
                public void onSuccess(Object body) {
                    dismissLoading();

                    Engine.getInstance().saveProfileAfterUpdate(profile, AddCardPayment.this);
                    moveIntent();
                }

                @Override
                public void onFailure(String failedMessage) {

                    dismissLoading();

                    Engine.getInstance().saveProfileAfterUpdate(profile, AddCardPayment.this);
                    moveIntent();
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading();
            Utility.showToastMessage(activity, "Something went wrong");
        }


    }

    private void moveIntent() {

        // Engine flags let other screens read the card state without the result intent.
        Engine.getInstance().CCinfo = true;
        Engine.getInstance().CCinfodetail = customerjson.toString();
        Intent intent = new Intent();
        intent.putExtra("state", cardending);
        intent.putExtra("ccInfo", customerjson.toString());
        intent.putExtra("cardEnding", cardending);
        // Callers that pass isFromProfile receive result code 658, others RESULT_OK. Both results
        // carry the customer JSON and the card ending.
        if (getIntent().hasExtra("isFromProfile")) {
            setResult(658, intent);
        } else {
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);

        // Only when a PIN is set: an expired timer opens the PIN dialog at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }


    }

    /**
     * Back presses do nothing because super is not called. The screen closes only through the
     * cancel controls or after saving.
     */
    @Override
    public void onBackPressed() {
    }
}
