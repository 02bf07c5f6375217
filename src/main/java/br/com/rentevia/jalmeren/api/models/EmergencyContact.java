package br.com.rentevia.jalmeren.api.models;

import br.com.rentevia.jalmeren.api.resourcelisteners.EmergencyContactListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * One of the user's emergency contacts. The contacts are read as one list (all(): the server
 * answers a bare JSON array) and stored as one: createBatch() / updateBatch() send the whole batch
 * (setBatch), which replaces the stored list. An assistance request goes to all of them with the
 * user's position (latitude / longitude of the contact used to send it).
 */
public class EmergencyContact extends RestfulResource {

	public static final String ASSISTANCE_REQUEST_URI = "Emergency/AssistanceRequest";

	private String contactId;
	private String name;
	private String phone;
	private String email;
	private String street;
	private String city;
	private String state;
	private String zip;
	private String latitude;
	private String longitude;

	@Override
	public RestfulResource getNewInstance() {
		return new EmergencyContact();
	}

	@Override
	public String primaryKeyName() {
		return "contactId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "contactID";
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
			attributesMap.put("contactID", "contactId");
			attributesMap.put("name", "name");
			attributesMap.put("phone", "phone");
			attributesMap.put("email", "email");
			attributesMap.put("street", "street");
			attributesMap.put("city", "city");
			attributesMap.put("state", "state");
			attributesMap.put("zip", "zip");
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
		return "Emergency/Contacts/Add";
	}

	@Override
	public String updateBatchUri() {
		return "Emergency/Contacts/Update";
	}

	@Override
	public String destroyBatchUri() {
		return null;
	}

	@Override
	public String getAllUri() {
		return "Emergency/Contacts/List/" + getUserId();
	}

	@Override
	public String getAllUri(String parameter) {
		return null;
	}

	/**
	 * Empty: the list is the whole answer.
	 */
	@Override
	public String listJsonKeyName() {
		return "";
	}

	/**
	 * {"userID": ..., "emergencyContactsList": [the contacts of the batch]}.
	 */
	@Override
	public String getBatchJsonString() {
		JsonObject object = new JsonObject();
		object.addProperty("userID", getUserId());
		JsonArray list = new JsonArray();
		for (RestfulResource contact : getBatch()) {
			list.add(contact.getAsJsonObject());
		}
		object.add("emergencyContactsList", list);
		return object.toString();
	}

	/**
	 * Asks the server to alert every stored contact of the user, with this contact's latitude and
	 * longitude as the user's position when set.
	 */
	public boolean sendAssistanceRequest() {
		JsonObject body = new JsonObject();
		body.addProperty("userID", getUserId());
		if (latitude != null && latitude.length() > 0) {
			body.addProperty("latitude", latitude);
		}
		if (longitude != null && longitude.length() > 0) {
			body.addProperty("longitude", longitude);
		}
		boolean success = post(ASSISTANCE_REQUEST_URI, body.toString());

		if (resourceListeners != null) {
			for (RestfulResourceListener listener : resourceListeners) {
				if (!success) {
					listener.error(this);
				} else if (listener instanceof EmergencyContactListener) {
					((EmergencyContactListener) listener).assistanceRequestSent(this);
				}
			}
		}
		return success;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
