/*
 * Shows a body fat percentage form that is filled either from the signed-in user's profile or from
 * fixed guest defaults. When signed in, onCreate asks a UserController to fetch the profile and
 * loaded later receives it. A guest gets the defaults at once. Either way, weight and height are
 * copied into fields, the unit-specific labels are set, and changeListeners attaches one shared
 * TextWatcher to the five inputs. From then on, each edit or weight entry calls calculateBodyFat,
 * but only when checkForAllParams reports that every input is present.
 */
package com.jalmeren.jalmeren.activities.calculations;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import br.com.rentevia.jalmeren.api.controllers.UserController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserProfile;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.calculations.BodyFatPercentageView;

public class BodyFatPercentageActivity extends BodyFatPercentageView {
	
	/**
	 * Starts as an empty profile that the guest path fills. It is replaced by the profile
	 * delivered to loaded.
	 */
	protected UserProfile userProfile = new UserProfile();
	/**
	 * Holds only the numeric part of the weight, with no unit, for example "150.0". The
	 * TextWatcher parses it as a float.
	 */
	protected String weight;
	protected String	height;
	/**
	 * Height split at the decimal point, so "68.0" gives ["68", "0"]. It is filled by
	 * changeListeners.
	 */
	protected  String[] fullHeight;
	protected String waist;
	Context context;
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		// The loading indicator stays up until changeListeners dismisses it, on both the signed-in
		// and the guest path.
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
		
		title.setVisibility(View.VISIBLE);
		title.setText(Engine.getInstance().getLocalizedString("kBodyFatPercentage", "Body Fat Percentage"));
		
		txtCancel.setVisibility(View.GONE);
		txtCancel.setText(Engine.getInstance().getLocalizedString("kBodyFatPercentage", "Body Fat Percentage"));
		imgBack.setVisibility(View.VISIBLE);
		imgBack.setImageResource(R.drawable.back_icon_w);
		imgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BodyFatPercentageActivity.this.onBackPressed();
			}
		});
		
		txtNext.findViewById(R.id.txtNext);
		txtNext.setVisibility(View.VISIBLE);
		txtNext.setText(Engine.getInstance().getLocalizedString("kTextDone", "Done"));
		txtNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				BodyFatPercentageActivity.this.finish();
			}
		});
		
		// Signed-in path: nothing is filled here, and loaded finishes the setup when the profile
		// arrives.
		if (isLoggedIn()) {

			user.addResourceListener(this);
			UserController controller = new UserController();
			controller.setUser(user);
			controller.setAction(6);
			controller.start();

		} else {
			// Guest defaults in the "0" measurement system. The height and weight strings are
			// displayed as given.
			userProfile.setGender("0");
			userProfile.setMeasurementSystem("0");
			userProfile.setHeight("68.0");
			userProfile.setWeight("150.0");
			userProfile.setBirthDate("28080000000");
			setGender("0");
			
			// Called directly because the gender change listener is only attached further down.
			handleGender();
			
			if (isMetric()) {
				
				weight = userProfile.getWeight();
				height = userProfile.getHeight();
				loadDataMetric();
				changeListeners();
			} else {
				
				weight = userProfile.getWeight();
				height = userProfile.getHeight();
				loadDataUs();
				changeListeners();
			}
		}
		
		// The chosen value comes back through handleWeightEntry.
		weightText.setOnClickListener(view -> { if (isMetric()) weightEntry(true, weight); else weightEntry(false, weight); });
		
	    gender.setOnCheckedChangeListener((genderSel,id)-> handleGender());
	    
	    more.setOnClickListener(view -> openWebView("http://en.wikipedia.org/wiki/Body_fat_percentage", Engine.getInstance().getLocalizedString("kBodyFatPercentage",
		"Body Fat Percentage"), R.drawable.scales));
			
	}

	@Override
	public void loaded(RestfulResource resource) {
		// The view updates are posted with runOnUiThread so they run on the UI thread, whichever
		// thread calls loaded.
		final UserProfile profile = (UserProfile)resource;
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				userProfile = profile;
				setGender(profile.getGender());
				if (isMetric()) {
					
					weight = profile.getWeight();
					height = profile.getHeight();
					loadDataMetric();
				} else {
					
					weight = profile.getWeight();
					height = profile.getHeight();
					loadDataUs();
				}
	    		
	    		changeListeners();
			}
		});
		
	}

	@Override
	protected void clinicreaded(String clinic) {
		
	}
	
	@Override
	protected void permission(String clinic) {
	}
	@Override
	protected void handleWeightEntry(String data) {
		
		weightText.setText(data);
		// Expects "<number> <unit>", so "72.5 kg" stores "72.5". A leading part that is not a
		// number makes parseFloat throw.
		String [] weightS = data.split(" ");
		weight = weightS[0];
	    
		if (checkForAllParams())
			calculateBodyFat(Float.parseFloat(weightS[0]));
		
	}
	
	private TextWatcher textChangedWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		    if (checkForAllParams())
		    	calculateBodyFat(Float.parseFloat(weight));
		}
	};
	
	protected void changeListeners()
	{
	    // Height must already be set here; both callers assign it first.
	    fullHeight = height.split("\\.");
	    
	    // The listeners are attached after loadDataUs or loadDataMetric has set the weight text,
	    // so that initial setText does not trigger a calculation.
	    waistText.addTextChangedListener(textChangedWatcher);
	    wristText.addTextChangedListener(textChangedWatcher);
	    hipsText.addTextChangedListener(textChangedWatcher);
	    forearmsText.addTextChangedListener(textChangedWatcher);
	    weightText.addTextChangedListener(textChangedWatcher);
	    
	    dismissLoading();
	}
	
	protected void loadDataUs()
	{
		weightText.setText(weight + " "+Engine.getInstance().getLocalizedString("kLbs", "lbs"));	
		waistLabel.setText(Engine.getInstance().getLocalizedString("WaistInches", "Waist (inches)"));
		wristLabel.setText(Engine.getInstance().getLocalizedString("WristInches", "Wrist (inches)"));
		hipsLabel.setText(Engine.getInstance().getLocalizedString("HipsInches", "Hips (inches)"));
		forearmLabel.setText(Engine.getInstance().getLocalizedString("ForearmsInches", "Forearms (inches)"));
	}
	
	protected void loadDataMetric()
	{
		weightText.setText(weight + " kg");	
		waistLabel.setText(Engine.getInstance().getLocalizedString("kWaistCm", "Waist (cm)"));
		wristLabel.setText(Engine.getInstance().getLocalizedString("kWristCm", "Wrist (cm)"));
		hipsLabel.setText(Engine.getInstance().getLocalizedString("kHipsCm", "Hips (cm)"));
		forearmLabel.setText(Engine.getInstance().getLocalizedString("kForearmsCm", "Forearms (cm)"));

	}
		
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {	
		// Each touch restarts the Engine's inactivity timer handling for this activity.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);	
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as the context the Engine timer uses after the screen returns to
		// the foreground.
		Engine.getInstance().setTimerContext(context);
	}
}
