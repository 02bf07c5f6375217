/*
 * Shows a menu of calculators and health links. The first table opens the body mass index, body
 * fat, maximum heart rate or daily caloric intake screen, by row. The second table opens the UV
 * index screen or an allergy forecast page in the in-app web view. Like the other calculation
 * screens, it restarts the Engine timer on each touch and checks the PIN timeout on resume.
 */
package com.jalmeren.jalmeren.activities.calculations;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import br.com.dina.ui.widget.UITableView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.calculations.CalculationsView;

public class CalculationsActivity extends CalculationsView {

	Bundle extras;
	Context context;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		imgBack.setVisibility(View.VISIBLE);
		
		title.setVisibility(View.VISIBLE);
		title.setText("Calculations");
		
		txtCancel.setVisibility(View.GONE);
		txtCancel.setText("Calculations");
		imgBack.setImageResource(R.drawable.back_icon_w);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CalculationsActivity.this.onBackPressed();
			}
		});

		// Row ids map to rows in display order, starting at 0. Other ids do nothing.
		bmiTableView.setClickListener(new UITableView.ClickListener() {

			@Override
			public void onClick(int id) {
				switch (id) {
				case 0:
					startActivity(new Intent(CalculationsActivity.this, BodyMassIndexActivity.class));
					break;
				case 1:
					startActivity(new Intent(CalculationsActivity.this, BodyFatPercentageActivity.class));
					break;
				case 2:
					startActivity(new Intent(CalculationsActivity.this, MaximumHeartRateActivity.class));
					break;
				case 3:
					startActivity(new Intent(CalculationsActivity.this, DailyCaloricIntakeActivity.class));
					break;
				default:
					break;
				}
			}
		});

		uvTableView.setClickListener(new UITableView.ClickListener() {

			@Override
			public void onClick(int id) {
				switch (id) {
				case 0:
					startActivity(new Intent(CalculationsActivity.this, UVIndexActivity.class));
					break;
				case 1:
					// This page opens inside the app's web view with a localized title and icon,
					// not in an external browser.
					openWebView("http://www.Pollen.com/m",
							Engine.getInstance().getLocalizedString("kAllergyForecast", "Allergy Forecast"), R.drawable.allergies);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Hands the URL to whichever installed activity handles ACTION_VIEW for it, outside the app's
	 * own web view.
	 */
	private void openBrowser(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {	
		// Each touch restarts the Engine's inactivity timer handling with this screen's context.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Engine.getInstance().setTimerContext(context);
		// The check runs only when a security PIN is set. If the timeout flag is set, the PIN
		// dialog appears as soon as the menu resumes.
		if( !TextUtils.isEmpty(Engine.getInstance().securityPinCode))
		{
			if(Engine.getInstance().timeOver)
				Engine.getInstance().immediateStartDialog(context);
			else
				Engine.getInstance().timeOver = false;		
		}
	}

	@Override
	protected void clinicreaded(String clinic) {}
	@Override
	protected void permission(String clinic) {}
}
