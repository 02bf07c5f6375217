/*
 * Reads the clinic config's online pharmacy: name, phone, fax and an address split into address,
 * city, state and zip, all as strings, plus the bypassChoice flag. Gson fills each field by its
 * key; nothing is formatted or validated here.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The online pharmacy of the clinic config. bypassChoice 1 means the user is not asked to choose a
 * pharmacy.
 */
public class OnlinePharmacy {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("fax")
    @Expose
    private String fax;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * A String, so a zip such as "02134" keeps its leading zero, which an int field would turn
     * into 2134.
     */
    @SerializedName("zip")
    @Expose
    private String zip;

    /**
     * Boxed Integer: null when the key is absent, so getBypassChoice() == 1 unboxes and throws,
     * while Integer.valueOf(1).equals(getBypassChoice()) is false for null.
     */
    @SerializedName("bypassChoice")
    @Expose
    private Integer bypassChoice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Integer getBypassChoice() {
        return bypassChoice;
    }

    public void setBypassChoice(Integer bypassChoice) {
        this.bypassChoice = bypassChoice;
    }
}
