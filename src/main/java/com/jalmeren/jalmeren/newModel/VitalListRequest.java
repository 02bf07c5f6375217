/*
 * Carries a user name, a vital type id, and a start and end date as plain strings, each under the
 * JSON key given by @SerializedName. The getters and setters only store and return values, so
 * nothing here checks the date format or that the start comes before the end.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the vitals of a type between two dates (yyyy-MM-dd).
 */
public class VitalListRequest {

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * vitalTypeID is a primitive int, so a request built without setVitalTypeID sends 0 rather
     * than leaving the key out.
     */
    @SerializedName("vitalTypeID")
    @Expose
    private int vitalTypeID;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVitalTypeID() {
        return vitalTypeID;
    }

    public void setVitalTypeID(int vitalTypeID) {
        this.vitalTypeID = vitalTypeID;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
