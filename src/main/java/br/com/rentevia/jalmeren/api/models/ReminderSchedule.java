/*
 * Holds when a reminder fires as a type code plus a daily part, a list of monthly entries and a
 * list of specific dates, all three kept whatever the type. The base class fills it by reflection:
 * loadFromJson looks up each key of getAttributesMap and calls the public String setter named
 * after its local attribute. Nested values therefore arrive as JSON text, and the String overloads
 * parse them here into part objects. Every path and list key returns null, so none of the base
 * class's request operations has a path for this resource.
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * When a reminder fires. scheduleType 0 is daily (dailySchedule: week days and times), 1 monthly
 * (monthlySchedules), 2 on specific dates (specificSchedules). Travels inside its Reminder.
 */
public class ReminderSchedule extends RestfulResource {

	public static final int SCHEDULE_TYPE_DAILY = 0;
	public static final int SCHEDULE_TYPE_MONTHLY = 1;
	public static final int SCHEDULE_TYPE_SPECIFIC_DATES = 2;

	private Integer scheduleId;
	private int scheduleType;
	private DailyReminderSchedule dailySchedule;
	private ArrayList<MonthlyReminderSchedule> monthlySchedules;
	private ArrayList<SpecificDateReminderSchedule> specificSchedules;

	/**
	 * Defaults give a daily schedule with empty parts, so the part getters do not return null on a
	 * fresh instance.
	 */
	public ReminderSchedule() {
		this.scheduleId = 0;
		this.scheduleType = SCHEDULE_TYPE_DAILY;
		this.dailySchedule = new DailyReminderSchedule();
		this.monthlySchedules = new ArrayList<MonthlyReminderSchedule>();
		this.specificSchedules = new ArrayList<SpecificDateReminderSchedule>();
	}

	@Override
	public RestfulResource getNewInstance() {
		return new ReminderSchedule();
	}

	@Override
	public String primaryKeyName() {
		return "scheduleId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "scheduleID";
	}

	@Override
	public String loadUri() {
		return null;
	}

	@Override
	public String loadJsonKeyName() {
		return null;
	}

	/**
	 * Left is the server key, right the local attribute whose setX/getX the base class calls by
	 * reflection. Renaming an attribute therefore means renaming its accessors too, or the key is
	 * silently skipped on load and on output.
	 */
	@Override
	public HashMap<String, String> getAttributesMap() {
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("scheduleID", "scheduleId");
			attributesMap.put("scheduleType", "scheduleType");
			attributesMap.put("dailySchedule", "dailySchedule");
			attributesMap.put("monthlySchedules", "monthlySchedules");
			attributesMap.put("specificSchedules", "specificSchedules");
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

	public Integer getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(Integer scheduleId) {
		this.scheduleId = scheduleId;
	}

	/**
	 * Parsing through double accepts numeric text such as "12.0" and truncates fractions, so
	 * "12.7" gives 12. Null (trim throws), blank or non-numeric text is caught and gives 0.
	 */
	public void setScheduleId(String scheduleId) {
		try {
			this.scheduleId = (int) Double.parseDouble(scheduleId.trim());
		} catch (Exception e) {
			this.scheduleId = 0;
		}
	}

	public int getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(int scheduleType) {
		this.scheduleType = scheduleType;
	}

	/**
	 * Same parsing as the id. Unreadable text falls back to daily, but a readable number outside 0
	 * to 2 is kept as is.
	 */
	public void setScheduleType(String scheduleType) {
		try {
			this.scheduleType = (int) Double.parseDouble(scheduleType.trim());
		} catch (Exception e) {
			this.scheduleType = SCHEDULE_TYPE_DAILY;
		}
	}

	public DailyReminderSchedule getDailySchedule() {
		return dailySchedule;
	}

	public void setDailySchedule(DailyReminderSchedule dailySchedule) {
		// Null is replaced with an empty part so the field stays non-null.
		this.dailySchedule = dailySchedule == null ? new DailyReminderSchedule() : dailySchedule;
	}

	/**
	 * From the server's JSON text of the daily part.
	 */
	public void setDailySchedule(String json) {
		// A fresh part is always installed: null, blank, invalid or non-object text leaves an
		// empty daily part, not the previous one.
		DailyReminderSchedule schedule = new DailyReminderSchedule();
		JsonElement element = parse(json);
		if (element != null && element.isJsonObject()) {
			schedule.loadFromJson(element.getAsJsonObject());
		}
		this.dailySchedule = schedule;
	}

	public ArrayList<MonthlyReminderSchedule> getMonthlySchedules() {
		return monthlySchedules;
	}

	public void setMonthlySchedules(ArrayList<MonthlyReminderSchedule> monthlySchedules) {
		this.monthlySchedules = monthlySchedules == null ? new ArrayList<MonthlyReminderSchedule>() : monthlySchedules;
	}

	/**
	 * From the server's JSON array text of the monthly entries.
	 */
	public void setMonthlySchedules(String json) {
		// The list is replaced before parsing, so text that is bad or not an array clears earlier
		// entries. Array items that are not objects are skipped, e.g. [{...}, 3, {...}] yields two
		// entries.
		this.monthlySchedules = new ArrayList<MonthlyReminderSchedule>();
		JsonElement element = parse(json);
		if (element != null && element.isJsonArray()) {
			for (JsonElement item : element.getAsJsonArray()) {
				if (item.isJsonObject()) {
					MonthlyReminderSchedule schedule = new MonthlyReminderSchedule();
					schedule.loadFromJson(item.getAsJsonObject());
					this.monthlySchedules.add(schedule);
				}
			}
		}
	}

	public ArrayList<SpecificDateReminderSchedule> getSpecificSchedules() {
		return specificSchedules;
	}

	public void setSpecificSchedules(ArrayList<SpecificDateReminderSchedule> specificSchedules) {
		this.specificSchedules = specificSchedules == null ? new ArrayList<SpecificDateReminderSchedule>() : specificSchedules;
	}

	/**
	 * From the server's JSON array text of the dates.
	 */
	public void setSpecificSchedules(String json) {
		// Same replace-then-parse rule as the monthly list.
		this.specificSchedules = new ArrayList<SpecificDateReminderSchedule>();
		JsonElement element = parse(json);
		if (element != null && element.isJsonArray()) {
			for (JsonElement item : element.getAsJsonArray()) {
				if (item.isJsonObject()) {
					SpecificDateReminderSchedule schedule = new SpecificDateReminderSchedule();
					schedule.loadFromJson(item.getAsJsonObject());
					this.specificSchedules.add(schedule);
				}
			}
		}
	}

	/**
	 * Null, blank and unparsable text all become null, which the setters treat alike as no data.
	 * Only a parse failure prints its stack trace.
	 */
	static JsonElement parse(String json) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			return JsonParser.parseString(json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
