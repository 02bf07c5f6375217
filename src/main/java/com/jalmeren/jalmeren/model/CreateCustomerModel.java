/*
 * Flat Gson body that holds the user, the card token and the ids needed to store a payment
 * customer, eight fields in all, each read and written through plain accessors with no validation.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that stores a card as a payment customer.
 */
public class CreateCustomerModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * The email is stored as given and is not checked for format.
     */
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * oemID is a primitive int, so an unset value is sent as 0, while the String fields are left
     * out when null under Gson's default settings.
     */
    @SerializedName("oemID")
    @Expose
    private int oemID;

    /**
     * token and customerID are separate keys; the class never fills one from the other.
     */
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("customerID")
    @Expose
    private String customerID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOemID() {
        return oemID;
    }

    public void setOemID(int oemID) {
        this.oemID = oemID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }
}
