package br.com.rentevia.jalmeren.api.controllers;

import android.os.Handler;
import android.os.Looper;

import br.com.rentevia.jalmeren.api.models.Medication;
import br.com.rentevia.jalmeren.api.models.Reminder;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.User;
import br.com.rentevia.jalmeren.api.resourcelisteners.UserListener;

/**
 * Moves a user's medication reminders of the old scheme to the reminder service, on its own
 * thread: each medication with old reminders gets them as reminders of its own and is stored
 * without them. The listener hears upgraded() on the main thread when all went through, error()
 * with the failed resource otherwise.
 */
public class UpgraderController extends Thread {

	private User user;
	private UserListener listener;

	public void setUser(User user) {
		this.user = user;
	}

	public void setListener(UserListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (user == null) {
			return;
		}

		Medication medications = new Medication();
		medications.setUser(user);
		medications.all();
		if (medications.getRemoteError() != null) {
			report(medications);
			return;
		}

		for (RestfulResource resource : medications.getBatch()) {
			Medication medication = (Medication) resource;
			if (!medication.hasOldReminders()) {
				continue;
			}
			for (Reminder reminder : medication.toReminders()) {
				if (!reminder.create()) {
					report(reminder);
					return;
				}
			}
			medication.setUser(user);
			if (!medication.clearOldReminders()) {
				report(medication);
				return;
			}
		}
		report(null);
	}

	/**
	 * upgraded() when failed is null, else error(failed); on the main thread when there is one.
	 */
	private void report(final RestfulResource failed) {
		if (listener == null) {
			return;
		}
		Runnable callback = new Runnable() {
			@Override
			public void run() {
				if (failed == null) {
					listener.upgraded();
				} else {
					listener.error(failed);
				}
			}
		};
		Looper mainLooper = null;
		try {
			mainLooper = Looper.getMainLooper();
		} catch (Throwable e) {
			mainLooper = null;
		}
		if (mainLooper == null || Looper.myLooper() == mainLooper) {
			callback.run();
		} else {
			new Handler(mainLooper).post(callback);
		}
	}
}
