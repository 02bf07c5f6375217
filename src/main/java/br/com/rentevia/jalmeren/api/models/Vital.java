package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * One vital reading of a user: its type (vitalTypeId, e.g. "6" weight), its date (epoch
 * milliseconds as text) and its values (vitalData, JSON text whose keys depend on the type).
 * all() lists the user's readings of vitalTypeId; save() adds a new reading and updates a stored
 * one; destroy() deletes it and clears vitalId.
 */
public class Vital extends RestfulResource {

	public static final String VITAL_TYPE_WEIGHT = "6";

	private String vitalId;
	private String vitalTypeId;
	private String vitalDate;
	private String vitalData;

	@Override
	public RestfulResource getNewInstance() {
		return new Vital();
	}

	@Override
	public String primaryKeyName() {
		return "vitalId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "vitalID";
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
			attributesMap.put("vitalID", "vitalId");
			attributesMap.put("userID", "userId");
			attributesMap.put("vitalTypeID", "vitalTypeId");
			attributesMap.put("vitalDate", "vitalDate");
			attributesMap.put("vitalData", "vitalData");
		}
		return attributesMap;
	}

	@Override
	public String createUri() {
		return "Vitals/Vital/Add";
	}

	@Override
	public String updateUri() {
		return "Vitals/Vital/Update";
	}

	@Override
	public String destroyUri() {
		return "Vitals/Vital/Delete";
	}

	@Override
	public String createBatchUri() {
		return null;
	}

	@Override
	public String getAllUri() {
		return "Vitals/Vital/List/" + getUserId() + "/" + vitalTypeId;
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
		return "vitalsList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	/**
	 * The values of a weight reading: {"weight", "bmi", "metric"} (metric is the unit, e.g. "lbs").
	 */
	public void setWeightVitalData(String weight, String bmi, String metric) {
		JsonObject data = new JsonObject();
		data.addProperty("weight", weight);
		data.addProperty("bmi", bmi);
		data.addProperty("metric", metric);
		this.vitalData = data.toString();
	}

	public String getVitalId() {
		return vitalId;
	}

	public void setVitalId(String vitalId) {
		this.vitalId = vitalId;
	}

	public String getVitalTypeId() {
		return vitalTypeId;
	}

	public void setVitalTypeId(String vitalTypeId) {
		this.vitalTypeId = vitalTypeId;
	}

	public String getVitalDate() {
		return vitalDate;
	}

	public void setVitalDate(String vitalDate) {
		this.vitalDate = vitalDate;
	}

	public String getVitalData() {
		return vitalData;
	}

	public void setVitalData(String vitalData) {
		this.vitalData = vitalData;
	}
}
