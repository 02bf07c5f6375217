/*
 * Holds the single accessToken string of a JSON reply; it is null when the reply has no
 * accessToken key.
 */
package com.jalmeren.jalmeren.newModel.ahaModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An AHA access token.
 */
public class AhaTokenResponse {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
