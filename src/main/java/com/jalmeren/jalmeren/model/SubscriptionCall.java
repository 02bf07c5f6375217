/*
 * Carries the fields of a subscription call as a Gson-mapped object: user, clinic, plan and
 * encounter IDs, a start date, fees and an initial charge, card info and a change flag. Each field
 * is bound to a fixed JSON key through @SerializedName, so a Java field can be renamed without
 * altering the JSON.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionCall {

    /**
     * A boxed Double, so an unset fee stays null rather than 0.0; with Gson's default settings,
     * null fields are left out of the JSON it writes.
     */
    @SerializedName("cancelationFee")
    @Expose
    private Double cancelationFee;

    @SerializedName("creditCardInfo")
    @Expose
    private String creditCardInfo;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("planID")
    @Expose
    private String planID;

    /**
     * A Boolean rather than a boolean, so there are three states: true, false and unset (null).
     */
    @SerializedName("change")
    @Expose
    private Boolean change;

    /**
     * Held as a String, unlike the Double fees around it, so whatever text is set goes out
     * unchanged as a JSON string.
     */
    @SerializedName("encounterFee")
    @Expose
    private String encounterFee;

    @SerializedName("encounterID")
    @Expose
    private String encounterID;

    /**
     * A plain String; no date format is applied or checked here.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("initialCharge")
    @Expose
    private Double initialCharge;

    public Double getCancelationFee() {
        return cancelationFee;
    }

    public void setCancelationFee(Double cancelationFee) {
        this.cancelationFee = cancelationFee;
    }

    public String getCreditCardInfo() {
        return creditCardInfo;
    }

    public void setCreditCardInfo(String creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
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

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public Boolean getChange() {
        return change;
    }

    public void setChange(Boolean change) {
        this.change = change;
    }

    public String getEncounterFee() {
        return encounterFee;
    }

    public void setEncounterFee(String encounterFee) {
        this.encounterFee = encounterFee;
    }

    public String getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(String encounterID) {
        this.encounterID = encounterID;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Double getInitialCharge() {
        return initialCharge;
    }

    public void setInitialCharge(Double initialCharge) {
        this.initialCharge = initialCharge;
    }



}
