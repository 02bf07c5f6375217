/*
 * Gson model of one prescription: its date kept as unparsed text, the doctor's remarks, and a list
 * of Item entries, each under the JSON key named in its annotation.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An eShop prescription.
 */
public class Prescription {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("doctorRemarks")
    @Expose
    private String doctorRemarks;

    /**
     * Stays null when the JSON has no "items" key, because Gson leaves an absent field at its
     * default and this field has no initializer.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDoctorRemarks() {
        return doctorRemarks;
    }

    public void setDoctorRemarks(String doctorRemarks) {
        this.doctorRemarks = doctorRemarks;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
