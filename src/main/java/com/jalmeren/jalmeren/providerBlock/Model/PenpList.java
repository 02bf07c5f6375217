/*
 * One item with an Integer id, a title and a url, filled by Gson from the matching keys. It
 * implements Serializable so it can travel in an Intent extra, and the boxed id is null when the
 * reply omits it.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One education material or condition.
 */
public class PenpList implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("url")
    @Expose
    private String url;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
