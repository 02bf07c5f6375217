/*
 * Holds one search result as Gson reads it: a numeric id, name, one address line with city, state
 * and zip, phone and fax, and a list of specialty strings. Values are stored exactly as received,
 * and the accessors do no checks.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A pharmacy found by the DoseSpot search.
 */
public class DoseItem {

    @SerializedName("pharmacyId")
    @Expose
    private Integer pharmacyId;

    @SerializedName("storeName")
    @Expose
    private String storeName;

    @SerializedName("address1")
    @Expose
    private String address1;

    /**
     * Only one address line is mapped; Gson ignores any other address keys in the JSON.
     */
    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Kept as a string, so leading zeros in a zip code survive.
     */
    @SerializedName("zipCode")
    @Expose
    private String zipCode;

    /**
     * Phone and fax are plain strings, with no formatting applied here.
     */
    @SerializedName("primaryPhone")
    @Expose
    private String primaryPhone;

    @SerializedName("primaryFax")
    @Expose
    private String primaryFax;

    @SerializedName("pharmacySpecialties")
    @Expose
    private List<String> pharmacySpecialties;

    public Integer getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Integer pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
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

    public String getPrimaryPhone() {
        return primaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.primaryPhone = primaryPhone;
    }

    public String getPrimaryFax() {
        return primaryFax;
    }

    public void setPrimaryFax(String primaryFax) {
        this.primaryFax = primaryFax;
    }

    public List<String> getPharmacySpecialties() {
        return pharmacySpecialties;
    }

    public void setPharmacySpecialties(List<String> pharmacySpecialties) {
        this.pharmacySpecialties = pharmacySpecialties;
    }
}
