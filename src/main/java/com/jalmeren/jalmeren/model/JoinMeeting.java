/*
 * Holds the user id, meeting id and participant list that Gson writes under userID, meetingID and
 * participants.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that adds participants to a meeting.
 */
public class JoinMeeting {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * Because this is a primitive int, an unset meeting id is sent as 0 instead of being left out.
     */
    @SerializedName("meetingID")
    @Expose
    private int meetingID;

    /**
     * Entries are sent in list order, and nothing here removes duplicates or rejects an empty
     * list.
     */
    @SerializedName("participants")
    @Expose
    private List<String> participants;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(int meetingID) {
        this.meetingID = meetingID;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }
}
