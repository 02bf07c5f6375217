/*
 * Maps a JSON object whose list key holds FormList entries. Gson fills each entry's name and url
 * strings from keys of the same names, and the getters and setters only pass values through.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The forms of a clinic.
 */
public class FormsModel {

    /**
     * This is null rather than empty when the reply has no list key, so code that iterates over it
     * must check first.
     */
    @SerializedName("list")
    @Expose
    private List<FormList> list;

    public List<FormList> getList() {
        return list;
    }

    public void setList(List<FormList> list) {
        this.list = list;
    }

    /**
     * One form; name is e.g. "sick", "referral" or "efax".
     */
    public static class FormList {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("url")
        @Expose
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
