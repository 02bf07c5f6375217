/*
 * Gson reads the charge reply into this class: the chargeID key maps to one String field, which
 * stays null when the key is absent.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a charge.
 */
public class Paymentresponse {

    @SerializedName("chargeID")
    @Expose
    private String chargeID;

    public String getChargeID() {
        return chargeID;
    }

    public void setChargeID(String chargeID) {
        this.chargeID = chargeID;
    }
}
