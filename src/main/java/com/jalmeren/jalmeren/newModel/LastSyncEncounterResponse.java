/*
 * Wraps a list of LastSyncEncounter entries, each pairing a provider id with an encounterDate
 * number. The outer class only holds the list and hands it out by reference through its getter and
 * setter.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastSyncEncounterResponse {

/**
 * Null until set or parsed; a missing key leaves null, not an empty list.
 */
@SerializedName("lastSyncEncounter")
@Expose
private List<LastSyncEncounter> lastSyncEncounter = null;

public List<LastSyncEncounter> getLastSyncEncounter() {
return lastSyncEncounter;
}

public void setLastSyncEncounter(List<LastSyncEncounter> lastSyncEncounter) {
this.lastSyncEncounter = lastSyncEncounter;
}
    public class LastSyncEncounter {

        @SerializedName("providerID")
        @Expose
        private String providerID;
        /**
         * A Long, so whole numbers beyond the Integer range fit, but a fractional JSON value makes
         * Gson parsing fail.
         */
        @SerializedName("encounterDate")
        @Expose
        private Long encounterDate;

        public Long getEncounterDate() {
            return encounterDate;
        }

        public void setEncounterDate(Long encounterDate) {
            this.encounterDate = encounterDate;
        }

        public String getProviderID() {
            return providerID;
        }

        public void setProviderID(String providerID) {
            this.providerID = providerID;
        }
    }
}
