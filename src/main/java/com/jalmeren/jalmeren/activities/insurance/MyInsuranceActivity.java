/*
 * Shows the user's saved insurance plans and lets them be viewed, added, edited or deleted. Each
 * resume loads the list through a UserPlanController request, and the result comes back to
 * batchLoaded, which fills the list adapter on the UI thread. Tapping Edit opens a contextual
 * action mode, and the edit flag is passed into setItemClickListener, so a row tap either selects
 * a plan for the action bar or opens it read-only. A delete request calls back into destroyed,
 * which reloads the list. The userPlan field is shared by all of these: it carries the user for
 * requests and holds the last tapped row.
 */
package com.jalmeren.jalmeren.activities.insurance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.res.ResourcesCompat;

import br.com.rentevia.jalmeren.api.controllers.UserPlanController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserPlan;

import com.jalmeren.jalmeren.adapters.insurance.InsuranceAdapter;
import com.jalmeren.jalmeren.managers.CustomActionMode;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.insurance.MyInsuranceView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyInsuranceActivity extends MyInsuranceView {
	Context					context;

	/**
	 * Starts as a blank plan used for fetch requests and is replaced by the tapped row's plan;
	 * edit and delete act on whatever it holds at that moment.
	 */
	private UserPlan		userPlan;

	private static int		MENU_ADD	= 300;

	/**
	 * True while the action mode is open, but it only takes effect when it is passed to
	 * setItemClickListener.
	 */
	private Boolean			editMode;

	private ActionMode		actionMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imgBack.setVisibility(View.VISIBLE);
		imgBack.setImageResource(R.drawable.back_icon_w);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		userPlan = new UserPlan();

		editMode = false;
		context = this;
		title.setText("My Insurance");

		img1.setVisibility(View.VISIBLE);
		img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add2_1, null));
		txtEdit.setText(Engine.getInstance()
				.getLocalizedString("kEdit", "Edit"));
		txtEdit.setVisibility(View.VISIBLE);
		onClick();
	}

	private void onClick() {

		// Opening the action mode and then re-registering the row listener with editMode true
		// turns row taps into selections; setting the field alone would change nothing.
		txtEdit.setOnClickListener(v -> {
			editMode = true;
			actionMode = startActionMode(new CustomActionMode(MyInsuranceActivity.this) {
				@Override
				protected void edit() {
					Intent intent = new Intent(MyInsuranceActivity.this, AddInsuranceActivity.class);
					// Unlike a plain row tap, no "only_show" extra is added here.
					intent.putExtra("user_plan", new Gson().toJson(userPlan));
					startActivity(intent);
					editMode = false;
					actionMode.finish();
				}

				@Override
				protected void delete() {
					showLoading(Engine.getInstance().getLocalizedString("kDeletingInsurance", "Deleting Insurance..."));
					userPlan.setUser(user);
					// Listeners are cleared first so the activity is not registered twice on the
					// same plan object, which fetchPlans also registers on; action 3 sends the
					// delete, and its completion reaches destroyed.
					userPlan.clearResourceListeners();
					userPlan.addResourceListener(MyInsuranceActivity.this);
					UserPlanController planController = new UserPlanController();
					planController.setPlan(userPlan);
					planController.setAction(3);
					planController.start();
					actionMode.finish();
				}

				// Runs however the action mode closes, including after edit and delete call
				// finish, so highlights are cleared and taps go back to opening plans read-only.
				@Override
				public void onDestroyActionMode(ActionMode mode) {
					editMode = false;
					clearList(insuranceList);
					MyInsuranceActivity.this.setItemClickListener(editMode);
				}
			});
			setItemClickListener(editMode);
		});
		img1.setOnClickListener(v -> startActivity(new Intent(MyInsuranceActivity.this, AddInsuranceActivity.class)));

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so changes made on the add screen show up when returning.
		fetchPlans();
		Engine.getInstance().setTimerContext(context);
		// When a security PIN is set and the engine reports the timeout as passed, the PIN dialog
		// is shown at once.
		if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
			if (Engine.getInstance().timeOver) {
				Engine.getInstance().immediateStartDialog(context);
			} else {
				Engine.getInstance().timeOver = false;
			}
		}
		// Re-registers row handling with the current mode, because the listener keeps the flag
		// value it was built with.
		setItemClickListener(editMode);
	}

	/**
	 * Action 4 loads the list; the result arrives in batchLoaded, which dismisses the loading
	 * dialog shown below.
	 */
	private void fetchPlans() {
		userPlan.clearResourceListeners();
		userPlan.addResourceListener(MyInsuranceActivity.this);
		userPlan.setUser(user);
		UserPlanController planController = new UserPlanController();
		planController.setPlan(userPlan);
		planController.setAction(4);
		planController.start();
		showLoading(Engine.getInstance()
				.getLocalizedString("kMsgLoading", "Loading..."));
	}

	@Override
	public void batchLoaded(RestfulResource resource, final ArrayList<RestfulResource> resources) {
		dismissLoading();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An empty result still gets a fresh empty adapter, so rows from an earlier load
				// are replaced, and the empty-list label is shown.
				if (resources.size() > 0) {
					listLabel.setVisibility(View.GONE);
					InsuranceAdapter adapter = new InsuranceAdapter(MyInsuranceActivity.this, R.layout.provider_list_item, resources);
					insuranceList.setAdapter(adapter);
				} else {
					listLabel.setVisibility(View.VISIBLE);
					insuranceList.setAdapter(new InsuranceAdapter(MyInsuranceActivity.this, R.layout.provider_list_item, resources));
				}
			}
		});
	}

	/**
	 * The editMode parameter shadows the field and is fixed inside the listener, so this must be
	 * called again whenever the mode changes.
	 */
	public void setItemClickListener(final Boolean editMode) {
		insuranceList.setOnItemClickListener(null);
		insuranceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

				if (editMode) {
					clearList(insuranceList);
					itemView.setSelected(true);
					itemView.setBackgroundColor(Color.rgb(102, 204, 255));

					userPlan = (UserPlan) insuranceList.getItemAtPosition(position);

					// Items 1, 2 and 3 are removed before Delete (id 2) and Edit (id 3) are added,
					// so tapping several rows never stacks duplicate buttons.
					actionMode.getMenu().removeItem(1);
					actionMode.getMenu().removeItem(2);
					actionMode.getMenu().removeItem(3);

					// Create CAB List

					actionMode.getMenu().add(1, 2, 1, Engine.getInstance().getLocalizedString("kDelete", "Delete"))
							.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					actionMode.getMenu().add(1, 3, 1, Engine.getInstance().getLocalizedString("kEdit", "Edit"))
							.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				} else {
					// Outside edit mode a tap opens the plan on the add screen with "only_show"
					// set to true.
					userPlan = (UserPlan) insuranceList.getItemAtPosition(position);
					Intent i = new Intent(MyInsuranceActivity.this, AddInsuranceActivity.class);
					i.putExtra("user_plan", new Gson().toJson(userPlan));
					i.putExtra("only_show", true);
					startActivity(i);

				}
			}

		});
	}

	@Override
	public void destroyed(RestfulResource resource) {
		// Called after a delete completes; reloading the list drops the removed plan.
		fetchPlans();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch restarts the engine's inactivity timer before the event is handled normally.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void clinicreaded(String status) {

	}

	@Override
	protected void permission(String permission) {
	}

}
