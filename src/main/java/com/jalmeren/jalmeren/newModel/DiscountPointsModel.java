/*
 * Gson maps one partner discount onto four fields, and discountType decides how discount is read.
 * For example, discount 5.0 with type 0 means 5 off, while 5.0 with type 1 means 5 percent off.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A partner discount. discountType 0 is an amount, 1 a percentage.
 */
public class DiscountPointsModel {

    @SerializedName("partner")
    @Expose
    private String partner;

    @SerializedName("appliesTo")
    @Expose
    private String appliesTo;

    /**
     * Primitive int, so a missing key leaves 0, which reads as an amount discount.
     */
    @SerializedName("discountType")
    @Expose
    private int discountType;

    /**
     * A double, so a value like 2.5 keeps its fraction; a missing key gives 0.0.
     */
    @SerializedName("discount")
    @Expose
    private double discount;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getAppliesTo() {
        return appliesTo;
    }

    public void setAppliesTo(String appliesTo) {
        this.appliesTo = appliesTo;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
