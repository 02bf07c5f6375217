/*
 * Wraps the "data" array of a document reply; Gson builds one Datum per element, and getData
 * returns null when the reply has no "data" key.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The documents of a patient.
 */
public class DocumentModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
