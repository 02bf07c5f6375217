package com.jalmeren.jalmeren.activities.newview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceDetailsModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Registration screen. Handles the account security and insurance steps,
 * gender selection, date entry and the initial setup of the action bar and
 * form fields.
 */
public class HiDocRegistrationActivity extends BaseViewAppCompact {

    EditText edtAddress, edtCity, edtState, edtZipCode;
    RadioButton rbMale, rbFemale, rbOther;
    Boolean genderSelected;
    ImageView imgSearchAddress, ivSearchAddress;
    View includeYou, includeGovernmentId, includePharmacy, includeCodes, includePartnersDiscountCodes, includeProfilePicture, includeClinicSelection, includeAccountSecurity;
    RelativeLayout layIAgree;
    LinearLayout layParent;
    EditText edtPassword, edtUserName, edtFirstName, edtLastName;
    TextView txtNext, txtHeading, txtBirthDate, txtFirstName, txtLastName;
    View viewBelowLastName;
    ImageView imgBack;
    Context context;
    ServiceHandler serviceHandler;
    String intLanguageId;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String clinicId;

    private void visibleAccountSecurityBlock(boolean exception) {
        txtHeading.setText("Account Security");
        Engine.getInstance().setLanguageForTextView(txtHeading, "KAccountSecurity");
        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.VISIBLE);

        if (getResources().getString(R.string.profilepractise).equals("true")) {
            layIAgree.setVisibility(View.GONE);
        } else {
            layIAgree.setVisibility(View.VISIBLE);
        }


