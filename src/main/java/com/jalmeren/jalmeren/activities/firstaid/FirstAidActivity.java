/*
 * Menu of first-aid help: a header with a back button and a table whose row index opens either a
 * poison-hotline call dialog or an in-app web page with a localized title and icon. Like the other
 * screens, it restarts the Engine's timing on every touch and checks the PIN time-out on resume.
 */
package com.jalmeren.jalmeren.activities.firstaid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import br.com.dina.ui.widget.UITableView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.firstaid.FirstAidView;

public class FirstAidActivity extends FirstAidView {

	Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// imgBack is looked up here before the back handler is attached to it.
		imgBack = findViewById(R.id.imgBack);
		imgBack.setVisibility(View.VISIBLE);
		imgBack.setImageResource(R.drawable.back_icon_w);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		title.setVisibility(View.VISIBLE);
		title.setText(Engine.getInstance().getLocalizedString("kFirstAid",
				"First Aid"));
		// The cancel label is hidden but still gets the localized title text.
		txtCancel.setVisibility(View.GONE);
		txtCancel.setText(Engine.getInstance().getLocalizedString("kFirstAid",
				"First Aid"));

		publicInformationTableView
				.setClickListener(new UITableView.ClickListener() {

					@Override
					public void onClick(int index) {

						// Rows 0 to 7 are handled; any other index does nothing.
						switch (index) {
						case 0:
							callPoisonHotline();
							break;
						case 1:
							// openWebView gets the page, its localized title and the icon shown
							// with it.
							openWebView(
									"https://www.redcross.org/m/index.jsp",
									Engine.getInstance().getLocalizedString(
											"kRedCross", "Red Cross"),
									R.drawable.redcross);
							break;
						case 2:
							openWebView(
									"https://www.cdc.gov/disasters",
									Engine.getInstance()
											.getLocalizedString(
													"kNaturalDisastersServer",
													"Natural Disasters & Severe Weather"),
									R.drawable.cloud);
							break;
						case 3:
							openWebView(
									"https://emergency.cdc.gov/chemical/",
									Engine.getInstance().getLocalizedString(
											"kChemicalEmergencies",
											"Chemical Emergencies"),
									R.drawable.chemicals);
							break;
						case 4:
							openWebView(
									"https://emergency.cdc.gov/recentincidents.asp",
									Engine.getInstance().getLocalizedString(
											"kOutbreaksandIncidents",
											"Outbreaks and incidents"),
									R.drawable.bacteria);
							break;
						case 5:
							openWebView(
									"https://www.amberalert.gov/",
									Engine.getInstance().getLocalizedString(
											"kAMBERAlert", "AMBER Alert"),
									R.drawable.led_red);
							break;
						case 6:
							openWebView(
									"https://www.suicidepreventionlifeline.org/",
									Engine.getInstance().getLocalizedString(
											"kSuicidePrevention",
											"Suicide Prevention"),
									R.drawable.sun);
							break;
						case 7:
							openWebView(
									"https://www.thehotline.org/",
									Engine.getInstance().getLocalizedString(
											"kDomesticViolence",
											"Domestic Violence"),
									R.drawable.users_delete);
							break;

						}
					}
				});
	}

	/**
	 * Hands the URL to whichever app handles ACTION_VIEW, outside this activity.
	 */
	private void openBrowser(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void callPoisonHotline() {
		// Shows the hotline number with Call and Cancel buttons; Call opens the dialer with the
		// number filled in, and because ACTION_DIAL leaves placing the call to the user, no call
		// permission is needed.
		AlertDialog dialog = new AlertDialog.Builder(FirstAidActivity.this)
				.setTitle(
						Engine.getInstance().getLocalizedString(
								"kCallPoisonHotline", "Call Poison Hotline"))
				.setMessage("1-800-222-1222")
				.setPositiveButton("Call", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:18002221222"));
						startActivity(callIntent);
					}
				}).setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"),
						new DialogInterface.OnClickListener() {
							// Cancel only closes the dialog.
							public void onClick(DialogInterface dialog, int id) {
							}
						}).show();

		// getButton returns the buttons only once the dialog has been built, so the colours are
		// set after show(): red for Cancel and blue for Call.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#0080FF"));

	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// Every touch restarts the Engine's timing before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
	    return super.dispatchTouchEvent( event );
	}
	@Override
	protected void onResume() {
		super.onResume();
		Engine.getInstance().setTimerContext(context);
		// The time-out check runs only when a PIN is set; if the Engine's flag is raised, the PIN
		// dialog is shown at once.
		if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
			if(Engine.getInstance().timeOver == true){
				Engine.getInstance().immediateStartDialog(context);
			}else{
				Engine.getInstance().timeOver = false;	
			}
		}
	}

	@Override
	protected void clinicreaded(String s) {
	}

	@Override
	protected void permission(String s) {
	}
}
