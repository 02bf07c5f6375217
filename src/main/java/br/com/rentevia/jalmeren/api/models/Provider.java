/*
 * Models a provider both as a search query and as a search result or saved entry. all() branches
 * on categoryType. For MY_PROVIDERS it calls loadMyProviders(), which GETs the user's list and
 * splits its hospitalList, pharmacyList and physicianList arrays into new Provider objects. For
 * any other value it POSTs getSearchJsonString(), built from this object's own fields, to the
 * search path chosen by getAllUri(). save() either creates or updates depending on userProviderID,
 * and loadTaxonomyTypes() fills taxonomyTypes for networkId and categoryType; both load methods
 * report to resourceListeners, and a ProviderListener gets its own callbacks.
 */
package br.com.rentevia.jalmeren.api.models;

import br.com.rentevia.jalmeren.api.resourcelisteners.ProviderListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A doctor (healthcare provider), pharmacy or hospital. With categoryType set to one of the
 * CATEGORY_* values, all() searches that directory near latitude / longitude (or in city, state,
 * zipcode), narrowed by name, categoryID, taxonomyCode and specialties, up to itemsCount results
 * of the network networkId. With MY_PROVIDERS, loadMyProviders() reads the user's own list, split
 * in hospitals, pharmacies and doctors. save() adds this provider to the user's list (a provider
 * the user typed in has npi "0"), destroy() takes it off (userProviderID).
 *
 * The fields marked @Expose are the provider's own data, the part handed to the details screen as
 * JSON.
 */
public class Provider extends RestfulResource {

	/**
	 * These are the categoryType values; they choose the search path in getAllUri() and the
	 * fallback in getProviderType().
	 */
	public static final String CATEGORY_HEALTHCAREPROVIDER = "HealthcareProvider";
	public static final String CATEGORY_PHARMACY = "Pharmacy";
	public static final String CATEGORY_HOSPITAL = "Hospital";
	/**
	 * MY_PROVIDERS is not a directory: with it, all() reads the user's saved list instead of
	 * searching.
	 */
	public static final String MY_PROVIDERS = "MyProviders";

	/** providerType of the user's own doctors, pharmacies and hospitals. */
	public static final String PROVIDER_TYPE_DOCTOR = "1";
	public static final String PROVIDER_TYPE_PHARMACY = "2";
	public static final String PROVIDER_TYPE_HOSPITAL = "3";

	@Expose
	private String userProviderID;
	@Expose
	private String npi;
	@Expose
	private String name;
	@Expose
	private String type;
	@Expose
	private String address;
	@Expose
	private String city;
	@Expose
	private String state;
	@Expose
	private String zipcode;
	@Expose
	private String phone;
	@Expose
	private String fax;
	@Expose
	private String latitude;
	@Expose
	private String longitude;
	@Expose
	private String distance;
	@Expose
	private String taxonomyCode;
	@Expose
	private String specialties;
	@Expose
	private String is24Hours;
	@Expose
	private String pharmacyID;
	@Expose
	private String schedule;
	@Expose
	private String categoryType;
	@Expose
	private String providerType;

	private String categoryID;
	private String itemsCount;
	private int networkId;
	private String header;
	/**
	 * Filled by loadTaxonomyTypes(); it is replaced, not appended to, on each load.
	 */
	private ArrayList<String> taxonomyTypes;

	/**
	 * Text fields start empty, but type, distance, is24Hours, pharmacyID and schedule start null.
	 * categoryType defaults to a doctor search and itemsCount to "25".
	 */
	public Provider() {
		this.userProviderID = "";
		this.npi = "";
		this.name = "";
		this.address = "";
		this.city = "";
		this.state = "";
		this.zipcode = "";
		this.phone = "";
		this.fax = "";
		this.latitude = "";
		this.longitude = "";
		this.taxonomyCode = "";
		this.specialties = "";
		this.categoryType = CATEGORY_HEALTHCAREPROVIDER;
		this.providerType = "";
		this.categoryID = "";
		this.itemsCount = "25";
		this.header = "";
		this.taxonomyTypes = new ArrayList<String>();
	}

