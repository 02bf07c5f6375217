/*
 * Holds four strings from an insurance card, each bound by Gson to the JSON key of the same name.
 * The getters and setters only pass values through, with no checks.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The prescription insurance card entered in an assessment; link is the uploaded card image.
 */
public class InsuranceModel {

    @SerializedName("cardholderId")
    @Expose
    private String cardholderId;

    /**
     * Kept as a String, so a value with leading zeros keeps them in the JSON.
     */
    @SerializedName("rxBin")
    @Expose
    private String rxBin;

    @SerializedName("rxGroup")
    @Expose
    private String rxGroup;

    /**
     * This is null until set. A default Gson omits a null link, so the card fields can be sent
     * without an image.
     */
    @SerializedName("link")
    @Expose
    private String link;

    public String getCardholderId() {
        return cardholderId;
    }

    public void setCardholderId(String cardholderId) {
        this.cardholderId = cardholderId;
    }

    public String getRxBin() {
        return rxBin;
    }

    public void setRxBin(String rxBin) {
        this.rxBin = rxBin;
    }

    public String getRxGroup() {
        return rxGroup;
    }

    public void setRxGroup(String rxGroup) {
        this.rxGroup = rxGroup;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
