package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the medical code search: type 1 is ICD-10, 2 CPT and 3 SNOMED; searchTerm is the
 * text typed.
 */
public class MedicalCodesRequest {

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("searchTerm")
    @Expose
    private String searchTerm;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
