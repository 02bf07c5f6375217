/*
 * Builds the body of a DoorDash pharmacy lookup: an origin point, a radius and a list of pharmacy
 * ids. DoordashData, nested here, holds a distance in miles and a list of the same Pharmacy type,
 * so its list can be passed to setPharmacies unchanged. Origin keeps latitude and longitude as
 * strings, and Pharmacy carries only an id.
 */
package com.jalmeren.jalmeren.newModel.pharmacySearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for the DoorDash pharmacies around a place.
 */
public class DoordashRequest {

    @SerializedName("origin")
    @Expose
    private Origin origin;

    /**
     * radius is a primitive int, so a request built without setRadius sends 0.
     */
    @SerializedName("radius")
    @Expose
    private int radius;

    @SerializedName("pharmacies")
    @Expose
    private List<Pharmacy> pharmacies;

    public Origin getOrigin() {
        return origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public List<Pharmacy> getPharmacies() {
        return pharmacies;
    }

    public void setPharmacies(List<Pharmacy> pharmacies) {
        this.pharmacies = pharmacies;
    }

    /**
     * The DoorDash settings of the clinic config.
     */
    public static class DoordashData {

        @SerializedName("distanceInMiles")
        @Expose
        private int distanceInMiles;

        @SerializedName("pharmacies")
        @Expose
        private List<Pharmacy> pharmacies;

        public int getDistanceInMiles() {
            return distanceInMiles;
        }

        public void setDistanceInMiles(int distanceInMiles) {
            this.distanceInMiles = distanceInMiles;
        }

        public List<Pharmacy> getPharmacies() {
            return pharmacies;
        }

        public void setPharmacies(List<Pharmacy> pharmacies) {
            this.pharmacies = pharmacies;
        }
    }

    public static class Origin {

        /**
         * Coordinates are strings, not numbers, so they go out as quoted JSON values and any text
         * the caller gives passes through unchecked.
         */
        @SerializedName("lat")
        @Expose
        private String lat;

        @SerializedName("lon")
        @Expose
        private String lon;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }

    /**
     * A pharmacy DoorDash can deliver from.
     */
    public static class Pharmacy implements Serializable {

        /**
         * The id is a String here, while NewPharmacySearchResponse.PharmacyData uses an Integer
         * pharmacyID, so matching the two needs a conversion.
         */
        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