	@Override
	public RestfulResource getNewInstance() {
		// Copies categoryType into the new instance, so the new instance shares this one's
		// getAllUri() choice and getProviderType() fallback.
		Provider provider = new Provider();
		provider.setCategoryType(categoryType);
		return provider;
	}

	@Override
	public String primaryKeyName() {
		return "userProviderID";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "userProviderID";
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
		// The map is built once and cached. The server's "zipCode" fills zipcode and "userID"
		// fills the inherited userId, and categoryType and providerType can also be set from JSON.
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("userProviderID", "userProviderID");
			attributesMap.put("userID", "userId");
			attributesMap.put("npi", "npi");
			attributesMap.put("name", "name");
			attributesMap.put("type", "type");
			attributesMap.put("address", "address");
			attributesMap.put("city", "city");
			attributesMap.put("state", "state");
			attributesMap.put("zipCode", "zipcode");
			attributesMap.put("phone", "phone");
			attributesMap.put("fax", "fax");
			attributesMap.put("latitude", "latitude");
			attributesMap.put("longitude", "longitude");
			attributesMap.put("distance", "distance");
			attributesMap.put("taxonomyCode", "taxonomyCode");
			attributesMap.put("specialties", "specialties");
			attributesMap.put("is24Hours", "is24Hours");
			attributesMap.put("pharmacyID", "pharmacyID");
			attributesMap.put("categoryType", "categoryType");
			attributesMap.put("providerType", "providerType");
		}
		return attributesMap;
	}

	@Override
	public String createUri() {
		return "HealthcareProvider/MyProviders/Add";
	}

	@Override
	public String updateUri() {
		return "HealthcareProvider/MyProviders/Update";
	}

	@Override
	public String destroyUri() {
		return "HealthcareProvider/MyProviders/Delete";
	}

	@Override
	public String createBatchUri() {
		return null;
	}

	@Override
	public String getAllUri() {
		// MY_PROVIDERS gives the user's list path, e.g. user 42 gives
		// "HealthcareProvider/MyProviders/42". Pharmacy and Hospital have their own search paths,
		// and any other value, null included, searches doctors.
		if (MY_PROVIDERS.equals(categoryType)) {
			return "HealthcareProvider/MyProviders/" + getUserId();
		}
		if (CATEGORY_PHARMACY.equals(categoryType)) {
			return "Pharmacy/Search";
		}
		if (CATEGORY_HOSPITAL.equals(categoryType)) {
			return "Hospital/Search";
		}
		return "HealthcareProvider/Search";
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
		return "providersList";
	}

	@Override
	public String updateBatchUri() {
		return null;
	}

	/**
	 * Searches the directory of categoryType (POST with the search fields); the user's own list
	 * for MY_PROVIDERS goes to loadMyProviders().
	 */
	@Override
	public ArrayList<RestfulResource> all() {
		// The user's list is read by GET and split, so this branch returns the batch that
		// loadMyProviders() has just built and leaves the listener calls to it.
		if (MY_PROVIDERS.equals(categoryType)) {
			loadMyProviders();
			return getBatch();
		}
		// batch is reset before the request, so a failed search returns an empty list instead of
		// the previous results.
		batch = new ArrayList<RestfulResource>();
		boolean success = post(getAllUri(), getSearchJsonString());
		if (success) {
			batch = loadFromJsonList();
		}
		notifyBatchLoaded(success);
		return batch;
	}

	public String getSearchJsonString() {
		JsonObject search = new JsonObject();
		search.addProperty("userID", getUserId());
		search.addProperty("categoryType", categoryType);
		// networkID is added as a JSON number and every other value as a string. The constructor
		// and the null-guarding setters keep most of these fields at "" rather than null, so they
		// are sent as empty strings.
		search.addProperty("networkID", networkId);
		search.addProperty("categoryID", categoryID);
		search.addProperty("taxonomyCode", taxonomyCode);
		search.addProperty("specialties", specialties);
		search.addProperty("name", name);
		search.addProperty("city", city);
		search.addProperty("state", state);
		search.addProperty("zipCode", zipcode);
		search.addProperty("latitude", latitude);
		search.addProperty("longitude", longitude);
		search.addProperty("itemsCount", itemsCount);
		return search.toString();
	}

	/**
	 * The user's own providers; the batch holds all of them, the listeners get them split.
	 */
	public boolean loadMyProviders() {
		ArrayList<RestfulResource> hospitals = new ArrayList<RestfulResource>();
		ArrayList<RestfulResource> pharmacies = new ArrayList<RestfulResource>();
		ArrayList<RestfulResource> doctors = new ArrayList<RestfulResource>();
		// batch is reset first, so after a failed GET the getBatch() call in all() returns an
		// empty list.
		batch = new ArrayList<RestfulResource>();

		boolean success = get("HealthcareProvider/MyProviders/" + getUserId());
		if (success) {
			hospitals = providers("hospitalList", CATEGORY_HOSPITAL, PROVIDER_TYPE_HOSPITAL);
			pharmacies = providers("pharmacyList", CATEGORY_PHARMACY, PROVIDER_TYPE_PHARMACY);
			doctors = providers("physicianList", CATEGORY_HEALTHCAREPROVIDER, PROVIDER_TYPE_DOCTOR);
			// The combined batch is ordered doctors, hospitals, pharmacies, which differs from the
			// hospitals, pharmacies, doctors order passed to providerLoaded.
			batch.addAll(doctors);
			batch.addAll(hospitals);
			batch.addAll(pharmacies);
		}

		if (resourceListeners != null) {
			for (RestfulResourceListener listener : resourceListeners) {
				// On failure every listener gets error(this). On success a ProviderListener gets
				// the three split lists and any other listener gets the combined batch.
				if (!success) {
					listener.error(this);
				} else if (listener instanceof ProviderListener) {
					((ProviderListener) listener).providerLoaded(this, hospitals, pharmacies, doctors);
				} else {
					listener.batchLoaded(this, batch);
				}
			}
		}
		return success;
	}

	private ArrayList<RestfulResource> providers(String key, String category, String type) {
		ArrayList<RestfulResource> providers = new ArrayList<RestfulResource>();
		// A missing response, a missing key or a non-array value gives an empty list instead of
		// failing.
		if (json == null || json.get(key) == null || !json.get(key).isJsonArray()) {
			return providers;
		}
		for (JsonElement element : json.getAsJsonArray(key)) {
			// Elements that are not JSON objects are skipped.
			if (element.isJsonObject()) {
				Provider provider = new Provider();
				// Each child shares this provider's user and user id.
				provider.user = user;
				provider.setUserId(getUserId());
				// categoryType is set before loading, so the JSON can still override it.
				// providerType is set after loading, so the source list always decides it: an
				// entry of pharmacyList gets "2" whatever its JSON says.
				provider.setCategoryType(category);
				provider.loadFromJson(element.getAsJsonObject());
				provider.setProviderType(type);
				providers.add(provider);
			}
		}
		return providers;
	}

	/**
	 * The taxonomy (specialty) types of the network's providers of this category; reported as
	 * taxonomyTypesLoaded with getTaxonomyTypes() filled.
	 */
	public boolean loadTaxonomyTypes() {
		taxonomyTypes = new ArrayList<String>();
		// The path is built from the network and category, e.g. networkId 7 with categoryType
		// "Pharmacy" gives "HealthcareProvider/TaxonomyTypes/7/Pharmacy".
		boolean success = get("HealthcareProvider/TaxonomyTypes/" + networkId + "/" + categoryType);
		// A successful answer without a taxonomyTypesList array leaves the list empty; each
		// element is turned into text by the inherited asText().
		if (success && json != null && json.get("taxonomyTypesList") != null && json.get("taxonomyTypesList").isJsonArray()) {
			JsonArray types = json.getAsJsonArray("taxonomyTypesList");
			for (JsonElement type : types) {
				taxonomyTypes.add(asText(type));
			}
		}

		if (resourceListeners != null) {
			for (RestfulResourceListener listener : resourceListeners) {
				// On failure every listener gets error(this). On success only a ProviderListener
				// is told, through taxonomyTypesLoaded.
				if (!success) {
					listener.error(this);
				} else if (listener instanceof ProviderListener) {
					((ProviderListener) listener).taxonomyTypesLoaded(this);
				}
			}
		}
		return success;
	}

	/**
	 * Adds to the user's list when it has no userProviderID yet, else updates it there.
	 */
	@Override
	public boolean save() {
		// A null, empty or "0" userProviderID means the provider is not yet on the user's list, so
		// it is added; any other id is updated.
		if (userProviderID == null || userProviderID.length() == 0 || userProviderID.equals("0")) {
			return create();
		}
		return update();
	}

	/**
	 * The user's own provider type ("1" doctor, "2" pharmacy, "3" hospital); from the category
	 * when not set.
	 */
	public String getProviderType() {
		// A null or empty providerType falls back on categoryType: Pharmacy gives "2", Hospital
		// gives "3", and anything else, MY_PROVIDERS included, gives "1".
		if (providerType == null || providerType.length() == 0) {
			if (CATEGORY_PHARMACY.equals(categoryType)) {
				return PROVIDER_TYPE_PHARMACY;
			}
			if (CATEGORY_HOSPITAL.equals(categoryType)) {
				return PROVIDER_TYPE_HOSPITAL;
			}
			return PROVIDER_TYPE_DOCTOR;
		}
		return providerType;
	}

	public void setProviderType(String providerType) {
		this.providerType = providerType;
	}

	public String getUserProviderID() {
		return userProviderID;
	}

	public void setUserProviderID(String userProviderID) {
		// Null becomes "" here and in the other null-guarding setters, so these fields are never
		// null once set this way.
		this.userProviderID = userProviderID == null ? "" : userProviderID;
	}

	public String getNpi() {
		return npi;
	}

	public void setNpi(String npi) {
		this.npi = npi == null ? "" : npi;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name == null ? "" : name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address == null ? "" : address;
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

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode == null ? "" : zipcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone == null ? "" : phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax == null ? "" : fax;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude == null ? "" : latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude == null ? "" : longitude;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTaxonomyCode() {
		return taxonomyCode;
	}

	public void setTaxonomyCode(String taxonomyCode) {
		this.taxonomyCode = taxonomyCode == null ? "" : taxonomyCode;
	}

	public String getSpecialties() {
		return specialties;
	}

	public void setSpecialties(String specialties) {
		this.specialties = specialties == null ? "" : specialties;
	}

	public String getIs24Hours() {
		return is24Hours;
	}

	public void setIs24Hours(String is24Hours) {
		this.is24Hours = is24Hours;
	}

	public void setIs24Hours(Boolean is24Hours) {
		// Stores "true" or "false", or null for a null Boolean.
		this.is24Hours = is24Hours == null ? null : is24Hours.toString();
	}

	public String getPharmacyID() {
		return pharmacyID;
	}

	public void setPharmacyID(String pharmacyID) {
		this.pharmacyID = pharmacyID;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID == null ? "" : categoryID;
	}

	public String getItemsCount() {
		return itemsCount;
	}

	public void setItemsCount(String itemsCount) {
		// Not null-guarded; the value is put in the search body as given.
		this.itemsCount = itemsCount;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	/**
	 * Non-empty only for a list header row.
	 */
	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header == null ? "" : header;
	}

	public ArrayList<String> getTaxonomyTypes() {
		return taxonomyTypes;
	}
}
