/*
 * Holds one medication as three strings, name, dosage and frequency, that Gson writes and reads
 * under the same keys, so a toJson then fromJson round trip gives back equal values; a field left
 * null is omitted from the JSON and comes back null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A medication passed on to the next screen as JSON.
 */
public class Medicationss {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("dosage")
    @Expose
    private String dosage;

    @SerializedName("frequency")
    @Expose
    private String frequency;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
