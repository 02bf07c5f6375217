package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the state of a Nexio transaction.
 */
public class NexioTransacitonStatus {

    @SerializedName("transctionID")
    @Expose
    private String transctionID;

    public String getTransctionID() {
        return transctionID;
    }

    public void setTransctionID(String transctionID) {
        this.transctionID = transctionID;
    }
}
