/*
 * Lists the insurance plans of the provider whose id arrives in the "provider_id" intent extra,
 * and returns the tapped plan to the caller. onResume sends an InsurancePlanController request,
 * and batchLoaded stores the returned list and rebuilds the table from it. A row tap looks up the
 * plan at the same index and finishes with it as JSON under "plan".
 */
package com.jalmeren.jalmeren.activities.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;

import br.com.dina.ui.widget.UITableView;
import br.com.rentevia.jalmeren.api.controllers.InsurancePlanController;
import br.com.rentevia.jalmeren.api.models.InsurancePlan;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.insurance.SearchInsurancePlanView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchInsurancePlanActivity extends SearchInsurancePlanView {
	Context						context;

	/**
	 * Latest batch; row i in the table is resources.get(i), because loadResources adds one row per
	 * resource in the same order.
	 */
	private ArrayList<RestfulResource>	resources;

	private InsurancePlan		insurancePlan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		insurancePlan = new InsurancePlan();
		insurancePlan.addResourceListener(SearchInsurancePlanActivity.this);

		context = this;

		resources = new ArrayList<RestfulResource>();

		getActionBar().setTitle(Html.fromHtml("<center><font color=\"#ffffff\">Plans</font></center>"));
		plansTableView.setClickListener(new UITableView.ClickListener() {
			@Override
			public void onClick(int index) {
				insurancePlan = (InsurancePlan) resources.get(index);
				Intent intent = new Intent();
				intent.putExtra("plan", new Gson().toJson(insurancePlan));
				// RESULT_OK with the plan JSON ends the screen with the chosen plan as its result.
				setResult(Activity.RESULT_OK, intent);
				finish();

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		Engine.getInstance().setTimerContext(context);
		if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
			if (Engine.getInstance().timeOver) {
				Engine.getInstance().immediateStartDialog(context);
			} else {
				Engine.getInstance().timeOver = false;
			}
		}
		// Without a "provider_id" extra no request is made and the table stays empty.
		if (getIntent().hasExtra("provider_id")) {
			String providerId = getIntent().getStringExtra("provider_id");
			insurancePlan.setProviderId(providerId);
			fetchPlans();
		}
	}

	private void fetchPlans() {
		InsurancePlanController planController = new InsurancePlanController();
		planController.setPlan(insurancePlan);
		// Action 1 loads plans for the provider id set on insurancePlan; the activity was
		// registered as its listener in onCreate, so the result reaches batchLoaded.
		planController.setAction(1);
		planController.start();
		showLoading(Engine.getInstance()
				.getLocalizedString("kMsgLoading", "Loading..."));
	}

	@Override
	public void batchLoaded(RestfulResource resource, final ArrayList<RestfulResource> resources) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SearchInsurancePlanActivity.this.resources = resources;
				loadResources(resources);
			}
		});
		dismissLoading();

	}

	public void loadResources(ArrayList<RestfulResource> resources) {
		// Clearing first makes each batch replace the table rather than add to it; commit then
		// applies the added rows.
		plansTableView.clear();
		InsurancePlan insurance;
		for (RestfulResource resource : resources) {

			insurance = (InsurancePlan) resource;
			plansTableView.addBasicItem(insurance.getName());
		}
		plansTableView.commit();

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch restarts the engine's inactivity timer.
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
