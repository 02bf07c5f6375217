/*
 * Gson request model for starting a meeting: the user, the clinic and the meeting number, each
 * under the JSON key named in its annotation.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that starts a meeting.
 */
public class StartMeeting {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * A boxed Integer, unlike the string user and clinic ids, so it stays null until set.
     */
    @SerializedName("meetingID")
    @Expose
    private Integer meetingID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public Integer getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(Integer meetingID) {
        this.meetingID = meetingID;
    }
}
