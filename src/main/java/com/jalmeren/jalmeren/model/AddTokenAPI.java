/*
 * Carries one device's token registration as a flat Gson body of eight fields, each stored and
 * returned unchanged by its getter and setter. Keys follow each @SerializedName, so the Java names
 * can change without touching the JSON.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that registers the device's push token for a user.
 */
public class AddTokenAPI {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    @SerializedName("voipToken")
    @Expose
    private String voipToken;

    /**
     * appID and osID are primitive ints, so an unset one is sent as 0, and that looks the same in
     * the JSON as an explicit 0.
     */
    @SerializedName("appID")
    @Expose
    private int appID;

    @SerializedName("osID")
    @Expose
    private int osID;

    /**
     * osVersion and appVersion are free text, unlike the numeric osID and appID, and nothing here
     * checks their format.
     */
    @SerializedName("osVersion")
    @Expose
    private String osVersion;

    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    @SerializedName("type")
    @Expose
    private String type;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getVoipToken() {
        return voipToken;
    }

    public void setVoipToken(String voipToken) {
        this.voipToken = voipToken;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public int getOsID() {
        return osID;
    }

    public void setOsID(int osID) {
        this.osID = osID;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
