/*
 * Wraps the message array under the chatmessageList key; Gson builds each element as a
 * Chatmessage, and the field stays null when the key is absent.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The messages of a conversation.
 */
public class ChatmessageResponse {

    @SerializedName("chatmessageList")
    @Expose
    private List<Chatmessage> chatmessageList;

    public List<Chatmessage> getChatmessageList() {
        return chatmessageList;
    }

    public void setChatmessageList(List<Chatmessage> chatmessageList) {
        this.chatmessageList = chatmessageList;
    }
}
