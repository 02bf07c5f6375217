/*
 * Gson request body carrying only a user id, sent under the key userID.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that records system usage.
 */
public class SystemUpdateUsageRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
