/*
 * Gson writes this request body with userID, meetingID and providerID under the keys shown; each
 * field is boxed or a String.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that moves a meeting to another provider.
 */
public class Reassign {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * Boxed, so a meeting that was never set is null and, under Gson's default settings, is left
     * out of the body instead of being sent as 0.
     */
    @SerializedName("meetingID")
    @Expose
    private Integer meetingID;

    @SerializedName("providerID")
    @Expose
    private String providerID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(Integer meetingID) {
        this.meetingID = meetingID;
    }

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }
}
