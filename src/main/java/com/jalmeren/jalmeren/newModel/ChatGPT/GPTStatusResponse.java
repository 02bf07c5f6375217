/*
 * Holds a Gson-mapped pair of values, a consent flag and its date, behind plain getters and
 * setters with no checks.
 */
package com.jalmeren.jalmeren.newModel.ChatGPT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GPTStatusResponse {

    /**
     * Boxed Boolean, so an absent or null "consent" key leaves null, and unboxing that in a
     * condition throws.
     */
    @SerializedName("consent")
    @Expose
    private Boolean consent;
    @SerializedName("consentDate")
    @Expose
    private String consentDate;

    public Boolean getConsent() {
        return consent;
    }

    public void setConsent(Boolean consent) {
        this.consent = consent;
    }

    public String getConsentDate() {
        return consentDate;
    }

    public void setConsentDate(String consentDate) {
        this.consentDate = consentDate;
    }

}
