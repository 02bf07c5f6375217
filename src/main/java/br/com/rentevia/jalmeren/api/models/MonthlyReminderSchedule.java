/*
 * Turns a day-of-month number and a time text into a concrete Calendar for a given month.
 * getCalendar() clamps the day into that month, then hands the day and the time text to
 * DailyReminderSchedule.timeOn, and falls back to the day's midnight when that returns null. The
 * class has no server paths or key names of its own; only getAttributesMap() maps its two JSON
 * keys to its fields.
 */
package br.com.rentevia.jalmeren.api.models;

import java.util.Calendar;
import java.util.HashMap;

/**
 * A day of each month (1 to 31) with its time of day ("hh:mm a"). In shorter months the day
 * becomes the month's last day. Travels inside its ReminderSchedule.
 */
public class MonthlyReminderSchedule extends RestfulResource {

	private int dayOfMonth;
	private String dayOfMonthTime;

	public MonthlyReminderSchedule() {
		this.dayOfMonth = 1;
		this.dayOfMonthTime = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new MonthlyReminderSchedule();
	}

	@Override
	public String primaryKeyName() {
		return null;
	}

	@Override
	public String remotePrimaryKeyName() {
		return null;
	}

	@Override
	public String loadUri() {
		return null;
	}

	@Override
	public String loadJsonKeyName() {
		return null;
	}

	@Override
	public HashMap<String, String> getAttributesMap() {
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("dayOfMonth", "dayOfMonth");
			attributesMap.put("dayOfMonthTime", "dayOfMonthTime");
		}
		return attributesMap;
	}

	@Override
	public String createUri() {
		return null;
	}

	@Override
	public String updateUri() {
		return null;
	}

	@Override
	public String destroyUri() {
		return null;
	}

	@Override
	public String createBatchUri() {
		return null;
	}

	@Override
	public String getAllUri() {
		return null;
	}

	@Override
	public String getAllUri(String parameter) {
		return null;
	}

	@Override
	public String destroyBatchUri() {
		return null;
	}

	@Override
	public String listJsonKeyName() {
		return null;
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	/**
	 * This schedule's day and time in the current month.
	 */
	public Calendar getCalendar() {
		return getCalendar(Calendar.getInstance());
	}

	/**
	 * This schedule's day and time in the month of the given date.
	 */
	public Calendar getCalendar(Calendar month) {
		// Works on a clone, so the caller's calendar is left unchanged.
		Calendar day = (Calendar) month.clone();
		// Moving to day 1 first keeps the clone inside the given month before the month's length
		// is read.
		day.set(Calendar.DAY_OF_MONTH, 1);
		// Clamps the day to the range 1 through the month's last day: 31 in a 30-day month gives
		// 30, 31 in a 28-day February gives 28, and 0 or a negative day gives 1.
		day.set(Calendar.DAY_OF_MONTH, Math.min(Math.max(dayOfMonth, 1), day.getActualMaximum(Calendar.DAY_OF_MONTH)));
		Calendar calendar = DailyReminderSchedule.timeOn(day, dayOfMonthTime);
		// When timeOn returns null, the clamped day is left at 00:00:00.000.
		if (calendar == null) {
			calendar = day;
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		return calendar;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public void setDayOfMonth(String dayOfMonth) {
		try {
			// The text is trimmed and parsed as a double, so "15.0" gives 15 and "3.9" is
			// truncated to 3. Null or unparsable text gives 1. The range is not checked here,
			// because getCalendar() clamps out-of-range days.
			this.dayOfMonth = (int) Double.parseDouble(dayOfMonth.trim());
		} catch (Exception e) {
			this.dayOfMonth = 1;
		}
	}

	public String getDayOfMonthTime() {
		return dayOfMonthTime;
	}

	public void setDayOfMonthTime(String dayOfMonthTime) {
		this.dayOfMonthTime = dayOfMonthTime;
	}
}
