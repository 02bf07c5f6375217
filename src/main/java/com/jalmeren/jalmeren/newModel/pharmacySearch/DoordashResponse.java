/*
 * Maps one entry of a DoorDash reply: a pharmacy id and a nested distance given both as display
 * text and as a number. The id is a string, like DoordashRequest.Pharmacy, so results can be
 * paired with the requested pharmacies by id.
 */
package com.jalmeren.jalmeren.newModel.pharmacySearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pharmacy DoorDash can deliver from, with its distance.
 */
public class DoordashResponse {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("distance")
    @Expose
    private Distance distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public static class Distance {

        @SerializedName("text")
        @Expose
        private String text;

        /**
         * value is a boxed Double and stays null when the reply omits it, so sorting or comparing
         * by it needs a null check.
         */
        @SerializedName("value")
        @Expose
        private Double value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }
    }
}
