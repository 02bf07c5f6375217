/*
 * Built through setters and serialized by Gson as a card-token charge: token, userID, clinicID,
 * currency, description and dev are strings dropped from the JSON when null, while amount and
 * oemID are primitives that always go out. Compared with MeetingCancelFee, oemID here is an int
 * and amount a double.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that charges a card token; amount is in the currency's smallest unit.
 */
public class PaymentAPI {

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("dev")
    @Expose
    private String dev;

    /**
     * A double holds whole numbers exactly up to 2^53, so 2500 for 25.00 in a two-decimal currency
     * is sent exactly, written by Gson as 2500.0.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    /**
     * An int, so an unset oemID is sent as 0 rather than left out.
     */
    @SerializedName("oemID")
    @Expose
    private int oemID;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getOemID() {
        return oemID;
    }

    public void setOemID(int oemID) {
        this.oemID = oemID;
    }
}
