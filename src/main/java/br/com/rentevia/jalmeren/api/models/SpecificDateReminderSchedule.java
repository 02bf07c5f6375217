/*
 * Keeps a reminder's one-off date and its time of day as two text fields, and turns them into a
 * Calendar when asked. As a RestfulResource it has no endpoint of its own: every URI and JSON key
 * name is null. Only the attribute map takes part, pairing the keys date and time with the fields
 * of the same name. The constructor and setters keep both fields as non-null text, which
 * getCalendar relies on when it calls contains and trim.
 */
package br.com.rentevia.jalmeren.api.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * One date ("MMM dd, yyyy", the comma may be left out) and its time of day ("hh:mm a"). Travels
 * inside its ReminderSchedule.
 */
public class SpecificDateReminderSchedule extends RestfulResource {

	private String date;
	private String time;

	public SpecificDateReminderSchedule() {
		this.date = "";
		this.time = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new SpecificDateReminderSchedule();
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
			attributesMap.put("date", "date");
			attributesMap.put("time", "time");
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
	 * The date at its time; null when the text does not parse.
	 */
	public Calendar getCalendar() {
		// The comma decides the pattern. "Mar 14, 2024" with "04:02 PM" is trimmed and joined into
		// "Mar 14, 2024 04:02 PM" and read with "MMM dd, yyyy hh:mm a", while "Mar 14 2024" takes
		// the pattern without the comma.
		String pattern = date.contains(",") ? "MMM dd, yyyy hh:mm a" : "MMM dd yyyy hh:mm a";
		// Month abbreviations and AM/PM markers depend on the locale, so the device locale is
		// tried first and US second; English text still parses on a device set to another
		// language.
		for (Locale locale : new Locale[] {Locale.getDefault(), Locale.US}) {
			try {
				Date parsed = new SimpleDateFormat(pattern, locale).parse(date.trim() + " " + time.trim());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(parsed);
				return calendar;
			} catch (ParseException e) {
				// try the next locale
			}
		}
		return null;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date == null ? "" : date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time == null ? "" : time;
	}

	/**
	 * As listed with its reminder: "Mar 14, 2024 04:02 PM".
	 */
	@Override
	public String toString() {
		return date + " " + time;
	}
}
