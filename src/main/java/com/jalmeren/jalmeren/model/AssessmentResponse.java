/*
 * Gson fills it from the server's description of the current node, and callers read the ids,
 * title, type, property text, count and patient text through the getters. protocolID is the only
 * field that can be null; the other int fields read 0 when their key is missing, and the Strings
 * read null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The current node of a running assessment.
 */
public class AssessmentResponse {

    @SerializedName("assessmentID")
    @Expose
    private int assessmentID;

    /**
     * Integer rather than int, so a reply without protocolID leaves it null, and unboxing
     * getProtocolID() into an int then throws NullPointerException.
     */
    @SerializedName("protocolID")
    @Expose
    private Integer protocolID;

    @SerializedName("nodeID")
    @Expose
    private int nodeID;

    @SerializedName("nodeTitle")
    @Expose
    private String nodeTitle;

    @SerializedName("nodeType")
    @Expose
    private int nodeType;

    /**
     * Gson stores whatever text this key carries and does not parse any structure out of it; the
     * same holds for patient.
     */
    @SerializedName("nodeProperty")
    @Expose
    private String nodeProperty;

    @SerializedName("nodeCount")
    @Expose
    private int nodeCount;

    @SerializedName("patient")
    @Expose
    private String patient;

    public int getAssessmentID() {
        return assessmentID;
    }

    public void setAssessmentID(int assessmentID) {
        this.assessmentID = assessmentID;
    }

    /**
     * Returns the boxed value as stored; callers that need an int have to handle null first.
     */
    public Integer getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(Integer protocolID) {
        this.protocolID = protocolID;
    }

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeProperty() {
        return nodeProperty;
    }

    public void setNodeProperty(String nodeProperty) {
        this.nodeProperty = nodeProperty;
    }

    public int getNodeCount() {
        return nodeCount;
    }

    public void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }
}
