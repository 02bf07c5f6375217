/*
 * Describes a drug returned by the search listing. Its only source is getAllUri(searchTerm), and
 * the answer's "drugsList" entries are copied into the fields through getAttributesMap. The
 * server's "drugID" becomes drugId. No load, create, update or destroy path exists, so a Drug is
 * read-only here.
 */
package br.com.rentevia.jalmeren.api.models;

import java.util.HashMap;

/**
 * A drug of the drug database. all(searchTerm) lists the drugs whose brand or generic name
 * contains the term.
 */
public class Drug extends RestfulResource {

	/**
	 * No constructor sets these, so they stay null until the listing fills them.
	 */
	private String drugId;
	private String drugName;
	private String genericName;

	@Override
	public RestfulResource getNewInstance() {
		return new Drug();
	}

	@Override
	public String primaryKeyName() {
		return "drugId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "drugID";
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
			attributesMap.put("drugID", "drugId");
			attributesMap.put("drugName", "drugName");
			attributesMap.put("genericName", "genericName");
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
		// Listing without a search term has no path; only the searching overload returns one.
		return null;
	}

	@Override
	public String getAllUri(String searchTerm) {
		// The term is appended as given, so "aspirin" gives "Drugs/Search/aspirin"; any escaping
		// must be done by the caller.
		return "Drugs/Search/" + searchTerm;
	}

	@Override
	public String destroyBatchUri() {
		return null;
	}

	@Override
	public String listJsonKeyName() {
		return "drugsList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	public String getDrugId() {
		return drugId;
	}

	public void setDrugId(String drugId) {
		this.drugId = drugId;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getGenericName() {
		return genericName;
	}

	public void setGenericName(String genericName) {
		this.genericName = genericName;
	}
}
