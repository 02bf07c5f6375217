package br.com.rentevia.jalmeren.api.models;

import java.util.HashMap;

/**
 * What a reminder asks for at each of its times. actionType "0" and "1" are actions whose text is
 * shown as the title (take a medication, measure a vital); other types show the reminder's name.
 * Actions travel inside their Reminder, so they have no paths of their own.
 */
public class ReminderAction extends RestfulResource {

	private String actionId;
	private String actionType;
	private String textToDisplay;

	public ReminderAction() {
		this.actionId = "";
		this.actionType = "";
		this.textToDisplay = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new ReminderAction();
	}

	@Override
	public String primaryKeyName() {
		return "actionId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "actionID";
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
			attributesMap.put("actionID", "actionId");
			attributesMap.put("actionType", "actionType");
			attributesMap.put("textToDisplay", "textToDisplay");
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

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getTextToDisplay() {
		return textToDisplay;
	}

	public void setTextToDisplay(String textToDisplay) {
		this.textToDisplay = textToDisplay;
	}
}
