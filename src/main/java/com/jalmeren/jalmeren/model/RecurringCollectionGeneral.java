/*
 * Gson reads a provider's recurring-schedule settings into these fields, using the key in each
 * @SerializedName, and the class has only getters and setters. The three enabled flags pair with
 * the three charges: video, callback and async, each a Boolean beside a String amount. Every field
 * is a reference type, so any missing key reads as null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The general settings of a provider's recurring schedule. Charges, durations and counts come as
 * strings.
 */
public class RecurringCollectionGeneral {

    /**
     * Boxed Boolean, so if (getVideoChargeEnabled()) throws NullPointerException when the key was
     * absent; compare with Boolean.TRUE instead.
     */
    @SerializedName("videoChargeEnabled")
    @Expose
    private Boolean videoChargeEnabled;

    /**
     * The charge is text, so turning "25.00" into a number needs parsing, which fails with
     * NumberFormatException on an empty or non-numeric string.
     */
    @SerializedName("videoCharge")
    @Expose
    private String videoCharge;

    @SerializedName("callBackEnabled")
    @Expose
    private Boolean callBackEnabled;

    /**
     * Spelled callbackCharge, with a lower-case b, while the flag above is callBackEnabled. The
     * JSON keys differ the same way, so both spellings must be kept.
     */
    @SerializedName("callbackCharge")
    @Expose
    private String callbackCharge;

    @SerializedName("asyncChargeEnabled")
    @Expose
    private Boolean asyncChargeEnabled;

    @SerializedName("asyncCharge")
    @Expose
    private String asyncCharge;

    /**
     * Durations are text, and their unit is not fixed anywhere in this class.
     */
    @SerializedName("videoDuration")
    @Expose
    private String videoDuration;

    @SerializedName("callBackDuration")
    @Expose
    private String callBackDuration;

    /**
     * Also text, so a count used in arithmetic must be parsed first.
     */
    @SerializedName("numberOfAdvScheduling")
    @Expose
    private String numberOfAdvScheduling;

    @SerializedName("intervalToFirstAppointmentSlot")
    @Expose
    private String intervalToFirstAppointmentSlot;

    /**
     * Stored as received; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("waitingRoomURL")
    @Expose
    private String waitingRoomURL;

    public Boolean getVideoChargeEnabled() {
        return videoChargeEnabled;
    }

    public void setVideoChargeEnabled(Boolean videoChargeEnabled) {
        this.videoChargeEnabled = videoChargeEnabled;
    }

    public String getVideoCharge() {
        return videoCharge;
    }

    public void setVideoCharge(String videoCharge) {
        this.videoCharge = videoCharge;
    }

    public Boolean getCallBackEnabled() {
        return callBackEnabled;
    }

    public void setCallBackEnabled(Boolean callBackEnabled) {
        this.callBackEnabled = callBackEnabled;
    }

    public String getCallbackCharge() {
        return callbackCharge;
    }

    public void setCallbackCharge(String callbackCharge) {
        this.callbackCharge = callbackCharge;
    }

    public Boolean getAsyncChargeEnabled() {
        return asyncChargeEnabled;
    }

    public void setAsyncChargeEnabled(Boolean asyncChargeEnabled) {
        this.asyncChargeEnabled = asyncChargeEnabled;
    }

    public String getAsyncCharge() {
        return asyncCharge;
    }

    public void setAsyncCharge(String asyncCharge) {
        this.asyncCharge = asyncCharge;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getCallBackDuration() {
        return callBackDuration;
    }

    public void setCallBackDuration(String callBackDuration) {
        this.callBackDuration = callBackDuration;
    }

    public String getNumberOfAdvScheduling() {
        return numberOfAdvScheduling;
    }

    public void setNumberOfAdvScheduling(String numberOfAdvScheduling) {
        this.numberOfAdvScheduling = numberOfAdvScheduling;
    }

    public String getIntervalToFirstAppointmentSlot() {
        return intervalToFirstAppointmentSlot;
    }

    public void setIntervalToFirstAppointmentSlot(String intervalToFirstAppointmentSlot) {
        this.intervalToFirstAppointmentSlot = intervalToFirstAppointmentSlot;
    }

    public String getWaitingRoomURL() {
        return waitingRoomURL;
    }

    public void setWaitingRoomURL(String waitingRoomURL) {
        this.waitingRoomURL = waitingRoomURL;
    }
}
