/*
 * Plain Gson data holder: each private field carries a @SerializedName that fixes its JSON key,
 * and a getter and setter pair reads and writes it with no checks or conversion. Gson reads and
 * writes the fields directly, so the key follows the annotation rather than the field or accessor
 * name, and renaming a Java field leaves the wire format unchanged. Any String left unset stays
 * null, and with Gson's default settings a null field is left out of the JSON.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that adds a provider to the user's own providers, either by id or with its contact
 * details.
 */
public class AddProviderFav {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("providerType")
    @Expose
    private String providerType;

    /**
     * Primitive boolean, so it always has a value: a body built without calling setSyncLabData
     * sends false instead of omitting the key.
     */
    @SerializedName("syncLabData")
    @Expose
    private boolean syncLabData;

    @SerializedName("npi")
    @Expose
    private String npi;

    @SerializedName("userProviderID")
    @Expose
    private String userProviderID;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("fax")
    @Expose
    private String fax;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("zipCode")
    @Expose
    private String zipCode;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getProviderType() {
        return providerType;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    /**
     * Named get rather than is; because Gson goes by the field, the accessor name has no effect on
     * the JSON key.
     */
    public boolean getSyncLabData() {
        return syncLabData;
    }

    public void setSyncLabData(boolean syncLabData) {
        this.syncLabData = syncLabData;
    }

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public String getUserProviderID() {
        return userProviderID;
    }

    public void setUserProviderID(String userProviderID) {
        this.userProviderID = userProviderID;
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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
