/*
 * Three strings that Gson writes under userID, token and voipToken, each set by the caller through
 * its setter.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that signs a device out and drops its push tokens.
 */
public class SignOutAPI {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * token and voipToken are separate keys. If one of them is never set, Gson's default settings
     * leave that key out and send only the other.
     */
    @SerializedName("voipToken")
    @Expose
    private String voipToken;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVoipToken() {
        return voipToken;
    }

    public void setVoipToken(String voipToken) {
        this.voipToken = voipToken;
    }
}
