/*
 * Describes one item by name, unit price, quantity and a selected flag, all read from or written
 * to JSON by Gson under the same names.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An extra item that can be added to a delivery.
 */
public class TaskOtherItem {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * price, quantity and selected are primitives, so a missing key gives 0, 0 and false instead
     * of null.
     */
    @SerializedName("price")
    @Expose
    private float price;

    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * Being a primitive, selected is always written when the item is serialized, even when false.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
