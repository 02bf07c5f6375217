/*
 * Reads the patient of an encounter as six strings: user, patient and clinic ids, state, location
 * and patientState. Gson fills them by key and leaves null any that the reply omits; the ids stay
 * text, so no number parsing can fail here.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The patient of an encounter as the provider sees it.
 */
public class PatientDetail {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * patientID is kept apart from userID; the class never derives one from the other.
     */
    @SerializedName("patientID")
    @Expose
    private String patientID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * state and patientState are separate keys that Gson fills independently; nothing here relates
     * one to the other.
     */
    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("patientState")
    @Expose
    private String patientState;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPatientState() {
        return patientState;
    }

    public void setPatientState(String patientState) {
        this.patientState = patientState;
    }
}
