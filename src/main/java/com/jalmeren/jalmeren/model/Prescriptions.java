package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A drug picked for a prescription (name with package) and the description typed for it.
 */
public class Prescriptions {

    @SerializedName("prescription")
    @Expose
    private String prescription;
    @SerializedName("prescriptionDescription")
    @Expose
    private String prescriptionDescription;

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public void setPrescriptionDescription(String prescriptionDescription) {
        this.prescriptionDescription = prescriptionDescription;
    }
}
