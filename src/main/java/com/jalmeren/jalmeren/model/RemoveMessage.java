/*
 * Carries a userID and a conversationID as plain strings that Gson writes under those keys; under
 * Gson's default settings a field left null is dropped from the JSON.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that clears the messages of a conversation.
 */
public class RemoveMessage {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("conversationID")
    @Expose
    private String conversationID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
