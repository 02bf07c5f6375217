/*
 * Gson request model asking for one protocol by name, within a clinic and in a language, each
 * value under the JSON key named in its annotation.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a protocol by its name.
 */
public class ProtocolByNameRequest {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * A primitive int, so a language that was never set holds 0 rather than null.
     */
    @SerializedName("languageID")
    @Expose
    private int languageID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public int getLanguageID() {
        return languageID;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }
}
