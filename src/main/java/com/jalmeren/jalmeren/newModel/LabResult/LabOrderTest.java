/*
 * Gson models for a user's lab orders. OrderTestRequest sends a username; OrderTestResponse wraps
 * a list of OrderTest entries under the key list; PlaceOrder sends an order id back with a
 * username. OrderTest uses boxed Integer and Long fields, so a key missing from the reply reads as
 * null rather than 0, and callers must check before unboxing.
 */
package com.jalmeren.jalmeren.newModel.LabResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lab orders of a user.
 */
public class LabOrderTest {

    /**
     * One lab order. orderDocument and result are JSON strings.
     */
    public static class OrderTest {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("patientID")
        @Expose
        private String patientID;

        @SerializedName("labCompany")
        @Expose
        private String labCompany;

        /**
         * Assigning this boxed Long to a primitive long throws NullPointerException when the reply
         * had no orderDate.
         */
        @SerializedName("orderDate")
        @Expose
        private Long orderDate;

        /**
         * statusCode arrives as a string, so code that branches on it must compare with equals,
         * not ==.
         */
        @SerializedName("statusCode")
        @Expose
        private String statusCode;

        @SerializedName("orderDocument")
        @Expose
        private String orderDocument;

        @SerializedName("result")
        @Expose
        private String result;

        /**
         * fee is kept as the text the server sends and is never parsed here, so any arithmetic
         * needs an explicit conversion that can fail on malformed text.
         */
        @SerializedName("fee")
        @Expose
        private String fee;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPatientID() {
            return patientID;
        }

        public void setPatientID(String patientID) {
            this.patientID = patientID;
        }

        public String getLabCompany() {
            return labCompany;
        }

        public void setLabCompany(String labCompany) {
            this.labCompany = labCompany;
        }

        public Long getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(Long orderDate) {
            this.orderDate = orderDate;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getOrderDocument() {
            return orderDocument;
        }

        public void setOrderDocument(String orderDocument) {
            this.orderDocument = orderDocument;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }

    /**
     * The only field is username; with Gson's default settings a null username is left out of the
     * JSON entirely instead of being sent as null.
     */
    public static class OrderTestRequest {

        @SerializedName("username")
        @Expose
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public static class OrderTestResponse {

        /**
         * list stays null, not empty, when the reply has no list key, so iterate only after a null
         * check.
         */
        @SerializedName("list")
        @Expose
        private List<OrderTest> list;

        public List<OrderTest> getList() {
            return list;
        }

        public void setList(List<OrderTest> list) {
            this.list = list;
        }
    }

    /**
     * Request body that places a lab order.
     */
    public static class PlaceOrder {

        /**
         * orderID is a boxed Integer, so leaving it unset drops the key under Gson's default null
         * handling instead of sending 0.
         */
        @SerializedName("orderID")
        @Expose
        private Integer orderID;

        @SerializedName("username")
        @Expose
        private String username;

        public Integer getOrderID() {
            return orderID;
        }

        public void setOrderID(Integer orderID) {
            this.orderID = orderID;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
