package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.Reminder;

/**
 * Runs one request of a reminder on its own thread: save it (created or updated), list the user's
 * reminders (batchLoaded) or delete it (destroyed).
 */
public class ReminderController extends Thread {

	public static final int ACTION_SAVE = 1;
	public static final int ACTION_ALL = 2;
	public static final int ACTION_DESTROY = 3;

	private Reminder reminder;
	private int action;

	public void setReminder(Reminder reminder) {
		this.reminder = reminder;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (reminder == null) {
			return;
		}
		switch (action) {
		case ACTION_SAVE:
			reminder.save();
			break;
		case ACTION_ALL:
			reminder.all();
			break;
		case ACTION_DESTROY:
			reminder.destroy();
			break;
		default:
			break;
		}
	}
}
