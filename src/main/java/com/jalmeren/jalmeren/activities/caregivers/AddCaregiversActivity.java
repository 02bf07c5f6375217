/*
 * Links the signed-in user to a caregiver's account through the dependant service. onCreate sets
 * up the form, and addCaregiver checks the entry and builds an AddDependant request with the care
 * giver role. It sends the request, finishes the screen on success and shows the error on failure.
 */
package com.jalmeren.jalmeren.activities.caregivers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.model.AddDependant;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Adds a caregiver to the user's care circle: the user names the caregiver's account (user name
 * or e-mail), and the user becomes that account's authorized dependant. Back on
 * MyCaregiversActivity the list is reloaded.
 */
public class AddCaregiversActivity extends BaseNewView {

	/**
	 * AddDependant role of the link: the named account is the user's care giver.
	 */
	private static final int ROLE_CARE_GIVER = 2;

	private EditText caregiverUserName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_caregiver);

		Engine engine = Engine.getInstance();
		if (title != null) {
			title.setText(engine.getLocalizedString("kAddCaregiver", "Add Caregiver"));
		}
		if (imgBack != null) {
			imgBack.setVisibility(View.VISIBLE);
			imgBack.setImageResource(R.drawable.back_icon_w);
			imgBack.setOnClickListener(v -> finish());
		}

		((TextView) findViewById(R.id.txtCaregiverInfo)).setText(engine.getLocalizedString("kAddCaregiverInfo",
				"Enter the user name or e-mail of your caregiver's account. Your caregiver will be able to see and manage your health information."));
		caregiverUserName = (EditText) findViewById(R.id.edtUserName);
		caregiverUserName.setHint(engine.getLocalizedString("kUserNameOrEmail", "User name or e-mail"));

		Button add = (Button) findViewById(R.id.btnAddCaregiver);
		add.setText(engine.getLocalizedString("kAdd", "Add"));
		add.setOnClickListener(v -> addCaregiver());
	}

	private void addCaregiver() {
		String caregiver = caregiverUserName.getText().toString().trim();
		// Blank or whitespace-only input is refused before any request is sent.
		if (TextUtils.isEmpty(caregiver)) {
			okDialog(Engine.getInstance().getLocalizedString("kEnterCaregiverUserName", "Please enter your caregiver's user name or e-mail"));
			return;
		}
		hideKeyboard(caregiverUserName);
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

		// loginUserId is preferred; when it is empty, the base screen's user id is used instead.
		String me = Engine.getInstance().loginUserId;
		if (TextUtils.isEmpty(me)) {
			me = user.getUserId();
		}

		AddDependant request = new AddDependant();
		// The typed caregiver goes into userID and the user's own id into username, and the link
		// is marked authorized at once.
		request.setUserID(caregiver);
		request.setUsername(me);
		request.setRole(ROLE_CARE_GIVER);
		request.setAuthorized(true);

		new ServiceHandler(this).addDependUser(request, new DataListener() {
			@Override
			public void onSuccess(Object data) {
				dismissLoading();
				finish();
			}

			@Override
			public void onFailure(String errorMsg) {
				dismissLoading();
				okDialog(TextUtils.isEmpty(errorMsg)
						? Engine.getInstance().getLocalizedString("kCaregiverNotAdded", "The caregiver could not be added")
						: errorMsg);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch calls timeHandlingStart with the base screen's context before normal
		// dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}
}
