/*
 * Carries three strings to the login call; Gson writes each under the key in its SerializedName,
 * so renaming a Java field is harmless but changing an annotation changes the request.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the GGH login.
 */
public class SympLoginRequestAPI {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Sent under the exact key "gghPath"; if left null it is omitted from the JSON under Gson's
     * default settings.
     */
    @SerializedName("gghPath")
    @Expose
    private String gghPath;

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

    public String getGghPath() {
        return gghPath;
    }

    public void setGghPath(String gghPath) {
        this.gghPath = gghPath;
    }
}
