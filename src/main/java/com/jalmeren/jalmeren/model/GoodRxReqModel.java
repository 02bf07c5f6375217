/*
 * Holds the six string fields of a drug price query, each written by Gson under the key of the
 * same name. No field is required or validated here. An unset field stays null, and a default Gson
 * omits nulls unless serializeNulls is set, so that field is simply absent from the request.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the GoodRx prices of a drug.
 */
public class GoodRxReqModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("form")
    @Expose
    private String form;

    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;

    /**
     * Kept as a String like the other fields, so any leading zeros in the value survive into the
     * JSON.
     */
    @SerializedName("ndc")
    @Expose
    private String ndc;

    @SerializedName("dosage")
    @Expose
    private String dosage;

    /**
     * This is a String, not a number, so a quantity such as 30 goes out as the JSON string "30".
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getNdc() {
        return ndc;
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
