package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One package size (e.g. "30 tablets") of a drug.
 */
public class DrugDetail {

    @SerializedName("drugPackage")
    @Expose
    private String drugPackage;

    public String getDrugPackage() {
        return drugPackage;
    }
}
