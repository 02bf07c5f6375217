package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.util.Date;

/**
 * The last assessment of a user: its encounter, the assessment it was for and when it was made.
 */
public class LastAssessmentResponse {

    @SerializedName("encounterID")
    @Expose
    private Integer encounterID;

    @SerializedName("assessmentName")
    @Expose
    private String assessmentName;

    /** Epoch milliseconds, as the encounter was written. */
    @SerializedName("created")
    @Expose
    private String created;

    public Integer getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(Integer encounterID) {
        this.encounterID = encounterID;
    }

    public String getAssessmentName() {
        return assessmentName;
    }

    /** When the visit was made, as the device shows a date and time; "" when the time is unknown. */
    public String getCreatedDate() {
        try {
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(Long.parseLong(created)));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
