package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A clinic of a clinic list as a patient sees it: its id, its configuration (JSON text whose
 * "config" object holds the name and icon) and whether the patient is a member of it.
 */
public class ClinicData implements Serializable {

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("clinicConfig")
    @Expose
    private String clinicConfig;

    @SerializedName("member")
    @Expose
    private Boolean member;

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

    /**
     * A clinic without the flag counts as not joined.
     */
    public Boolean getMember() {
        return member != null && member;
    }

    public void setMember(Boolean member) {
        this.member = member;
    }
}
