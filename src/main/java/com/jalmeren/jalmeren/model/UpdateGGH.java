/*
 * Carries the account fields to update as one JSON body built by Gson, each field written under
 * its own key. Twelve fields are strings and stay null until set, while genderTypeID,
 * ethnicityType and smokeStatus are ints. Nothing here checks values, so the server sees exactly
 * what the caller put in.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that updates a GGH account.
 */
public class UpdateGGH {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    /**
     * addr1 and addr2 are two separate address lines; addr2 can stay null when there is no second
     * line.
     */
    @SerializedName("addr1")
    @Expose
    private String addr1;

    @SerializedName("addr2")
    @Expose
    private String addr2;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("zip")
    @Expose
    private String zip;

    @SerializedName("country")
    @Expose
    private String country;

    /**
     * phone is a string, so leading zeros and symbols such as + are kept.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * dateOfBirth is text; no date format is enforced, so it must already be in the form the
     * server expects.
     */
    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;

    /**
     * gender is sent as text and genderTypeID as a number in the same body; the class does not
     * keep the two in step, so setting one leaves the other as it was.
     */
    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * The three int fields default to 0 and, being primitives, are always written under default
     * Gson settings, so a body built without setting them still sends 0 for each.
     */
    @SerializedName("genderTypeID")
    @Expose
    private int genderTypeID;

    @SerializedName("ethnicityType")
    @Expose
    private int ethnicityType;

    @SerializedName("smokeStatus")
    @Expose
    private int smokeStatus;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddr1() {
        return addr1;
    }

    public void setAddr1(String addr1) {
        this.addr1 = addr1;
    }

    public String getAddr2() {
        return addr2;
    }

    public void setAddr2(String addr2) {
        this.addr2 = addr2;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getGenderTypeID() {
        return genderTypeID;
    }

    public void setGenderTypeID(int genderTypeID) {
        this.genderTypeID = genderTypeID;
    }

    public int getEthnicityType() {
        return ethnicityType;
    }

    public void setEthnicityType(int ethnicityType) {
        this.ethnicityType = ethnicityType;
    }

    public int getSmokeStatus() {
        return smokeStatus;
    }

    public void setSmokeStatus(int smokeStatus) {
        this.smokeStatus = smokeStatus;
    }
}
