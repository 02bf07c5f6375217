/*
 * Collects the fields of a meeting request for Gson: ids, price, subject and time zone as String,
 * duration, slot and type as int, videoTrack and onDemand as boolean, and users as a list of
 * strings. The primitive fields can never be null, so an unset int is written as 0 and an unset
 * boolean as false, while unset String and List fields stay null and Gson's default settings drop
 * them. Nothing ties the fields together or validates them; the caller sets whichever the request
 * needs and then serializes the object.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that books a meeting. startTime is epoch milliseconds as a string.
 */
public class CreateMeeting {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("paymentToken")
    @Expose
    private String paymentToken;

    /**
     * price is a String, so no number parsing or rounding happens here; the caller formats the
     * amount before setting it.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("npi")
    @Expose
    private String npi;

    /**
     * duration, slot and type have no "not set" value: a request that never calls setDuration
     * still sends duration 0.
     */
    @SerializedName("duration")
    @Expose
    private int duration;

    @SerializedName("slot")
    @Expose
    private int slot;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("videoTrack")
    @Expose
    private boolean videoTrack;

    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * setUsers stores the caller's list reference itself, so later changes to that list appear in
     * this object and in any JSON produced after them.
     */
    @SerializedName("users")
    @Expose
    private List<String> users;

    @SerializedName("onDemand")
    @Expose
    private boolean onDemand;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("patientTimeZone")
    @Expose
    private String patientTimeZone;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The boolean getters use the get prefix rather than is; Gson reads fields directly, so
     * accessor names have no effect on the JSON.
     */
    public boolean getVideoTrack() {
        return videoTrack;
    }

    public void setVideoTrack(boolean videoTrack) {
        this.videoTrack = videoTrack;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public boolean getOnDemand() {
        return onDemand;
    }

    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPatientTimeZone() {
        return patientTimeZone;
    }

    public void setPatientTimeZone(String patientTimeZone) {
        this.patientTimeZone = patientTimeZone;
    }
}
