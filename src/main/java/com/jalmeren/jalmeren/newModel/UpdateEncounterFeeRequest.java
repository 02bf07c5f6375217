/*
 * Request body for changing a charge amount: a charge id, a clinic id and the new amount, each
 * mapped by Gson from its key. Fields left unset stay null, and Gson by default leaves null fields
 * out of the JSON it writes.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateEncounterFeeRequest {


    @Expose
    @SerializedName("chargeID")
    private Integer chargeID;
    @Expose
    @SerializedName("clinicID")
    private String clinicID;
    /**
     * Double uses binary floating point, so some decimal amounts are inexact: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @Expose
    @SerializedName("amount")
    private Double amount;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public Integer getChargeID() {
        return chargeID;
    }

    public void setChargeID(Integer chargeID) {
        this.chargeID = chargeID;
    }

}
