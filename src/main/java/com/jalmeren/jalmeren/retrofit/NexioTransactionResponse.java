/*
 * Gson model holding one transaction status text, read from and written to the JSON key
 * "transactonStatus" exactly as that key is spelled.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The state of a Nexio transaction.
 */
public class NexioTransactionResponse {

    @SerializedName("transactonStatus")
    @Expose
    private String transactonStatus;

    public String getTransactonStatus() {
        return transactonStatus;
    }

    public void setTransactonStatus(String transactonStatus) {
        this.transactonStatus = transactonStatus;
    }
}
