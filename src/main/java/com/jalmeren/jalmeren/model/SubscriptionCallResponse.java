/*
 * Gson fills this reply from the keys id, name, amount, percentDiscount and totalCharged; the
 * class only stores the values and does no arithmetic.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a subscription: the plan and what was charged.
 */
public class SubscriptionCallResponse {

    /**
     * id is a primitive int, so a reply without it reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * amount, percentDiscount and totalCharged are Strings. Gson also accepts a JSON number here
     * and keeps its text, so 9.5 arrives as "9.5". Any calculation with them needs parsing first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("percentDiscount")
    @Expose
    private String percentDiscount;

    @SerializedName("totalCharged")
    @Expose
    private String totalCharged;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPercentDiscount() {
        return percentDiscount;
    }

    public void setPercentDiscount(String percentDiscount) {
        this.percentDiscount = percentDiscount;
    }

    public String getTotalCharged() {
        return totalCharged;
    }

    public void setTotalCharged(String totalCharged) {
        this.totalCharged = totalCharged;
    }
}
