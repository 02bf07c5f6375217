package com.jalmeren.jalmeren.services;

import android.app.NotificationManager;
import android.content.Context;

import com.jalmeren.jalmeren.db.reminders.ReminderDBHelper;
import com.jalmeren.jalmeren.db.reminders.ScheduledSchema;

/**
 * Reminder notifications of the local schedule. A scheduled row's id (ScheduledSchema) doubles as
 * the id of its notification, so the row and its notification are found by the same number.
 */
public final class CalendarService {

	private CalendarService() {
	}

	/**
	 * Takes down the notification of the scheduled row and marks the row dismissed, so it is not
	 * notified again. An id with no row changes nothing in the table.
	 */
	public static void cancelNotification(int scheduleId, Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			notificationManager.cancel(scheduleId);
		}
		ReminderDBHelper.init(context);
		ScheduledSchema.dismissSchedule(scheduleId);
	}
}
