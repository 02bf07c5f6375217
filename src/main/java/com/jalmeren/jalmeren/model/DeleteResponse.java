/*
 * Names one answer by three int ids, protocolID, nodeID and assessmentID, together with a userID
 * string, all exposed to Gson under matching keys.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that deletes the answer of an assessment node.
 */
public class DeleteResponse {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * The ids are primitive ints: an unset one is sent as 0, and each holds values only up to
     * 2147483647, so a larger number in incoming JSON fails to parse into it.
     */
    @SerializedName("protocolID")
    @Expose
    private int protocolID;

    @SerializedName("nodeID")
    @Expose
    private int nodeID;

    @SerializedName("assessmentID")
    @Expose
    private int assessmentID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID;
    }

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public int getAssessmentID() {
        return assessmentID;
    }

    public void setAssessmentID(int assessmentID) {
        this.assessmentID = assessmentID;
    }
}
