/*
 * Three-string Gson body for a password change, set and read through plain getters and setters.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that changes the user's password.
 */
public class ChangePassword {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * Nothing here ties oldPassword to newPassword; each setter stores its value exactly as given,
     * and serialization writes it unchanged.
     */
    @SerializedName("oldPassword")
    @Expose
    private String oldPassword;

    @SerializedName("newPassword")
    @Expose
    private String newPassword;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
