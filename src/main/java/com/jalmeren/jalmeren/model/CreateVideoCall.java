/*
 * Bundles a call request for Gson: a userID, subject and message text, an int messageType, a list
 * of user id strings and a param string, each with plain accessors. Since param is a String, Gson
 * writes it as one quoted and escaped string value, not as a nested JSON object. An unset
 * messageType is written as 0, and the list is kept by reference.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that rings the given users for a call; param is a JSON string passed on to them.
 */
public class CreateVideoCall {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * messageType is a primitive int, so a request that never sets it sends 0.
     */
    @SerializedName("messageType")
    @Expose
    private int messageType;

    @SerializedName("userList")
    @Expose
    private List<String> userList;

    @SerializedName("param")
    @Expose
    private String param;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public List<String> getUserList() {
        return userList;
    }

    /**
     * The list reference is stored as given, not copied.
     */
    public void setUserList(List<String> userList) {
        this.userList = userList;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
