/*
 * Three strings that Gson writes as userID, phoneNumber and message, filled by the caller through
 * the setters.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that sends an SMS.
 */
public class SendSmsRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * phoneNumber is kept as a String and sent exactly as set, so its format, such as a leading
     * plus or zero, is neither changed nor checked here.
     */
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("message")
    @Expose
    private String message;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
