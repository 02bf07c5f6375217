/*
 * Lists, adds and deletes the user's reminders through ReminderController, whose results come back
 * to this screen as resource listener callbacks. Every load, on resume and after each save or
 * delete, calls batchLoaded, which fills the list, rewrites the local reminder tables and rebuilds
 * the calendar. Creating a reminder reports through created and deleting one through destroyed,
 * and both end in a new load, so the list, tables and alarms follow the server. Calendar
 * permissions are asked for once per screen; the list waiting for them is kept in
 * pendingCalendarReminders and scheduled from onRequestPermissionsResult.
 */
package com.jalmeren.jalmeren.activities.reminders;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.rentevia.jalmeren.api.controllers.ReminderController;
import br.com.rentevia.jalmeren.api.models.DailyReminderSchedule;
import br.com.rentevia.jalmeren.api.models.Reminder;
import br.com.rentevia.jalmeren.api.models.ReminderAction;
import br.com.rentevia.jalmeren.api.models.ReminderSchedule;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.reminders.ReminderAdapter;
import com.jalmeren.jalmeren.db.reminders.ReminderDBHelper;
import com.jalmeren.jalmeren.db.reminders.ReminderSchema;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The user's reminders (opened from the to-do screen): lists them with their schedules, adds a
 * daily reminder, deletes one (long press). Each loaded list is stored in the local reminder
 * tables and, with the calendar permissions, put on the app's calendar with an alarm for each
 * time, so AlarmManagerBroadcastReceiver notifies the user when a reminder is due.
 */
public class RemindersSetupActivity extends BaseNewView {

	private static final String TAG = "[RemindersSetup]";

	/**
	 * Request code that lets onRequestPermissionsResult tell the calendar request from others
	 * handled by the base class.
	 */
	private static final int REQUEST_CODE_CALENDAR = 41;

	private ListView remindersList;
	private TextView listLabel;

	/**
	 * The reminders waiting for the calendar permissions; scheduled once they are granted.
	 */
	private ArrayList<RestfulResource> pendingCalendarReminders;

	/**
	 * The permissions are asked for at most once per screen, not on every reload.
	 */
	private boolean calendarPermissionAsked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The reminder database helper is set up before any callback here writes the local tables.
		ReminderDBHelper.init(this);
		setContentView(R.layout.reminders_setup);

		remindersList = (ListView) findViewById(R.id.remindersList);
		listLabel = (TextView) findViewById(R.id.listLabel);
		listLabel.setText(Engine.getInstance().getLocalizedString("kNoReminders", "You have no reminders. Tap + to add one."));

		if (title != null) {
			title.setText(Engine.getInstance().getLocalizedString("kTextReminders", "Reminders"));
		}
		if (imgBack != null) {
			imgBack.setVisibility(View.VISIBLE);
			imgBack.setImageResource(R.drawable.back_icon_w);
			// The back arrow just closes the screen; reminders are saved by their own requests,
			// not on leaving.
			imgBack.setOnClickListener(v -> finish());
		}
		if (img1 != null) {
			img1.setVisibility(View.VISIBLE);
			img1.setImageResource(R.drawable.add2_1);
			// The plus icon in the top bar opens the add form.
			img1.setOnClickListener(v -> showAddReminder());
		}

		// Returning true consumes the long press so it doesn't also count as a normal item click.
		remindersList.setOnItemLongClickListener((parent, view, position, id) -> {
			confirmDelete((Reminder) parent.getItemAtPosition(position));
			return true;
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Engine.getInstance().setTimerContext(context);
		// Reloading on each resume keeps the list, tables and calendar current after returning to
		// the screen.
		fetchReminders();
	}

	/**
	 * Asks for all reminders of the user; the answer arrives in batchLoaded, which also dismisses
	 * the loading indicator.
	 */
	private void fetchReminders() {
		showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));

		Reminder requestedReminder = new Reminder();
		requestedReminder.setUser(user);
		// Registers this screen as the listener so the loaded batch comes back to batchLoaded.
		requestedReminder.addResourceListener(this);

