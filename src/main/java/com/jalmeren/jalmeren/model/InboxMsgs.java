/*
 * Maps a JSON object whose messageList key holds MessageList entries. It also nests
 * DeleteNotificationModel, a separate request body that carries a user id and the ids to delete.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The notifications of a user.
 */
public class InboxMsgs {

    /**
     * This is null when the reply has no messageList key.
     */
    @SerializedName("messageList")
    @Expose
    private List<MessageList> messageList;

    public List<MessageList> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageList> messageList) {
        this.messageList = messageList;
    }

    /**
     * Request body that deletes notifications.
     */
    public static class DeleteNotificationModel {

        @SerializedName("userID")
        @Expose
        private String userID;

        /**
         * The ids are Long, so each one is written as a JSON integer. A duplicate id is sent
         * twice, because nothing here filters the list.
         */
        @SerializedName("messageIDList")
        @Expose
        private List<Long> messageIDList;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public List<Long> getMessageIDList() {
            return messageIDList;
        }

        public void setMessageIDList(List<Long> messageIDList) {
            this.messageIDList = messageIDList;
        }
    }
}
