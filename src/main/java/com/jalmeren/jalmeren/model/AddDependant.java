/*
 * Gson body for the dependant calls, sent under the keys userID, username, authorized, role and
 * token. The boolean and int fields always appear in the JSON, as false and 0 when never set,
 * while a string left null is left out under Gson's default settings.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that adds or removes a dependant. role 1 is a dependant, 2 a care giver.
 */
public class AddDependant {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("authorized")
    @Expose
    private boolean authorized;

    /**
     * Defaults to 0, which is neither of the two roles, when setRole is not called.
     */
    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("token")
    @Expose
    private String token;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Named get rather than is, so bean tools see the property as authorized.
     */
    public boolean getAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