		ReminderController reminderController = new ReminderController();
		reminderController.setAction(ReminderController.ACTION_ALL);
		reminderController.setReminder(requestedReminder);
		reminderController.start();
	}

	/**
	 * Handles only Reminder batches; batches of other resource types go to the base class
	 * unchanged.
	 */
	@Override
	public void batchLoaded(RestfulResource resource, final ArrayList<RestfulResource> reminders) {
		if (!(resource instanceof Reminder)) {
			super.batchLoaded(resource, reminders);
			return;
		}
		// runOnUiThread makes the list and dialog changes run on the main thread whichever thread
		// delivers the batch.
		runOnUiThread(() -> {
			dismissLoading();
			// An adapter with no rows would report no view types, which a ListView refuses.
			if (reminders.size() > 0) {
				remindersList.setAdapter(new ReminderAdapter(this, R.layout.reminder_item, reminders));
				listLabel.setVisibility(View.GONE);
			} else {
				remindersList.setAdapter(null);
				listLabel.setVisibility(View.VISIBLE);
			}

			// The local tables are rewritten from each loaded list, including an empty one.
			ReminderSchema.updateDbReminders(reminders);
			// Runs after the tables are updated, with the same list.
			scheduleOnCalendar(reminders);
		});
	}

	/**
	 * Rebuilds the app calendar and the alarms from the reminders (an empty list clears them).
	 */
	private void scheduleOnCalendar(ArrayList<RestfulResource> reminders) {
		// Both read and write access are needed; either one missing leads to the permission
		// branch.
		if (checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
				&& checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
			try {
				fetchRemindersOnCalendar(reminders);
			} catch (RuntimeException e) {
				// A device without a calendar provider keeps the list; only the alarms are missing.
				Log.w(TAG, "Reminders not put on the calendar", e);
			}
		} else if (!calendarPermissionAsked) {
			// Once asked and refused, later loads skip the calendar without asking again until the
			// screen is created anew.
			calendarPermissionAsked = true;
			// Keeps the list so it can be scheduled once the permission answer arrives.
			pendingCalendarReminders = reminders;
			requestPermissions(new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, REQUEST_CODE_CALENDAR);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes go to the base class.
		if (requestCode != REQUEST_CODE_CALENDAR) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// An empty result, as when the request is interrupted, counts as refused.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			// All permissions must be granted. Example: [GRANTED, DENIED] leaves granted false,
			// and nothing is scheduled.
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		// scheduleOnCalendar now finds both permissions granted and goes straight to the calendar.
		if (granted && pendingCalendarReminders != null) {
			scheduleOnCalendar(pendingCalendarReminders);
		}
		// Cleared in every case so the waiting list is not scheduled twice.
		pendingCalendarReminders = null;
	}

	/**
	 * Asks for a name and a time; the reminder fires every day at that time.
	 */
	private void showAddReminder() {
		// The form is built in code: a name field above a time picker, inside the dialog.
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);

		final EditText name = new EditText(this);
		name.setHint(Engine.getInstance().getLocalizedString("kHintReminderName", "Reminder name"));
		form.addView(name);

		final TimePicker timePicker = new TimePicker(this);
		form.addView(timePicker);

		new AlertDialog.Builder(this)
				.setTitle(Engine.getInstance().getLocalizedString("kTextSetupReminder", "Setup Reminders"))
				.setView(form)
				.setPositiveButton(Engine.getInstance().getLocalizedString("kSave", "Save"), (dialog, which) -> {
					// Leading and trailing spaces are trimmed, so a name of only spaces counts as
					// empty.
					String reminderName = name.getText().toString().trim();
					if (TextUtils.isEmpty(reminderName)) {
						// The dialog has already closed when Save is tapped, so after this message
						// the user opens the form again.
						okDialog(Engine.getInstance().getLocalizedString("kValidReminderName", "Please enter a reminder name"));
						return;
					}
					// getHour gives the hour of day from 0 to 23, whatever the picker's 12- or
					// 24-hour display.
					createReminder(reminderName, timePicker.getHour(), timePicker.getMinute());
				})
				.setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
				.show();
	}

	/**
	 * Builds a daily reminder firing every day at the chosen time and saves it; the result arrives
	 * in created.
	 */
	private void createReminder(String name, int hourOfDay, int minute) {
		showLoading(Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));

		// Today's date with the chosen hour and minute; only the time part is formatted below.
		// Example: 7:05 PM arrives as hourOfDay 19 and minute 5.
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hourOfDay);
		time.set(Calendar.MINUTE, minute);

		ReminderSchedule schedule = new ReminderSchedule();
		schedule.setScheduleType(ReminderSchedule.SCHEDULE_TYPE_DAILY);
		schedule.getDailySchedule().setSelectedDays(DailyReminderSchedule.REMINDER_DATE_EVERY_DAY);
		// Locale.US keeps the time digits and markers in one format whatever the device language.
		schedule.getDailySchedule().getTimes().add(new SimpleDateFormat(DailyReminderSchedule.TIME_FORMAT, Locale.US).format(time.getTime()));

		ReminderAction action = new ReminderAction();
		action.setActionType("0");
		action.setTextToDisplay(name);

		Reminder reminder = new Reminder();
		reminder.setUser(user);
		reminder.setName(name);
		// The start date is the current time in milliseconds, as text.
		reminder.setStartDate(Long.toString(System.currentTimeMillis()));
		reminder.setReminderSchedule(schedule);
		reminder.getReminderActions().add(action);
		// Registers this screen so the save result comes back to created.
		reminder.addResourceListener(this);

		ReminderController reminderController = new ReminderController();
		reminderController.setAction(ReminderController.ACTION_SAVE);
		reminderController.setReminder(reminder);
		// The loading indicator stays up until the reload that created starts reaches batchLoaded.
		reminderController.start();
	}

	/**
	 * Deletes after a Yes; the result arrives in destroyed.
	 */
	private void confirmDelete(final Reminder reminder) {
		new AlertDialog.Builder(this)
				.setMessage(Engine.getInstance().getLocalizedString("kAlertDeleteReminder", "Are you sure you want to delete this reminder?"))
				.setPositiveButton(Engine.getInstance().getLocalizedString("kLabelYes", "Yes"), (dialog, which) -> {
					showLoading(Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting..."));
					// The reminder comes from the list, so listeners attached to it before are
					// dropped and the delete result goes to this screen.
					reminder.clearResourceListeners();
					reminder.setUser(user);
					reminder.addResourceListener(this);

					ReminderController reminderController = new ReminderController();
					reminderController.setAction(ReminderController.ACTION_DESTROY);
					reminderController.setReminder(reminder);
					reminderController.start();
				})
				.setNegativeButton(Engine.getInstance().getLocalizedString("kLabelNo", "No"), null)
				.show();
	}

	/**
	 * A saved reminder triggers a full reload so the list, tables and calendar include it.
	 */
	@Override
	public void created(RestfulResource resource) {
		runOnUiThread(this::fetchReminders);
	}

	/**
	 * The deleted reminder also leaves the local tables, with its schedules and notifications.
	 */
	@Override
	public void destroyed(final RestfulResource resource) {
		runOnUiThread(() -> {
			// The local entry is removed by the deleted reminder's ID before the reload rewrites
			// the tables.
			new ReminderSchema().destroy(((Reminder) resource).getReminderId(), this);
			fetchReminders();
		});
	}

	/**
	 * Each touch calls timeHandlingStart before the views handle it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}
}
