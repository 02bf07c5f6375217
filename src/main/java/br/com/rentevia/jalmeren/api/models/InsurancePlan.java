/*
 * Describes one plan of an insurance carrier, read only through the listing. getAllUri puts the
 * carrier's providerId into the path, and the entries under "plansList" are mapped into the
 * fields, with "planID" becoming planId and "providerID" becoming providerId. setProviderId must
 * therefore be called before listing.
 */
package br.com.rentevia.jalmeren.api.models;

import java.util.HashMap;

/**
 * A plan offered by an insurance carrier (InsuranceProvider). all() lists the plans of the carrier
 * set with setProviderId. A plan the user typed in has planId "-1".
 */
public class InsurancePlan extends RestfulResource {

	/**
	 * Starts null; the listing or the caller sets it.
	 */
	private String planId;
	private String providerId;
	private String name;

	@Override
	public RestfulResource getNewInstance() {
		return new InsurancePlan();
	}

	@Override
	public String primaryKeyName() {
		return "planId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "planID";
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
			// Each listed plan keeps its carrier id, so plans can be matched back to their
			// InsuranceProvider.
			attributesMap.put("planID", "planId");
			attributesMap.put("providerID", "providerId");
			attributesMap.put("name", "name");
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
		// If providerId was never set, string concatenation yields
		// "HealthInsurance/Plans/List/null".
		return "HealthInsurance/Plans/List/" + providerId;
	}

	@Override
	public String getAllUri(String parameter) {
		// No search listing is offered for plans.
		return null;
	}

	@Override
	public String destroyBatchUri() {
		return null;
	}

	@Override
	public String listJsonKeyName() {
		return "plansList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
