package br.com.rentevia.jalmeren.api.models;

import java.util.HashMap;

/**
 * A health risk assessment (HRA) code of an OEM. validate() asks whether the code is open to the
 * user; the answer's "valid" is "true" when it is. The HRA screen also sends its own requests
 * through get() and post() and reads getJsonResponse().
 */
public class HealthRiskAssessment extends RestfulResource {

	public static final String DEFAULT_OEM_ID = "100";

	private String assessmentCode;
	private String oemId;
	private String name;
	private String valid;

	public HealthRiskAssessment() {
		this.oemId = DEFAULT_OEM_ID;
		this.valid = "false";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new HealthRiskAssessment();
	}

	@Override
	public String primaryKeyName() {
		return "assessmentCode";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "assessmentCode";
	}

	@Override
	public String loadUri() {
		return "system/Assessment/" + oemId + "/" + assessmentCode;
	}

	@Override
	public String loadJsonKeyName() {
		return null;
	}

	@Override
	public HashMap<String, String> getAttributesMap() {
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("assessmentCode", "assessmentCode");
			attributesMap.put("name", "name");
			attributesMap.put("valid", "valid");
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
	 * Loads the code's details; true when the server knows the code and says it is valid.
	 */
	public boolean validate() {
		return load() && isValid();
	}

	public boolean isValid() {
		return "true".equalsIgnoreCase(valid);
	}

	public String getAssessmentCode() {
		return assessmentCode;
	}

	public void setAssessmentCode(String assessmentCode) {
		this.assessmentCode = assessmentCode;
	}

	public String getOemId() {
		return oemId;
	}

	public void setOemId(String oemId) {
		this.oemId = oemId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}
}
