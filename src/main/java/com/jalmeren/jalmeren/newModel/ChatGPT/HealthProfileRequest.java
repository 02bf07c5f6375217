package com.jalmeren.jalmeren.newModel.ChatGPT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the health profile used in ChatGPT prompts.
 */
public class HealthProfileRequest {

    @SerializedName("username")
    @Expose
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
