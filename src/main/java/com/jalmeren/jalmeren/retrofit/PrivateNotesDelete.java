/*
 * Gson request model that names the note to delete by its id, together with the user and the
 * patient the note belongs to.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that deletes a private note.
 */
public class PrivateNotesDelete {

    /**
     * A boxed Integer, unlike the int id of PrivateNotesAdd, so it stays null until a caller sets
     * it.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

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
}
