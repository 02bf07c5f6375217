/*
 * Reads two strings from a reply, the page url and the transaction id. Either is null when its key
 * is missing, so check before opening the url or storing the id.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the Nexio payment page to open and its transaction.
 */
public class NexioPaymentResponse {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("transactionID")
    @Expose
    private String transactionID;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
