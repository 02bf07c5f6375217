/*
 * Three fields that Gson writes as userID, assessmentID and assessmentCompleted, each set by the
 * caller through its setter.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that ends an assessment.
 */
public class StopAssessment {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("assessmentID")
    @Expose
    private int assessmentID;

    /**
     * assessmentCompleted is a String, not a boolean, so it is sent exactly as set, for example
     * "true" in quotes rather than true. An unset value is left out, while assessmentID always
     * goes out, as 0 if it was never set.
     */
    @SerializedName("assessmentCompleted")
    @Expose
    private String assessmentCompleted;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getAssessmentID() {
        return assessmentID;
    }

    public void setAssessmentID(int assessmentID) {
        this.assessmentID = assessmentID;
    }

    public String getAssessmentCompleted() {
        return assessmentCompleted;
    }

    public void setAssessmentCompleted(String assessmentCompleted) {
        this.assessmentCompleted = assessmentCompleted;
    }
}
