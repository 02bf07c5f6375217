/*
 * Gson request body asking for one page of a patient's lab results at a clinic, with paging set by
 * pageNumber and pageSize.
 */
package com.jalmeren.jalmeren.newModel.LabResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the lab results of a patient.
 */
public class LaboratoryResultRequest {

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    /**
     * Both paging fields are primitive ints, so they are always sent, as 0 if never set; no range
     * check is made here.
     */
    @SerializedName("pageNumber")
    @Expose
    private int pageNumber;

    @SerializedName("pageSize")
    @Expose
    private int pageSize;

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

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
