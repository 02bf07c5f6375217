/*
 * Gson writes this request body for the next-question call, with each field sent under the key in
 * its @SerializedName. currentQuestionType and itemType are primitive ints, so they are always
 * sent, as 0 when never set. The String fields are left out when null under Gson's default
 * settings. assessmentId, itemType and flowToken have the same names and types as in
 * QuestionResponseAPI, so they can be copied across from the question just shown.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that moves a GGH assessment to its next question.
 */
public class QuestionRequestAPI {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("currentQuestionId")
    @Expose
    private String currentQuestionId;

    /**
     * Sent even when unset, so a caller that forgets to set it sends 0, not an absent key.
     */
    @SerializedName("currentQuestionType")
    @Expose
    private int currentQuestionType;

    @SerializedName("assessmentId")
    @Expose
    private String assessmentId;

    @SerializedName("itemType")
    @Expose
    private int itemType;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("flowToken")
    @Expose
    private String flowToken;

    /**
     * Kept as a plain String; nothing here checks or builds the path.
     */
    @SerializedName("gghPath")
    @Expose
    private String gghPath;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrentQuestionId() {
        return currentQuestionId;
    }

    public void setCurrentQuestionId(String currentQuestionId) {
        this.currentQuestionId = currentQuestionId;
    }

    public int getCurrentQuestionType() {
        return currentQuestionType;
    }

    public void setCurrentQuestionType(int currentQuestionType) {
        this.currentQuestionType = currentQuestionType;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFlowToken() {
        return flowToken;
    }

    public void setFlowToken(String flowToken) {
        this.flowToken = flowToken;
    }

    public String getGghPath() {
        return gghPath;
    }

    public void setGghPath(String gghPath) {
        this.gghPath = gghPath;
    }
}
