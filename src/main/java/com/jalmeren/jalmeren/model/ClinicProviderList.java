/*
 * One clinic provider as Gson reads it: four strings from the server and a boolean flag, each with
 * a getter and setter.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A provider of a clinic. checked marks the providers selected on screen.
 */
public class ClinicProviderList {

    @SerializedName("providerID")
    @Expose
    private String providerID;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("specialty")
    @Expose
    private String specialty;

    /**
     * Stored as text only; nothing here checks or loads the image address.
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * checked is annotated like the server fields, so it is also written out if the object is
     * serialized, and a reply without the key leaves it false.
     */
    @SerializedName("checked")
    @Expose
    private boolean checked;

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
