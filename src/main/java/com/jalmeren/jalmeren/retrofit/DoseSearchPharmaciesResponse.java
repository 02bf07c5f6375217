/*
 * Gives Gson two shapes to fill. The outer class reads a search reply whose "items" array becomes
 * a list of DoseItem. The nested ExtraDataPharmacy holds one pharmacy's id, name, address parts,
 * phone and fax as plain strings. The outer class has no field of the nested type, so each one is
 * read from or written to JSON on its own.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pharmacies found by the DoseSpot search.
 */
public class DoseSearchPharmaciesResponse {

    /**
     * Null rather than empty when the reply has no "items" key or gives it as null, so check
     * before iterating.
     */
    @SerializedName("items")
    @Expose
    private List<DoseItem> items;

    public List<DoseItem> getItems() {
        return items;
    }

    public void setItems(List<DoseItem> items) {
        this.items = items;
    }

    /**
     * The pharmacy a user picked, as it is kept in the profile's extra data.
     */
    public static class ExtraDataPharmacy {

        /**
         * Every field here is a String, so an id or zip that arrives as a JSON number is read as
         * its text; Gson's String handling accepts number tokens.
         */
        @SerializedName("pharmacyID")
        @Expose
        private String pharmacyID;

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

        @SerializedName("fax")
        @Expose
        private String fax;

        public String getPharmacyID() {
            return pharmacyID;
        }

        public void setPharmacyID(String pharmacyID) {
            this.pharmacyID = pharmacyID;
        }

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

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }
    }
}
