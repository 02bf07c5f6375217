/*
 * One request shape carries both the user, clinic, language and protocol fields and the node
 * fields. Callers set what they need through the setters, and Gson writes the result. The five int
 * fields are always sent, as 0 when unset, while unset strings are left out under default
 * settings.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that starts an assessment or answers its current node.
 */
public class StartAssessmentModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("languageID")
    @Expose
    private int languageID;

    @SerializedName("protocolID")
    @Expose
    private int protocolID;

    @SerializedName("protocolName")
    @Expose
    private String protocolName;

    /**
     * assessmentID is an int that defaults to 0. A request built without setAssessmentID sends 0,
     * so the receiver cannot tell an unset id from an id of 0.
     */
    @SerializedName("assessmentID")
    @Expose
    private int assessmentID;

    /**
     * assessmentInfo is a single String, and any structure inside it is opaque to this class.
     */
    @SerializedName("assessmentInfo")
    @Expose
    private String assessmentInfo;

    /**
     * nodeID and nodeType are ints sent as set, and nodeTitle and nodeProperty travel beside them
     * as plain strings. Nothing here ties the four together or checks that they belong to the same
     * node.
     */
    @SerializedName("nodeID")
    @Expose
    private int nodeID;

    @SerializedName("nodeType")
    @Expose
    private int nodeType;

    @SerializedName("nodeTitle")
    @Expose
    private String nodeTitle;

    @SerializedName("nodeProperty")
    @Expose
    private String nodeProperty;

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

    public int getLanguageID() {
        return languageID;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }

    public int getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public int getAssessmentID() {
        return assessmentID;
    }

    public void setAssessmentID(int assessmentID) {
        this.assessmentID = assessmentID;
    }

    public String getAssessmentInfo() {
        return assessmentInfo;
    }

    public void setAssessmentInfo(String assessmentInfo) {
        this.assessmentInfo = assessmentInfo;
    }

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    public String getNodeProperty() {
        return nodeProperty;
    }

    public void setNodeProperty(String nodeProperty) {
        this.nodeProperty = nodeProperty;
    }
}
