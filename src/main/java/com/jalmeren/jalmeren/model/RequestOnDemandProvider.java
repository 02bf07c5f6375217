/*
 * Three string fields, set by the caller and written by Gson as encounterID, patientID and state;
 * the class has no logic beyond its getters and setters.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the on-demand provider calls.
 */
public class RequestOnDemandProvider {

    @SerializedName("encounterID")
    @Expose
    private String encounterID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    /**
     * state is free text here; no set of allowed values is enforced, so whatever string the setter
     * receives is sent as is.
     */
    @SerializedName("state")
    @Expose
    private String state;

    public String getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(String encounterID) {
        this.encounterID = encounterID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
