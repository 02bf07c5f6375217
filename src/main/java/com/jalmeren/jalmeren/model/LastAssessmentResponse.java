package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The last assessment of a user.
 */
public class LastAssessmentResponse {

    @SerializedName("encounterID")
    @Expose
    private Integer encounterID;

    public Integer getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(Integer encounterID) {
        this.encounterID = encounterID;
    }
}
