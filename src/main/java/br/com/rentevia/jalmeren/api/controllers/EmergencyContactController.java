package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.EmergencyContact;

/**
 * Runs one request of the emergency contacts on its own thread: list them (batchLoaded), store the
 * contact's batch as the new list (batchCreated, or batchUpdated after an edit) or send an
 * assistance request to them (assistanceRequestSent).
 */
public class EmergencyContactController extends Thread {

	public static final int ACTION_ALL = 1;
	public static final int ACTION_CREATE_BATCH = 2;
	public static final int ACTION_UPDATE_BATCH = 4;
	public static final int ACTION_ASSISTANCE_REQUEST = 5;

	private EmergencyContact contact;
	private int action;

	public void setContact(EmergencyContact contact) {
		this.contact = contact;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (contact == null) {
			return;
		}
		switch (action) {
		case ACTION_ALL:
			contact.all();
			break;
		case ACTION_CREATE_BATCH:
			contact.createBatch();
			break;
		case ACTION_UPDATE_BATCH:
			contact.updateBatch();
			break;
		case ACTION_ASSISTANCE_REQUEST:
			contact.sendAssistanceRequest();
			break;
		default:
			break;
		}
	}
}
