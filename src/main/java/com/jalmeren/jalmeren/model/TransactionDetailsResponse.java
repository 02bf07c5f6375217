/*
 * Wraps the JSON array under "list" as TransactionListModel entries; Gson leaves it null, not
 * empty, when that key is missing.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The transactions of a user.
 */
public class TransactionDetailsResponse {

    @SerializedName("list")
    @Expose
    private List<TransactionListModel> list;

    public List<TransactionListModel> getList() {
        return list;
    }

    public void setList(List<TransactionListModel> list) {
        this.list = list;
    }
}
