/*
 * Gson writes nine fields into one JSON object: a userID, a clinicID, a list of strings under
 * users, three text fields, an int messageType, a url and a command. Callers set only what they
 * need through the setters. Strings left unset are dropped under default settings, while
 * messageType is always written.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that sends a notification to other users.
 */
public class SendNotificationToDependentModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * The setter stores the caller's list and the getter returns that same list, so an edit made
     * through either one shows up the next time Gson writes the object.
     */
    @SerializedName("users")
    @Expose
    private List<String> users;

    @SerializedName("subject")
    @Expose
    private String subject;

    /**
     * message and messageContent are two separate strings, each sent under its own key; nothing
     * here copies one into the other.
     */
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("messageContent")
    @Expose
    private String messageContent;

    /**
     * messageType is a primitive int, so when it is never set it goes out as 0, and 0 cannot mean
     * "not given" to the receiver.
     */
    @SerializedName("messageType")
    @Expose
    private int messageType;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("command")
    @Expose
    private String command;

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

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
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

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
