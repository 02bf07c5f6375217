/*
 * Gson body with three strings sent under the keys username, email and activationCode. A field
 * left null is left out of the JSON by Gson's default settings.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the activation code calls.
 */
public class ActivationCheckModel {

    /**
     * Expose only matters when the Gson instance excludes fields without it.
     */
    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("activationCode")
    @Expose
    private String activationCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }
}
