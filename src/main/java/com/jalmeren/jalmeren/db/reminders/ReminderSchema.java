/*
 * Maps the local reminders table to objects and keeps the scheduled table in step with it. getAll
 * walks a query cursor and turns each row into a new instance through fromCursor.
 * findOrCreateByReminder looks a reminder up by its remote reminderId and inserts it when it is
 * absent. updateDbReminders feeds server reminders through that lookup, then has ScheduledSchema
 * create scheduled rows keyed by this row's local id. destroy and deleteAll remove reminders
 * together with their scheduled rows, and destroy also cancels the notifications of undismissed
 * rows.
 */
package com.jalmeren.jalmeren.db.reminders;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.rentevia.jalmeren.api.models.DailyReminderSchedule;
import br.com.rentevia.jalmeren.api.models.MonthlyReminderSchedule;
import br.com.rentevia.jalmeren.api.models.Reminder;
import br.com.rentevia.jalmeren.api.models.ReminderAction;
import br.com.rentevia.jalmeren.api.models.ReminderSchedule;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.SpecificDateReminderSchedule;

import java.util.ArrayList;
import java.util.List;

public class ReminderSchema extends Table {
	
	static String tableName = "reminders";
	
	/**
	 * Column definitions for this table; the public fields below carry the same names.
	 */
	static Column[] columns = new Column[] {
		new Column("reminderId", "text not null"),
		new Column("name", "text not null"),
		new Column("scheduleType", "integer not null"),
		new Column("notes", "text"),
		new Column("startDate", "text"),
		new Column("endDate", "text")
	};
	
//	Variables
	public String reminderId,name,notes,startDate,endDate;
	public Integer scheduleType;
	
	public String getTableName(){return tableName;}
	
	Column[] getColumns(){return columns;}
	
	public ReminderSchema(){};
	
	/**
	 * Copies the reminder's data but sets no local id here; findOrCreateByReminder calls create()
	 * on the result before it is used as a parent.
	 */
	public ReminderSchema(Reminder reminder) {
		
		name = reminder.getName();
		scheduleType = reminder.getReminderScheduleType();
		notes = reminder.getNotes();
		startDate = reminder.getStartDate();
		endDate = reminder.getEndDate();
		reminderId = reminder.getReminderId();
	}

	/**
	 * Works as a factory: the receiver only calls setValues, which fills a fresh instance from the
	 * cursor's current row, so the cursor must already sit on a row.
	 */
	public ReminderSchema fromCursor(Cursor c) {
		ReminderSchema r = new ReminderSchema();
	
	setValues(r, c);
		
		return r;
	}
	
	public List<ReminderSchema> getAll() {
		
		return getAll(null, null);
	}

	/**
	 * selection and selectionArgs go straight to SQLiteDatabase.query, so null for both returns
	 * every row; the cursor is read front to back and closed before returning.
	 */
	public List<ReminderSchema> getAll(String selection, String[] selectionArgs) {
		
		List<ReminderSchema> reminders = new ArrayList<ReminderSchema>();
		Cursor c = ReminderDBHelper.getInstance().query(getTableName(), getAllColumnsNames(), selection, selectionArgs, null, null, null);
		c.moveToFirst();
		
		while (!c.isAfterLast()) {
			reminders.add(fromCursor(c));
			
			c.moveToNext();
		}
		
		c.close();
		
		return reminders;
	}
	public void deleteAll() {
		// The scheduled table is dropped and recreated, so its rows go along with the reminders.
		ReminderDBHelper.getInstance().execSQL("DROP TABLE IF EXISTS " + new ScheduledSchema().getTableName());
		ReminderDBHelper.getInstance().execSQL(new ScheduledSchema().getCreateTable());
		super.deleteAll();
	}
	
