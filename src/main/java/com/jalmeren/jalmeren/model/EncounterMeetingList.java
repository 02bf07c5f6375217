/*
 * Maps a reply whose encounterList key holds encounters together with their meetings. Each entry
 * is a static Serializable bean, so it can be built without an outer instance and passed between
 * components. The meeting inside each entry reuses the Meeting type of Encounters, so both lists
 * read a meeting the same way. Several keys are typed differently here than in
 * Encounters.EncounterList, so values from the two lists are not interchangeable without
 * conversion.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The encounters of a user that have a meeting.
 */
public class EncounterMeetingList {

    /**
     * Null when the reply has no encounterList key, so callers check before iterating.
     */
    @SerializedName("encounterList")
    @Expose
    private List<EncounterList> encounterList;

    public List<EncounterList> getEncounterList() {
        return encounterList;
    }

    public void setEncounterList(List<EncounterList> encounterList) {
        this.encounterList = encounterList;
    }

    /**
     * One encounter with its meeting. type is sent as a string here; visitSummary is a JSON string.
     */
    public static class EncounterList implements Serializable {

        /**
         * A string here, while Encounters.EncounterList maps the same key to Integer; compare ids
         * from the two lists as text, for example String.valueOf on the Integer.
         */
        @SerializedName("encounterID")
        @Expose
        private String encounterID;

        @SerializedName("userID")
        @Expose
        private String userID;

        @SerializedName("clinicID")
        @Expose
        private String clinicID;

        @SerializedName("patientID")
        @Expose
        private String patientID;

        @SerializedName("submitterID")
        @Expose
        private String submitterID;

        @SerializedName("providerID")
        @Expose
        private String providerID;

        @SerializedName("attendingProviderID")
        @Expose
        private String attendingProviderID;

        @SerializedName("type")
        @Expose
        private String type;

        /**
         * A primitive int, so a reply without status reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("status")
        @Expose
        private int status;

        /**
         * Integer, so it stays null when absent; unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("meetingID")
        @Expose
        private Integer meetingID;

        /**
         * Also Integer and null when absent, unlike status above.
         */
        @SerializedName("protocolID")
        @Expose
        private Integer protocolID;

        /**
         * Kept as the raw string from the reply; nothing here parses it.
         */
        @SerializedName("created")
        @Expose
        private String created;

        @SerializedName("symptoms")
        @Expose
        private String symptoms;

        @SerializedName("interview")
        @Expose
        private String interview;

        @SerializedName("extraData")
        @Expose
        private String extraData;

        @SerializedName("visitSummary")
        @Expose
        private String visitSummary;

        /**
         * Typed as the Meeting of Encounters, an inner class; Gson fills it from the nested
         * meeting object, and it stays null when the key is absent.
         */
        @SerializedName("meeting")
        @Expose
        private Encounters.Meeting meeting;

        /**
         * A primitive boolean, so it reads false when the key is absent.
         */
        @SerializedName("rescheduleDiffProvider")
        @Expose
        private boolean rescheduleDiffProvider;

        /**
         * Read together with rescheduleDiffProvider; it stays null when the reply leaves it out.
         */
        @SerializedName("oldProviderId")
        @Expose
        private String oldProviderId;

        public String getEncounterID() {
            return encounterID;
        }

        public void setEncounterID(String encounterID) {
            this.encounterID = encounterID;
        }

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

        public String getPatientID() {
            return patientID;
        }

        public void setPatientID(String patientID) {
            this.patientID = patientID;
        }

        public String getSubmitterID() {
            return submitterID;
        }

        public void setSubmitterID(String submitterID) {
            this.submitterID = submitterID;
        }

        public String getProviderID() {
            return providerID;
        }

        public void setProviderID(String providerID) {
            this.providerID = providerID;
        }

        public String getAttendingProviderID() {
            return attendingProviderID;
        }

        public void setAttendingProviderID(String attendingProviderID) {
            this.attendingProviderID = attendingProviderID;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Integer getMeetingID() {
            return meetingID;
        }

        public void setMeetingID(Integer meetingID) {
            this.meetingID = meetingID;
        }

        public Integer getProtocolID() {
            return protocolID;
        }

        public void setProtocolID(Integer protocolID) {
            this.protocolID = protocolID;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getSymptoms() {
            return symptoms;
        }

        public void setSymptoms(String symptoms) {
            this.symptoms = symptoms;
        }

        public String getInterview() {
            return interview;
        }

        public void setInterview(String interview) {
            this.interview = interview;
        }

        public String getExtraData() {
            return extraData;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public String getVisitSummary() {
            return visitSummary;
        }

        public void setVisitSummary(String visitSummary) {
            this.visitSummary = visitSummary;
        }

        public Encounters.Meeting getMeeting() {
            return meeting;
        }

        public void setMeeting(Encounters.Meeting meeting) {
            this.meeting = meeting;
        }

        public boolean getRescheduleDiffProvider() {
            return rescheduleDiffProvider;
        }

        public void setRescheduleDiffProvider(boolean rescheduleDiffProvider) {
            this.rescheduleDiffProvider = rescheduleDiffProvider;
        }

        public String getOldProviderId() {
            return oldProviderId;
        }

        public void setOldProviderId(String oldProviderId) {
            this.oldProviderId = oldProviderId;
        }
    }
}
