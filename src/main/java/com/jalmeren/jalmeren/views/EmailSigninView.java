/*
 * An activity screen for signing in with an email and password. onCreate inflates the layout,
 * binds the input fields, the check box and the text links, and shows the forgot-username link. It
 * then clears the user-name field and applies two resource flags: one swaps the user-name hint,
 * the other recolours the sign-in text. It hides the action bar. The BaseView hooks are overridden
 * with empty bodies.
 */
package com.jalmeren.jalmeren.views;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.oem.R;

import java.util.Calendar;

public class EmailSigninView extends BaseView{
	protected TextView forgotPassword,forgotUserName;
	protected EditText username;
	protected EditText password;
	protected TextView signin;
	protected TextView iDontHave;
	protected CheckBox touchid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_signin);

		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		touchid = (CheckBox) findViewById(R.id.touchid);
		signin = (TextView) findViewById(R.id.signin);
		iDontHave = (TextView) findViewById(R.id.iDontHave);
		forgotPassword = (TextView) findViewById(R.id.forgot_password);
		forgotUserName=findViewById(R.id.forgotUserName);
		// Shown whatever visibility the layout gives it.
		forgotUserName.setVisibility(View.VISIBLE);
		username.setText("");

		// Flags are string resources compared with the exact text "true"; any other value,
		// including "True", keeps the layout defaults.
		if (getResources().getString(R.string.newlook).equals("true")) {
			username.setHint(getResources().getString(R.string.username_placeholder));
		}

		if(getResources().getString(R.string.setCustomColor).equals("true")){
			signin.setTextColor(ContextCompat.getColor(this,R.color.custom_txt_color));
		}

		// getActionBar() returns null when the theme has no action bar. The title and background
		// are cleared as well as hidden, so the bar stays bare if something shows it again.
		ActionBar actionbar=getActionBar();
		if (actionbar!=null) {
			actionbar.hide();

			actionbar.setDisplayShowTitleEnabled(false);
			actionbar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	

	/**
	 * The hooks from BaseView for permission, clinic, date, height and weight input do nothing on
	 * this screen.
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
