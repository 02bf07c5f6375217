/*
 * Gson request model for adding or editing a note. It carries the note id, the user and patient
 * ids, the note text, the provider's name and a private flag, each under the JSON key in its
 * annotation.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that adds or edits a private note.
 */
public class PrivateNotesAdd {

    /**
     * A primitive int, so an id that was never set holds 0 rather than null, unlike the boxed id
     * of PrivateNotesDelete.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("providerName")
    @Expose
    private String providerName;

    /**
     * The leading underscore keeps the Java name apart from the reserved word private, while the
     * JSON key stays "private". Being a primitive, the flag reads false until set.
     */
    @SerializedName("private")
    @Expose
    private boolean _private;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public boolean get_private() {
        return _private;
    }

    public void set_private(boolean _private) {
        this._private = _private;
    }
}
