/*
 * Describes an insurance carrier and holds the paging state used to list carriers. Both listing
 * paths read the page field and PAGE_SIZE, so calling increasePageNumber before each request moves
 * the listing forward. setPage resets it. Entries under "providersList" fill providerId and name
 * through getAttributesMap.
 */
package br.com.rentevia.jalmeren.api.models;

import java.util.HashMap;

/**
 * An insurance carrier. The carriers are listed by pages of PAGE_SIZE, pages counted from 1, and
 * page n answers the first n × PAGE_SIZE carriers, so "load more" grows the list: all() lists all
 * carriers, all(searchTerm) the ones whose name contains the term. increasePageNumber() moves to
 * the next page; setPage("0") starts over.
 */
public class InsuranceProvider extends RestfulResource {

	/**
	 * Sent as the page size in both listing paths.
	 */
	public static final int PAGE_SIZE = 25;

	private String providerId;
	private String name;
	private String page;
	private String searchTerm;

	public InsuranceProvider() {
		// The first increasePageNumber turns "0" into "1".
		this.page = "0";
		this.searchTerm = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new InsuranceProvider();
	}

	@Override
	public String primaryKeyName() {
		return "providerId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "providerID";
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
		// With page "2" the path is "HealthInsurance/Providers/List/2/25".
		return "HealthInsurance/Providers/List/" + page + "/" + PAGE_SIZE;
	}

	@Override
	public String getAllUri(String searchTerm) {
		// Uses the parameter, not the searchTerm field, which the caller must pass in itself.
		return "HealthInsurance/Providers/Search/" + page + "/" + PAGE_SIZE + "/" + searchTerm;
	}

	@Override
	public String destroyBatchUri() {
		return null;
	}

	@Override
	public String listJsonKeyName() {
		return "providersList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	public void increasePageNumber() {
		int current;
		try {
			// Text that is not a whole number counts as 0, so the page becomes "1"; "3" becomes
			// "4".
			current = Integer.parseInt(page.trim());
		} catch (Exception e) {
			current = 0;
		}
		page = (current + 1) + "";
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

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		// Null or empty text falls back to "0", which keeps increasePageNumber and the paths
		// valid.
		this.page = page == null || page.length() == 0 ? "0" : page;
	}

	public String getSearchTerm() {
		return searchTerm;
	}

	public void setSearchTerm(String searchTerm) {
		// Null is stored as "", so the field is never null.
		this.searchTerm = searchTerm == null ? "" : searchTerm;
	}
}
