/*
 * Reads today's UV index for one place. The caller fills in a zip code, or a city and state, and
 * calls load(). load() passes the path from loadUri() to get(...), copies a successful reply into
 * the fields through the attribute map and then gives each listener one callback. Only the load
 * path is defined; every other URI and key name is null.
 */
package br.com.rentevia.jalmeren.api.models;

import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.UVIndexListener;

import java.util.HashMap;

/**
 * Today's UV index of a zip code or of a city and state. uvAlert "0" means no UV alert is in
 * effect.
 */
public class UVIndex extends RestfulResource {

	private String zip;
	private String city;
	private String state;
	private String uvIndex;
	private String uvAlert;

	/**
	 * Zip, city and state start empty so loadUri() can trim them without a null check; uvIndex and
	 * uvAlert stay null until a load fills them.
	 */
	public UVIndex() {
		this.zip = "";
		this.city = "";
		this.state = "";
	}

	@Override
	public RestfulResource getNewInstance() {
		return new UVIndex();
	}

	@Override
	public String primaryKeyName() {
		return null;
	}

	@Override
	public String remotePrimaryKeyName() {
		return null;
	}

	/**
	 * By zip code when one is set, else by city and state.
	 */
	@Override
	public String loadUri() {
		// A zip of only spaces counts as unset: zip " " with city "Austin" and state "TX" gives
		// "UVIndex/City/Austin/TX".
		if (zip.trim().length() > 0) {
			return "UVIndex/Zip/" + zip.trim();
		}
		return "UVIndex/City/" + city.trim() + "/" + state.trim();
	}

	@Override
	public String loadJsonKeyName() {
		return null;
	}

	@Override
	public HashMap<String, String> getAttributesMap() {
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			// The server calls this value zipCode; here it lands in the field zip.
			attributesMap.put("zipCode", "zip");
			attributesMap.put("city", "city");
			attributesMap.put("state", "state");
			attributesMap.put("uvIndex", "uvIndex");
			attributesMap.put("uvAlert", "uvAlert");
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
	 * Reported as uvLoaded to UV index listeners.
	 */
	@Override
	public boolean load() {
		boolean success = get(loadUri());
		// On failure, or with no reply body, the fields keep their earlier values.
		if (success && json != null) {
			loadFromJson(json);
		}

		if (resourceListeners != null) {
			for (RestfulResourceListener listener : resourceListeners) {
				// Failure goes to error for every listener; on success a UVIndexListener gets
				// uvLoaded instead of loaded.
				if (!success) {
					listener.error(this);
				} else if (listener instanceof UVIndexListener) {
					((UVIndexListener) listener).uvLoaded(this);
				} else {
					listener.loaded(this);
				}
			}
		}
		return success;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip == null ? "" : zip;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city == null ? "" : city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state == null ? "" : state;
	}

	public String getUvIndex() {
		return uvIndex;
	}

	public void setUvIndex(String uvIndex) {
		// Unlike the place fields, the result fields keep a null as given.
		this.uvIndex = uvIndex;
	}

	public String getUvAlert() {
		return uvAlert;
	}

	public void setUvAlert(String uvAlert) {
		this.uvAlert = uvAlert;
	}
}
