/*
 * Gson reads the "items" array into Item objects, each a drug name with a list of Strength
 * entries. Item and Strength implement Serializable, so Java serialization can write them one by
 * one. The outer class does not implement it, so the response as a whole cannot be serialized that
 * way.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Drugs that match a search.
 */
public class DrugSearchResponse {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Serializable needs every field to be serializable as well. String is, and the strength list
     * is too when it is the ArrayList that Gson builds.
     */
    public static class Item implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("strength")
        @Expose
        private List<Strength> strength;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Strength> getStrength() {
            return strength;
        }

        public void setStrength(List<Strength> strength) {
            this.strength = strength;
        }
    }

    /**
     * Each entry wraps one strength string.
     */
    public static class Strength implements Serializable {

        @SerializedName("strength")
        @Expose
        private String strength;

        public String getStrength() {
            return strength;
        }

        public void setStrength(String strength) {
            this.strength = strength;
        }
    }
}
