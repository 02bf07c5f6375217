/*
 * Carries three strings that Gson writes under the keys given in @SerializedName, so Java field
 * names can change without changing the JSON.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that removes a care giver from a dependant.
 */
public class DeleteCareGiver {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("dependentUsername")
    @Expose
    private String dependentUsername;

    @SerializedName("careGiverUsername")
    @Expose
    private String careGiverUsername;

    public String getUserID() {
        return userID;
    }

    /**
     * Setters store values unchecked; under Gson's default settings a null field is left out of
     * the JSON.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDependentUsername() {
        return dependentUsername;
    }

    public void setDependentUsername(String dependentUsername) {
        this.dependentUsername = dependentUsername;
    }

    public String getCareGiverUsername() {
        return careGiverUsername;
    }

    public void setCareGiverUsername(String careGiverUsername) {
        this.careGiverUsername = careGiverUsername;
    }
}
