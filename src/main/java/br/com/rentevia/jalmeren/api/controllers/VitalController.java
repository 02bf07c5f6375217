package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.Vital;

/**
 * Runs one request of a vital reading on its own thread: list the user's readings of its type
 * (batchLoaded), save it (created or updated) or delete it (destroyed).
 */
public class VitalController extends Thread {

	public static final int ACTION_ALL = 1;
	public static final int ACTION_SAVE = 2;
	public static final int ACTION_DESTROY = 3;

	private Vital vital;
	private int action;

	public void setVital(Vital vital) {
		this.vital = vital;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (vital == null) {
			return;
		}
		switch (action) {
		case ACTION_ALL:
			vital.all();
			break;
		case ACTION_SAVE:
			vital.save();
			break;
		case ACTION_DESTROY:
			vital.destroy();
			break;
		default:
			break;
		}
	}
}
