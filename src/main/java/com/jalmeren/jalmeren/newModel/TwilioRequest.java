/*
 * Holds one string sent under the JSON key identity; with Gson's default settings a null identity
 * is omitted from the body.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a Twilio access token.
 */
public class TwilioRequest {

    @SerializedName("identity")
    @Expose
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
