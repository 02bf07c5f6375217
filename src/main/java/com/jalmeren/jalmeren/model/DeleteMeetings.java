/*
 * Holds userID, meetingID and id strings, an int flag and a boolean organizer, each written by
 * Gson under its matching key through plain, unchecked accessors.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that deletes a meeting, or with id a medical record.
 */
public class DeleteMeetings {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("meetingID")
    @Expose
    private String meetingID;

    /**
     * flag and organizer are primitives, so a request that never sets them still sends 0 and
     * false, and the receiver sees those exactly as if they had been set.
     */
    @SerializedName("flag")
    @Expose
    private int flag;

    @SerializedName("organizer")
    @Expose
    private boolean organizer;

    /**
     * Unlike flag, id is a reference type, so leaving it unset omits it from the JSON under Gson
     * defaults instead of sending a default value.
     */
    @SerializedName("id")
    @Expose
    private String id;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean getOrganizer() {
        return organizer;
    }

    public void setOrganizer(boolean organizer) {
        this.organizer = organizer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
