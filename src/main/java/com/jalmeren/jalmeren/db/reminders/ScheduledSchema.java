/*
 * Stores concrete reminder occurrences in the scheduled table, one row per reminder, action and
 * millisecond timestamp. Each findOrCreateBySchedule overload turns a daily, monthly or
 * specific-date schedule into a timestamp. It then looks for a row with the same reminder_id,
 * scheduledDate and actionId and inserts one only when none exists, so repeated syncs add no
 * duplicates. checkRecurrency later carries a monthly or weekday row forward past the current time
 * by cloning it through findOrCreateNewSchedule, and dismissSchedule marks a row as handled.
 */
package com.jalmeren.jalmeren.db.reminders;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.rentevia.jalmeren.api.models.DailyReminderSchedule;
import br.com.rentevia.jalmeren.api.models.MonthlyReminderSchedule;
import br.com.rentevia.jalmeren.api.models.ReminderSchedule;
import br.com.rentevia.jalmeren.api.models.SpecificDateReminderSchedule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduledSchema extends Table {

	static String tableName = "scheduled";

	static Column[] columns = new Column[] { new Column("reminder_id","integer not null"),
			new Column("scheduleId", "integer not null"),
			new Column("actionId", "text not null"),
			new Column("scheduledDate", "text not null"),
			new Column("dismissed", "integer not null"),
			new Column("title", "text not null"),
			new Column("description", "text not null"),
			new Column("selectedDays", "integer"),
			new Column("dayOfMonth", "integer"),
			new Column("scheduledTime", "text")
	};

	public Integer reminder_id;
	/**
	 * dismissed is 0 for pending rows and 1 after dismissSchedule; selectedDays and dayOfMonth are
	 * 0 when unused, and checkRecurrency picks its branch from them.
	 */
	public Integer scheduleId, selectedDays, dayOfMonth, dismissed;
	public String actionId, scheduledDate, title, description, scheduledTime;

	@Override
	Column[] getColumns() {
		return columns;
	}

	@Override
	String getTableName() {
		return tableName;
	}

	public ScheduledSchema fromCursor(Cursor c) {
		ScheduledSchema s = new ScheduledSchema();

		setValues(s, c);

		return s;
	}

	public List<ScheduledSchema> getAll() {

		return getAll(null, null);
	}

	public List<ScheduledSchema> getAll(String selection, String[] selectionArgs) {

		List<ScheduledSchema> schedules = new ArrayList<ScheduledSchema>();
		Cursor c = ReminderDBHelper.getInstance().query(getTableName(),
				getAllColumnsNames(), selection, selectionArgs, null, null, null);
		c.moveToFirst();

		while (!c.isAfterLast()) {
			schedules.add(fromCursor(c));

			c.moveToNext();
		}

		c.close();

		return schedules;
	}
	/**
	 * Matches on the row's _id, the same id ReminderSchema.destroy cancels as a notification; the
	 * row itself stays in the table.
	 */
	public static void dismissSchedule(Integer scheduleId) {
		ScheduledSchema scheduledSchema = new ScheduledSchema();
		SQLiteDatabase db = ReminderDBHelper.getInstance();
		ContentValues values = new ContentValues();
		values.put("dismissed", 1);
		
		db.update(scheduledSchema.getTableName(), values, "_id = ?", new String[] {Integer.toString(scheduleId)});
	}

	public static ScheduledSchema findOrCreateBySchedule(ReminderSchedule schedule, String actionId, DailyReminderSchedule dailySchedule, String time, ReminderSchema reminderSchema, String title, String description) {
		
		if (actionId == null || actionId.equals("") || actionId.equals("0")) {
			return null;
		}
		
		ScheduledSchema s = new ScheduledSchema();
		SQLiteDatabase db = ReminderDBHelper.getInstance();
		Calendar calendar = Calendar.getInstance(Locale.US);
		try {
			// A time such as "08:30 PM" parses to that hour on the epoch day; moving it to today
			// keeps hour and minute with zero seconds and milliseconds, so a later sync on the
			// same day yields the same key.
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
			Date myTime = sdf.parse(time);
			calendar.setTimeInMillis((myTime.getTime()));
			calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			s.selectedDays = dailySchedule.getSelectedDays();
			// Starting from today, the date moves forward a day at a time until it lands on a
			// weekday enabled in the selectedDays mask.
			boolean[] selectedDaysConfig = s.getSelectedDaysConfig();
			int day = getMyWeekDay(calendar);
			while (!selectedDaysConfig[day]) {
				calendar.add(Calendar.DATE, 1);
				day = getMyWeekDay(calendar);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		} 
		String date = calendar.getTimeInMillis() + "";
		int tempSchedule;
		// Without a local reminder id, the current time in milliseconds is cast to int and used as
		// reminder_id.
		if(reminderSchema.getId() != null){
			tempSchedule = reminderSchema.getId();
		}
		else{
			java.util.Date now = new java.util.Date();
			tempSchedule = (int)now.getTime();
		}
		// Matching the exact millisecond string returns an occurrence already stored for this
		// reminder, time and action instead of inserting it again.
		Cursor c = db.query(s.getTableName(), s.getAllColumnsNames(), "reminder_id = ? AND scheduledDate = ? AND actionId = ?", new String[] {Integer.toString(tempSchedule), date, actionId}, null, null, null);

		c.moveToFirst();

		if (!c.isAfterLast()) {
			s = s.fromCursor(c);
			c.close();
		} else {
			c.close();
			s.reminder_id = tempSchedule;
			s.scheduleId = schedule.getScheduleId();
			s.actionId = actionId;
			s.dayOfMonth = 0;
			s.scheduledTime = time;
			s.selectedDays = dailySchedule.getSelectedDays();
			s.dismissed = 0;
			s.scheduledDate = date;
			s.title = title;
			s.description = description;
			s.create();
		}

		return s;
	}

	public static ScheduledSchema findOrCreateBySchedule(ReminderSchedule schedule, String actionId, MonthlyReminderSchedule monthlySchedule, ReminderSchema reminderSchema, String title, String description) {
				
		if (actionId == null || actionId.equals("") || actionId.equals("0")) {
			return null;
		}


		ScheduledSchema s = new ScheduledSchema();
		SQLiteDatabase db = ReminderDBHelper.getInstance();
		String date = monthlySchedule.getCalendar().getTimeInMillis() + "";
		
		Cursor c = db.query(s.getTableName(), s.getAllColumnsNames(), "reminder_id = ? AND scheduledDate = ? AND actionId = ?", new String[] {Integer.toString(reminderSchema.getId()), date, actionId}, null, null, null);

		c.moveToFirst();

		if (!c.isAfterLast()) {
			s = s.fromCursor(c);
			c.close();
		} else {
			c.close();
			s.reminder_id = reminderSchema.getId();
			s.scheduleId = schedule.getScheduleId();
			s.actionId = actionId;
			// A nonzero dayOfMonth lets checkRecurrency roll this row into later months;
			// selectedDays 0 keeps it out of the weekday branch.
			s.dayOfMonth = monthlySchedule.getDayOfMonth();
			s.scheduledTime = monthlySchedule.getDayOfMonthTime();
			s.selectedDays = 0;
			s.dismissed = 0;
			s.scheduledDate = date;
			s.title = title;
			s.description = description;
			s.create();
		}

		return s;
	}

	public static ScheduledSchema findOrCreateBySchedule(ReminderSchedule schedule, String actionId, SpecificDateReminderSchedule specificSchedule, ReminderSchema reminderSchema, String title, String description) {

		if (actionId == null || actionId.equals("") || actionId.equals("0")) {
			return null;
		}

		ScheduledSchema s = new ScheduledSchema();
		SQLiteDatabase db = ReminderDBHelper.getInstance();

		Calendar c = Calendar.getInstance();
		Calendar now = (Calendar)c.clone();
		try {
			// The date may or may not have a comma after the day, which picks the pattern; the
			// time is appended, and month names parse in the default locale.
			if (specificSchedule.getDate().contains(",")) {
				SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
				Date myDate = sdf.parse(specificSchedule.getDate() + " " + specificSchedule.getTime());
				c.setTimeInMillis(myDate.getTime());
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy hh:mm a");
				Date myDate = sdf.parse(specificSchedule.getDate() + " " + specificSchedule.getTime());
				c.setTimeInMillis(myDate.getTime());
			}
			// Occurrences already in the past, like dates that fail to parse, produce no row.
			if(c.before(now)){
				return null;
			}
		} catch (ParseException e) {
			return null;
		}
		
		String date = c.getTimeInMillis() + "";
		
		Cursor cursor = db.query(s.getTableName(), s.getAllColumnsNames(), "reminder_id = ? AND scheduledDate = ? AND actionId = ?", new String[] {Integer.toString(reminderSchema.getId()), date, actionId}, null, null, null);

		cursor.moveToFirst();

		if (!cursor.isAfterLast()) {
			s = s.fromCursor(cursor);
			cursor.close();
		} else {
			cursor.close();
			s.reminder_id = reminderSchema.getId();
			s.scheduleId = schedule.getScheduleId();
			s.actionId = actionId;
			s.dismissed = 0;
			s.scheduledDate = date;
			s.title = title;
			s.description = description;
			// Zero dayOfMonth and selectedDays mean checkRecurrency never repeats a specific-date
			// row.
			s.dayOfMonth = 0;
			s.scheduledTime = "";
			s.selectedDays = 0;
			s.create();
		}

		return s;
	}
	/**
	 * Uses this row as a template, copying its reminder, action, texts and recurrence fields onto
	 * a new row at the given time. Unlike the static lookups it matches on scheduleId rather than
	 * reminder_id, and does nothing when such a row exists.
	 */
	private void findOrCreateNewSchedule(Calendar calendar){
		ScheduledSchema s = new ScheduledSchema();
		SQLiteDatabase db = ReminderDBHelper.getInstance();
		String date = calendar.getTimeInMillis() + "";
		
		Cursor c = db.query(s.getTableName(), s.getAllColumnsNames(), "scheduleId = ? AND scheduledDate = ? AND actionId = ?", new String[] {Integer.toString(scheduleId), date, actionId}, null, null, null);

		c.moveToFirst();

		if (c.isAfterLast()) {
			c.close();
			s.reminder_id = reminder_id;
			s.scheduleId = scheduleId;
			s.actionId = actionId;
			s.dismissed = 0;
			s.scheduledDate = date;
			s.title = title;
			s.description = description;
			s.selectedDays = selectedDays;
			s.dayOfMonth = dayOfMonth;
			s.scheduledTime = scheduledTime;
			s.create();
		} else {
			c.close();
		}
	}
	/**
	 * Turns the selectedDays mask into seven flags, index 0 for Monday through 6 for Sunday, the
	 * same indexing getMyWeekDay returns.
	 */
	private boolean[] getSelectedDaysConfig(){
		
		boolean[] selectedDaysConfig = new boolean[] {false, false, false, false, false, false, false};
		
		int memory = selectedDays;
		
		int[] validDays = new int[] {
				DailyReminderSchedule.REMINDER_DATE_MONDAY,
				DailyReminderSchedule.REMINDER_DATE_TUESDAY,
				DailyReminderSchedule.REMINDER_DATE_WEDNESDAY,
				DailyReminderSchedule.REMINDER_DATE_THURSDAY,
				DailyReminderSchedule.REMINDER_DATE_FRIDAY,
				DailyReminderSchedule.REMINDER_DATE_SATURDAY,
				DailyReminderSchedule.REMINDER_DATE_SUNDAY
		};
		
		// Decompose the bit mask, largest day value first
		while (memory > 0) {
			for (int i = validDays.length - 1; i >= 0; --i) {
				if (memory >= validDays[i]) {
					selectedDaysConfig[i] = true;
					memory -= validDays[i];
				}
			}
		}
		return selectedDaysConfig;
	}

	/**
	 * Monday maps to 0 and Saturday to 5; Sunday, the only remaining weekday, falls to the default
	 * and gets 6.
	 */
	private static int getMyWeekDay(Calendar cal) {
		int x;
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			x = 0;
			break;
		case Calendar.TUESDAY:
			x = 1;
			break;
		case Calendar.WEDNESDAY:
			x = 2;
			break;
		case Calendar.THURSDAY:
			x = 3;
			break;
		case Calendar.FRIDAY:
			x = 4;
			break;
		case Calendar.SATURDAY:
			x = 5;
			break;
		default:
			x = 6;
		}
		return x;
	}
	/**
	 * Creates rows for a recurring occurrence until one is no longer in the past; monthly handling
	 * wins when both dayOfMonth and selectedDays are set.
	 */
	public void checkRecurrency() {
		
		if(dayOfMonth > 0){
			Date d = new Date(Long.parseLong(scheduledDate));
			Date now = new Date();
			Calendar calendar = Calendar.getInstance();
			
			Calendar cal2 = Calendar.getInstance();
			
			calendar.setTime(d);
			// The day is re-set each pass because adding a month clamps it. With dayOfMonth 31 in
			// a non-leap year: Jan 31 plus a month is Feb 28, whose last day 28 is below 31, so 28
			// stays; the next pass gives Mar 28, last day 31, so the day returns to 31.
			while (calendar.getTime().before(now)) {
				calendar.add(Calendar.MONTH, 1);
				cal2.setTime(calendar.getTime());
				cal2.add(Calendar.MONTH, 1);
				// Day 0 of the following month is the last day of the added month
				cal2.set(Calendar.DAY_OF_MONTH, 0);
			Log.i("Last day of added month", cal2.getTime().toGMTString());
				if (cal2.get(Calendar.DAY_OF_MONTH) < dayOfMonth) {
					calendar.set(Calendar.DATE, cal2.get(Calendar.DAY_OF_MONTH));
				} else {
					calendar.set(Calendar.DATE, dayOfMonth);
				}
				findOrCreateNewSchedule(calendar);
			}
			
		} else if(selectedDays > 0){
			Date d = new Date(Long.parseLong(scheduledDate));
			Date now = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
			boolean[] selectedDaysConfig = getSelectedDaysConfig();
			boolean found = false;
			// Moves at least one day and continues while the date is before now or no enabled
			// weekday has been reached, so it stops at the first enabled day not before now; every
			// enabled day passed on the way, past ones included, also gets a row.
			while (calendar.getTime().before(now) || !found) {
				calendar.add(Calendar.DATE, 1);
				int day = getMyWeekDay(calendar);
				found = selectedDaysConfig[day];
				
				if (found) {
					findOrCreateNewSchedule(calendar);
				}
			}
		}
	}
}
