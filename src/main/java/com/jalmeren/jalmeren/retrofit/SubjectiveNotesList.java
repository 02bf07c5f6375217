/*
 * Gson wrapper for the JSON key "list", whose array entries are read as SubjectiveNotesAdd notes;
 * the list is null when the key is absent.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The private notes about a patient.
 */
public class SubjectiveNotesList {

    @SerializedName("list")
    @Expose
    private List<SubjectiveNotesAdd> list;

    public List<SubjectiveNotesAdd> getList() {
        return list;
    }

    public void setList(List<SubjectiveNotesAdd> list) {
        this.list = list;
    }
}
