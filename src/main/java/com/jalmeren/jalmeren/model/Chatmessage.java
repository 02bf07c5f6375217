/*
 * One message as Gson builds it from the ChatmessageResponse list: seven String fields, each
 * mapped to a JSON key and exposed through a getter and setter.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a conversation.
 */
public class Chatmessage {

    @SerializedName("messageID")
    @Expose
    private String messageID;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("screenName")
    @Expose
    private String screenName;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * messageTime and showingTime are both plain Strings; this class holds them as given and
     * converts neither, so any parsing or display formatting happens outside it.
     */
    @SerializedName("messageTime")
    @Expose
    private String messageTime;

    /**
     * The link is kept as text and is not checked to be a well-formed URL.
     */
    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("showingTime")
    @Expose
    private String showingTime;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowingTime() {
        return showingTime;
    }

    public void setShowingTime(String showingTime) {
        this.showingTime = showingTime;
    }
}
