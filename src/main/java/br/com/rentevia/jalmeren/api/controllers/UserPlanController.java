package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.UserPlan;

/**
 * Runs one request of a user's insurance plan on its own thread; the plan's listeners get the
 * result (created, updated, destroyed, batchLoaded or error).
 */
public class UserPlanController extends Thread {

	public static final int ACTION_CREATE = 1;
	public static final int ACTION_UPDATE = 2;
	public static final int ACTION_DESTROY = 3;
	public static final int ACTION_ALL = 4;

	private UserPlan plan;
	private int action;

	public void setPlan(UserPlan plan) {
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
		case ACTION_CREATE:
			plan.create();
			break;
		case ACTION_UPDATE:
			plan.update();
			break;
		case ACTION_DESTROY:
			plan.destroy();
			break;
		case ACTION_ALL:
			plan.all();
			break;
		default:
			break;
		}
	}
}
