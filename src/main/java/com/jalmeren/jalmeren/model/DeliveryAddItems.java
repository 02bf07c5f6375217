/*
 * Gathers a userID, a clinicID, a boxed taskID, a list of Medications entries and a list of
 * rxRunners strings into one object for Gson. Each Medications entry carries its name, category,
 * quantity and price as text. Because taskID is an Integer, an unset id stays null and Gson's
 * default settings leave its key out, unlike the primitive ints used in other request bodies.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that adds the prescribed medications to a delivery task.
 */
public class DeliveryAddItems {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * Integer rather than int: a task id that was never set stays null instead of becoming 0.
     */
    @SerializedName("taskID")
    @Expose
    private Integer taskID;

    @SerializedName("medications")
    @Expose
    private List<Medications> medications;

    @SerializedName("rxRunners")
    @Expose
    private List<String> rxRunners;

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

    public Integer getTaskID() {
        return taskID;
    }

    public void setTaskID(Integer taskID) {
        this.taskID = taskID;
    }

    public List<Medications> getMedications() {
        return medications;
    }

    public void setMedications(List<Medications> medications) {
        this.medications = medications;
    }

    public List<String> getRxRunners() {
        return rxRunners;
    }

    public void setRxRunners(List<String> rxRunners) {
        this.rxRunners = rxRunners;
    }

    /**
     * A non-static inner class: Java code must create it through an enclosing instance, as
     * request.new Medications(), and each instance keeps a hidden reference to that outer object.
     */
    public class Medications {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("category")
        @Expose
        private String category;

        /**
         * quantity and price are strings, so no arithmetic or format check happens on them here.
         */
        @SerializedName("quantity")
        @Expose
        private String quantity;

        @SerializedName("price")
        @Expose
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
