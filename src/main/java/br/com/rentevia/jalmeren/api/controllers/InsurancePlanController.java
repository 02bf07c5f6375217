package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.InsurancePlan;

/**
 * Runs one request of an insurance plan on its own thread: the plans of the plan's carrier
 * (batchLoaded).
 */
public class InsurancePlanController extends Thread {

	public static final int ACTION_ALL = 1;

	private InsurancePlan plan;
	private int action;

	public void setPlan(InsurancePlan plan) {
		this.plan = plan;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (plan == null) {
			return;
		}
		switch (action) {
		case ACTION_ALL:
			plan.all();
			break;
		default:
			break;
		}
	}
}
