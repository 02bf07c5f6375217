/*
 * Built through its setters and written out by Gson as a charge or authorize request under the
 * SerializedName keys. The float amount and boolean authorize always appear in the JSON, as 0.0
 * and false when never set, while a string field left null is dropped under Gson's default
 * settings.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that charges or authorizes a card; amount is in the currency's smallest unit.
 */
public class MeetingCancelFee {

    /**
     * A float holds every whole number up to 16,777,216 exactly, so 1999 for 19.99 in a
     * two-decimal currency is kept as is; Gson writes it as 1999.0.
     */
    @SerializedName("amount")
    @Expose
    private float amount;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("oemID")
    @Expose
    private String oemID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("authorize")
    @Expose
    private boolean authorize;

    @SerializedName("description")
    @Expose
    private String description;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getOemID() {
        return oemID;
    }

    public void setOemID(String oemID) {
        this.oemID = oemID;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    /**
     * Named getAuthorize rather than isAuthorize; Gson reads the field directly, so the getter
     * name does not change the JSON key.
     */
    public boolean getAuthorize() {
        return authorize;
    }

    public void setAuthorize(boolean authorize) {
        this.authorize = authorize;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
