/*
 * Collects patient, address, shipping and medication details for one order, turned into JSON by
 * Gson using each field's SerializedName key. Every field is a plain value set one at a time with
 * no checks, so the caller fills in whatever the server needs before sending. Keys mix styles,
 * with first_name and patient_payment_type beside addressToCity, and each Java field follows its
 * key, so changing a key changes the request. Null fields are left out of the output under Gson's
 * default settings.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of a TruePill order.
 */
public class TruePillRequest {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * encounterID is an Integer while the other IDs are strings, so it is written as a JSON number
     * and is null until set.
     */
    @SerializedName("encounterID")
    @Expose
    private Integer encounterID;

    @SerializedName("patientID")
    @Expose
    private String patientID;

    /**
     * The underscores in first_name and last_name follow the JSON keys; the getters and setters
     * keep the same spelling.
     */
    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    /**
     * dob is free text; no date format is enforced here, so it reaches the server exactly as the
     * caller set it.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * The addressTo fields make up one delivery address, with a single street line,
     * addressToStreet1.
     */
    @SerializedName("addressToName")
    @Expose
    private String addressToName;

    @SerializedName("addressToStreet1")
    @Expose
    private String addressToStreet1;

    @SerializedName("addressToCity")
    @Expose
    private String addressToCity;

    @SerializedName("addressToState")
    @Expose
    private String addressToState;

    @SerializedName("addressToCountry")
    @Expose
    private String addressToCountry;

    @SerializedName("addressToZip")
    @Expose
    private String addressToZip;

    @SerializedName("addressToPhone")
    @Expose
    private String addressToPhone;

    /**
     * The address phone and email are plain strings and are not validated here.
     */
    @SerializedName("addressToEmail")
    @Expose
    private String addressToEmail;

    /**
     * notes is sent as one string and may be null, in which case the key is left out under default
     * settings.
     */
    @SerializedName("notes")
    @Expose
    private String notes;

    /**
     * patient_payment_type is a string whose allowed values are not checked in this class.
     */
    @SerializedName("patient_payment_type")
    @Expose
    private String patient_payment_type;

    /**
     * metadata is a single string; anything structured must already be encoded into it by the
     * caller.
     */
    @SerializedName("metadata")
    @Expose
    private String metadata;

    /**
     * shippingMethod is sent as given; the class offers no list of valid methods.
     */
    @SerializedName("shippingMethod")
    @Expose
    private String shippingMethod;

    /**
     * patientSurvey is written as a nested JSON object under the "patientSurvey" key.
     */
    @SerializedName("patientSurvey")
    @Expose
    private PatientSurvey patientSurvey;

    /**
     * medications becomes a JSON array of TruePillMedication objects; a null list leaves the key
     * out under default settings, while an empty list sends [].
     */
    @SerializedName("medications")
    @Expose
    private List<TruePillMedication> medications;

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

    public Integer getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(Integer encounterID) {
        this.encounterID = encounterID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddressToName() {
        return addressToName;
    }

    public void setAddressToName(String addressToName) {
        this.addressToName = addressToName;
    }

    public String getAddressToStreet1() {
        return addressToStreet1;
    }

    public void setAddressToStreet1(String addressToStreet1) {
        this.addressToStreet1 = addressToStreet1;
    }

    public String getAddressToCity() {
        return addressToCity;
    }

    public void setAddressToCity(String addressToCity) {
        this.addressToCity = addressToCity;
    }

    public String getAddressToState() {
        return addressToState;
    }

    public void setAddressToState(String addressToState) {
        this.addressToState = addressToState;
    }

    public String getAddressToCountry() {
        return addressToCountry;
    }

    public void setAddressToCountry(String addressToCountry) {
        this.addressToCountry = addressToCountry;
    }

    public String getAddressToZip() {
        return addressToZip;
    }

    public void setAddressToZip(String addressToZip) {
        this.addressToZip = addressToZip;
    }

    public String getAddressToPhone() {
        return addressToPhone;
    }

    public void setAddressToPhone(String addressToPhone) {
        this.addressToPhone = addressToPhone;
    }

    public String getAddressToEmail() {
        return addressToEmail;
    }

    public void setAddressToEmail(String addressToEmail) {
        this.addressToEmail = addressToEmail;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPatient_payment_type() {
        return patient_payment_type;
    }

    public void setPatient_payment_type(String patient_payment_type) {
        this.patient_payment_type = patient_payment_type;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public PatientSurvey getPatientSurvey() {
        return patientSurvey;
    }

    public void setPatientSurvey(PatientSurvey patientSurvey) {
        this.patientSurvey = patientSurvey;
    }

    public List<TruePillMedication> getMedications() {
        return medications;
    }

    /**
     * Stores the caller's list itself, so adding to it afterwards still changes what this request
     * sends.
     */
    public void setMedications(List<TruePillMedication> medications) {
        this.medications = medications;
    }
}
