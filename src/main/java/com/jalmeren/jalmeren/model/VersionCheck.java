/*
 * Holds one field that Gson fills from the "majorVersion" JSON key. The version stays a string, so
 * comparing it as text would put "10" before "9".
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest app version known to the server.
 */
public class VersionCheck {

    @SerializedName("majorVersion")
    @Expose
    private String majorVersion;

    public String getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }
}
