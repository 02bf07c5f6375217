/*
 * Shows maximum heart rate and the moderate and vigorous heart-rate ranges for an age chosen on
 * heartRateWheel. A wheel position maps to an age of index + 10, and the wheel's changing listener
 * recomputes every value through calculateHeartRate. Logged-in users have the wheel moved to their
 * profile age when loaded receives the profile, and guests start at index 25. The Done button
 * closes the screen, and "more" opens a reference page in a web view.
 */
package com.jalmeren.jalmeren.activities.calculations;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.controllers.UserController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserProfile;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.calculations.MaximumHeartRateView;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class MaximumHeartRateActivity extends MaximumHeartRateView {
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		title.setVisibility(View.VISIBLE);
		title.setText(Engine.getInstance().getLocalizedString("kMaximumHeartRate", "Maximum Heart Rate"));
		txtCancel.setVisibility(View.GONE);
		txtCancel.setText(Engine.getInstance().getLocalizedString("kMaximumHeartRate", "Maximum Heart Rate"));
		imgBack.setVisibility(View.VISIBLE);
		imgBack.setImageResource(R.drawable.back_icon_w);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		txtNext.findViewById(R.id.txtNext);
		txtNext = (TextView) findViewById(R.id.txtNext);
		txtNext.setVisibility(View.VISIBLE);
		txtNext.setText(Engine.getInstance().getLocalizedString("kTextDone", "Done"));
		txtNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MaximumHeartRateActivity.this.finish();
			}
		});

		OnWheelChangedListener changeListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the wheel's current item rather than newValue; both feed
				// calculateHeartRate the index, not the age.
				calculateHeartRate(heartRateWheel.getCurrentItem());

			}
		};

		heartRateWheel.addChangingListener(changeListener);

		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openWebView("http://www.cdc.gov/physicalactivity/everyone/measuring/heartrate.html", Engine.getInstance().getLocalizedString("kMaximumHeartRate", "Maximum Heart Rate"), R.drawable.heart_check);
			}
		});


		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

		if (isLoggedIn()) {
			user.addResourceListener(this);
			UserController controller = new UserController();
			controller.setUser(user);
			controller.setAction(6);
			controller.start();
		} else {
			// Index 25 corresponds to age 35 because of the +10 offset in calculateHeartRate.
			heartRateWheel.setCurrentItem(25);
			dismissLoading();
		}
	}

	@Override
	public void loaded(RestfulResource restRecourse) {

		dismissLoading();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UserProfile profile = (UserProfile) restRecourse;
				// the wheel starts at age 10
				heartRateWheel.setCurrentItem(profile.getAge() - 10);
			}
		});
	}

	/**
	 * Converts the wheel index to age, uses 220 − age as the maximum, then floors 50–70% for
	 * moderate and 70–85% for vigorous. Example: index 25 → age 35 → max 185, moderate 92–129,
	 * vigorous 129–157. The moderate upper bound always equals the vigorous lower bound.
	 */
	private void calculateHeartRate(int heartRateVal) {
		heartRateVal += 10;

		int maxHeartRate = 220 - heartRateVal;
		maximumHeartRate.setText(("" + maxHeartRate).trim());

		moderate1.setText(("" + (int) Math.floor(maxHeartRate * .5)).trim());
		moderate2.setText(("" + (int) Math.floor(maxHeartRate * .7)).trim());
		vigorous1.setText(("" + (int) Math.floor(maxHeartRate * .7)).trim());
		vigorous2.setText(("" + (int) Math.floor(maxHeartRate * .85)).trim());
	}

	/**
	 * Method triggered from security
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch restarts the engine's timer before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// When a PIN is set and timeOver is true, resuming opens the engine's start dialog.
		Engine.getInstance().setTimerContext(context);

		if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
			if (!Engine.getInstance().timeOver) {
				Engine.getInstance().timeOver = false;
			} else {
				Engine.getInstance().immediateStartDialog(context);

			}
		}

	}

	/**
	 * Empty overrides of parent hooks that this screen does not use.
	 */
	@Override
	protected void clinicreaded(String arg0) {

	}

	@Override
	protected void permission(String arg0) {

	}
}
