/*
 * Gson writes this request body with date and npiList under the keys shown.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for the recurring schedules of providers from a date on.
 */
public class RecurringCollectionModel {

    /**
     * A primitive long, so it is always sent, as 0 when never set; its unit is not set by this
     * class.
     */
    @SerializedName("date")
    @Expose
    private long date;

    @SerializedName("npiList")
    @Expose
    private List<String> npiList;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<String> getNpiList() {
        return npiList;
    }

    public void setNpiList(List<String> npiList) {
        this.npiList = npiList;
    }
}
