/*
 * Gson models for the tests a clinic offers: AvailableTestRequest names the clinic and a numeric
 * user type, and AvailableTestsResponse wraps a list of AvailableTestsDetails entries, each with
 * an int id, several text fields, a price kept as a string and a url. Fields map to JSON keys
 * through @SerializedName and carry no logic.
 */
package com.jalmeren.jalmeren.newModel.LabResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lab tests a clinic offers.
 */
public class LabResultAvailableTests {

    public static class AvailableTestRequest {

        @SerializedName("clinicID")
        @Expose
        private String clinicID;

        /**
         * userType is a primitive int with no range check here; an unset value is sent as 0.
         */
        @SerializedName("userType")
        @Expose
        private int userType;

        public String getClinicID() {
            return clinicID;
        }

        public void setClinicID(String clinicID) {
            this.clinicID = clinicID;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    public static class AvailableTestsResponse {

        /**
         * null when the reply lacks the list key; an empty JSON array instead gives an empty list.
         */
        @SerializedName("list")
        @Expose
        private List<AvailableTestsDetails> list;

        public List<AvailableTestsDetails> getList() {
            return list;
        }

        public void setList(List<AvailableTestsDetails> list) {
            this.list = list;
        }
    }

    public static class AvailableTestsDetails {

        /**
         * A primitive id reads as 0 when the key is absent, so 0 cannot be told apart from a
         * missing id.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("details")
        @Expose
        private String details;

        /**
         * price stays text as received; convert it before any sum or comparison, since string
         * order puts "10" before "9".
         */
        @SerializedName("price")
        @Expose
        private String price;

        @SerializedName("url")
        @Expose
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
