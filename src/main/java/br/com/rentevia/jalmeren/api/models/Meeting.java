/*
 * Holds one meeting as read from the server's list answer. getAllUri() builds the list path from
 * the user id, getAttributesMap() maps each answer key to the field it fills, and
 * listJsonKeyName() names the array that holds the meetings. Only the no-argument getAllUri()
 * returns a path; the create, update, destroy, load and batch paths are all null. The constructor
 * gives every field except meetingId a non-null default, and the startTime setter keeps startTime
 * non-empty.
 */
package br.com.rentevia.jalmeren.api.models;

import java.util.HashMap;

/**
 * A video meeting of the user with a provider: its subject, the provider's name, picture and
 * e-mail, its start time (epoch milliseconds) and the video session (sessionId) with the user's
 * token for it. all() lists the user's meetings.
 */
public class Meeting extends RestfulResource {

	private String meetingId;
	private String subject;
	private String firstName;
	private String lastName;
	private String email;
	private String imageUrl;
	private String startTime;
	private String sessionId;
	private String token;

	/**
	 * Every field except meetingId starts non-null; meetingId stays null until it is set or
	 * loaded.
	 */
	public Meeting() {
		this.subject = "";
		this.firstName = "";
		this.lastName = "";
		this.email = "";
		this.imageUrl = "";
		this.startTime = "0";
		this.sessionId = "";
		this.token = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new Meeting();
	}

	@Override
	public String primaryKeyName() {
		return "meetingId";
	}

	/**
	 * This is the id's key in the server's JSON ("meetingID"), while primaryKeyName() gives the
	 * field name ("meetingId"); the attributes map pairs the two.
	 */
	@Override
	public String remotePrimaryKeyName() {
		return "meetingID";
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
		// The map is built on the first call and kept in the inherited attributesMap field, so
		// later calls return the same map. Its keys are the server's JSON names and its values are
		// the fields they fill, e.g. "imageURL" fills imageUrl and "sessionID" fills sessionId.
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("meetingID", "meetingId");
			attributesMap.put("subject", "subject");
			attributesMap.put("firstName", "firstName");
			attributesMap.put("lastName", "lastName");
			attributesMap.put("email", "email");
			attributesMap.put("imageURL", "imageUrl");
			attributesMap.put("startTime", "startTime");
			attributesMap.put("sessionID", "sessionId");
			attributesMap.put("token", "token");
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
		// Appends the user id to the path, e.g. user id 42 gives "Meetings/Sessions/List/42".
		return "Meetings/Sessions/List/" + getUserId();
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
		return "meetingsList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		// Null or empty input becomes "0", the constructor's default, so startTime is never null
		// or empty here. Any other text, numeric or not, is stored as given.
		this.startTime = startTime == null || startTime.length() == 0 ? "0" : startTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
