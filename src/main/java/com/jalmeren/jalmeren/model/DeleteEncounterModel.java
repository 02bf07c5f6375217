/*
 * Pairs a userID with a list of encounter id strings, so one Gson-serialized request can name
 * several encounters at once.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that deletes encounters.
 */
public class DeleteEncounterModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("encounters")
    @Expose
    private List<String> encounters;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<String> getEncounters() {
        return encounters;
    }

    /**
     * Stores the given list reference itself; an empty list is written as [], while null drops the
     * key under Gson defaults.
     */
    public void setEncounters(List<String> encounters) {
        this.encounters = encounters;
    }
}
