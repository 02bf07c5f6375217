/*
 * Built with setters and sent as JSON to ask which assessments fit the chosen symptoms. Gson
 * writes symptomIDs as a JSON array, for example [3, 7], and leaves out userID or clinicID if they
 * are null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for the assessments that fit a set of symptoms.
 */
public class NewAssessmentList {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * age and gender are ints, so both always go out, as 0 when never set; any int value is
     * accepted here.
     */
    @SerializedName("age")
    @Expose
    private int age;

    @SerializedName("gender")
    @Expose
    private int gender;

    @SerializedName("symptomIDs")
    @Expose
    private List<Integer> symptomIDs;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public List<Integer> getSymptomIDs() {
        return symptomIDs;
    }

    public void setSymptomIDs(List<Integer> symptomIDs) {
        this.symptomIDs = symptomIDs;
    }
}
