/*
 * Carries six String fields of an encounter-history payload: submitter, user, clinic, patient,
 * attending provider and status. Each is bound to a fixed JSON key through Gson annotations and
 * marked with Expose. Any field may be null, and there is no logic beyond the accessors.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Encounterhistory {

    @SerializedName("submitterID")
    @Expose
    private String submitterID;

    @SerializedName("userID")
    @Expose
    private String userID;
    @SerializedName("clinicID")
    @Expose
    private String clinicID;
    @SerializedName("patientID")
    @Expose
    private String patientID;

    @SerializedName("attendingProviderID")
    @Expose
    private String attendingProviderID;


    /**
     * status is a String here, unlike the Integer status in EncounterCreateApi. A numeric status
     * therefore arrives as text and must be parsed before it is compared with that field.
     */
    @SerializedName("status")
    @Expose
    private String status;



    public String getSubmitterID() {
        return submitterID;
    }

    public void setSubmitterID(String submitterID) {
        this.submitterID = submitterID;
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

    public String getAttendingProviderID() {
        return attendingProviderID;
    }

    public void setAttendingProviderID(String attendingProviderID) {
        this.attendingProviderID = attendingProviderID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



}
