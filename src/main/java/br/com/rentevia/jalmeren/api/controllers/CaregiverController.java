package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.Caregiver;

/**
 * Runs one request of the user's caregivers on its own thread: remove this caregiver (destroyed)
 * or list them all (batchLoaded).
 */
public class CaregiverController extends Thread {

	public static final int ACTION_DESTROY = 2;
	public static final int ACTION_ALL = 3;

	private Caregiver caregiver;
	private int action;

	public void setCaregiver(Caregiver caregiver) {
		this.caregiver = caregiver;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (caregiver == null) {
			return;
		}
		switch (action) {
		case ACTION_DESTROY:
			caregiver.destroy();
			break;
		case ACTION_ALL:
			caregiver.all();
			break;
		default:
			break;
		}
	}
}
