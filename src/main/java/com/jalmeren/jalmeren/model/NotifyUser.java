/*
 * Built with setters and serialized by Gson as a notification request made of six plain strings:
 * email, subject, message, key, url and command. Any field left null is omitted from the JSON
 * under Gson's default settings. The command is passed through exactly as given, because nothing
 * here builds or checks its text.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that sends a notification to a user.
 */
public class NotifyUser {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("command")
    @Expose
    private String command;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
