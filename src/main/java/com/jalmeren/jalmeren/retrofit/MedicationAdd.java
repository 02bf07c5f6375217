/*
 * Pairs one user id with a list of MedicationList entries in one JSON body. Gson writes each entry
 * with that class's own field mapping, so its transient selection flag is never sent.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that adds medications to a user.
 */
public class MedicationAdd {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * A null list drops the key from the body, while an empty list sends [].
     */
    @SerializedName("medicationList")
    @Expose
    private List<MedicationList> medicationList;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<MedicationList> getMedicationList() {
        return medicationList;
    }

    public void setMedicationList(List<MedicationList> medicationList) {
        this.medicationList = medicationList;
    }
}
