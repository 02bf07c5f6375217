/*
 * Gson writes this as a two-key JSON body that names the user and gives a numeric status.
 */
package com.jalmeren.jalmeren.newModel.ChatGPT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that sets the ChatGPT status of a user.
 */
public class GPTStatusRequest {

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Primitive int, so a request built without setStatusType sends 0 rather than omitting the
     * key.
     */
    @SerializedName("statusType")
    @Expose
    private int statusType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }
}
