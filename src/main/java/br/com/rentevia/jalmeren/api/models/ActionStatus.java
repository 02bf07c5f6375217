package br.com.rentevia.jalmeren.api.models;

import br.com.rentevia.jalmeren.api.resourcelisteners.ActionStatusListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One action of a reminder at one time. A to-do action (from Reminder.getAsActionListByDateTime)
 * has no actionStatusId and its actionTime in epoch milliseconds. Logging it (complete or skip)
 * stores it with the time taken and, as actionTime, the local wall-clock time of the action
 * written as if it were UTC (getActionTimeWithTimezone), the form in which the to-do list filters
 * stored actions by day and matches them to to-do ones. all() lists the stored ones of the user
 * between startDateFilter and endDateFilter (same form). A list row that is only a header has
 * header set and a name.
 */
public class ActionStatus extends RestfulResource {

	private String actionStatusId;
	private String reminderId;
	private String actionId;
	private String name;
	private String actionTime;
	private String timeTaken;
	private String notes;
	private boolean completed;
	private boolean header;
	private String startDateFilter;
	private String endDateFilter;
	private String reminderCreatedAt;

	public ActionStatus() {
		this.actionStatusId = "";
		this.reminderId = "";
		this.actionId = "";
		this.name = "";
		this.actionTime = "";
		this.timeTaken = "";
		this.notes = "";
		this.startDateFilter = "";
		this.endDateFilter = "";
		this.reminderCreatedAt = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new ActionStatus();
	}

	@Override
	public String primaryKeyName() {
		return "actionStatusId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "actionStatusID";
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
			attributesMap.put("actionStatusID", "actionStatusId");
			attributesMap.put("userID", "userId");
			attributesMap.put("reminderID", "reminderId");
			attributesMap.put("actionID", "actionId");
			attributesMap.put("name", "name");
			attributesMap.put("actionTime", "actionTime");
			attributesMap.put("timeTaken", "timeTaken");
			attributesMap.put("notes", "notes");
			attributesMap.put("completed", "completed");
		}
		return attributesMap;
	}

	@Override
	public String createUri() {
		return "Reminders/ActionStatus/Add";
	}

	@Override
	public String updateUri() {
		return null;
	}

	@Override
	public String destroyUri() {
		return "Reminders/ActionStatus/Delete";
	}

	@Override
	public String createBatchUri() {
		return null;
	}

	@Override
	public String getAllUri() {
		return "Reminders/ActionStatus/List/" + getUserId() + "/" + startDateFilter + "/" + endDateFilter;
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
		return "actionStatusList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	/**
	 * A to-do action goes out with its time in the stored (wall-clock) form.
	 */
	@Override
	protected JsonObject getJsonObject(RestfulResource obj) {
		JsonObject object = super.getJsonObject(obj);
		ActionStatus actionStatus = (ActionStatus) obj;
		if (actionStatus.getActionStatusId().length() == 0) {
			object.addProperty("actionTime", actionStatus.getActionTimeWithTimezone());
		}
		return object;
	}

	/**
	 * Stores the action as taken (completed set); reported as completed.
	 */
	public boolean complete() {
		setCompleted(true);
		boolean success = post(createUri(), getJsonString());
		if (success) {
			readPrimaryKey();
		}
		notifyLogged(success, false);
		return success;
	}

	/**
	 * Stores the action as skipped (completed cleared, the reason in notes); reported as skipped.
	 */
	public boolean skip() {
		setCompleted(false);
		boolean success = post(createUri(), getJsonString());
		if (success) {
			readPrimaryKey();
		}
		notifyLogged(success, true);
		return success;
	}

	/**
	 * Deletes the stored action again; reported as removed.
	 */
	public boolean remove() {
		boolean success = post(destroyUri(), getJsonString());
		if (success) {
			setActionStatusId("");
		}
		if (resourceListeners != null) {
			for (RestfulResourceListener listener : resourceListeners) {
				if (!success) {
					listener.error(this);
				} else if (listener instanceof ActionStatusListener) {
					((ActionStatusListener) listener).removed(this);
				} else {
					listener.destroyed(this);
				}
			}
		}
		return success;
	}

	private void notifyLogged(boolean success, boolean skipped) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (!success) {
				listener.error(this);
			} else if (listener instanceof ActionStatusListener) {
				if (skipped) {
					((ActionStatusListener) listener).skipped(this);
				} else {
					((ActionStatusListener) listener).completed(this);
				}
			} else {
				listener.created(this);
			}
		}
	}

	/**
	 * The action time plus the device time zone's offset at that time: the local wall-clock time
	 * written as if it were UTC.
	 */
	public String getActionTimeWithTimezone() {
		return withTimezone(actionTime);
	}

	public String getReminderCreatedAtWithTimezone() {
		return withTimezone(reminderCreatedAt);
	}

	private static String withTimezone(String millis) {
		try {
			long time = Long.parseLong(millis.trim());
			return (time + TimeZone.getDefault().getOffset(time)) + "";
		} catch (Exception e) {
			return millis;
		}
	}

	/**
	 * The action time as "hh:mm a".
	 */
	public String getTime() {
		try {
			return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(Long.parseLong(actionTime.trim())));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Due once its time has come.
	 */
	public boolean isDue() {
		try {
			return Long.parseLong(actionTime.trim()) <= System.currentTimeMillis();
		} catch (Exception e) {
			return true;
		}
	}

	public String getActionStatusId() {
		return actionStatusId;
	}

	public void setActionStatusId(String actionStatusId) {
		this.actionStatusId = actionStatusId == null ? "" : actionStatusId;
	}

	public String getReminderId() {
		return reminderId;
	}

	public void setReminderId(String reminderId) {
		this.reminderId = reminderId == null ? "" : reminderId;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId == null ? "" : actionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name == null ? "" : name;
	}

	public String getActionTime() {
		return actionTime;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime == null ? "" : actionTime;
	}

	public String getTimeTaken() {
		return timeTaken;
	}

	public void setTimeTaken(String timeTaken) {
		this.timeTaken = timeTaken == null ? "" : timeTaken;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes == null ? "" : notes;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setCompleted(String completed) {
		this.completed = "true".equalsIgnoreCase(completed) || "1".equals(completed);
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public String getStartDateFilter() {
		return startDateFilter;
	}

	public void setStartDateFilter(String startDateFilter) {
		this.startDateFilter = startDateFilter;
	}

	public String getEndDateFilter() {
		return endDateFilter;
	}

	public void setEndDateFilter(String endDateFilter) {
		this.endDateFilter = endDateFilter;
	}

	public String getReminderCreatedAt() {
		return reminderCreatedAt;
	}

	public void setReminderCreatedAt(String reminderCreatedAt) {
		this.reminderCreatedAt = reminderCreatedAt == null ? "" : reminderCreatedAt;
	}
}
