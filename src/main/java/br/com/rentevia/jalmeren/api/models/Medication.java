/*
 * Describes a medication loaded from the server's reminder list, whose "reminders" JSON text is
 * kept in oldReminders. oldRemindersArray parses that text leniently. hasOldReminders and
 * toReminders both read through it, and toReminders turns each entry into a Reminder with a daily
 * ReminderSchedule and one ReminderAction. clearOldReminders then writes "[]" and stores the
 * medication through update().
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A medication of the user as the old reminder scheme kept it: the medication carried its own
 * reminders (oldReminders, JSON array text of {"times": ["hh:mm a", ...], "selectedDays": mask,
 * "text": ...}). hasOldReminders() tells the upgrade to move them to the reminder service
 * (toReminders), after which clearOldReminders() stores the medication without them.
 */
public class Medication extends RestfulResource {

	private String medicationId;
	private String name;
	private String dosage;
	private String oldReminders;

	/**
	 * Starting name as "" keeps the "Take " + name fallback from ever printing "null".
	 */
	public Medication() {
		this.name = "";
		this.oldReminders = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new Medication();
	}

	@Override
	public String primaryKeyName() {
		return "medicationId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "medicationID";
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
			attributesMap.put("medicationID", "medicationId");
			// The server's userID is kept as userId, which toReminders passes on through
			// getUserId.
			attributesMap.put("userID", "userId");
			attributesMap.put("name", "name");
			attributesMap.put("dosage", "dosage");
			// The server's "reminders" array arrives here as raw text, parsed later by
			// oldRemindersArray.
			attributesMap.put("reminders", "oldReminders");
		}
		return attributesMap;
	}

	@Override
	public String createUri() {
		return null;
	}

	@Override
	public String updateUri() {
		// update(), and so clearOldReminders, stores through this path.
		return "Medications/Reminders/Update";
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
		return "Medications/Reminders/List/" + getUserId();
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
		return "medicationsList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	public boolean hasOldReminders() {
		// Empty, unparsable or non-array text counts as having no old reminders.
		return oldRemindersArray().size() > 0;
	}

	/**
	 * The old reminders as daily reminders of this medication (one action each, type "0", its
	 * text or "Take <name>").
	 */
	public ArrayList<Reminder> toReminders() {
		ArrayList<Reminder> reminders = new ArrayList<Reminder>();
		for (JsonElement element : oldRemindersArray()) {
			// Entries that are not JSON objects are skipped, so the result can be shorter than the
			// array.
			if (!element.isJsonObject()) {
				continue;
			}
			JsonObject old = element.getAsJsonObject();

			DailyReminderSchedule daily = new DailyReminderSchedule();
			// A missing mask means every day (127); setSelectedDays(String) parses numbers such as
			// "5.0" as 5 and turns bad text into 0.
			daily.setSelectedDays(old.has("selectedDays") ? asText(old.get("selectedDays")) : "127");
			// setTimes accepts JSON array text or a comma separated line, and missing times give
			// an empty list.
			daily.setTimes(old.has("times") ? asText(old.get("times")) : "");

			ReminderSchedule schedule = new ReminderSchedule();
			schedule.setScheduleType(ReminderSchedule.SCHEDULE_TYPE_DAILY);
			schedule.setDailySchedule(daily);

			ReminderAction action = new ReminderAction();
			action.setActionType("0");
			String text = old.has("text") ? asText(old.get("text")) : "";
			// For a medication named "Aspirin" with no text, the action shows "Take Aspirin".
			action.setTextToDisplay(text.length() > 0 ? text : "Take " + name);

			Reminder reminder = new Reminder();
			reminder.setUser(user);
			reminder.setUserId(getUserId());
			reminder.setName(name);
			// The creation time is the current epoch milliseconds as text.
			reminder.setCreatedAt(System.currentTimeMillis() + "");
			reminder.setReminderSchedule(schedule);
			reminder.getReminderActions().add(action);
			reminders.add(reminder);
		}
		return reminders;
	}

	/**
	 * Stores the medication without its old reminders.
	 */
	public boolean clearOldReminders() {
		// "[]" rather than "" is sent so the server gets an empty array; either way
		// hasOldReminders is then false.
		oldReminders = "[]";
		// The field stays "[]" even if update() fails, so a retry would not find the old reminders
		// again.
		return update();
	}

	private JsonArray oldRemindersArray() {
		if (oldReminders == null || oldReminders.trim().length() == 0) {
			return new JsonArray();
		}
		try {
			JsonElement element = JsonParser.parseString(oldReminders);
			// A JSON value that is not an array, such as an object, is treated as no reminders.
			return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
		} catch (Exception e) {
			return new JsonArray();
		}
	}

	public String getMedicationId() {
		return medicationId;
	}

	public void setMedicationId(String medicationId) {
		this.medicationId = medicationId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Null becomes "", matching the constructor.
		this.name = name == null ? "" : name;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public String getOldReminders() {
		return oldReminders;
	}

	public void setOldReminders(String oldReminders) {
		// Null becomes "", which oldRemindersArray reads as no reminders.
		this.oldReminders = oldReminders == null ? "" : oldReminders;
	}
}
