/*
 * Maps a pharmacy search reply that holds a count and a list of pharmacies, each with address and
 * contact details, a distance and specialties. Because it extends PharmaciesListModel, it can be
 * used wherever that type is expected while adding these two fields. The count is read as its own
 * value, and nothing here compares it with the size of the list.
 */
package com.jalmeren.jalmeren.newModel.pharmacySearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pharmacies found by the search.
 */
public class NewPharmacySearchResponse extends PharmaciesListModel {

    /**
     * count is a primitive int and reads 0 when the reply lacks it; list instead stays null in
     * that case, so check it for null before iterating.
     */
    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("list")
    @Expose
    private List<PharmacyData> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PharmacyData> getList() {
        return list;
    }

    public void setList(List<PharmacyData> list) {
        this.list = list;
    }

    /**
     * One pharmacy; distance is in miles.
     */
    public static class PharmacyData {

        /**
         * pharmacyID is a boxed Integer, so a missing id reads as null; the DoorDash classes keep
         * ids as strings, so comparing the two needs String.valueOf or a parse.
         */
        @SerializedName("pharmacyID")
        @Expose
        private Integer pharmacyID;

        @SerializedName("storeName")
        @Expose
        private String storeName;

        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;

        @SerializedName("city")
        @Expose
        private String city;

        @SerializedName("state")
        @Expose
        private String state;

        @SerializedName("zip")
        @Expose
        private String zip;

        @SerializedName("phonePrimary")
        @Expose
        private String phonePrimary;

        @SerializedName("fax")
        @Expose
        private String fax;

        /**
         * distance is a Double that stays null when the reply leaves it out; a label such as "2.3
         * mi" built from it must check for null first, or unboxing throws.
         */
        @SerializedName("distance")
        @Expose
        private Double distance;

        /**
         * specialties is a list of free strings; it is null when absent and may be empty when
         * present.
         */
        @SerializedName("specialties")
        @Expose
        private List<String> specialties;

        public Integer getPharmacyID() {
            return pharmacyID;
        }

        public void setPharmacyID(Integer pharmacyID) {
            this.pharmacyID = pharmacyID;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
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

        public String getPhonePrimary() {
            return phonePrimary;
        }

        public void setPhonePrimary(String phonePrimary) {
            this.phonePrimary = phonePrimary;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public List<String> getSpecialties() {
            return specialties;
        }

        public void setSpecialties(List<String> specialties) {
            this.specialties = specialties;
        }
    }
}