	public void destroy(String reminderId, Context context) {
		// Only the first row with this remote id is used; an unknown id leaves everything
		// untouched.
		List<ReminderSchema> reminders = getAll("reminderId = ?", new String[] {reminderId});
		if(reminders.size() < 1){
			return;
		}
		int idrem = reminders.get(0).getId();
		// Scheduled rows are read before anything is deleted because their row ids are the
		// notification ids cancelled below; dismissed rows are skipped.
		List<ScheduledSchema> schedules = new ScheduledSchema().getAll("reminder_id = ? AND dismissed = 0", new String[] {Integer.toString(idrem)});
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		for (ScheduledSchema scheduledSchema : schedules) {
			notificationManager.cancel(scheduledSchema.getId());
		}
		// The reminder row goes first, then every scheduled row with its local id, dismissed or
		// not.
		reminders.get(0).delete();
		new ScheduledSchema().delete("reminder_id = ?", new String[] {Integer.toString(idrem)});
	}
	
//   Find or create a new Reminder by a Reminder Object
	public static ReminderSchema findOrCreateByReminder(Reminder reminder) {
		// Null, empty or "0" ids yield null, which updateDbReminders treats as a reminder to skip.
		if (reminder.getReminderId() == null || reminder.getReminderId().equals("") || reminder.getReminderId().equals("0")) {
			return null;
		}
		
		
		ReminderSchema r = new ReminderSchema();
		SQLiteDatabase db = ReminderDBHelper.getInstance();
		// With no database instance, the blank ReminderSchema made above is returned rather than
		// null.
		if(db != null){
		Cursor c = db.query(r.getTableName(), r.getAllColumnsNames(), "reminderId = ?", new String[] {reminder.getReminderId()}, null, null, null);
		
		c.moveToFirst();
		
		// An existing row is returned as stored; its name, notes and dates are not refreshed from
		// the incoming reminder.
		if (!c.isAfterLast()) {
			r = r.fromCursor(c);
			c.close();
		} else {
			c.close();
			r = new ReminderSchema(reminder);
			r.create();
		}}
		
		return r;
	}
	
	public List<ScheduledSchema> getAllScheduled() {
		
		// Matches on this row's local id, so it needs an instance that was read from or written to
		// the database.
		return new ScheduledSchema().getAll("reminder_id = ?", new String[] {Integer.toString(this.getId())});
	}

	public static void updateDbReminders(ArrayList<RestfulResource> reminders){
		for (RestfulResource restfulResource : reminders) {
			// Each resource is cast to Reminder, so the list must hold only reminders.
			Reminder reminder = (Reminder) restfulResource;
			ReminderSchema reminderSchema = findOrCreateByReminder(reminder);
			
			if(reminderSchema != null){
				// Each action gets its own scheduled rows for every time or date in the schedule;
				// a schedule type outside 0 to 2 adds nothing.
				for (ReminderAction action : reminder.getReminderActions()) {
					
					ReminderSchedule schedule = reminder.getReminderSchedule();
					
					String title = reminder.getName();
					String description = action.getTextToDisplay();
					
					// 0 = daily, 1 = monthly, 2 = specific dates
					switch (schedule.getScheduleType()) {
					case 0:
						DailyReminderSchedule dailySchedule = schedule.getDailySchedule();
						for (String s : dailySchedule.getTimes()) {
							ScheduledSchema.findOrCreateBySchedule(schedule, action.getActionId(), dailySchedule, s, reminderSchema, title, description);
						}
						break;
					case 1:
						for (MonthlyReminderSchedule monthlySchedule : schedule.getMonthlySchedules()) {
							ScheduledSchema.findOrCreateBySchedule(schedule, action.getActionId(), monthlySchedule, reminderSchema, title, description);
						}
						break;
					case 2:
						for (SpecificDateReminderSchedule specificSchedule : schedule.getSpecificSchedules()) {
							ScheduledSchema.findOrCreateBySchedule(schedule, action.getActionId(), specificSchedule, reminderSchema, title, description);
						}
						break;
					}
				}
			}
		}
	}
}
