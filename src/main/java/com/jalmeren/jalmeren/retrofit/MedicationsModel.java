/*
 * Reads a reply whose "medicationList" array becomes a list of MedicationList. Each entry's
 * selection flag starts false, and the list is null if the key is missing.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The medications of a user.
 */
public class MedicationsModel {

    @SerializedName("medicationList")
    @Expose
    private List<MedicationList> medicationList;

    public List<MedicationList> getMedicationList() {
        return medicationList;
    }

    public void setMedicationList(List<MedicationList> medicationList) {
        this.medicationList = medicationList;
    }
}
