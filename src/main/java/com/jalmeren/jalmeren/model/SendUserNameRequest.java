/*
 * Wraps a single string that Gson writes under the key email; if email is never set, default Gson
 * settings write an empty object {}.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that sends a user name.
 */
public class SendUserNameRequest {

    @SerializedName("email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
