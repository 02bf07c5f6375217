/*
 * Gson request body naming one user and the ids of the medications to delete for that user in a
 * single call.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that deletes medications of a user.
 */
public class MedicationDeleteModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * An empty list still serializes as an empty JSON array, while a null list drops the key under
     * Gson's default settings.
     */
    @SerializedName("medicationIDList")
    @Expose
    private List<Integer> medicationIDList;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<Integer> getMedicationIDList() {
        return medicationIDList;
    }

    public void setMedicationIDList(List<Integer> medicationIDList) {
        this.medicationIDList = medicationIDList;
    }
}
