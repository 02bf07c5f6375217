/*
 * Gathers the fields of one JSON body: the user ids and username, the values uid, gmd, tk and rt,
 * a payload and a token, the target url, and the profile, encounter and patient the call concerns.
 * Every reference field is left out when null under Gson's defaults. rt is a primitive long, so it
 * is always written, as 0 when never set. The getters and setters only read and write fields;
 * nothing is checked or derived here.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that the server forwards to the eShop API given by url.
 */
public class EShopCheckLogin {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("oemID")
    @Expose
    private Integer oemID;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("uid")
    @Expose
    private String uid;

    @SerializedName("gmd")
    @Expose
    private String gmd;

    @SerializedName("tk")
    @Expose
    private String tk;

    /**
     * Primitive, so there is no unset state that can be told apart from 0; an object that never
     * called setRt sends "rt": 0.
     */
    @SerializedName("rt")
    @Expose
    private long rt;

    @SerializedName("payload")
    @Expose
    private String payload;

    /**
     * Gson reads and writes the field directly, so the JSON key is "eShopToken" whatever the
     * accessors are called.
     */
    @SerializedName("eShopToken")
    @Expose
    private String eShopToken;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("profile_id")
    @Expose
    private String profile_id;

    @SerializedName("encounter_id")
    @Expose
    private String encounter_id;

    @SerializedName("patient_user")
    @Expose
    private String patient_user;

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

    public Integer getOemID() {
        return oemID;
    }

    public void setOemID(Integer oemID) {
        this.oemID = oemID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGmd() {
        return gmd;
    }

    public void setGmd(String gmd) {
        this.gmd = gmd;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public long getRt() {
        return rt;
    }

    public void setRt(long rt) {
        this.rt = rt;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getEShopToken() {
        return eShopToken;
    }

    public void setEShopToken(String eShopToken) {
        this.eShopToken = eShopToken;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getEncounter_id() {
        return encounter_id;
    }

    public void setEncounter_id(String encounter_id) {
        this.encounter_id = encounter_id;
    }

    public String getPatient_user() {
        return patient_user;
    }

    public void setPatient_user(String patient_user) {
        this.patient_user = patient_user;
    }
}
