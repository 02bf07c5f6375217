/*
 * Holds one plan as Gson reads it. Each field is a boxed or String type, so the Serializable class
 * is fully writable, and each field is null when its key is missing. With no serialVersionUID
 * declared, Java derives one from the class shape, so adding or removing a member makes copies
 * serialized from the old shape unreadable.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subscription plan of a clinic. The date fields are epoch milliseconds, set when the user picks
 * the plan.
 */
public class Subscriptions implements Serializable {

    /**
     * id is a boxed Integer; unboxing a null id into an int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * amount and initialCharge are Doubles, while percentDiscount is a String, so the discount has
     * to be parsed before any arithmetic with the two Doubles.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    @SerializedName("initialCharge")
    @Expose
    private Double initialCharge;

    @SerializedName("percentDiscount")
    @Expose
    private String percentDiscount;

    /**
     * active is a Boolean, so it has three states. Boolean.TRUE.equals(getActive()) treats null as
     * false, avoiding the NullPointerException that a plain if on getActive() would throw.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;

    /**
     * numberOfDaysBeforeCharge and cancelationDays are Integers and, like the other fields, null
     * when absent; nothing here derives the date fields from them.
     */
    @SerializedName("numberOfDaysBeforeCharge")
    @Expose
    private Integer numberOfDaysBeforeCharge;

    @SerializedName("cancelationDays")
    @Expose
    private Integer cancelationDays;

    /**
     * The three dates are Long milliseconds, so Instant.ofEpochMilli turns one into a moment. One
     * day is 86,400,000 ms, so two dates 259,200,000 ms apart are three days apart.
     */
    @SerializedName("dateFirstPlanCharge")
    @Expose
    private Long dateFirstPlanCharge;

    @SerializedName("datePlanCanBeCancelled")
    @Expose
    private Long datePlanCanBeCancelled;

    @SerializedName("datePlanStarted")
    @Expose
    private Long datePlanStarted;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getInitialCharge() {
        return initialCharge;
    }

    public void setInitialCharge(Double initialCharge) {
        this.initialCharge = initialCharge;
    }

    public String getPercentDiscount() {
        return percentDiscount;
    }

    public void setPercentDiscount(String percentDiscount) {
        this.percentDiscount = percentDiscount;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getNumberOfDaysBeforeCharge() {
        return numberOfDaysBeforeCharge;
    }

    public void setNumberOfDaysBeforeCharge(Integer numberOfDaysBeforeCharge) {
        this.numberOfDaysBeforeCharge = numberOfDaysBeforeCharge;
    }

    public Integer getCancelationDays() {
        return cancelationDays;
    }

    public void setCancelationDays(Integer cancelationDays) {
        this.cancelationDays = cancelationDays;
    }

    public Long getDateFirstPlanCharge() {
        return dateFirstPlanCharge;
    }

    public void setDateFirstPlanCharge(Long dateFirstPlanCharge) {
        this.dateFirstPlanCharge = dateFirstPlanCharge;
    }

    public Long getDatePlanCanBeCancelled() {
        return datePlanCanBeCancelled;
    }

    public void setDatePlanCanBeCancelled(Long datePlanCanBeCancelled) {
        this.datePlanCanBeCancelled = datePlanCanBeCancelled;
    }

    public Long getDatePlanStarted() {
        return datePlanStarted;
    }

    public void setDatePlanStarted(Long datePlanStarted) {
        this.datePlanStarted = datePlanStarted;
    }
}
