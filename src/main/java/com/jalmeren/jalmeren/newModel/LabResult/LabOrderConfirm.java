/*
 * Gson request bodies for two lab order calls: OrderConfirmRequest carries a test id, a quantity,
 * a username and a provider id, and OrderCancelRequest carries only an id. Each class is a plain
 * holder whose fields map one to one to JSON keys through @SerializedName, so renaming a Java
 * field changes nothing on the wire, but changing a key string does.
 */
package com.jalmeren.jalmeren.newModel.LabResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Lab order confirmation calls.
 */
public class LabOrderConfirm {

    /**
     * Request body that orders an available test.
     */
    public static class OrderConfirmRequest {

        /**
         * id and quantity are primitive ints, so a value never set is still sent, as 0, rather
         * than left out of the JSON.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("quantity")
        @Expose
        private int quantity;

        @SerializedName("username")
        @Expose
        private String username;

        @SerializedName("providerID")
        @Expose
        private String providerID;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getProviderID() {
            return providerID;
        }

        public void setProviderID(String providerID) {
            this.providerID = providerID;
        }
    }

    /**
     * Request body that cancels a lab order.
     */
    public static class OrderCancelRequest {

        @SerializedName("id")
        @Expose
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
