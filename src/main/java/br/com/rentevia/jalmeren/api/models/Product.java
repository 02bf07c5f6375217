/*
 * Wraps one drug package product and its pharmacy refill request. requestPharmacyRefill() sends
 * the user id, packageProductId and the given app version as a JSON body to PHARMACY_REFILL_URI,
 * then reports the outcome to each registered listener. The attributes map fills packageProductId
 * and name from the server's keys; all of the other paths and key names are null.
 */
package br.com.rentevia.jalmeren.api.models;

import br.com.rentevia.jalmeren.api.resourcelisteners.ProductListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * A drug package product (packageProductId). requestPharmacyRefill() asks the server for the
 * pharmacy's refill landing page and a token for it ({"landingUrl", "token"}); the listeners get
 * that answer's JSON text.
 */
public class Product extends RestfulResource {

	public static final String PHARMACY_REFILL_URI = "Products/PharmacyRefill/Token";

	private String packageProductId;
	private String name;

	@Override
	public RestfulResource getNewInstance() {
		return new Product();
	}

	@Override
	public String primaryKeyName() {
		return "packageProductId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "packageProductID";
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
			attributesMap.put("packageProductID", "packageProductId");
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
	 * Reported as loaded(answer text) to product listeners.
	 */
	public boolean requestPharmacyRefill(String appVersion) {
		JsonObject body = new JsonObject();
		body.addProperty("userID", getUserId());
		body.addProperty("packageProductID", packageProductId);
		body.addProperty("appVersion", appVersion);
		// success is the result of the inherited post(); it decides both which listener call is
		// made below and the return value.
		boolean success = post(PHARMACY_REFILL_URI, body.toString());

		// With no listener list nothing is reported, and only the return value shows the outcome.
		if (resourceListeners != null) {
			for (RestfulResourceListener listener : resourceListeners) {
				// On failure each listener gets error(this). On success a ProductListener gets the
				// answer text held in responseText, and any other listener gets loaded(this).
				if (!success) {
					listener.error(this);
				} else if (listener instanceof ProductListener) {
					((ProductListener) listener).loaded(responseText);
				} else {
					listener.loaded(this);
				}
			}
		}
		return success;
	}

	public String getPackageProductId() {
		return packageProductId;
	}

	public void setPackageProductId(String packageProductId) {
		this.packageProductId = packageProductId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
