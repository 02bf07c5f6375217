/*
 * An activity screen for requesting a password reset. onCreate inflates the layout, binds the
 * input field and the prompt text, and gives the field a localized hint. It then hides the action
 * bar. The BaseView hooks are overridden with empty bodies.
 */
package com.jalmeren.jalmeren.views;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Calendar;

public class ForgotPasswordView extends BaseView{
	protected TextView forgetPassword_txt;
	protected EditText email;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);

		email = (EditText) findViewById(R.id.email);
		// The hint comes from Engine's localization under the key "kUserName", even though the
		// field is named email.
		Engine.getInstance().setLanguageForEditTextHint(email, "kUserName");
		forgetPassword_txt = (TextView) findViewById(R.id.forgetpasword_txt);

		// The bar is hidden and also given no title and a transparent background, so it stays bare
		// if shown later.
		ActionBar actionbar=getActionBar();
		if (actionbar!=null) {
			actionbar.hide();
			actionbar.setDisplayShowTitleEnabled(false);
			actionbar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	

	/**
	 * The permission, clinic, date, height and weight hooks from BaseView do nothing here.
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
