/*
 * Holds the three values sent as one JSON body for a pharmacy search. Gson writes each field under
 * its @SerializedName key, and under Gson's default settings a field left null is dropped from the
 * body.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the DoseSpot pharmacy search.
 */
public class DoseSearchPharmaciesRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * Boxed, so the value can stay null and be left out of the body rather than sent as 0.
     */
    @SerializedName("oemID")
    @Expose
    private Integer oemID;

    @SerializedName("pharmacyID")
    @Expose
    private String pharmacyID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getOemID() {
        return oemID;
    }

    public void setOemID(Integer oemID) {
        this.oemID = oemID;
    }

    public String getPharmacyID() {
        return pharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        this.pharmacyID = pharmacyID;
    }
}
