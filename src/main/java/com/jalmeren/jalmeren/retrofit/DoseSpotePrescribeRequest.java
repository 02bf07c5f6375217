/*
 * Carries five ids in one JSON body: the acting user, the numeric id, the patient, the provider
 * and the pharmacy. All but oemID are Strings, so ids go out as JSON text even when they look like
 * numbers, and Gson leaves a null field out by default.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that opens DoseSpot e-prescribing for a patient.
 */
public class DoseSpotePrescribeRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("oemID")
    @Expose
    private Integer oemID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    @SerializedName("providerID")
    @Expose
    private String providerID;

    /**
     * Null here drops the key from the body rather than sending an empty value.
     */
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

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public String getPharmacyID() {
        return pharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        this.pharmacyID = pharmacyID;
    }
}
