/*
 * Gson writes this request body with userID, encounterID and rating under the keys shown. Because
 * rating is a String, Gson sends its JSON as an escaped string, so {"a":1} goes out as
 * "{\"a\":1}", not as a nested object.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that rates an encounter; rating is a JSON string.
 */
public class RatingModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("encounterID")
    @Expose
    private String encounterID;

    @SerializedName("rating")
    @Expose
    private String rating;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(String encounterID) {
        this.encounterID = encounterID;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
