/*
 * Reads the matching assessments as a list of Lists entries, each an int id and a name; the list
 * is null if the reply has no list key.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The assessments that fit a set of symptoms.
 */
public class NewAssessmentListResponse {

    @SerializedName("list")
    @Expose
    private List<Lists> list;

    public List<Lists> getList() {
        return list;
    }

    public void setList(List<Lists> list) {
        this.list = list;
    }

    /**
     * One assessment; id is a primitive, so a missing id reads as 0, which cannot be told apart
     * from a real 0.
     */
    public static class Lists {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
