/*
 * Collects the search filters through setters and is serialized by Gson as the request body of a
 * provider or pharmacy search. Most filters are strings, including distance, pageNumber, latitude
 * and longitude, so their text is sent as is, for example "2" for the page; a string left null is
 * left out of the JSON under Gson's default settings. The three primitive fields, random,
 * practiceType and itemsCount, are always written, as false or 0 when never set, so a caller
 * cannot omit them.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the provider and pharmacy search.
 */
public class ParkSpecalistModel {

    @SerializedName("protocolID")
    @Expose
    private String protocolID;

    @SerializedName("categoryID")
    @Expose
    private String categoryID;

    /**
     * Sent as a JSON string such as "25" rather than as a number.
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    @SerializedName("taxonomyCode")
    @Expose
    private String taxonomyCode;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * A string page number, so the JSON carries "1" rather than 1; nothing here counts pages.
     */
    @SerializedName("pageNumber")
    @Expose
    private String pageNumber;

    @SerializedName("sortBy")
    @Expose
    private String sortBy;

    /**
     * latitude and longitude are strings too, so a coordinate keeps whatever digits the caller
     * formatted, for example "40.7128".
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * A primitive boolean, so it always goes out, as false unless set.
     */
    @SerializedName("random")
    @Expose
    private boolean random;

    @SerializedName("networkId")
    @Expose
    private String networkId;

    /**
     * specialties and practiceStates are single strings; any joining of several values must
     * already be in the text.
     */
    @SerializedName("specialties")
    @Expose
    private String specialties;

    @SerializedName("practiceStates")
    @Expose
    private String practiceStates;

    /**
     * An int that is always sent, 0 when never set.
     */
    @SerializedName("practiceType")
    @Expose
    private int practiceType;

    /**
     * Always sent as well, so a request that never calls setItemsCount asks with 0.
     */
    @SerializedName("itemsCount")
    @Expose
    private int itemsCount;

    public String getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(String protocolID) {
        this.protocolID = protocolID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getTaxonomyCode() {
        return taxonomyCode;
    }

    public void setTaxonomyCode(String taxonomyCode) {
        this.taxonomyCode = taxonomyCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean getRandom() {
        return random;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getSpecialties() {
        return specialties;
    }

    public void setSpecialties(String specialties) {
        this.specialties = specialties;
    }

    public String getPracticeStates() {
        return practiceStates;
    }

    public void setPracticeStates(String practiceStates) {
        this.practiceStates = practiceStates;
    }

    public int getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }
}
