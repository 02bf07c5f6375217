/*
 * Carries the values that identify a user, patient, pharmacy, practice and prescriber, plus the
 * practice's address and contact numbers, for Gson to write as one JSON object. Callers fill it
 * through the setters. Gson reads the fields directly, so the JSON keys come from @SerializedName
 * and not from the getter or setter names. String and Integer fields left unset stay null, and
 * with Gson's default settings a null field is left out of the output rather than written as null.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that opens the e-prescribing page for a patient.
 */
public class EPrescribeRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    /**
     * pharmacyID, like the other identifiers here, is sent as a string, and no format check is
     * made before it is serialized.
     */
    @SerializedName("pharmacyID")
    @Expose
    private String pharmacyID;

    @SerializedName("practiceID")
    @Expose
    private String practiceID;

    @SerializedName("practiceName")
    @Expose
    private String practiceName;

    @SerializedName("prescriberID")
    @Expose
    private String prescriberID;

    /**
     * Boxed, so an unset oemID is null and can be omitted from the JSON. The primitive device
     * below is always written, and it goes out as 0 if setDevice is never called.
     */
    @SerializedName("oemID")
    @Expose
    private Integer oemID;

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
     * zipcode is a String, so leading zeros survive the round trip that an integer would drop.
     */
    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("fax")
    @Expose
    private String fax;

    @SerializedName("device")
    @Expose
    private int device;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getPharmacyID() {
        return pharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        this.pharmacyID = pharmacyID;
    }

    public String getPracticeID() {
        return practiceID;
    }

    public void setPracticeID(String practiceID) {
        this.practiceID = practiceID;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public String getPrescriberID() {
        return prescriberID;
    }

    public void setPrescriberID(String prescriberID) {
        this.prescriberID = prescriberID;
    }

    public Integer getOemID() {
        return oemID;
    }

    public void setOemID(Integer oemID) {
        this.oemID = oemID;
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

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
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

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }
}
