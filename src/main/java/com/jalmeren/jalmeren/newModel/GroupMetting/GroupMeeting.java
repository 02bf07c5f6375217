/*
 * Three JSON shapes for clinic group meetings live here. GroupMeeting wraps the meetingList reply,
 * Request asks for a clinic's meetings by clinicID, and AddParticipantRequest adds a participant
 * to a meeting by its id. GroupMeeting and GroupMeetingList implement Serializable, so a fetched
 * list or a single meeting can be written with Java serialization. The two request classes do not
 * implement it.
 */
package com.jalmeren.jalmeren.newModel.GroupMetting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The group meetings of a clinic.
 */
public class GroupMeeting implements Serializable {

    /**
     * For the outer object to serialize, the runtime list must be serializable; the ArrayList that
     * Gson fills meets this.
     */
    @SerializedName("meetingList")
    @Expose
    private List<GroupMeetingList> meetingList;

    public List<GroupMeetingList> getMeetingList() {
        return meetingList;
    }

    public void setMeetingList(List<GroupMeetingList> meetingList) {
        this.meetingList = meetingList;
    }

    /**
     * One group meeting. meetingTime is epoch milliseconds as a string; recurringInterval 1 means
     * weekly.
     */
    public static class GroupMeetingList implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("moderator")
        @Expose
        private String moderator;

        /**
         * Epoch milliseconds held as text, so it must be parsed with Long.parseLong before use. A
         * non-numeric or null value makes that call throw.
         */
        @SerializedName("meetingTime")
        @Expose
        private String meetingTime;

        /**
         * Boxed Integer, so a meeting without the key holds null here, and comparing it with == 1
         * would throw NullPointerException during unboxing.
         */
        @SerializedName("recurringInterval")
        @Expose
        private Integer recurringInterval;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getModerator() {
            return moderator;
        }

        public void setModerator(String moderator) {
            this.moderator = moderator;
        }

        public String getMeetingTime() {
            return meetingTime;
        }

        public void setMeetingTime(String meetingTime) {
            this.meetingTime = meetingTime;
        }

        public Integer getRecurringInterval() {
            return recurringInterval;
        }

        public void setRecurringInterval(Integer recurringInterval) {
            this.recurringInterval = recurringInterval;
        }
    }

    /**
     * Request body for the group meetings of a clinic.
     */
    public static class Request {

        /**
         * The only key sent when asking for a clinic's meetings.
         */
        @SerializedName("clinicID")
        @Expose
        private String clinicID;

        public String getClinicID() {
            return clinicID;
        }

        public void setClinicID(String clinicID) {
            this.clinicID = clinicID;
        }
    }

    /**
     * Request body that adds a participant to a group meeting.
     */
    public static class AddParticipantRequest {

        /**
         * Boxed, so an unset id is omitted from the JSON under Gson's defaults rather than sent as
         * 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        /**
         * A plain string sent as is, with no check here.
         */
        @SerializedName("participant")
        @Expose
        private String participant;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getParticipant() {
            return participant;
        }

        public void setParticipant(String participant) {
            this.participant = participant;
        }
    }
}
