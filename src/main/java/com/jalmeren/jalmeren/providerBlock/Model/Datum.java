/*
 * Holds one patient document as Gson decodes it from JSON: each field is filled from the key named
 * in its @SerializedName, and a key missing from the JSON leaves that field null. DocumentModel
 * carries a list of these.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A document of a patient.
 */
public class Datum {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("fileName")
    @Expose
    private String fileName;

    @SerializedName("url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
