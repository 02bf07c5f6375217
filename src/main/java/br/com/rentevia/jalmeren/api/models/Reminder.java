/*
 * Expands the user's reminders into the concrete actions due on one day.
 * getAsActionListByDateTime() takes the loaded batch, or this reminder alone, and asks each
 * reminder's getTimesOn() for the times it fires that day. It pairs each time with each
 * ReminderAction to make an ActionStatus, and sorts the result by time. getTimesOn() first drops
 * days outside startDate and endDate through isActiveOn(), then reads the daily, monthly or
 * specific-date part of the ReminderSchedule. The String setters build the schedule and the action
 * list from the server's JSON text.
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * A user's reminder: a name, its actions and its schedule, valid from startDate to endDate (epoch
 * milliseconds, either may be empty). all() lists the user's reminders; the loaded reminder can
 * then expand them into the actions due on one day (getAsActionListByDateTime).
 */
public class Reminder extends RestfulResource {

	private String reminderId;
	private String name;
	private String notes;
	private String startDate;
	private String endDate;
	private String createdAt;
	private ReminderSchedule reminderSchedule;
	private ArrayList<ReminderAction> reminderActions;

	public Reminder() {
		this.reminderId = "";
		this.name = "";
		this.notes = "";
		this.startDate = "";
		this.endDate = "";
		this.createdAt = "";
		// The schedule and the action list are never null here: the constructor and every setter
		// fall back to empty ones.
		this.reminderSchedule = new ReminderSchedule();
		this.reminderActions = new ArrayList<ReminderAction>();
	}

	@Override
	public RestfulResource getNewInstance() {
		return new Reminder();
	}

	@Override
	public String primaryKeyName() {
		return "reminderId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "reminderID";
	}

	@Override
	public String loadUri() {
		return null;
	}

	@Override
	public String loadJsonKeyName() {
		return "reminder";
	}

