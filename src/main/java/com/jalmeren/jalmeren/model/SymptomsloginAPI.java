/*
 * Gson fills these five strings from the login or account reply; any key missing from the JSON
 * leaves its field null, so token needs a null check before it is used.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the GGH login and account calls.
 */
public class SymptomsloginAPI {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * status is kept as a string, so comparing it needs String equality rather than a number test.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * dateOfBirth is stored as raw text; no date parsing happens here.
     */
    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
}
