/*
 * Gson maps four keys onto these fields, and Serializable lets an instance be written out with
 * Java serialization, which works here because all of its field types are String or boolean.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The details of a clinic; clinicConfig holds its configuration as a JSON string.
 */
public class ClinicDetails implements Serializable {

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("clinicConfig")
    @Expose
    private String clinicConfig;

    /**
     * languageID is kept as a String, not a number.
     */
    @SerializedName("languageID")
    @Expose
    private String languageID;

    /**
     * Primitive boolean with an is-getter; a reply without the key reads as false.
     */
    @SerializedName("mainClinic")
    @Expose
    private boolean mainClinic;

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getClinicConfig() {
        return clinicConfig;
    }

    public void setClinicConfig(String clinicConfig) {
        this.clinicConfig = clinicConfig;
    }

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    public boolean isMainClinic() {
        return mainClinic;
    }

    public void setMainClinic(boolean mainClinic) {
        this.mainClinic = mainClinic;
    }
}
