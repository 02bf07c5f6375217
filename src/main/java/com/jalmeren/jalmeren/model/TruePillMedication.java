/*
 * Built by the app and only written out: it has setters but no getters, so Gson reads the private
 * fields directly when it serializes them inside a TruePillRequest's medications list.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One medication of a TruePill fill request.
 */
public class TruePillMedication {

    @SerializedName("medicationName")
    @Expose
    private String medicationName;
    /**
     * quantityDispensed and daysSupply are Integer, not int, so unset ones stay null and, under
     * Gson's default settings, are left out of the JSON instead of being sent as 0.
     */
    @SerializedName("quantityDispensed")
    @Expose
    private Integer quantityDispensed;
    @SerializedName("daysSupply")
    @Expose
    private Integer daysSupply;
    @SerializedName("medicationSig")
    @Expose
    private String medicationSig;
    /**
     * isRefill is a boxed Boolean for the same reason: null means not set, and the key is then
     * omitted.
     */
    @SerializedName("isRefill")
    @Expose
    private Boolean isRefill;
    @SerializedName("prescribingDoctor")
    @Expose
    private String prescribingDoctor;
    @SerializedName("strength")
    @Expose
    private String strength;

    public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
    }

    public void setQuantityDispensed(Integer quantityDispensed) {
        this.quantityDispensed = quantityDispensed;
    }

    public void setDaysSupply(Integer daysSupply) {
        this.daysSupply = daysSupply;
    }

    public void setMedicationSig(String medicationSig) {
        this.medicationSig = medicationSig;
    }

    public void setIsRefill(Boolean isRefill) {
        this.isRefill = isRefill;
    }

    public void setPrescribingDoctor(String prescribingDoctor) {
        this.prescribingDoctor = prescribingDoctor;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }
}
