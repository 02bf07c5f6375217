/*
 * Lets the user fill in one insurance plan record and sends it to the server through
 * UserPlanController. onCreate decodes any passed plan, chooses between add, edit and read-only,
 * copies the plan into the fields with fill, and wires the taps. The plan picker answers through
 * onActivityResult and the date wheel through handleDateEntry, and both write into the shared
 * userPlan. save copies the fields into userPlan, registers this activity as the plan's resource
 * listener and starts the controller; created, updated and error then close the screen or report
 * the failure.
 */
package com.jalmeren.jalmeren.activities.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.controllers.UserPlanController;
import br.com.rentevia.jalmeren.api.models.InsurancePlan;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserPlan;

import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Adds or edits one of the user's insurance plans (legacy plan list). Without extras it adds a
 * plan; "user_plan" (the plan as JSON) edits that plan, and with "only_show" the plan is only
 * shown. The carrier and plan are picked through SearchInsuranceProviderActivity, which answers
 * with the "plan" extra. Expiration is kept as epoch milliseconds, the subscriber's birth date as
 * yyyy-MM-dd.
 */
public class AddInsuranceActivity extends BaseView {

	/**
	 * Request code that onActivityResult matches to recognise the answer from
	 * SearchInsuranceProviderActivity.
	 */
	private static final int PICK_PLAN = 601;

	Context context;
	/**
	 * The plan being shown. It is never null after onCreate, because a blank UserPlan replaces a
	 * missing one, and fill, the pickers and save all share it.
	 */
	UserPlan userPlan;
	/**
	 * editing makes save update instead of create; onlyShow makes the screen read-only.
	 */
	boolean editing, onlyShow;
	/** Which date the wheel dialog fills: true the birth date, false the expiration. */
	boolean enteringBirthDate;

