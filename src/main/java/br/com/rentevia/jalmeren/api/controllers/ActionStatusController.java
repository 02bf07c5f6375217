package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.ActionStatus;

/**
 * Runs one request of a reminder action on its own thread: list the logged ones of the date filter
 * (batchLoaded), log it as completed or skipped, or remove the log (completed, skipped, removed).
 */
public class ActionStatusController extends Thread {

	public static final int ACTION_ALL = 1;
	public static final int ACTION_COMPLETE = 2;
	public static final int ACTION_SKIP = 3;
	public static final int ACTION_REMOVE = 4;

	private ActionStatus actionStatus;
	private int action;

	public void setActionStatus(ActionStatus actionStatus) {
		this.actionStatus = actionStatus;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (actionStatus == null) {
			return;
		}
		switch (action) {
		case ACTION_ALL:
			actionStatus.all();
			break;
		case ACTION_COMPLETE:
			actionStatus.complete();
			break;
		case ACTION_SKIP:
			actionStatus.skip();
			break;
		case ACTION_REMOVE:
			actionStatus.remove();
			break;
		default:
			break;
		}
	}
}
