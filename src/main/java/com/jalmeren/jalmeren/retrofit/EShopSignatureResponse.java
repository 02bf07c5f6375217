/*
 * Holds a base URL and the values uid, gmd, tk, rt and signature read from one reply. The class
 * implements Serializable so a whole instance can go through Java serialization. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * fields means objects serialized before the change can no longer be read.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A signed eShop session to open in a web view.
 */
public class EShopSignatureResponse implements Serializable {

    @SerializedName("baseUrl")
    @Expose
    private String baseUrl;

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
     * Primitive long, so it is 0 when the reply has no "rt".
     */
    @SerializedName("rt")
    @Expose
    private long rt;

    @SerializedName("signature")
    @Expose
    private String signature;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
