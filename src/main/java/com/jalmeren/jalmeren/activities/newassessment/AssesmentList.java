/*
 * Shows the assessments for symptom ids passed in the sympid extra as a comma-separated string.
 * The ids are parsed to integers and sent with the stored user id and fixed age, gender and clinic
 * values through ServiceHandler. On success the returned list fills the ListView, and tapping a
 * row opens QuestionsAssessment for that item's id. A custom action bar hides the menu icon and
 * shows a home icon that returns to OemMain. When PrevisitActivity is among the extras, the other
 * extras are copied as strings into activityParams.
 */
package com.jalmeren.jalmeren.activities.newassessment;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.newassessment.NewAssessmentAdapter;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.model.NewAssessmentList;
import com.jalmeren.jalmeren.model.NewAssessmentListResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AssesmentList extends BaseView {

	ListView assessment_list;
	/**
	 * target holds the raw sympid string; TokenID is read from the SympTokenID preference.
	 */
	String target, TokenID;
	NewAssessmentAdapter assessmentAdapter;
	/**
	 * Set only in the success callback; the row click reads it by position, and rows exist only
	 * once the adapter built from it is set.
	 */
	List<NewAssessmentListResponse.Lists> symptoms;
	Context context;
	HashMap<String, String> activityParams = new HashMap<String, String>();
	ServiceHandler serviceHandler;
	String assessments = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so context and serviceHandler are ready for the request
		// started at the end of onCreate.
		initials();
		setContentView(R.layout.activity_assesment);

		TokenID = restorePreferences("SympTokenID");

		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.a1c_center);
		TextView title = (TextView) getActionBar()
				.getCustomView().findViewById(R.id.a1c_label);
		title.setText(Html
				.fromHtml("<center><font color=\"#ffffff\">Assessments</font></center>"));
		ImageView onmenu = (ImageView) getActionBar()
				.getCustomView().findViewById(R.id.onmenu);
		ImageView home = (ImageView) getActionBar()
				.getCustomView().findViewById(R.id.notifyIcon);
		onmenu.setVisibility(View.GONE);
		home.setVisibility(View.VISIBLE);
		home.setImageDrawable(getResources().getDrawable(R.drawable.home_ico));
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// CLEAR_TOP with NEW_TASK goes back to OemMain, and finish removes this screen as
				// well.
				startActivity(new Intent(AssesmentList.this, OemMain.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				finish();
			}
		});
		// If there are no extras the exception is caught and target stays null. callAPi then fails
		// at target.contains inside its own try, so the request goes out with an empty id list.
		try {
			target = getIntent().getExtras().getString("sympid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Keep every extra except the symptom ids as activity parameters
		if (getIntent().hasExtra("PrevisitActivity")) {
			for (String key : getIntent().getExtras().keySet()) {
				Object value = getIntent().getExtras().get(key);

				if (!key.equals("sympid")) {
					// Values are stored as their toString form, e.g. a boolean extra true becomes
					// "true".
					activityParams.put((key),(value.toString()));
				}
			}
		}

		viewinitiator();
		callAPi();
	}

	private void initials() {
		context = this;
		serviceHandler = new ServiceHandler(context);
	}

	@Override
	protected void clinicreaded(String result) {

	}

	@Override
	protected void permission(String result) {

	}

	void viewinitiator() {

		assessment_list = (ListView) findViewById(R.id.assessment_list);

		assessment_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The clicked item's id is passed on as IllnessID.
						startActivity(new Intent(AssesmentList.this,
								QuestionsAssessment.class).putExtra("IllnessID",
								symptoms.get(position).getId()));
					}
				});

	}

	void callAPi() {
		List<Integer>symIDs = new ArrayList<>();
		try {

			// Example: "12,7" gives [12, 7] and "5" gives [5]. A non-numeric piece throws and is
			// caught, keeping only the ids before it: "3,x,9" gives [3].
			if(target.contains(",")) {
				String[] targets = target.split(",");
				for (int i = 0; i < targets.length; i++) {
					symIDs.add(Integer.parseInt(targets[i]));
				}
			} else {
				symIDs.add(Integer.parseInt(target));
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		// Shown after parsing; each callback dismisses it.
		showLoading("Getting Assessment...");

		NewAssessmentList newAssessmentList=new NewAssessmentList();
		newAssessmentList.setUserID(restorePreferences("user_iD"));
		// Age, gender and clinic id are fixed literals, not read from the user or preferences.
		newAssessmentList.setAge(100);
		newAssessmentList.setGender(0);
		newAssessmentList.setSymptomIDs(symIDs);
		newAssessmentList.setClinicID("100344");

		serviceHandler.getassessmentlist(newAssessmentList, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				dismissLoading();
				NewAssessmentListResponse newAssessmentListResponse = (NewAssessmentListResponse) response;
				// A new adapter is built from the response list on each successful call.
				symptoms = newAssessmentListResponse.getList();
				assessmentAdapter = new NewAssessmentAdapter(AssesmentList.this, symptoms);
				assessment_list.setAdapter(assessmentAdapter);
			}

			@Override
			public void onFailure(String errorMessage) {
				dismissLoading();
				Toast.makeText(AssesmentList.this, errorMessage, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void handleWeightEntry(String value) {

	}

	@Override
	protected void handleHeightEntry(String value) {

	}

	@Override
	protected void handleDateEntry(Calendar date) {

	}
}
