/*
 * Gson fills one promo code record from the clinic's reply, using the JSON key in each
 * @SerializedName, and the class only stores the values. Every field is boxed or a String, so a
 * key absent from the reply leaves null. Unboxing amount, amountType or any of the counts into a
 * primitive then throws NullPointerException.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A promo code of a clinic.
 */
public class PromoCodes {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("amount")
    @Expose
    private Double amount;

    /**
     * An integer code whose values this class does not define or check.
     */
    @SerializedName("amountType")
    @Expose
    private Integer amountType;

    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("maxUsageCount")
    @Expose
    private Integer maxUsageCount;

    @SerializedName("usageCount")
    @Expose
    private Integer usageCount;

    /**
     * A raw string: nothing here parses it or compares it with the current date, so expiry must be
     * judged by the reader.
     */
    @SerializedName("expirationDate")
    @Expose
    private String expirationDate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getAmountType() {
        return amountType;
    }

    public void setAmountType(Integer amountType) {
        this.amountType = amountType;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getMaxUsageCount() {
        return maxUsageCount;
    }

    public void setMaxUsageCount(Integer maxUsageCount) {
        this.maxUsageCount = maxUsageCount;
    }

    public Integer getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(Integer usageCount) {
        this.usageCount = usageCount;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
