/*
 * Gson body for a charge: the amount, the currency, the ids of the OEM, user, patient and clinic,
 * an authorize flag and a free-text description, each set and read through plain accessors.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that charges a patient; amount is in the currency's smallest unit.
 */
public class ChargePatient {

    /**
     * Because it is an int in the smallest unit, 12.50 in a two-decimal currency is set as 1250,
     * and one charge cannot exceed 2,147,483,647 units.
     */
    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * oemID is an int while the other ids are Strings, so an unset oemID is sent as 0 rather than
     * omitted.
     */
    @SerializedName("oemID")
    @Expose
    private int oemID;

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * userID and patientID are separate keys, and nothing here requires them to match or to
     * differ.
     */
    @SerializedName("patientID")
    @Expose
    private String patientID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * Primitive boolean: an unset flag goes out as false.
     */
    @SerializedName("authorize")
    @Expose
    private boolean authorize;

    @SerializedName("description")
    @Expose
    private String description;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getOemID() {
        return oemID;
    }

    public void setOemID(int oemID) {
        this.oemID = oemID;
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

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public boolean getAuthorize() {
        return authorize;
    }

    public void setAuthorize(boolean authorize) {
        this.authorize = authorize;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
