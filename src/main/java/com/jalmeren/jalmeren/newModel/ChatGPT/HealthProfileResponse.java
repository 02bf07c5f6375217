/*
 * Gson maps seven JSON keys onto seven string fields, one per profile item, and parses none of
 * them into numbers or lists. Age, blood pressure and glucose therefore come through as text. Any
 * key absent from the reply leaves its field null, so code that joins these values into prompt
 * text has to handle nulls.
 */
package com.jalmeren.jalmeren.newModel.ChatGPT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The health profile of a user, as text for a ChatGPT prompt.
 */
public class HealthProfileResponse {

    @SerializedName("age")
    @Expose
    private String age;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * allergies, conditions and medications are each a single string, not a list, so this class
     * never splits them into separate items.
     */
    @SerializedName("allergies")
    @Expose
    private String allergies;

    @SerializedName("conditions")
    @Expose
    private String conditions;

    @SerializedName("medications")
    @Expose
    private String medications;

    /**
     * bp and glucose are text too; a value such as "120/80" is kept exactly as sent, and no
     * numeric check is made here.
     */
    @SerializedName("bp")
    @Expose
    private String bp;

    @SerializedName("glucose")
    @Expose
    private String glucose;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAllergies() {
        return allergies;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getMedications() {
        return medications;
    }

    public void setMedications(String medications) {
        this.medications = medications;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getGlucose() {
        return glucose;
    }

    public void setGlucose(String glucose) {
        this.glucose = glucose;
    }
}
