package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the Nylas calendars of a provider.
 */
public class NylasCalenderRequest {

    @SerializedName("providerID")
    @Expose
    private String providerID;

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }
}
