/*
 * A serializable model carrying notes, an e-signature and a providerBy value, each exposed to
 * Gson. Implementing Serializable lets an instance be placed in Intent or Bundle extras.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReAssignCAseModel implements Serializable {
    /**
     * Has no SerializedName, so Gson uses the field name "notes" as the JSON key.
     */
    @Expose
    private String notes;
    @SerializedName("eSignature")
    @Expose
    private String eSignature;
    @SerializedName("providerBy")
    @Expose
    private String providerBy;


    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getESignature() {
        return eSignature;
    }

    public void setESignature(String eSignature) {
        this.eSignature = eSignature;
    }

    public String getProviderBy() {
        return providerBy;
    }

    public void setProviderBy(String providerBy) {
        this.providerBy = providerBy;
    }



}
