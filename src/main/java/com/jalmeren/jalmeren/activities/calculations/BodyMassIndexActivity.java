/*
 * Shows body mass index, its category and a recommended weight range for the user's height. The
 * profile is fetched for a signed-in user, or set to fixed guest defaults otherwise. Loading the
 * profile, entering a weight (table row 0) and entering a height (table row 1) all store the value
 * in the profile and then rerun setTableView, calculateBMIView and calculateRecomendedWeight in
 * that order. onResume re-arms the Engine timer and may show the PIN dialog at once.
 */
package com.jalmeren.jalmeren.activities.calculations;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;
import br.com.rentevia.jalmeren.api.controllers.UserController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.User;
import br.com.rentevia.jalmeren.api.models.UserProfile;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.calculations.BodyMassIndexView;

public class BodyMassIndexActivity extends BodyMassIndexView {
	
	Context context;
	
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	context = this;
	
	showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
	
	title.setVisibility(View.VISIBLE);
	title.setText(Engine.getInstance().getLocalizedString("kBodyMassIndex", "Body Mass Index"));
	
	txtCancel.setVisibility(View.GONE);
	txtCancel.setText(Engine.getInstance().getLocalizedString("kBodyMassIndex", "Body Mass Index"));
	imgBack.setVisibility(View.VISIBLE);
	imgBack.setImageResource(R.drawable.back_icon_w);
	imgBack.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			BodyMassIndexActivity.this.onBackPressed();
		}
	});

	txtNext.findViewById(R.id.txtNext);
	// txtNext is reassigned from the layout before it is configured.
	txtNext = (TextView)findViewById(R.id.txtNext);
	txtNext.setVisibility(View.VISIBLE);
	txtNext.setText(Engine.getInstance().getLocalizedString("kTextDone", "Done"));
	txtNext.setOnClickListener(new View.OnClickListener(){
		
		@Override
		public void onClick(View arg0) {
			BodyMassIndexActivity.this.finish();
		}
	});
	
	// On this path loaded dismisses the loading indicator after the profile arrives.
	if (isLoggedIn()) {
		user.addResourceListener(this);
        UserController controller = new UserController();
        controller.setUser(user);
        controller.setAction(6);
        controller.start();
	}
	else
	{			
		// Guest defaults. These fill the table and results at once without any fetch.
		profile.setGender("0");
		profile.setMeasurementSystem("0");
		profile.setHeight("68.0");
		profile.setWeight("150.0");
		profile.setBirthDate("28080000000");
		setTableView();	
		calculateBMIView();
		calculateRecomendedWeight();
		dismissLoading();		
	}
		
	weightHeightTableView.setClickListener(new UITableView.ClickListener() {

		@Override
		public void onClick(int id) {
			switch (id)
			{
			case 0:
				weightEntry(isMetric(), profile.getWeight());		
				break;
			case 1:	
			    // Imperial height is passed in masked feet-and-inches form, and handleHeightEntry
			    // parses it back.
			    heightEntry(isMetric(), isMetric()?profile.getHeight():profile.getHeightAsFeetAndInchesWithMask());
			    break;
			default:
				break;
			}
		}		
	});
	
	more.setOnClickListener(new View.OnClickListener() {					
		@Override
		public void onClick(View v) {
			openWebView("http://www.cdc.gov/healthyweight/assessing/bmi/adult_bmi/index.html", 
					Engine.getInstance().getLocalizedString("kBodyMassIndex",
						"Body Mass Index"), R.drawable.x2);					
		}
	}); 	
	
}

	@Override
	protected void handleHeightEntry(String data) {
		
		if (isMetric()) {
			profile.setHeight(data.split(" ")[0]);
		}
		else {
			// For an input shaped like 5' 8", removing the quote and turning "' " into "." gives
			// "5.8". The split then yields feet "5" and inches "8". Input without the "' "
			// separator leaves one element, and height[1] throws.
			data = data.replace("\"", "").trim();
			data = data.replace("' ", ".").trim();
			String [] height = data.split("\\.");
			profile.setHeight(""+new User().inchesConverter(height[0],height[1]));		    
		}
		setTableView();
		calculateBMIView();
		calculateRecomendedWeight();
	};
	
	@Override
	protected void handleWeightEntry(String data) {
		
		// Only the number before the first space is stored, so "70 kg" stores "70".
		profile.setWeight(data.split(" ")[0]);
		setTableView();
		calculateBMIView();
		calculateRecomendedWeight();
	};
	
	@Override
	public void loaded(RestfulResource resource) {
		// The profile is assigned before the UI work is posted, so the runnable reads the new
		// profile.
		profile = (UserProfile)resource;
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				dismissLoading();
				
				setTableView();	
				calculateBMIView();
				calculateRecomendedWeight();
			}
		});
	}	
	
	
	protected void calculateRecomendedWeight()
	{

		// Metric height is in centimetres. Each bound is BMI × cm² / 10000, rounded to a whole
		// kilogram. For 170 cm: 170 × 170 × 18.5 = 534650, which gives 53 kg; 170 × 170 × 25 =
		// 722500, which gives 72 kg (72.25 rounded).
		if(isMetric())
		{
			Float height = Float.parseFloat(profile.getHeight()); 
			
			// A height of zero or less leaves the previous range texts unchanged.
			if (height>0)
			{
				float minWeight = (Math.round((Math.round(height * height * 18.5 )) / (float)10000));
				float maxWeight = (Math.round((Math.round(height * height * 25.0f )) / (float)10000));

				// Whole height in centimeters, shown as meters and centimeters
				int centimeters = Math.round(height);

				String weightMin = ""+minWeight;
				String weightMax = ""+maxWeight;

				String values = "";

				// Splits the rounded centimetres into metres and the remainder, so 170 becomes "1
				// Meter 70 cm" with the localized word.
				values = (centimeters / 100) + " " +  Engine.getInstance().getLocalizedString("kMeter2", "Meter") + " " + (centimeters % 100) + " cm";

				// Math.round yields a whole number, so the float prints as "53.0". Splitting at
				// "." keeps "53".
				weightMin = weightMin.split("\\.")[0];
				weightMax = weightMax.split("\\.")[0];
				
				minrangeWeight.setText(weightMin + " kg");
				maxRangeWeight.setText(weightMax + " kg");
				heightValueTextView.setText(values);
			}
		}
		else
		{			
			// Expects feet and inches separated by ".", such as "5.8"; a string without "." makes
			// the index-1 access throw.
			String height = profile.getHeightAsFeetAndInches();
			
			String ft = height.split("\\.")[0];
			String inches = height.split("\\.")[1];		
			
			
			float fts = (Float.parseFloat(ft)); 
			float ins = (Float.parseFloat(inches)); 
			
			if (fts>0 || ins>0)
			{
				// Bounds are BMI × inches² / 703. For 5 ft 8 in = 68 in, 68² = 4624; 4624 × 18.5 /
				// 703 ≈ 121.69, which gives 122 lbs; 4624 × 25 / 703 ≈ 164.44, which gives 164
				// lbs.
				float totalIns =((fts * 12) + ins);
				
				ins = totalIns;

				float sq = (ins *ins);

				float minWeight = Math.round(sq * 18.5 / 703.0);
				float maxWeight = sq * (float)25;

				maxWeight =   maxWeight / (float)703;
				maxWeight = Math.round(maxWeight);

				String weightMin = ""+minWeight;
				String weightMax = ""+maxWeight;

				minrangeWeight.setText(weightMin.split("\\.")[0] + " lbs");
				maxRangeWeight.setText(weightMax.split("\\.")[0] + " lbs");
				heightValueTextView.setText(profile.getHeightAsFeetAndInchesWithMask());
			}
		}
	}

	protected void calculateBMIView()
	{
	
	    float bmi = Float.parseFloat(profile.getBMI());
	    String result = String.format("%.1f",bmi);
	    
	    // Category cut-offs are 18.5, 25 and 30, each lower bound inclusive. For example, 24.9 is
	    // Normal, 25.0 is Overweight and 30.0 is Obese.
	    if(bmi < 18.5)
		{
	    	bmiValueTextView.setText(result);
	    	statusTextView.setText(Engine.getInstance().getLocalizedString("kUnderweight", "Underweight"));
	    	bmiTextView.setTextColor(getResources().getColor(R.color.blue_smooth));
	    	statusTextView.setTextColor(getResources().getColor(R.color.blue_smooth));
	    	bmiValueTextView.setTextColor(getResources().getColor(R.color.blue_smooth));
		}
		else if(bmi >= 18.5 && bmi < 25)
		{
			bmiValueTextView.setText(result);
			statusTextView.setText(Engine.getInstance().getLocalizedString("kNormal", "Normal"));
	    	bmiTextView.setTextColor(getResources().getColor(R.color.green));
	    	statusTextView.setTextColor(getResources().getColor(R.color.green));
	    	bmiValueTextView.setTextColor(getResources().getColor(R.color.green));
		}
		else if(bmi >= 25 && bmi < 30)
		{
			bmiValueTextView.setText(result);
			statusTextView.setText(Engine.getInstance().getLocalizedString("kOverweight", "Overweight"));
	    	bmiTextView.setTextColor(getResources().getColor(R.color.orange));
	    	statusTextView.setTextColor(getResources().getColor(R.color.orange));
	    	bmiValueTextView.setTextColor(getResources().getColor(R.color.orange));
		}
		else
		{
			bmiValueTextView.setText(result);
			statusTextView.setText(Engine.getInstance().getLocalizedString("kObese", "Obese"));
	    	bmiTextView.setTextColor(getResources().getColor(R.color.red));
	    	statusTextView.setTextColor(getResources().getColor(R.color.red));
	    	bmiValueTextView.setTextColor(getResources().getColor(R.color.red));
		}
	}
	
	@Override
	protected void clinicreaded(String clinic) {}
	@Override
	protected void permission(String clinic) {
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {	
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Engine.getInstance().setTimerContext(context);		
		// The check runs only when a security PIN is set. If the Engine's timeOver flag is set,
		// the PIN dialog is shown immediately.
		if( !TextUtils.isEmpty(Engine.getInstance().securityPinCode))
		{
			if(Engine.getInstance().timeOver)
				Engine.getInstance().immediateStartDialog(context);
			else
				Engine.getInstance().timeOver = false;		
		}
	}
}
