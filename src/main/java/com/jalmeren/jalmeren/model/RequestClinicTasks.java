/*
 * Gson writes the three string fields as keys userID, clinicID and assignedUsername; callers fill
 * them through the setters, and nothing here checks or defaults a value.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the delivery tasks of a clinic.
 */
public class RequestClinicTasks {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * A value left null is dropped from the JSON under Gson's default settings, not sent as null.
     */
    @SerializedName("assignedUsername")
    @Expose
    private String assignedUsername;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getAssignedUsername() {
        return assignedUsername;
    }

    public void setAssignedUsername(String assignedUsername) {
        this.assignedUsername = assignedUsername;
    }
}
