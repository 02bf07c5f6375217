package com.jalmeren.jalmeren.views;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Calendar;

/**
 * Short sign-up form (user e-mail, password twice, clinic id and, when the clinic asks for one,
 * its activation code). It binds the views and their texts; the subclass does the sign-up. The
 * terms and privacy links call linkTermsOfUse_onClick / linkPrivacyPolicy_onClick of the
 * subclass through the layout's onClick attributes.
 */
public class EmailSignupView extends BaseView {
	protected EditText username;
	protected EditText password;
	protected EditText passwordConfirmation;
	protected EditText clinicID;
	protected EditText registerationID;
	protected TextView signup;
	protected TextView termsOfUse;
	protected TextView privacyPolicy;
	protected CheckBox touchid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_signup);

		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		passwordConfirmation = (EditText) findViewById(R.id.passwordConfirmation);
		clinicID = (EditText) findViewById(R.id.clinicID);
		registerationID = (EditText) findViewById(R.id.registerationID);
		signup = (TextView) findViewById(R.id.signup);
		termsOfUse = (TextView) findViewById(R.id.termsOfUse);
		privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
		touchid = (CheckBox) findViewById(R.id.touchid);

		// The activation code row is shown only when the clinic asks for a code, and the remember
		// box only where the device can offer it.
		registerationID.setVisibility(View.GONE);
		touchid.setVisibility(View.GONE);

		username.setHint(Engine.getInstance().getLocalizedString("kEmail", "Email"));
		password.setHint(Engine.getInstance().getLocalizedString("kPassword", "Password"));
		passwordConfirmation.setHint(Engine.getInstance().getLocalizedString("kConfirmPassword", "Confirm Password"));
		clinicID.setHint(Engine.getInstance().getLocalizedString("kClinicID", "Clinic ID"));
		registerationID.setHint(Engine.getInstance().getLocalizedString("kActivationCode", "Activation Code"));
		signup.setText(Engine.getInstance().getLocalizedString("kJoinNow", "Join Now"));
		termsOfUse.setText(Engine.getInstance().getLocalizedString("kTermsOfUse", "Terms of Use"));
		privacyPolicy.setText(Engine.getInstance().getLocalizedString("kPrivacyPolicy", "Privacy Policy"));

		if (getResources().getString(R.string.setCustomColor).equals("true")) {
			signup.setTextColor(getResources().getColor(R.color.custom_txt_color));
		}

		ActionBar actionbar = getActionBar();
		if (actionbar != null) {
			actionbar.hide();
			actionbar.setDisplayShowTitleEnabled(false);
			actionbar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * No-op overrides: the form has no permission, clinic, date, height or weight entries.
	 */
	@Override
	protected void permission(String scope) {

	}

	@Override
	protected void clinicreaded(String clinic) {

	}

	@Override
	protected void handleDateEntry(Calendar calendar) {

	}

	@Override
	protected void handleHeightEntry(String heightString) {

	}

	@Override
	protected void handleWeightEntry(String weightString) {

	}
}
