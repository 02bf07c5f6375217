/*
 * Holds the three string ids of a clinic-membership request, each serialized by Gson under its
 * annotated key and reached through plain getters and setters.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that adds a patient to a clinic; built by
 * ProfileDataCreator.createAddPatientToClinic(clinicID, patientID, username).
 */
public class AddpatientToClinic {

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    /**
     * Each field stays null until it is set, and with Gson's default settings a null field is left
     * out of the JSON instead of being sent as null.
     */
    @SerializedName("username")
    @Expose
    private String username;

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
