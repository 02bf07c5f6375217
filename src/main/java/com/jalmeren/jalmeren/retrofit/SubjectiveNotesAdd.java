/*
 * Gson model of a provider note about a patient. It serves both as the body that adds a note and
 * as each entry of SubjectiveNotesList. Besides the user and the patient, it links the note to an
 * encounter and records the provider's id and name, a time and a private flag. Every field is
 * boxed or a reference, so anything left unset stays null.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A private note of a provider about a patient.
 */
public class SubjectiveNotesAdd {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    @SerializedName("encounterID")
    @Expose
    private Integer encounterID;

    @SerializedName("note")
    @Expose
    private String note;

    /**
     * Sits beside providerName, so a note carries the provider's id as well as the name to show.
     */
    @SerializedName("providerId")
    @Expose
    private String providerId;

    @SerializedName("providerName")
    @Expose
    private String providerName;

    /**
     * A Long, so the time travels as a plain number rather than as formatted date text.
     */
    @SerializedName("date")
    @Expose
    private Long date;

    /**
     * The JSON key is "private", a reserved word in Java, so the field takes another name. Its
     * setter is setPrivate, while its getter is getCheckPrivate.
     */
    @SerializedName("private")
    @Expose
    private Boolean checkPrivate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public Integer getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(Integer encounterID) {
        this.encounterID = encounterID;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Boolean getCheckPrivate() {
        return checkPrivate;
    }

    public void setPrivate(Boolean checkPrivate) {
        this.checkPrivate = checkPrivate;
    }
}
