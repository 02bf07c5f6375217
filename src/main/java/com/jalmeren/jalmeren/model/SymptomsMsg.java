/*
 * Describes an action message as Gson-mapped objects: an action type string, optional video and
 * help URLs, and a list of ActionParam entries, each of which may carry one nested Answer. Values
 * pass through unchanged, nothing is parsed or validated, and unset fields stay null. ActionParam
 * and Answer are inner classes, so building one directly in code needs an enclosing SymptomsMsg
 * instance.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SymptomsMsg {

    @SerializedName("actionType")
    @Expose
    private String actionType;
    /**
     * Starts null, so a message with no actionParams key leaves this null rather than an empty
     * list.
     */
    @SerializedName("actionParams")
    @Expose
    private List<ActionParam> actionParams = null;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("helpUrl")
    @Expose
    private String helpUrl;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public List<ActionParam> getActionParams() {
        return actionParams;
    }

    public void setActionParams(List<ActionParam> actionParams) {
        this.actionParams = actionParams;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }


    public class ActionParam {

        @SerializedName("actionTitle")
        @Expose
        private String actionTitle;

        /**
         * These Boolean flags are boxed and can be null when their key is absent, so unboxing one
         * into a boolean without a null check throws a NullPointerException.
         */
        @SerializedName("overrideClinicFee")
        @Expose
        private Boolean overrideClinicFee;

        /**
         * Kept as text and never parsed here, so callers must convert it themselves before doing
         * any arithmetic.
         */
        @SerializedName("amount")
        @Expose
        private String amount;

        @SerializedName("protocolPharmacy")
        @Expose
        private Boolean protocolPharmacy;

        @SerializedName("pharmacyID")
        @Expose
        private String pharmacyID;

        @SerializedName("answer")
        @Expose
        private Answer answer;

        @SerializedName("cardInfoOnly")
        @Expose
        private Boolean cardInfoOnly;

        public Answer getAnswer() {
            return answer;
        }

        public void setAnswer(Answer answer) {
            this.answer = answer;
        }

        public String getActionTitle() {
            return actionTitle;
        }

        public void setActionTitle(String actionTitle) {
            this.actionTitle = actionTitle;
        }

        public Boolean getOverrideClinicFee() {
            return overrideClinicFee;
        }

        public void setOverrideClinicFee(Boolean overrideClinicFee) {
            this.overrideClinicFee = overrideClinicFee;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Boolean getProtocolPharmacy() {
            return protocolPharmacy;
        }

        public void setProtocolPharmacy(Boolean protocolPharmacy) {
            this.protocolPharmacy = protocolPharmacy;
        }

        public String getPharmacyID() {
            return pharmacyID;
        }

        public void setPharmacyID(String pharmacyID) {
            this.pharmacyID = pharmacyID;
        }

        public Boolean getCardInfoOnly() {
            return cardInfoOnly;
        }

        public void setCardInfoOnly(Boolean cardInfoOnly) {
            this.cardInfoOnly = cardInfoOnly;
        }

    }

    /**
     * A variable triple of name, declared type and value. The value is always stored as a String
     * whatever varType says, so reading it as another type is left to the caller.
     */
    public class Answer {

        @SerializedName("varName")
        @Expose
        private String varName;
        @SerializedName("varType")
        @Expose
        private String varType;
        @SerializedName("varValue")
        @Expose
        private String varValue;

        public String getVarName() {
            return varName;
        }

        public void setVarName(String varName) {
            this.varName = varName;
        }

        public String getVarType() {
            return varType;
        }

        public void setVarType(String varType) {
            this.varType = varType;
        }

        public String getVarValue() {
            return varValue;
        }

        public void setVarValue(String varValue) {
            this.varValue = varValue;
        }

    }
}
