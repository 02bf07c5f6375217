/*
 * Gson writes this request body with clinicID, protocolID and location under the keys shown; the
 * class holds these values and does nothing else.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the providers an encounter can be reassigned to.
 */
public class ReassignRequest {

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * A boxed Integer, so under Gson's default settings an unset protocol is left out of the body
     * rather than sent as 0.
     */
    @SerializedName("protocolID")
    @Expose
    private Integer protocolID;

    @SerializedName("location")
    @Expose
    private String location;

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public Integer getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(Integer protocolID) {
        this.protocolID = protocolID;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