	TextView txtCancel, txtTitle, txtNext, txtPlan, txtSubscriberDOB, txtPlanExpiration;
	EditText edtSubscriberName, edtSubscriberId, edtGroupNumber, edtPersonCode, edtCoverageType;
	CheckBox chkPrimary;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_insurance);
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		context = this;

		txtCancel = findViewById(R.id.txtCancel);
		txtTitle = findViewById(R.id.txtTitle);
		txtNext = findViewById(R.id.txtNext);
		txtPlan = findViewById(R.id.txtPlan);
		txtSubscriberDOB = findViewById(R.id.txtSubscriberDOB);
		txtPlanExpiration = findViewById(R.id.txtPlanExpiration);
		edtSubscriberName = findViewById(R.id.edtSubscriberName);
		edtSubscriberId = findViewById(R.id.edtSubscriberId);
		edtGroupNumber = findViewById(R.id.edtGroupNumber);
		edtPersonCode = findViewById(R.id.edtPersonCode);
		edtCoverageType = findViewById(R.id.edtCoverageType);
		chkPrimary = findViewById(R.id.chkPrimary);

		txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
		txtNext.setText(Engine.getInstance().getLocalizedString("kSave", "Save"));

		if (getIntent().hasExtra("user_plan")) {
			userPlan = new Gson().fromJson(getIntent().getStringExtra("user_plan"), UserPlan.class);
		}
		// Only a plan with a non-empty user plan id counts as an edit. A passed plan without an id
		// prefills the form but is still created as a new plan.
		editing = userPlan != null && !TextUtils.isEmpty(userPlan.getUserPlanId());
		onlyShow = getIntent().getBooleanExtra("only_show", false);
		if (userPlan == null) {
			userPlan = new UserPlan();
		}
		// The read-only title wins even when the plan has an id.
		txtTitle.setText(onlyShow ? Engine.getInstance().getLocalizedString("kInsurance", "Insurance")
				: editing ? Engine.getInstance().getLocalizedString("kEditInsurance", "Edit Insurance")
				: Engine.getInstance().getLocalizedString("kAddInsurance", "Add Insurance"));
		// fill reads userPlan, so it has to run after the blank-plan fallback above.
		fill();

		txtCancel.setOnClickListener(v -> finish());
		// Read-only: save is hidden and the inputs are disabled. Returning here also leaves the
		// plan, birth date and expiration views without tap handlers, so those can't change
		// either; Cancel still closes the screen.
		if (onlyShow) {
			txtNext.setVisibility(View.GONE);
			for (View field : new View[]{edtSubscriberName, edtSubscriberId, edtGroupNumber, edtPersonCode, edtCoverageType, chkPrimary}) {
				field.setEnabled(false);
			}
			return;
		}
		txtNext.setOnClickListener(v -> save());
		txtPlan.setOnClickListener(v -> startActivityForResult(new Intent(context, SearchInsuranceProviderActivity.class), PICK_PLAN));
		// The flag tells handleDateEntry which field the wheel's answer belongs to. Text in
		// yyyy-MM-dd opens the wheel on that day; empty or other text opens it on today.
		txtSubscriberDOB.setOnClickListener(v -> {
			enteringBirthDate = true;
			birthDateEntry(true, calendarOf(txtSubscriberDOB.getText().toString()), Engine.getInstance().getLocalizedString("kBirthDate", "Birth Date"));
		});
		txtPlanExpiration.setOnClickListener(v -> {
			enteringBirthDate = false;
			Calendar calendar = Calendar.getInstance();
			// The expiration is kept as a digits-only millisecond string. Anything else, such as
			// an empty string, leaves the wheel on today.
			if (isMillis(userPlan.getPlanExpiration())) {
				calendar.setTimeInMillis(Long.parseLong(userPlan.getPlanExpiration()));
			}
			birthDateEntry(false, calendar, Engine.getInstance().getLocalizedString("kExpiration", "Expiration"));
		});
	}

	private void fill() {
		// While no plan name is set, the picker row shows its prompt instead.
		txtPlan.setText(!TextUtils.isEmpty(userPlan.getPlanName()) ? userPlan.getPlanName()
				: Engine.getInstance().getLocalizedString("kSelectPlan", "Select carrier and plan"));
		edtSubscriberName.setText(userPlan.getSubscriberName());
		edtSubscriberId.setText(userPlan.getSubscriberId());
		edtGroupNumber.setText(userPlan.getGroupNumber());
		edtPersonCode.setText(userPlan.getPersonCode());
		edtCoverageType.setText(userPlan.getCoverageType());
		txtSubscriberDOB.setText(userPlan.getSubscriberDOB());
		chkPrimary.setChecked(userPlan.isPrimary());
		showExpiration();
	}

	/**
	 * Formats the stored milliseconds in the device's locale. A non-numeric value or "0" clears
	 * the text, so an unset expiration shows nothing.
	 */
	private void showExpiration() {
		if (isMillis(userPlan.getPlanExpiration()) && Long.parseLong(userPlan.getPlanExpiration()) > 0) {
			txtPlanExpiration.setText(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
					.format(Long.parseLong(userPlan.getPlanExpiration())));
		} else {
			txtPlanExpiration.setText("");
		}
	}

	/**
	 * True only for one or more digits: null, "" and "-5" all give false, so Long.parseLong is
	 * only reached with a digit string.
	 */
	private static boolean isMillis(String value) {
		return value != null && value.matches("\\d+");
	}

	/**
	 * Reads the yyyy-MM-dd form that handleDateEntry writes. If parsing fails, the calendar keeps
	 * the current time.
	 */
	private static Calendar calendarOf(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
		} catch (Exception e) {
			// no date yet: the wheel starts today
		}
		return calendar;
	}

	private void save() {
		// The plan and the subscriber ID are the only required entries. Each missing one shows a
		// toast, and nothing is sent.
		if (TextUtils.isEmpty(userPlan.getPlanName())) {
			Utility.showToastMessage(context, Engine.getInstance().getLocalizedString("kSelectPlan", "Select carrier and plan"));
			return;
		}
		if (TextUtils.isEmpty(edtSubscriberId.getText().toString().trim())) {
			Utility.showToastMessage(context, Engine.getInstance().getLocalizedString("kEnterSubscriberId", "Please enter the subscriber ID"));
			return;
		}
		userPlan.setSubscriberName(edtSubscriberName.getText().toString().trim());
		userPlan.setSubscriberId(edtSubscriberId.getText().toString().trim());
		userPlan.setGroupNumber(edtGroupNumber.getText().toString().trim());
		userPlan.setPersonCode(edtPersonCode.getText().toString().trim());
		userPlan.setCoverageType(edtCoverageType.getText().toString().trim());
		// The birth date comes from its text view, where handleDateEntry left it. The expiration
		// was already written into userPlan by the wheel.
		userPlan.setSubscriberDOB(txtSubscriberDOB.getText().toString().trim());
		userPlan.setPrimary(chkPrimary.isChecked());
		// A plan that was never given an expiration is sent with an empty string instead of null.
		if (userPlan.getPlanExpiration() == null) {
			userPlan.setPlanExpiration("");
		}

		userPlan.setUser(user);
		// Clearing first leaves this activity as the plan's only listener, so created, updated and
		// error arrive here.
		userPlan.clearResourceListeners();
		userPlan.addResourceListener(this);
		UserPlanController planController = new UserPlanController();
		planController.setPlan(userPlan);
		// editing chooses update; every other case creates a plan.
		planController.setAction(editing ? UserPlanController.ACTION_UPDATE : UserPlanController.ACTION_CREATE);
		showLoading(Engine.getInstance().getLocalizedString("kSavingInsurance", "Saving Insurance..."));
		planController.start();
	}

	@Override
	public void created(RestfulResource resource) {
		// Either success closes the screen without setting a result, and dismissLoading ends the
		// progress shown in save.
		dismissLoading();
		finish();
	}

	@Override
	public void updated(RestfulResource resource) {
		dismissLoading();
		finish();
	}

	@Override
	public void error(RestfulResource resource) {
		// Uses the generic message when there is no resource or no remote error text. The alert is
		// posted to the UI thread.
		super.error(resource);
		final String message = resource != null && resource.getRemoteError() != null ? resource.getRemoteError()
				: Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong");
		runOnUiThread(() -> Engine.getInstance().iosLikeAlert(context, message));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful answer from the plan picker that carries a "plan" extra is handled.
		// The other fields and the dates stay as they are.
		if (requestCode == PICK_PLAN && resultCode == RESULT_OK && data != null && data.hasExtra("plan")) {
			InsurancePlan plan = new Gson().fromJson(data.getStringExtra("plan"), InsurancePlan.class);
			if (plan != null) {
				userPlan.setPlanName(plan.getName());
				// A typed carrier comes back with plan id "-1": only its name is kept.
				userPlan.setPlanId("-1".equals(plan.getPlanId()) ? null : plan.getPlanId());
				txtPlan.setText(userPlan.getPlanName());
			}
		}
	}

	@Override
	protected void handleDateEntry(Calendar calendar) {
		// The birth date goes only into its text view, as yyyy-MM-dd, and reaches userPlan in
		// save. The expiration is stored at once as a millisecond string and then redisplayed.
		if (enteringBirthDate) {
			txtSubscriberDOB.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
		} else {
			userPlan.setPlanExpiration(String.valueOf(calendar.getTimeInMillis()));
			showExpiration();
		}
	}

	/**
	 * BaseView's other entry and permission hooks do nothing on this screen.
	 */
	@Override
	protected void handleHeightEntry(String heightString) {
	}

	@Override
	protected void handleWeightEntry(String weightString) {
	}

	@Override
	protected void permission(String from) {
	}

	@Override
	protected void clinicreaded(String clinic) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch calls Engine's timeHandlingStart with this screen before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Makes this screen Engine's timer context each time it returns to the foreground.
		Engine.getInstance().setTimerContext(context);
	}
}
