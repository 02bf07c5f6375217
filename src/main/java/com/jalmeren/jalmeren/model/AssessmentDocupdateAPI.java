/*
 * Flat Gson request body that combines the assessment's current position (flow token, assessment
 * id, current question id and type) with a pharmacy's name, phone, fax and address. Each field is
 * read and written through a getter and setter pair with no validation. Keys come from each
 * @SerializedName, so the address travels as street1 and zip. The two int fields,
 * currentQuestionType and itemType, read 0 when never set and are still sent.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that sends the assessment report with the chosen pharmacy.
 */
public class AssessmentDocupdateAPI {

    /**
     * This body carries two separate tokens, flowToken here and token further down; setting one
     * never fills the other.
     */
    @SerializedName("flowToken")
    @Expose
    private String flowToken;

    @SerializedName("assessmentId")
    @Expose
    private String assessmentId;

    @SerializedName("currentQuestionId")
    @Expose
    private String currentQuestionId;

    /**
     * Primitive int: unlike the String fields it is never null, so an unset value goes out as 0.
     */
    @SerializedName("currentQuestionType")
    @Expose
    private int currentQuestionType;

    @SerializedName("gghPath")
    @Expose
    private String gghPath;

    /**
     * Also a primitive int, so an unset itemType is sent as 0.
     */
    @SerializedName("itemType")
    @Expose
    private int itemType;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("fax")
    @Expose
    private String fax;

    /**
     * The street goes under street1 and the postal code under zip, whereas AddProviderFav uses
     * address and zipCode; code that copies between the two classes has to map these fields by
     * hand.
     */
    @SerializedName("street1")
    @Expose
    private String street1;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("zip")
    @Expose
    private String zip;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("type")
    @Expose
    private String type;

    public String getFlowToken() {
        return flowToken;
    }

    public void setFlowToken(String flowToken) {
        this.flowToken = flowToken;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public String getCurrentQuestionId() {
        return currentQuestionId;
    }

    public void setCurrentQuestionId(String currentQuestionId) {
        this.currentQuestionId = currentQuestionId;
    }

    public int getCurrentQuestionType() {
        return currentQuestionType;
    }

    public void setCurrentQuestionType(int currentQuestionType) {
        this.currentQuestionType = currentQuestionType;
    }

    public String getGghPath() {
        return gghPath;
    }

    public void setGghPath(String gghPath) {
        this.gghPath = gghPath;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
