/*
 * Gson reads the locations array into Location objects, one per array element, in array order, and
 * callers read them back through getLocations. Every Location field is a String, including lat, so
 * any number in it needs parsing.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The clinic locations of an OEM.
 */
public class ClinicResponse {

    /**
     * Null when the reply has no locations key, so callers must check for null before iterating.
     */
    @SerializedName("locations")
    @Expose
    private List<Location> locations;

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    /**
     * One clinic location. lat is reused on screen for the distance.
     */
    public class Location {

        /**
         * Location is a non-static inner class, so creating one in Java code needs an enclosing
         * ClinicResponse, as in response.new Location().
         */
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("city")
        @Expose
        private String city;

        @SerializedName("state")
        @Expose
        private String state;

        @SerializedName("zip")
        @Expose
        private String zip;

        @SerializedName("phone")
        @Expose
        private String phone;

        /**
         * Opening hours arrive as a single String, with no structure per day.
         */
        @SerializedName("hours")
        @Expose
        private String hours;

        /**
         * Because lat is a String, a distance stored here has to be written as text, and reading
         * it back as a number needs parsing, for example with Double.parseDouble.
         */
        @SerializedName("lat")
        @Expose
        private String lat;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
