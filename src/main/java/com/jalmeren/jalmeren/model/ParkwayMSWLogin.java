package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the id of a new, signed-in or activated user. tempPassword tells that the password
 * used is a temporary one.
 */
public class ParkwayMSWLogin {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("tempPassword")
    @Expose
    private Boolean tempPassword;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getTempPassword() {
        return tempPassword;
    }

    public void setTempPassword(Boolean tempPassword) {
        this.tempPassword = tempPassword;
    }
}
