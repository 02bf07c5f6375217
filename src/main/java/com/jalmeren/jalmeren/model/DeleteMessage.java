/*
 * Pairs the requesting userID with one messageID, both strings that Gson writes under keys of the
 * same names; the accessors only read and write the fields.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that deletes one message.
 */
public class DeleteMessage {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("messageID")
    @Expose
    private String messageID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }
}
