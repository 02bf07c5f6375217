/*
 * Holds four strings read from JSON under keys named like the fields, and returns each with null
 * replaced by an empty string, so callers can split or parse them without a null check. The
 * setters store whatever they get, null included; the fallback happens only when a value is read.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The clinic's "WelcomeScreenPrompts": the rotating titles and details of the welcome screen, each
 * list separated by "|", and their colours as comma-separated "r,g,b,alpha" components.
 */
public class WelcomeScreenTextModel implements Serializable {

    @SerializedName("registrationTitles")
    @Expose
    private String registrationTitles;

    @SerializedName("registrationDetails")
    @Expose
    private String registrationDetails;

    @SerializedName("registrationTitleColor")
    @Expose
    private String registrationTitleColor;

    @SerializedName("registrationDetailsColor")
    @Expose
    private String registrationDetailsColor;

    /**
     * Gson leaves the field null when the JSON has no registrationTitles, so this returns "" and a
     * caller that splits it gets one empty piece instead of a NullPointerException.
     */
    public String getRegistrationTitles() {
        return registrationTitles != null ? registrationTitles : "";
    }

    public void setRegistrationTitles(String registrationTitles) {
        this.registrationTitles = registrationTitles;
    }

    public String getRegistrationDetails() {
        return registrationDetails != null ? registrationDetails : "";
    }

    public void setRegistrationDetails(String registrationDetails) {
        this.registrationDetails = registrationDetails;
    }

    public String getRegistrationTitleColor() {
        return registrationTitleColor != null ? registrationTitleColor : "";
    }

    public void setRegistrationTitleColor(String registrationTitleColor) {
        this.registrationTitleColor = registrationTitleColor;
    }

    public String getRegistrationDetailsColor() {
        return registrationDetailsColor != null ? registrationDetailsColor : "";
    }

    public void setRegistrationDetailsColor(String registrationDetailsColor) {
        this.registrationDetailsColor = registrationDetailsColor;
    }
}
