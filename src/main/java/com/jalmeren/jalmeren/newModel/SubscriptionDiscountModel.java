/*
 * Gson pair for a subscription discount: the request sends a user, a clinic and a fee as a double,
 * and the response carries back a single fee. The outgoing fee is a primitive and always sent,
 * while the returned fee is a boxed Double that is null when the key is missing.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Subscription discount of a fee.
 */
public class SubscriptionDiscountModel {

    public static class SubscriptionDiscountModelRequest {

        @SerializedName("userID")
        @Expose
        private String userID;

        @SerializedName("clinicID")
        @Expose
        private String clinicID;

        @SerializedName("fee")
        @Expose
        private double fee;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getClinicID() {
            return clinicID;
        }

        public void setClinicID(String clinicID) {
            this.clinicID = clinicID;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }
    }

    public static class SubscriptionDiscountModelResponse {

        /**
         * Unbox only after a null check; a missing fee would otherwise throw NullPointerException.
         */
        @SerializedName("fee")
        @Expose
        private Double fee;

        public Double getFee() {
            return fee;
        }

        public void setFee(Double fee) {
            this.fee = fee;
        }
    }
}
