/*
 * Filled through setters only and read by Gson through its fields, which is how the survey reaches
 * the fill request JSON even though no getters exist. Medications, allergies and conditions travel
 * as single strings, and the drinking and smoking frequencies are strings as well.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The patient survey part of a TruePill fill request.
 */
public class PatientSurvey {

    @SerializedName("medications")
    @Expose
    private String medications;
    @SerializedName("allergies")
    @Expose
    private String allergies;
    @SerializedName("conditions")
    @Expose
    private String conditions;
    /**
     * Gson writes an empty list as [] and omits a null one, so calling setEvents with an empty
     * list is what makes the key appear.
     */
    @SerializedName("events")
    @Expose
    private List<PatientSurveyEvent> events;
    @SerializedName("drinkingFrequency")
    @Expose
    private String drinkingFrequency;
    @SerializedName("smokingFrequency")
    @Expose
    private String smokingFrequency;
    /**
     * Boxed Boolean, so three states go out: true, false, or, when never set, no key at all under
     * Gson's default settings.
     */
    @SerializedName("bleedingClottingDisorder")
    @Expose
    private Boolean bleedingClottingDisorder;
    @SerializedName("thyroidDisorder")
    @Expose
    private Boolean thyroidDisorder;

    public void setMedications(String medications) {
        this.medications = medications;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setEvents(List<PatientSurveyEvent> events) {
        this.events = events;
    }

    public void setDrinkingFrequency(String drinkingFrequency) {
        this.drinkingFrequency = drinkingFrequency;
    }

    public void setSmokingFrequency(String smokingFrequency) {
        this.smokingFrequency = smokingFrequency;
    }

    public void setBleedingClottingDisorder(Boolean bleedingClottingDisorder) {
        this.bleedingClottingDisorder = bleedingClottingDisorder;
    }

    public void setThyroidDisorder(Boolean thyroidDisorder) {
        this.thyroidDisorder = thyroidDisorder;
    }
}
