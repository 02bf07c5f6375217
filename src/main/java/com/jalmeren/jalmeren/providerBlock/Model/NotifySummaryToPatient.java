/*
 * Builds one notification request as a tree of objects that Gson writes as nested JSON: the
 * sender's userID and clinicID, the recipient ids in users, and a Payload holding a
 * PushNotification, an Email and a list of SMS texts. Callers create each part, fill it with
 * setters and attach it to its parent before serialization. A part that is never attached stays
 * null and, under Gson's default settings, is left out of the JSON. Nothing here checks that at
 * least one channel is filled.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that notifies users by push, email and SMS.
 */
public class NotifySummaryToPatient {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * users holds recipient ids as plain strings; an empty list is written as [] while a null list
     * is omitted.
     */
    @SerializedName("users")
    @Expose
    private List<String> users;

    @SerializedName("payload")
    @Expose
    private Payload payload;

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

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Payload groups the three channels, and each one can be set or left null independently of the
     * others.
     */
    public static class Payload {

        @SerializedName("pushNotification")
        @Expose
        private PushNotification pushNotification;

        @SerializedName("email")
        @Expose
        private Email email;

        /**
         * Each string in smsMessages becomes one element of the JSON array, in list order.
         */
        @SerializedName("smsMessages")
        @Expose
        private List<String> smsMessages;

        public PushNotification getPushNotification() {
            return pushNotification;
        }

        public void setPushNotification(PushNotification pushNotification) {
            this.pushNotification = pushNotification;
        }

        public Email getEmail() {
            return email;
        }

        public void setEmail(Email email) {
            this.email = email;
        }

        public List<String> getSmsMessages() {
            return smsMessages;
        }

        public void setSmsMessages(List<String> smsMessages) {
            this.smsMessages = smsMessages;
        }
    }

    /**
     * PushNotification holds the visible title and message together with command, url, messageType
     * and record, each written under its own key.
     */
    public static class PushNotification {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("command")
        @Expose
        private String command;

        @SerializedName("url")
        @Expose
        private String url;

        /**
         * messageType and record are primitives, so they are always written, as 0 and false when
         * never set.
         */
        @SerializedName("messageType")
        @Expose
        private int messageType;

        @SerializedName("record")
        @Expose
        private boolean record;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public boolean getRecord() {
            return record;
        }

        public void setRecord(boolean record) {
            this.record = record;
        }
    }

    /**
     * Email carries a subject and a body as plain strings; no escaping happens here beyond Gson's
     * own JSON escaping.
     */
    public static class Email {

        @SerializedName("subject")
        @Expose
        private String subject;

        @SerializedName("body")
        @Expose
        private String body;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
