/*
 * Gson writes this as a four-key JSON body: the user, an oemID, and the drug name plus strength
 * that together select the packages asked for.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the packages of a drug and strength.
 */
public class DrugDetailsRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * Boxed Integer, so leaving it unset drops the key under Gson's defaults rather than sending
     * 0.
     */
    @SerializedName("oemID")
    @Expose
    private Integer oemID;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Kept as a String, the same type that DrugSearchResponse.Strength carries in its strength
     * field.
     */
    @SerializedName("strength")
    @Expose
    private String strength;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getOemID() {
        return oemID;
    }

    public void setOemID(Integer oemID) {
        this.oemID = oemID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }
}
