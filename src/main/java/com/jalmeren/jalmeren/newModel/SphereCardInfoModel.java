package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stored card of a user; paymentInfo is a JSON string.
 */
public class SphereCardInfoModel {

    @SerializedName("paymentInfo")
    @Expose
    private String paymentInfo;

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
