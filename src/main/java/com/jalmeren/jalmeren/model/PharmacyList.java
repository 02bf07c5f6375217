/*
 * Gson maps one pharmacy record from a search reply onto these fields, using the JSON key named in
 * each @SerializedName, and the getters and setters only read and write them. Every field is a
 * reference type, so a key missing from the reply leaves its field null rather than a zero or
 * false default. Callers that read distance as a double must therefore check for null first.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pharmacy found by a search; distance is in miles.
 */
public class PharmacyList {

    @SerializedName("pharmacyID")
    @Expose
    private String pharmacyID;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * The zip code is kept as a String, so leading zeros survive, which a numeric type would drop.
     */
    @SerializedName("zipCode")
    @Expose
    private String zipCode;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("fax")
    @Expose
    private String fax;

    /**
     * This is a boxed Double, so a reply without distance leaves null here, and unboxing that into
     * a double throws NullPointerException.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;

    /**
     * This is held as a String, not a boolean, so its value must be compared as text, and it is
     * null when the key is absent.
     */
    @SerializedName("is24Hours")
    @Expose
    private String is24Hours;

    /**
     * Stored as a String, so the number is carried exactly as received.
     */
    @SerializedName("npi")
    @Expose
    private String npi;

    /**
     * This is one String, not a list, even though the key is plural; any separator between codes
     * is whatever the reply holds.
     */
    @SerializedName("taxonomyCodes")
    @Expose
    private String taxonomyCodes;

    @SerializedName("userProviderID")
    @Expose
    private String userProviderID;

    public String getPharmacyID() {
        return pharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        this.pharmacyID = pharmacyID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        this.address = address;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getIs24Hours() {
        return is24Hours;
    }

    public void setIs24Hours(String is24Hours) {
        this.is24Hours = is24Hours;
    }

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public String getTaxonomyCodes() {
        return taxonomyCodes;
    }

    public void setTaxonomyCodes(String taxonomyCodes) {
        this.taxonomyCodes = taxonomyCodes;
    }

    public String getUserProviderID() {
        return userProviderID;
    }

    public void setUserProviderID(String userProviderID) {
        this.userProviderID = userProviderID;
    }
}
