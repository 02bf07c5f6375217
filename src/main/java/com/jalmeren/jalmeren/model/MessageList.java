/*
 * Holds one notification read by Gson: id, subject, formatted text, time, sender image, command
 * and a new-message flag. Values are stored as received, so turning messageTime into a date or
 * command into an object is left to the caller.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification. command is a JSON string telling the app what to open; messageTime is epoch
 * milliseconds.
 */
public class MessageList {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("messageFormatted")
    @Expose
    private String messageFormatted;

    /**
     * A String of epoch milliseconds; Long.parseLong gives the instant, for example "0" is the
     * epoch start, and a non-numeric value throws NumberFormatException.
     */
    @SerializedName("messageTime")
    @Expose
    private String messageTime;

    @SerializedName("senderImage")
    @Expose
    private String senderImage;

    @SerializedName("command")
    @Expose
    private String command;

    /**
     * Boxed Boolean: null when the key is missing, so if (getIsNew()) throws NullPointerException,
     * while Boolean.TRUE.equals(getIsNew()) treats null as false.
     */
    @SerializedName("isNew")
    @Expose
    private Boolean isNew;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessageFormatted() {
        return messageFormatted;
    }

    public void setMessageFormatted(String messageFormatted) {
        this.messageFormatted = messageFormatted;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }
}
