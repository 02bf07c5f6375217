/*
 * Gson models of the custom prescription call. CustomPrescription carries the user, clinic,
 * encounter, patient, provider and pharmacy ids together with the chosen medications. The nested
 * PrescriptionResponse holds the reply's status, message and prescription id. Each field's JSON
 * key is set by @SerializedName, and @Expose marks each field for Gson instances built to require
 * it. There is no validation, so any field left unset stays null.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Custom prescription call: the clinic's prescription templates the provider picked for an
 * encounter, with their directions and refills.
 */
public class CustomPrescription {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * The only numeric id, so it goes out as a JSON number while the other ids are strings.
     */
    @SerializedName("encounterID")
    @Expose
    private Integer encounterID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    @SerializedName("providerID")
    @Expose
    private String providerID;

    @SerializedName("pharmacyID")
    @Expose
    private String pharmacyID;

    /**
     * Items are SFTPPrescriptionModel.CustomMedication entries; under Gson's default settings a
     * null list is left out of the JSON.
     */
    @SerializedName("prescriptions")
    @Expose
    private List<SFTPPrescriptionModel.CustomMedication> prescriptions;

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

    public Integer getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(Integer encounterID) {
        this.encounterID = encounterID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public String getPharmacyID() {
        return pharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        this.pharmacyID = pharmacyID;
    }

    public List<SFTPPrescriptionModel.CustomMedication> getPrescriptions() {
        return prescriptions;
    }

    public void setPrescriptions(List<SFTPPrescriptionModel.CustomMedication> prescriptions) {
        this.prescriptions = prescriptions;
    }

    /**
     * Reply of the custom prescription call.
     */
    public static class PrescriptionResponse {

        /**
         * Kept as the string the server sends; this class does not interpret it.
         */
        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("message")
        @Expose
        private String message;

        /**
         * A string, like the ids in the request apart from encounterID.
         */
        @SerializedName("prescriptionID")
        @Expose
        private String prescriptionID;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPrescriptionID() {
            return prescriptionID;
        }

        public void setPrescriptionID(String prescriptionID) {
            this.prescriptionID = prescriptionID;
        }
    }
}
