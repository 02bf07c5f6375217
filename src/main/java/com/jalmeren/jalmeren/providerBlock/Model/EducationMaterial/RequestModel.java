/*
 * Holds the five string values of an education material search for Gson to write as JSON under the
 * keys named in each @SerializedName. Every field starts null and stays null until its setter
 * runs; with Gson's default settings those null fields are left out of the body instead of being
 * sent as null.
 */
package com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the education material search.
 */
public class RequestModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("userType")
    @Expose
    private String userType;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * searchTerm is sent exactly as given; no trimming or empty check happens here.
     */
    @SerializedName("searchTerm")
    @Expose
    private String searchTerm;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
