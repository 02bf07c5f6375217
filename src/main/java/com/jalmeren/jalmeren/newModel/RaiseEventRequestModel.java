/*
 * Gson request body that reports an event for a clinic: a numeric eventType plus an EventData
 * object holding an encounter id and its state. EventData is written as its own nested JSON object
 * under the key eventData.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that raises a clinic event.
 */
public class RaiseEventRequestModel {

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * eventType is a primitive int, so it is always sent, as 0 when never set.
     */
    @SerializedName("eventType")
    @Expose
    private int eventType;

    @SerializedName("eventData")
    @Expose
    private EventData eventData;

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public EventData getEventData() {
        return eventData;
    }

    public void setEventData(EventData eventData) {
        this.eventData = eventData;
    }

    public static class EventData {

        /**
         * Boxed Integers let either encounter field be left unset; under Gson's default null
         * handling an unset one is dropped from the JSON rather than sent as 0.
         */
        @SerializedName("encounterID")
        @Expose
        private Integer encounterID;

        @SerializedName("encounterState")
        @Expose
        private Integer encounterState;

        public Integer getEncounterID() {
            return encounterID;
        }

        public void setEncounterID(Integer encounterID) {
            this.encounterID = encounterID;
        }

        public Integer getEncounterState() {
            return encounterState;
        }

        public void setEncounterState(Integer encounterState) {
            this.encounterState = encounterState;
        }
    }
}
