/*
 * Holds the user id, username and clinic id of a device-list request, and Gson writes each under
 * its @SerializedName key. This class requires none of them, so a caller that skips a setter sends
 * a body without that key under Gson's default null handling.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the devices of a user.
 */
public class LoginDevicesModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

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

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }
}
