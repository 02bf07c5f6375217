/*
 * Holds one insurance record as Gson maps it from JSON, where each field's @SerializedName gives
 * its JSON key, so a field name can differ from its key (carrier is read from insuranceCarrier).
 * Most fields are strings with plain getters and setters. The two fields typed Object, holderName
 * and type, take whatever Gson produces for their keys and are read back through int getters that
 * turn integer, floating-point and numeric-string values into an int. Being Serializable, an
 * instance can be put into an Intent or Bundle as a whole.
 */
package com.jalmeren.jalmeren.newModel.insurance;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsuranceDetailsModel implements Serializable {

    @SerializedName("insuranceCarrier")
    @Expose
    private String carrier;

    @SerializedName("groupNumber")
    @Expose
    private String groupNumber;

    @SerializedName("frontImageURL")
    @Expose
    private String frontImage;

    @SerializedName("backImageURL")
    @Expose
    private String backImage;

    /**
     * Typed as Object because the JSON value may arrive as a number or a string; Gson decodes a
     * JSON number into an Object field as a Double.
     */
    @SerializedName("holderName")
    @Expose
    private Object holderName;

    @SerializedName("policyNumber")
    @Expose
    private String policyNumber;

    @SerializedName("insuranceDob")
    @Expose
    private String insuranceUserDob;

    @SerializedName("plan")
    @Expose
    private String plan;

    @SerializedName("medType")
    @Expose
    private Object type;

    @SerializedName("claimAddress")
    @Expose
    private String claimSubmissionAddress;

    @SerializedName("policyHolder")
    @Expose
    private String policyHolder;

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Converts the stored value to int. An Integer is returned as is. A Double is rounded first
     * (2.6 becomes 3L, then the string "3", then 3). A non-empty String is parsed. Null, an empty
     * string or any other type gives 0. A non-numeric string, or a rounded value outside the int
     * range, makes parseInt throw NumberFormatException.
     */
    public int getHolderName() {
        if (holderName instanceof Integer)
            return (Integer) holderName;
        else if (holderName instanceof Double)
            return Integer.parseInt(String.valueOf(Math.round((Double) holderName)));
        else if (holderName instanceof String && !TextUtils.isEmpty((String) holderName))
            return Integer.parseInt((String) holderName);
        else return 0;
    }

    public void setHolderName(Object holderName) {
        this.holderName = holderName;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getInsuranceUserDob() {
        return insuranceUserDob;
    }

    public void setInsuranceUserDob(String insuranceUserDob) {
        this.insuranceUserDob = insuranceUserDob;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Same conversion as getHolderName, applied to the value stored from the medType key.
     */
    public int getType() {
        if (type instanceof Integer)
            return (Integer) type;
        else if (type instanceof Double)
            return Integer.parseInt(String.valueOf(Math.round((Double) type)));
        else if (type instanceof String && !TextUtils.isEmpty((String) type))
            return Integer.parseInt((String) type);
        else
            return 0;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getClaimSubmissionAddress() {
        return claimSubmissionAddress;
    }

    public void setClaimSubmissionAddress(String claimSubmissionAddress) {
        this.claimSubmissionAddress = claimSubmissionAddress;
    }

    public String getPolicyHolder() {
        return policyHolder;
    }

    public void setPolicyHolder(String policyHolder) {
        this.policyHolder = policyHolder;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }
}
