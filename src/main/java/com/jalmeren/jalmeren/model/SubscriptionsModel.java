/*
 * Holds one JSON array of Subscriptions under the key "list", read and written by Gson.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subscription plans of a clinic.
 */
public class SubscriptionsModel {

    @SerializedName("list")
    @Expose
    private List<Subscriptions> list;

    /**
     * Returns null, not an empty list, when the reply had no "list" key.
     */
    public List<Subscriptions> getList() {
        return list;
    }

    public void setList(List<Subscriptions> list) {
        this.list = list;
    }
}
