/*
 * Holds the sign-up or reset fields as a plain bean that Gson maps by the key named on each field.
 * Fields the caller never sets stay null, and the request omits them only if its Gson instance
 * skips nulls, which is Gson's default.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that creates a user id, or with emailAddress resets a password.
 */
public class EmailSignUp {

    /**
     * email and emailAddress are separate keys, so setting one never fills the other; the caller
     * picks the key the call expects.
     */
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;

    @SerializedName("appName")
    @Expose
    private String appName;

    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
