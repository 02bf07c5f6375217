package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of an NRIC check; nricValid is "true" or "false".
 */
public class NricValidationModel {

    @SerializedName("nricValid")
    @Expose
    private String nricValid;

    public String getNricValid() {
        return nricValid;
    }

    public void setNricValid(String nricValid) {
        this.nricValid = nricValid;
    }
}
