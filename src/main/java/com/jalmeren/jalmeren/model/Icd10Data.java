/*
 * Pairs a patient id with a list of IcdCodeSet entries, which Gson writes under the keys patientID
 * and list.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that stores the ICD-10 codes of a patient.
 */
public class Icd10Data {

    @SerializedName("patientID")
    @Expose
    private String patientID;

    /**
     * A default Gson leaves a null list out of the JSON, while an empty list is sent as [].
     */
    @SerializedName("list")
    @Expose
    private List<IcdCodeSet> list;

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public List<IcdCodeSet> getList() {
        return list;
    }

    public void setList(List<IcdCodeSet> list) {
        this.list = list;
    }
}
