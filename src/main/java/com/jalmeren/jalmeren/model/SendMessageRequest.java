/*
 * Builds one JSON request in which the userID, appID and conversation fields wrap a list of
 * Message entries. The caller creates the outer object, fills it through the setters, and adds
 * entries built from it. Gson then writes the list as a JSON array of four-field objects.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that sends messages to a conversation.
 */
public class SendMessageRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * appID is a primitive int, so it is always written; a request that never calls setAppID sends
     * 0, not an absent key.
     */
    @SerializedName("appID")
    @Expose
    private int appID;

    @SerializedName("conversationID")
    @Expose
    private String conversationID;

    /**
     * displayDuration is a String sent as given; nothing here parses or bounds it.
     */
    @SerializedName("displayDuration")
    @Expose
    private String displayDuration;

    /**
     * Message is not static, so each entry has to be created through an existing request, as
     * request.new Message(). Gson writes only the entry's four annotated fields, not the hidden
     * link to the outer object.
     */
    @SerializedName("messages")
    @Expose
    private List<Message> messages;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    public void setDisplayDuration(String displayDuration) {
        this.displayDuration = displayDuration;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * One message for one recipient.
     */
    public class Message {

        @SerializedName("userID")
        @Expose
        private String userID;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("url")
        @Expose
        private String url;

        /**
         * Like the other three fields, encryptionKey is a plain String that the caller sets for
         * each entry; nothing here derives or checks it.
         */
        @SerializedName("encryptionKey")
        @Expose
        private String encryptionKey;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getEncryptionKey() {
            return encryptionKey;
        }

        public void setEncryptionKey(String encryptionKey) {
            this.encryptionKey = encryptionKey;
        }
    }
}
