/*
 * Carries a caregiver–dependent authorization payload as a Gson-mapped object whose four fields
 * keep fixed JSON keys. It is filled through the setters and serialized as it stands, with no
 * check that the usernames are present.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorizeRequest {

    @SerializedName("userID")
    @Expose
    private String userID;
    @SerializedName("caregiverUsername")
    @Expose
    private String caregiverUsername;
    /**
     * Boxed Boolean gives three states: true, false, or null when never set. Gson's default
     * settings omit the null case rather than writing false.
     */
    @SerializedName("authorized")
    @Expose
    private Boolean authorized;
    @SerializedName("dependentUsername")
    @Expose
    private String dependentUsername;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCaregiverUsername() {
        return caregiverUsername;
    }

    public void setCaregiverUsername(String caregiverUsername) {
        this.caregiverUsername = caregiverUsername;
    }

    public Boolean getAuthorized() {
        return authorized;
    }

    public void setAuthorized(Boolean authorized) {
        this.authorized = authorized;
    }

    public String getDependentUsername() {
        return dependentUsername;
    }

    public void setDependentUsername(String dependentUsername) {
        this.dependentUsername = dependentUsername;
    }

}
