/*
 * Gson writes these five fields as one JSON object: four strings and a list of strings under
 * emailList. The caller sets each one through its setter, and nothing here checks a value.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that sends an email.
 */
public class Requestforemail {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("fromDisplayName")
    @Expose
    private String fromDisplayName;

    @SerializedName("body")
    @Expose
    private String body;

    /**
     * The setter stores the caller's list and the getter returns that same list. Adding to it
     * after setEmailList, but before Gson writes the body, changes what is sent. An empty list is
     * written as [], and a null one is left out.
     */
    @SerializedName("emailList")
    @Expose
    private List<String> emailList;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFromDisplayName() {
        return fromDisplayName;
    }

    public void setFromDisplayName(String fromDisplayName) {
        this.fromDisplayName = fromDisplayName;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getEmailList() {
        return emailList;
    }

    public void setEmailList(List<String> emailList) {
        this.emailList = emailList;
    }
}
