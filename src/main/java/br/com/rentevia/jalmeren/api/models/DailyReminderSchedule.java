package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Weekly repeating times of a reminder: the selected week days as a bit mask (Monday 1 up to Sunday
 * 64, every day 127) and the times of day as "hh:mm a" text. Travels inside its ReminderSchedule.
 */
public class DailyReminderSchedule extends RestfulResource {

	public static final int REMINDER_DATE_MONDAY = 1;
	public static final int REMINDER_DATE_TUESDAY = 2;
	public static final int REMINDER_DATE_WEDNESDAY = 4;
	public static final int REMINDER_DATE_THURSDAY = 8;
	public static final int REMINDER_DATE_FRIDAY = 16;
	public static final int REMINDER_DATE_SATURDAY = 32;
	public static final int REMINDER_DATE_SUNDAY = 64;
	public static final int REMINDER_DATE_EVERY_DAY = 127;

	public static final String TIME_FORMAT = "hh:mm a";

	private static final int[] DAYS = {REMINDER_DATE_MONDAY, REMINDER_DATE_TUESDAY, REMINDER_DATE_WEDNESDAY,
			REMINDER_DATE_THURSDAY, REMINDER_DATE_FRIDAY, REMINDER_DATE_SATURDAY, REMINDER_DATE_SUNDAY};
	private static final int[] CALENDAR_DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
			Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
	private static final String[] RRULE_DAYS = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};

	private int selectedDays;
	private ArrayList<String> times;

	public DailyReminderSchedule() {
		this.selectedDays = REMINDER_DATE_EVERY_DAY;
		this.times = new ArrayList<String>();
	}

	@Override
	public RestfulResource getNewInstance() {
		return new DailyReminderSchedule();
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
			attributesMap.put("selectedDays", "selectedDays");
			attributesMap.put("times", "times");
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
	 * Whether the week day of the given date is one of the selected days.
	 */
	public boolean isSelected(Calendar date) {
		int weekDay = date.get(Calendar.DAY_OF_WEEK);
		for (int i = 0; i < CALENDAR_DAYS.length; i++) {
			if (CALENDAR_DAYS[i] == weekDay) {
				return (selectedDays & DAYS[i]) != 0;
			}
		}
		return false;
	}

	/**
	 * The selected days as an RRULE BYDAY list, e.g. "MO,WE,FR".
	 */
	public String getSelectedDaysWithMaskForCalendar() {
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < DAYS.length; i++) {
			if ((selectedDays & DAYS[i]) != 0) {
				if (days.length() > 0) {
					days.append(",");
				}
				days.append(RRULE_DAYS[i]);
			}
		}
		return days.toString();
	}

	/**
	 * The times as one line, e.g. "08:00 AM, 08:00 PM".
	 */
	public String getTimesWithMask() {
		StringBuilder text = new StringBuilder();
		for (String time : times) {
			if (text.length() > 0) {
				text.append(", ");
			}
			text.append(time);
		}
		return text.toString();
	}

	/**
	 * Each time on the given date (the times that do not parse are left out).
	 */
	public ArrayList<Calendar> getTimesOn(Calendar date) {
		ArrayList<Calendar> calendars = new ArrayList<Calendar>();
		for (String time : times) {
			Calendar calendar = timeOn(date, time);
			if (calendar != null) {
				calendars.add(calendar);
			}
		}
		return calendars;
	}

	/**
	 * The given "hh:mm a" time on the date of day; null when the text does not parse.
	 */
	static Calendar timeOn(Calendar day, String time) {
		if (time == null) {
			return null;
		}
		Date parsed = null;
		for (Locale locale : new Locale[] {Locale.getDefault(), Locale.US}) {
			try {
				parsed = new SimpleDateFormat(TIME_FORMAT, locale).parse(time.trim());
				break;
			} catch (ParseException e) {
				// try the next locale
			}
		}
		if (parsed == null) {
			return null;
		}
		Calendar clock = Calendar.getInstance();
		clock.setTime(parsed);

		Calendar calendar = (Calendar) day.clone();
		calendar.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	public int getSelectedDays() {
		return selectedDays;
	}

	public void setSelectedDays(int selectedDays) {
		this.selectedDays = selectedDays;
	}

	public void setSelectedDays(String selectedDays) {
		try {
			this.selectedDays = (int) Double.parseDouble(selectedDays.trim());
		} catch (Exception e) {
			this.selectedDays = 0;
		}
	}

	public ArrayList<String> getTimes() {
		return times;
	}

	public void setTimes(ArrayList<String> times) {
		this.times = times == null ? new ArrayList<String>() : times;
	}

	/**
	 * Takes the times as JSON array text (as they come from the server) or as one comma separated
	 * line.
	 */
	public void setTimes(String times) {
		this.times = new ArrayList<String>();
		if (times == null || times.trim().length() == 0) {
			return;
		}
		try {
			JsonElement element = JsonParser.parseString(times);
			if (element.isJsonArray()) {
				JsonArray array = element.getAsJsonArray();
				for (JsonElement time : array) {
					if (!time.isJsonNull()) {
						this.times.add(time.getAsString());
					}
				}
				return;
			}
		} catch (Exception e) {
			// not JSON: a plain list
		}
		for (String time : times.split(",")) {
			if (time.trim().length() > 0) {
				this.times.add(time.trim());
			}
		}
	}
}
