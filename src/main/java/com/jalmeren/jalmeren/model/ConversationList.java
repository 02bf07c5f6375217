/*
 * A conversation summary as Gson reads it: the id, the users as User objects, the last message,
 * its time and a new-message flag. Java serialization of an instance works only if User is
 * serializable too; the ArrayList that Gson builds for the list is.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A conversation: its users and its last message. lastMessageTime is epoch milliseconds as a
 * string.
 */
public class ConversationList implements Serializable {

    @SerializedName("conversationID")
    @Expose
    private String conversationID;

    @SerializedName("users")
    @Expose
    private List<User> users;

    @SerializedName("lastMessage")
    @Expose
    private String lastMessage;

    /**
     * Turn the string into a number before any time arithmetic, for example
     * Long.parseLong("60000") gives 60000 ms, one minute after the epoch.
     */
    @SerializedName("lastMessageTime")
    @Expose
    private String lastMessageTime;

    /**
     * Primitive boolean, so a missing key reads as false; the getter is named getHasNewMessage,
     * and Gson ignores accessor names.
     */
    @SerializedName("hasNewMessage")
    @Expose
    private boolean hasNewMessage;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public boolean getHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }
}