        // The keyboard is dismissed only while layParent is attached; before attachment the window
        // token is null.
        if (layParent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
        }
        // Does nothing beyond the layout change when exception is false. When it is true,
        // multiClinicForRegistration decides whether the user stays here with an alert or goes to
        // OemMainActivity.
        if (exception && !Engine.getInstance().multiClinicForRegistration) {
            accountAlreadyCreatedAlert();
        } else if (exception && Engine.getInstance().multiClinicForRegistration) {

            startActivity(new Intent(context, OemMainActivity.class));
            // Finishing removes this screen, so Back from OemMainActivity does not return to
            // registration.
            finish();
        }
    }

    /**
     * Hides every step, account security included, before handing off to InsuranceActivity.
     */
    private void visibleInsurance() {

        txtHeading.setText("Insurance");

        includeYou.setVisibility(View.GONE);
        includeGovernmentId.setVisibility(View.GONE);
        includePharmacy.setVisibility(View.GONE);
        includeCodes.setVisibility(View.GONE);
        includePartnersDiscountCodes.setVisibility(View.GONE);
        includeProfilePicture.setVisibility(View.GONE);
        includeClinicSelection.setVisibility(View.GONE);
        includeAccountSecurity.setVisibility(View.GONE);

        if (layParent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layParent.getWindowToken(), 0);
        }
        moveToInsurance();
    }

    /**
     * Prefills the insurance screen from the registration form. Apostrophes in the names and
     * street address become spaces, but city, state and zip are kept as typed. For example,
     * "O'Neil" and "Smith" give the policy holder "O Neil Smith". The address comes out as "1 Main
     * St,\nAustin TX, \n78701".
     */
    private void moveToInsurance() {
        InsuranceDetailsModel insuranceDetailsModel = new InsuranceDetailsModel();
        insuranceDetailsModel.setPolicyHolder(edtFirstName.getText().toString().replace("'", " ") + " " + edtLastName.getText().toString().replace("'", " "));
        insuranceDetailsModel.setInsuranceUserDob(txtBirthDate.getText().toString());
        insuranceDetailsModel.setClaimSubmissionAddress(edtAddress.getText().toString().replace("'", " ") + ",\n"
                + edtCity.getText().toString() + " " + edtState.getText().toString() + ", \n" + edtZipCode.getText().toString());
        final Intent intent = new Intent(HiDocRegistrationActivity.this, InsuranceActivity.class);
        // The model travels as Gson JSON under "insuranceOwnData". InsuranceActivity must read the
        // same key and parse it into the same type.
        intent.putExtra("insuranceOwnData", new Gson().toJson(insuranceDetailsModel));
        // The result comes back through onActivityResult under request code 413, so the two must
        // keep matching.
        startActivityForResult(intent, 413);
    }


    /**
     * Updates the gender radio buttons' look according to the checked one.
     */
    private void handleGender() {
        // Each branch restyles all three buttons so exactly one looks selected. genderSelected is
        // false only for female. When nothing is checked, the male branch runs and genderSelected
        // becomes true.
        if (this.rbFemale.isChecked()) {
            this.genderSelected = false;
            this.rbMale.setBackgroundResource(R.drawable.male_off);
            this.rbMale.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbFemale.setTextColor(Color.WHITE);
            this.rbFemale.setBackgroundResource(R.drawable.female_on);
            this.rbOther.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbOther.setBackgroundResource(R.drawable.other_off);
            return;
        } else if (this.rbOther.isChecked()) {
            this.genderSelected = true;
            this.rbMale.setBackgroundResource(R.drawable.male_off);
            this.rbMale.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbFemale.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbFemale.setBackgroundResource(R.drawable.female_off);
            this.rbOther.setTextColor(Color.WHITE);
            this.rbOther.setBackgroundResource(R.drawable.other_on);
            return;
        } else {
            this.genderSelected = true;
            this.rbMale.setBackgroundResource(R.drawable.male_on);
            this.rbMale.setTextColor(Color.WHITE);
            this.rbFemale.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbFemale.setBackgroundResource(R.drawable.female_off);
            this.rbOther.setTextColor(getResources().getColor(R.color.blue_selector));
            this.rbOther.setBackgroundResource(R.drawable.other_off);
            return;
        }
    }

    @Override
    protected void handleDateEntry(Calendar calendar) {
        // Stores the birth date as yyyy-MM-dd, for example 1990-03-07, in the device's default
        // time zone.
        String fString = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(fString);
        Timestamp stamp = new Timestamp(calendar.getTimeInMillis());
        String formattedDate = format.format(stamp);
        txtBirthDate.setText(formattedDate);
    }

    private void initials() {
        serviceHandler = new ServiceHandler(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The custom view must be set before getCustomView() is searched for the heading, next and
        // back views.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.current_oem_menu_color)));
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.a1c_center);
        txtHeading = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.a1c_label);
        txtNext = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.next_label);
        imgBack = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.onmenu);

        // Only the exact resource string "true" enables the custom colour. Any other value keeps
        // the default colours.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtHeading.setTextColor(ContextCompat.getColor(HiDocRegistrationActivity.this, R.color.custom_txt_color));
            txtNext.setTextColor(ContextCompat.getColor(HiDocRegistrationActivity.this, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(HiDocRegistrationActivity.this, R.color.custom_txt_color));
        }
        imgSearchAddress.setColorFilter(ContextCompat.getColor(context, R.color.private_notes_blue));
        ivSearchAddress.setColorFilter(ContextCompat.getColor(context, R.color.private_notes_blue));

        txtHeading.setText("Account Security");
        Engine.getInstance().setLanguageForTextView(txtNext, "kNext");
        Engine.getInstance().setLanguageForTextView(txtHeading, "KAccountSecurity");
        txtNext.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);

        // A scanned code fills in and locks the user name, then focus and a forced keyboard move
        // to the password.
        if (getIntent().hasExtra("barcodeData")) {
            edtUserName.setText(getIntent().getStringExtra("barcodeData"));
            edtUserName.setEnabled(false);
            edtPassword.setFocusable(true);
            edtPassword.requestFocus();
            edtPassword.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtPassword, InputMethodManager.SHOW_FORCED);
        }
        if (getIntent().hasExtra("languageId")) {
            // Stays null when the extra is absent.
            intLanguageId = getIntent().getStringExtra("languageId");
        }

        // Same rule as in visibleAccountSecurityBlock: the agreement row is hidden only when
        // profilepractise is exactly "true".
        if (getResources().getString(R.string.profilepractise).equals("true")) {
            layIAgree.setVisibility(View.GONE);
        } else {
            layIAgree.setVisibility(View.VISIBLE);
        }

        // In full-name mode the last-name field is hidden, but moveToInsurance still appends its
        // text. An empty field then leaves the policy holder ending in a space.
        if (Engine.getInstance().fullNameEnabled) {
            txtFirstName.setText("FullName");
            edtLastName.setVisibility(View.GONE);
            txtLastName.setVisibility(View.GONE);
            viewBelowLastName.setVisibility(View.GONE);
        }
        // Default clinic id
        clinicId= "100344";
        // The Places key is the three string resources joined in this order, so reordering them
        // changes the key.
        String key = this.getString(R.string.maps_api_key_one) + this.getString(R.string.maps_api_key_two)
                + this.getString(R.string.maps_api_key_three);
        Places.initialize(getApplicationContext(), key);
    }
}
