/*
 * Maps the one url key of a reply to a field with a getter and setter; a reply without that key
 * leaves url null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the e-prescribing page to open.
 */
public class EPrescribeResponse {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
