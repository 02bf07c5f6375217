/*
 * Holds a user id, a username and a numeric id sent as one JSON body. Gson writes each field under
 * its key and, by default, leaves null ones out.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that adds a patient to DoseSpot or reads their medications.
 */
public class DoseSpotAddUser {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Boxed, so it can stay null and be omitted.
     */
    @SerializedName("oemID")
    @Expose
    private Integer oemID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getOemID() {
        return oemID;
    }

    public void setOemID(Integer oemID) {
        this.oemID = oemID;
    }
}
