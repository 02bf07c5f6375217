/*
 * Gson model of the payer list reply: codesList holds one CodesList entry per payer, each pairing
 * a code with a display name. A null codesList means the reply had no such key.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The insurance payers.
 */
public class PayerCodes {

    @SerializedName("codesList")
    @Expose
    private List<CodesList> codesList;

    public List<CodesList> getCodesList() {
        return codesList;
    }

    public void setCodesList(List<CodesList> codesList) {
        this.codesList = codesList;
    }

    public static class CodesList {

        /**
         * Nothing here keeps codes unique, so a reply may repeat one.
         */
        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
