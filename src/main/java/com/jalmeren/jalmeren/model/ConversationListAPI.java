/*
 * Wraps the conversation array under the conversationList key; Gson builds each element as a
 * ConversationList, and the field stays null when the reply lacks the key, so callers must check
 * for null before iterating.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The conversations of a user.
 */
public class ConversationListAPI {

    @SerializedName("conversationList")
    @Expose
    private List<ConversationList> conversationList;

    public List<ConversationList> getConversationList() {
        return conversationList;
    }

    public void setConversationList(List<ConversationList> conversationList) {
        this.conversationList = conversationList;
    }
}
