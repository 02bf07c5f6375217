/*
 * Carries the fields of a payment request as a Gson-mapped bean. Each private field is bound to
 * the JSON key named in its SerializedName annotation, and the getters and setters only read and
 * write that field. No value is checked or derived here, so any amount and any combination of the
 * two flags is passed on exactly as set.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a FAC payment page; with processPayment false the card is only stored.
 */
public class FACPaymentRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * Because this is a primitive, an encounter that is never set is written as 0 rather than left
     * out of the JSON.
     */
    @SerializedName("encounterID")
    @Expose
    private int encounterID;

    /**
     * Sent as a JSON number in whatever units the caller sets, with no rounding here; a value of
     * 12.5 goes out as 12.5.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("processPayment")
    @Expose
    private boolean processPayment;

    /**
     * Independent of processPayment, and both are false when no setter is called.
     */
    @SerializedName("storePaymentInformation")
    @Expose
    private boolean storePaymentInformation;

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

    public int getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(int encounterID) {
        this.encounterID = encounterID;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getProcessPayment() {
        return processPayment;
    }

    public void setProcessPayment(boolean processPayment) {
        this.processPayment = processPayment;
    }

    public boolean getStorePaymentInformation() {
        return storePaymentInformation;
    }

    public void setStorePaymentInformation(boolean storePaymentInformation) {
        this.storePaymentInformation = storePaymentInformation;
    }
}
