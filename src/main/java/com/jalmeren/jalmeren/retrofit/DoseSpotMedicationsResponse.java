/*
 * Reads a reply whose "items" array Gson turns into a list of DoseSpotItem; the list is null when
 * the key is missing.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The DoseSpot medications of a patient.
 */
public class DoseSpotMedicationsResponse {

    @SerializedName("items")
    @Expose
    private List<DoseSpotItem> items;

    public List<DoseSpotItem> getItems() {
        return items;
    }

    public void setItems(List<DoseSpotItem> items) {
        this.items = items;
    }
}
