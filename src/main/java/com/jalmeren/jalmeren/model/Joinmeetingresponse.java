/*
 * Carries the join-meeting reply as four strings that Gson fills by the SerializedName keys; a key
 * absent from the reply leaves its field null, and the getters return whatever was read or last
 * set.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the session and token to join a meeting.
 */
public class Joinmeetingresponse {

    @SerializedName("encounterID")
    @Expose
    private String encounterID;

    /**
     * Kept as a String; Gson also reads a JSON number into it as its text, so 42 arrives as "42".
     */
    @SerializedName("meetingId")
    @Expose
    private String meetingId;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("sessionID")
    @Expose
    private String sessionID;

    public String getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(String encounterID) {
        this.encounterID = encounterID;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
