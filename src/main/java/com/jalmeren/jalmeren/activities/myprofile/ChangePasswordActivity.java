/*
 * Lets the user change their password by checking three input fields and sending the old and new
 * password, with the stored user id, through ServiceHandler. On success the stored user_passWord
 * is cleared. An already logged-in user then gets RESULT_OK back; otherwise the user is marked
 * logged and OemMain is started on a cleared task. With the fromSignIn extra the old-password
 * field is hidden and filled from preferences. Cancel from the toolbar text or the options menu
 * takes the same two paths, and each touch and resume feeds Engine's timer.
 */
package com.jalmeren.jalmeren.activities.myprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ChangePassword;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.myprofile.ChangePasswordView;

public class ChangePasswordActivity extends ChangePasswordView {

	/**
	 * Set to this in init; the listeners and the Engine timer calls use it.
	 */
	Context context;
	ServiceHandler serviceHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		// init runs before onClick, so context and serviceHandler exist before any listener can
		// fire.
		init();
		onClick();
	}

	private void onClick() {
		txtNext.setOnClickListener(view -> validatesPassword());
		txtCancel.setOnClickListener(view -> {
			// A first-time user is not sent back: cancelling marks the session logged and restarts
			// at OemMain on a cleared task, passing isFirstTimeIn on.
			if (getIntent().hasExtra("isFirstTimeIn")) {
				storePreferences("logged", true);
				Intent oemLogin = new Intent(context, OemMain.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("isFirstTimeIn", true);
				startActivity(oemLogin);
			} else {
				// Otherwise the launching intent is handed back with RESULT_CANCELED.
				setResult(Activity.RESULT_CANCELED, getIntent());
				finish();
			}
		});
	}

	private void init() {
		context = this;
		serviceHandler = new ServiceHandler(context);		
		txtCancel.setVisibility(View.VISIBLE);
		title.setText("Change Password");
		txtCancel.setText("Cancel");	
		txtNext.setVisibility(View.VISIBLE);
		txtNext.setText("Save");
		// Here the current password is taken from the stored user_passWord instead of typed, and
		// the cancel text is hidden; the menu Cancel item is still handled below.
		if(getIntent().hasExtra("fromSignIn")){
		oldPassword.setVisibility(View.GONE);  
		txtCancel.setVisibility(View.GONE); 
		oldPassword.setText(restorePreferences("user_passWord"));
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu items are matched by title, ignoring case: "Change Password" saves and "Cancel"
		// repeats the txtCancel logic.
		if (item.getTitle().toString().equalsIgnoreCase("Change Password")) {
			validatesPassword();
		} else if (item.getTitle().toString().equalsIgnoreCase("Cancel")) {
			if (getIntent().hasExtra("isFirstTimeIn")) {
				storePreferences("logged", true);
				Intent oemLogin = new Intent(context, OemMain.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("isFirstTimeIn", true);
				startActivity(oemLogin);
			} else {
				setResult(Activity.RESULT_CANCELED, getIntent());
				finish();
			}
		}
		// Returns false for every item, handled or not.
		return false;
	}

	private void validatesPassword() {
		String oldP = oldPassword.getText().toString();
		String newP = newPassword.getText().toString();
		String reNewP = retypePassword.getText().toString();

		// Order of checks: emptiness first, then the complexity of newP, then the match. So a weak
		// new password is reported even when the retype also differs. Trimming is used only for
		// the emptiness test.
		if (newP.trim().length() == 0 || reNewP.trim().length() == 0 || oldP.trim().length() == 0) {
			Utility.showToastMessage(context, "you must fill in all fields to change the password");
		} else if (!Utility.isPasswordComplex(newP)) {
			Utility.showDialog(context, "Please provide a valid password that meets the following criteria:\n" +
					"1. At least 8 characters long\n" +
					"2. Contains at least 1 uppercase character and 1 lowercase character\n" +
					"3. Contains at least 1 number or 1 special character");
		}
		else if (!(newP.trim().length() > 0 && reNewP.trim().length() > 0 && oldP.trim().length() > 0)) {
			Utility.showToastMessage(context, "Error when changing password");
		} else if (!newP.equals(reNewP)) {
			Utility.showToastMessage(context, "New password and password confirmation are different");
		} else {
			changePassword();
		}
	}

	@Override
	protected void permission(String result) {

	}

	@Override
	protected void clinicreaded(String result) {

	}

	void changePassword() {
		showLoading("Changing password");

		// The request carries the raw field text, untrimmed, and the user id from loginUserId.
		ChangePassword changePassword=new ChangePassword();
		changePassword.setUserID(restorePreferences("loginUserId"));
		changePassword.setOldPassword(oldPassword.getText().toString());
		changePassword.setNewPassword(newPassword.getText().toString());
		serviceHandler.changePassword(changePassword, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				storePreferences("user_passWord", "");
				// The logged flag decides the exit: true returns RESULT_OK with the launching
				// intent, false means first login, so logged is set and OemMain starts on a
				// cleared task with empty extras.
				if(restorePreferencesBoolean("logged")){
					Intent data = getIntent();
					setResult(Activity.RESULT_OK, data);
					finish();
				}else{
					storePreferences("logged", true);
					Intent oemMain = new Intent(context, OemMain.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(new Bundle());
					startActivity(oemMain);
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				// The fields keep their text, so the user can correct them and retry.
				dismissLoading();
				Engine.getInstance().iosLikeAlert(context, errorMessage);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch calls Engine's timeHandlingStart with this activity before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers this activity as Engine's timer context each time it comes to the front.
		Engine.getInstance().setTimerContext(context);
	}
}