	@Override
	public HashMap<String, String> getAttributesMap() {
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("reminderID", "reminderId");
			attributesMap.put("userID", "userId");
			attributesMap.put("name", "name");
			attributesMap.put("notes", "notes");
			attributesMap.put("startDate", "startDate");
			attributesMap.put("endDate", "endDate");
			attributesMap.put("createdAt", "createdAt");
			attributesMap.put("reminderSchedule", "reminderSchedule");
			attributesMap.put("reminderActions", "reminderActions");
		}
		return attributesMap;
	}

	@Override
	public String createUri() {
		return "Reminders/Add";
	}

	@Override
	public String updateUri() {
		return "Reminders/Update";
	}

	@Override
	public String destroyUri() {
		return "Reminders/Delete";
	}

	@Override
	public String createBatchUri() {
		return null;
	}

	@Override
	public String getAllUri() {
		return "Reminders/List/" + getUserId();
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
		return "remindersList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	/**
	 * The actions of the loaded reminders (the batch; this reminder alone when nothing was loaded)
	 * that fall on the day of the given date, earliest first. Each one is a to-do ActionStatus
	 * (empty actionStatusId) named after its reminder, at its time on that day.
	 */
	public ArrayList<RestfulResource> getAsActionListByDateTime(Calendar date) {
		ArrayList<RestfulResource> reminders = new ArrayList<RestfulResource>();
		// A null or empty batch falls back on this reminder alone. Each batch entry is cast to
		// Reminder below, so the batch must hold only reminders.
		if (batch != null && batch.size() > 0) {
			reminders.addAll(batch);
		} else {
			reminders.add(this);
		}

		ArrayList<ActionStatus> actions = new ArrayList<ActionStatus>();
		for (RestfulResource resource : reminders) {
			Reminder reminder = (Reminder) resource;
			for (Calendar time : reminder.getTimesOn(date)) {
				// One ActionStatus is made per time and action, so 2 times and 3 actions give 6
				// entries; a reminder with no actions adds none.
				for (ReminderAction action : reminder.getReminderActions()) {
					ActionStatus actionStatus = new ActionStatus();
					// user and user id come from this object, not from each reminder in the batch.
					actionStatus.setUser(user);
					actionStatus.setUserId(getUserId());
					actionStatus.setReminderId(reminder.getReminderId());
					actionStatus.setActionId(action.getActionId());
					actionStatus.setName(reminder.getName());
					// actionTime is stored as the time's epoch milliseconds in text form, which
					// the sort below parses back into a number.
					actionStatus.setActionTime(time.getTimeInMillis() + "");
					actionStatus.setReminderCreatedAt(reminder.getCreatedAt());
					actions.add(actionStatus);
				}
			}
		}

		// Sorts by parsed actionTime. Collections.sort is stable, so entries with equal times keep
		// the order they were added in.
		Collections.sort(actions, new Comparator<ActionStatus>() {
			@Override
			public int compare(ActionStatus first, ActionStatus second) {
				return Long.valueOf(first.getActionTime()).compareTo(Long.valueOf(second.getActionTime()));
			}
		});
		return new ArrayList<RestfulResource>(actions);
	}

	/**
	 * The times this reminder fires on the day of the given date, within its start and end dates.
	 */
	public ArrayList<Calendar> getTimesOn(Calendar date) {
		ArrayList<Calendar> times = new ArrayList<Calendar>();
		// A day outside the start and end range yields no times, whatever the schedule.
		if (!isActiveOn(date)) {
			return times;
		}

		// A schedule type other than these three adds no times.
		switch (reminderSchedule.getScheduleType()) {
		case ReminderSchedule.SCHEDULE_TYPE_DAILY:
			// A daily schedule fires only on its selected days, at the times it gives for that
			// date.
			if (reminderSchedule.getDailySchedule().isSelected(date)) {
				times.addAll(reminderSchedule.getDailySchedule().getTimesOn(date));
			}
			break;
		case ReminderSchedule.SCHEDULE_TYPE_MONTHLY:
			for (MonthlyReminderSchedule monthly : reminderSchedule.getMonthlySchedules()) {
				// getCalendar clamps the day into the month, so day 31 fires on the 30th of a
				// 30-day month. The check keeps only entries that fall on the requested day.
				Calendar calendar = monthly.getCalendar(date);
				if (calendar.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)) {
					times.add(calendar);
				}
			}
			break;
		case ReminderSchedule.SCHEDULE_TYPE_SPECIFIC_DATES:
			for (SpecificDateReminderSchedule specific : reminderSchedule.getSpecificSchedules()) {
				Calendar calendar = specific.getCalendar();
				// Matching both year and day of year means the same calendar day; an entry without
				// a calendar is skipped.
				if (calendar != null && calendar.get(Calendar.YEAR) == date.get(Calendar.YEAR)
						&& calendar.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
					times.add(calendar);
				}
			}
			break;
		default:
			break;
		}
		return times;
	}

	private boolean isActiveOn(Calendar date) {
		// Builds the half-open window from this day's midnight up to the next midnight, in the
		// date's own calendar. Adding one DATE handles month and year ends.
		Calendar dayStart = (Calendar) date.clone();
		dayStart.set(Calendar.HOUR_OF_DAY, 0);
		dayStart.set(Calendar.MINUTE, 0);
		dayStart.set(Calendar.SECOND, 0);
		dayStart.set(Calendar.MILLISECOND, 0);
		Calendar dayEnd = (Calendar) dayStart.clone();
		dayEnd.add(Calendar.DATE, 1);

		long start = millis(startDate);
		long end = millis(endDate);
		// A start at or after the next midnight means the reminder has not begun on this day; a
		// start later on the same day still counts.
		if (start > 0 && start >= dayEnd.getTimeInMillis()) {
			return false;
		}
		// An end before this day's midnight means the reminder ended on an earlier day, so an end
		// at 10:00 keeps that whole day active.
		if (end > 0 && end < dayStart.getTimeInMillis()) {
			return false;
		}
		return true;
	}

	/**
	 * Null, empty or non-numeric text gives 0. isActiveOn checks only values above 0, so 0 or a
	 * negative value means no bound.
	 */
	private static long millis(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public Integer getReminderScheduleType() {
		return reminderSchedule.getScheduleType();
	}

	public String getReminderId() {
		return reminderId;
	}

	public void setReminderId(String reminderId) {
		this.reminderId = reminderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public ReminderSchedule getReminderSchedule() {
		return reminderSchedule;
	}

	public void setReminderSchedule(ReminderSchedule reminderSchedule) {
		// Null is replaced by an empty schedule, so getTimesOn never meets a null schedule.
		this.reminderSchedule = reminderSchedule == null ? new ReminderSchedule() : reminderSchedule;
	}

	/**
	 * From the server's JSON text of the schedule.
	 */
	public void setReminderSchedule(String json) {
		// When parse returns null or a non-object, a fresh default schedule still replaces the old
		// one.
		ReminderSchedule schedule = new ReminderSchedule();
		JsonElement element = ReminderSchedule.parse(json);
		if (element != null && element.isJsonObject()) {
			schedule.loadFromJson(element.getAsJsonObject());
		}
		this.reminderSchedule = schedule;
	}

	public ArrayList<ReminderAction> getReminderActions() {
		return reminderActions;
	}

	public void setReminderActions(ArrayList<ReminderAction> reminderActions) {
		this.reminderActions = reminderActions == null ? new ArrayList<ReminderAction>() : reminderActions;
	}

	/**
	 * From the server's JSON array text of the actions.
	 */
	public void setReminderActions(String json) {
		// The list is replaced, not appended to. Text that is not an array leaves it empty, and
		// items that are not objects are skipped.
		this.reminderActions = new ArrayList<ReminderAction>();
		JsonElement element = ReminderSchedule.parse(json);
		if (element != null && element.isJsonArray()) {
			for (JsonElement item : element.getAsJsonArray()) {
				if (item.isJsonObject()) {
					ReminderAction action = new ReminderAction();
					action.loadFromJson(item.getAsJsonObject());
					this.reminderActions.add(action);
				}
			}
		}
	}
}
