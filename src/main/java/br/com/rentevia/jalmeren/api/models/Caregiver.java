/*
 * Describes a person who cares for the user, filled from server JSON through getAttributesMap,
 * where the remote "token" becomes caregiverID. getAllUri builds the listing path from the user's
 * id and e-mail, or from the id twice when there is no e-mail. getJsonString builds a request body
 * naming the cared-for user and the given caregiver's user name. getScreenName picks the best
 * display label from the name fields.
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Someone who cares for the user (an account the user is a dependant of). all() lists them for
 * the user set with setUser (its id and e-mail / user name); destroy() ends the care of this one.
 */
public class Caregiver extends RestfulResource {

	private String caregiverID;
	private String username;
	private String screenName;
	private String firstName;
	private String lastName;
	private String email;
	private String imageURL;
	private String role;

	/**
	 * Only email and role start as null here; the other text fields start empty.
	 */
	public Caregiver() {
		this.caregiverID = "";
		this.username = "";
		this.screenName = "";
		this.firstName = "";
		this.lastName = "";
		this.imageURL = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new Caregiver();
	}

	@Override
	public String primaryKeyName() {
		return "caregiverID";
	}

	@Override
	public String remotePrimaryKeyName() {
		// The server identifies a caregiver by its "token" field, which getAttributesMap stores in
		// caregiverID.
		return "token";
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
		// Built once per instance; keys are server JSON names and values are field names, so
		// "imageUrl" fills imageURL.
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("token", "caregiverID");
			attributesMap.put("username", "username");
			attributesMap.put("screenName", "screenName");
			attributesMap.put("firstName", "firstName");
			attributesMap.put("lastName", "lastName");
			attributesMap.put("email", "email");
			attributesMap.put("imageUrl", "imageURL");
			attributesMap.put("role", "role");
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
		return "DependentResources/DeleteCareGiver";
	}

	@Override
	public String createBatchUri() {
		return null;
	}

	@Override
	public String getAllUri() {
		// The server finds the user by id first; the user name segment must still be there.
		String userName = user != null && user.getEmail() != null && user.getEmail().length() > 0
				? user.getEmail() : getUserId();
		// With user id "42" and no e-mail, the path is "DependentResources/CareGivers/42/42".
		return "DependentResources/CareGivers/" + getUserId() + "/" + userName;
	}

	@Override
	public String getAllUri(String parameter) {
		// No search listing is offered for caregivers.
		return null;
	}

	@Override
	public String destroyBatchUri() {
		return null;
	}

	@Override
	public String listJsonKeyName() {
		return "list";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	/**
	 * The body names the user (the cared-for one) and this caregiver's user name.
	 */
	@Override
	public String getJsonString(RestfulResource obj) {
		JsonObject body = new JsonObject();
		body.addProperty("userID", getUserId());
		// An empty e-mail is still sent here, since only null is checked; getAllUri also skips
		// empty ones.
		if (user != null && user.getEmail() != null) {
			body.addProperty("dependentUsername", user.getEmail());
		}
		// obj must be a Caregiver, or the cast throws ClassCastException.
		body.addProperty("careGiverUsername", ((Caregiver) obj).getUsername());
		return body.toString();
	}

	public String getCaregiverID() {
		return caregiverID;
	}

	public void setCaregiverID(String caregiverID) {
		this.caregiverID = caregiverID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * The caregiver's screen name, else the full name, else the user name.
	 */
	public String getScreenName() {
		// A screen name of only spaces counts as missing.
		if (screenName != null && screenName.trim().length() > 0) {
			return screenName;
		}
		// With first name "Ana" and last name null this gives "Ana"; with both null it is "", so
		// the user name is returned, which may itself be "".
		String fullName = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
		return fullName.length() > 0 ? fullName : username;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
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

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		// A null URL is stored as "", so getImageURL never returns null after this setter.
		this.imageURL = imageURL == null ? "" : imageURL;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
