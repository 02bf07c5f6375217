/*
 * Request body naming a provider, a patient and an encounter as three Gson-annotated fields with
 * plain accessors. The provider and patient ids are strings, while the encounter id is a number.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastSyncEncounterRequest {

    @SerializedName("providerID")
    @Expose
    private String providerID;
    @SerializedName("patientID")
    @Expose
    private String patientID;
    /**
     * Boxed Integer, so it may be left null. With Gson's default settings, a null field is left
     * out of the written JSON rather than sent as null.
     */
    @SerializedName("encounterID")
    @Expose
    private Integer encounterID;

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public Integer getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(Integer encounterID) {
        this.encounterID = encounterID;
    }

}
