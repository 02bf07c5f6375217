/*
 * Holds an item's name, details and quantity as three strings read from JSON. The quantity is
 * text, so parse it before any arithmetic. Inside NexioPaymnet the name Item refers to that
 * class's own nested Item, not to this one.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of an eShop prescription.
 */
public class Item {

    @SerializedName("itemName")
    @Expose
    private String itemName;

    @SerializedName("itemDetails")
    @Expose
    private String itemDetails;

    @SerializedName("itemQuantity")
    @Expose
    private String itemQuantity;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(String itemDetails) {
        this.itemDetails = itemDetails;
    }

    public String getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(String itemQuantity) {
        this.itemQuantity = itemQuantity;
    }
}
