/*
 * Reads a reply with a status number, a token and a nested rs object whose only field is a
 * Prescription. Rs is static, so Gson builds it directly.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the eShop API; sta 1 means success.
 */
public class EShopCheckLoginResponse {

    /**
     * A primitive int, so a reply without "sta" leaves it 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("sta")
    @Expose
    private int sta;

    @SerializedName("tk")
    @Expose
    private String tk;

    @SerializedName("rs")
    @Expose
    private Rs rs;

    public int getSta() {
        return sta;
    }

    public void setSta(int sta) {
        this.sta = sta;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public Rs getRs() {
        return rs;
    }

    public void setRs(Rs rs) {
        this.rs = rs;
    }

    public static class Rs {

        /**
         * Null when the reply has no rs or rs has no prescription, so check each level before use.
         */
        @SerializedName("prescription")
        @Expose
        private Prescription prescription;

        public Prescription getPrescription() {
            return prescription;
        }

        public void setPrescription(Prescription prescription) {
            this.prescription = prescription;
        }
    }
}
