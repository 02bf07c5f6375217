/*
 * Collects what a payment page request sends: who pays (user id, username), where (clinic and
 * encounter), how much and in what currency, a description, a numeric id and two flags. Reference
 * fields are left out when null under Gson's defaults. encounterID, saveCard and authOnly are
 * primitives, so they are always written, as 0 or false when not set.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a Nexio payment page.
 */
public class NexioPaymentRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * A primitive int, so an unset encounter sends 0 rather than dropping the key.
     */
    @SerializedName("encounterID")
    @Expose
    private int encounterID;

    /**
     * Kept as text, so the amount goes out exactly as formatted, for example "12.50", with no
     * floating-point rounding on the way.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("oemID")
    @Expose
    private Integer oemID;

    /**
     * Both flags default to false, so the body always carries an explicit value for each.
     */
    @SerializedName("saveCard")
    @Expose
    private boolean saveCard;

    @SerializedName("authOnly")
    @Expose
    private boolean authOnly;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public int getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(int encounterID) {
        this.encounterID = encounterID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public Integer getOemID() {
        return oemID;
    }

    public void setOemID(Integer oemID) {
        this.oemID = oemID;
    }

    public boolean getSaveCard() {
        return saveCard;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }

    public boolean getAuthOnly() {
        return authOnly;
    }

    public void setAuthOnly(boolean authOnly) {
        this.authOnly = authOnly;
    }
}
