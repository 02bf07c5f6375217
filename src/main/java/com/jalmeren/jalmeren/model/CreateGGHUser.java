/*
 * Holds twelve String fields that Gson maps to JSON keys through @SerializedName, each with a
 * plain getter and setter that do no checks, conversion or copying. Every field stays null until a
 * setter runs, and with Gson's default settings a null field is left out of the JSON entirely, so
 * a caller fills only what the request needs before serializing. Because all fields are text,
 * values such as date of birth and gender go out in whatever format the caller supplies.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that creates a GGH account.
 */
public class CreateGGHUser {

    @SerializedName("activationCode")
    @Expose
    private String activationCode;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("providerId")
    @Expose
    private String providerId;

    /**
     * The JSON key is spelled dateofBirth with a lower-case o; the Java field name can change
     * freely, but changing this string changes the key on the wire.
     */
    @SerializedName("dateofBirth")
    @Expose
    private String dateofBirth;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("groupId")
    @Expose
    private String groupId;

    @SerializedName("medicalRecord")
    @Expose
    private String medicalRecord;

    @SerializedName("organizationId")
    @Expose
    private String organizationId;

    /**
     * Accessors read and write the field directly; a setter accepts null, which then drops that
     * key from Gson's default output.
     */
    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getDateofBirth() {
        return dateofBirth;
    }

    public void setDateofBirth(String dateofBirth) {
        this.dateofBirth = dateofBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMedicalRecord() {
        return medicalRecord;
    }

    public void setMedicalRecord(String medicalRecord) {
        this.medicalRecord = medicalRecord;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}
