/*
 * Holds the query for care plan tasks between two users on a date. Gson maps byUsername,
 * forUsername and date to JSON keys through @SerializedName. Unset fields stay null and are
 * omitted by default.
 */
package com.jalmeren.jalmeren.newModel.carePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarePlanTaskRequest {

    @SerializedName("byUsername")
    @Expose
    private String byUsername;
    @SerializedName("forUsername")
    @Expose
    private String forUsername;
    /**
     * date is a plain String, so its format is not checked here.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getByUsername() {
        return byUsername;
    }

    public void setByUsername(String byUsername) {
        this.byUsername = byUsername;
    }

    public String getForUsername() {
        return forUsername;
    }

    public void setForUsername(String forUsername) {
        this.forUsername = forUsername;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
