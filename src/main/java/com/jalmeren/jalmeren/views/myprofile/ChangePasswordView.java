package com.jalmeren.jalmeren.views.myprofile;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

/**
 * Change-password form: current, new and repeated new password, with a header carrying the title,
 * Cancel and Save. The subclass decides what Cancel and Save do, and answers BaseView's permission
 * and clinic callbacks.
 */
public abstract class ChangePasswordView extends BaseView {
	protected TextView title;
	protected TextView txtCancel;
	protected TextView txtNext;
	protected EditText oldPassword;
	protected EditText newPassword;
	protected EditText retypePassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		if (getActionBar() != null) {
			getActionBar().hide();
		}

		title = (TextView) findViewById(R.id.txtTitle);
		txtCancel = (TextView) findViewById(R.id.txtCancel);
		txtNext = (TextView) findViewById(R.id.txtNext);
		oldPassword = (EditText) findViewById(R.id.oldPassword);
		newPassword = (EditText) findViewById(R.id.newPassword);
		retypePassword = (EditText) findViewById(R.id.retypePassword);

		oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		retypePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		oldPassword.setHint(Engine.getInstance().getLocalizedString("kOldPassword", "Current Password"));
		newPassword.setHint(Engine.getInstance().getLocalizedString("kNewPassword", "New Password"));
		retypePassword.setHint(Engine.getInstance().getLocalizedString("kConfirmPassword", "Confirm Password"));
	}

	/**
	 * No-op overrides: the form has no date, height or weight entries.
	 */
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
