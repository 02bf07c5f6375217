/*
 * Wraps a single clinic ID so that Gson can turn it into a JSON object with one clinicID key; an
 * unset ID is null.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClinicIdRequest {

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }
}
