/*
 * Carries a username and a Fields object for a custom-field update, mapped by Gson. Fields sends
 * its healthyDiscount value under the JSON key "HDSTATUS" and holds a LastEncounter. lastEncounter
 * and every LastEncounter field lack @Expose and @SerializedName, so default Gson maps them by
 * their Java names, while a Gson that excludes fields without @Expose drops them entirely.
 * HealthyDiscount holds a status and a Long time value.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCustomFields {
    @Expose
    @SerializedName("fields")
    private Fields fields;
    @Expose
    @SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Fields getFields() {
        return fields;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    /**
     * Static nested class, so it can be created with new UpdateCustomFields.Fields() without an
     * enclosing instance.
     */
    public static class Fields {

        /**
         * The Java name differs from the JSON key: Gson writes and reads this value as "HDSTATUS".
         */
        @Expose
        @SerializedName("HDSTATUS")
        private String healthyDiscount;
        private LastEncounter lastEncounter;

        public String getHealthyDiscount() {
            return healthyDiscount;
        }

        public void setHealthyDiscount(String healthyDiscount) {
            this.healthyDiscount = healthyDiscount;
        }

        public LastEncounter getLastEncounter() {
            return lastEncounter;
        }

        public void setLastEncounter(LastEncounter lastEncounter) {
            this.lastEncounter = lastEncounter;
        }
    }
    /**
     * Non-static inner class, so direct construction needs an enclosing UpdateCustomFields
     * instance.
     */
    public class HealthyDiscount {

        @Expose
        @SerializedName("status")
        private String status;
        /**
         * Long wrapper, so values past the int range fit and a missing key gives null.
         */
        @Expose
        @SerializedName("lastApproved")
        private Long lastApproved;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Long getLastApproved() {
            return lastApproved;
        }

        public void setLastApproved(Long lastApproved) {
            this.lastApproved = lastApproved;
        }

    }


    /**
     * Static nested holder; its fields carry no annotations, so their JSON keys are the field
     * names themselves, such as "encounterID".
     */
    public static class LastEncounter {
        private Integer encounterID;
        /**
         * Kept as text with no date parsing or format check.
         */
        private String date;
        private String initiatingProvider;
        private String supervisingProvider;

        public Integer getEncounterID() {
            return encounterID;
        }

        public void setEncounterID(Integer encounterID) {
            this.encounterID = encounterID;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getInitiatingProvider() {
            return initiatingProvider;
        }

        public void setInitiatingProvider(String initiatingProvider) {
            this.initiatingProvider = initiatingProvider;
        }

        public String getSupervisingProvider() {
            return supervisingProvider;
        }

        public void setSupervisingProvider(String supervisingProvider) {
            this.supervisingProvider = supervisingProvider;
        }
    }
}
