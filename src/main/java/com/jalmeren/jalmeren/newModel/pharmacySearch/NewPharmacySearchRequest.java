/*
 * Holds the filters of a pharmacy search: optional ids, a free-text term, flags for
 * around-the-clock and online pharmacies, paging values and a position. Gson writes primitive
 * fields even when they were never set, so an untouched request carries count 0, page 0, both
 * flags false and coordinates 0.0. With Gson's default settings, only the three strings are left
 * out when null.
 */
package com.jalmeren.jalmeren.newModel.pharmacySearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the pharmacy search.
 */
public class NewPharmacySearchRequest {

    @SerializedName("pharmacyID")
    @Expose
    private String pharmacyID;

    @SerializedName("pharmacyGroupID")
    @Expose
    private String pharmacyGroupID;

    @SerializedName("term")
    @Expose
    private String term;

    /**
     * The JSON key "24hr" starts with a digit and cannot be a Java name, so the field is open24hr
     * and its accessors are get24hr and set24hr.
     */
    @SerializedName("24hr")
    @Expose
    private boolean open24hr;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("page")
    @Expose
    private int page;

    /**
     * latitude and longitude are doubles here, whereas DoordashRequest.Origin sends coordinates as
     * strings, so the same position is written in two forms.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    @SerializedName("online")
    @Expose
    private boolean online;

    public String getPharmacyID() {
        return pharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        this.pharmacyID = pharmacyID;
    }

    public String getPharmacyGroupID() {
        return pharmacyGroupID;
    }

    public void setPharmacyGroupID(String pharmacyGroupID) {
        this.pharmacyGroupID = pharmacyGroupID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public boolean get24hr() {
        return open24hr;
    }

    public void set24hr(boolean open24hr) {
        this.open24hr = open24hr;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
