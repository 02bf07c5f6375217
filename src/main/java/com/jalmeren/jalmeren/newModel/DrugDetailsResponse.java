/*
 * Maps a drug-details reply into two Gson-bound parts: an Item with the drug's descriptive fields
 * and codes, and a Result with a result code and description. The JSON uses capitalized keys such
 * as DoseForm and ResultCode, and each @SerializedName ties such a key to a lower-camel Java
 * field, so the Java names may change freely but the annotation strings must not. Item and Result
 * are inner classes, so building one directly in code needs an enclosing DrugDetailsResponse.
 * Values are stored as received with no checks, and a missing key leaves its field null.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DrugDetailsResponse {


    /**
     * Either part can be null if the reply omits it, so callers should check getItem() and
     * getResult() before reading their fields.
     */
    @SerializedName("Item")
    @Expose
    private Item item;
    @SerializedName("Result")
    @Expose
    private Result result;

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    /**
     * Descriptive drug data. Only DispenseUnitId and the three Integer Lexi IDs are numeric;
     * everything else is a String, a Boolean, an Object or a list of Objects.
     */
    public class Item {

        @SerializedName("DispenseUnitId")
        @Expose
        private Integer dispenseUnitId;
        @SerializedName("DoseForm")
        @Expose
        private String doseForm;
        @SerializedName("Route")
        @Expose
        private String route;
        @SerializedName("Strength")
        @Expose
        private String strength;
        @SerializedName("GenericProductName")
        @Expose
        private String genericProductName;
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double
         * for numbers, a Boolean, or a map or list for nested data. Callers must check the runtime
         * type before using it.
         */
        @SerializedName("GenericDrugName")
        @Expose
        private Object genericDrugName;
        /**
         * Identifier types are mixed: LexiGenProductId, LexiDrugSynId and LexiSynonymTypeId are
         * Integers, while LexiGenDrugId and RxCUI are Strings, so the JSON must supply numbers for
         * the first three.
         */
        @SerializedName("LexiGenProductId")
        @Expose
        private Integer lexiGenProductId;
        @SerializedName("LexiDrugSynId")
        @Expose
        private Integer lexiDrugSynId;
        @SerializedName("LexiSynonymTypeId")
        @Expose
        private Integer lexiSynonymTypeId;
        @SerializedName("LexiGenDrugId")
        @Expose
        private String lexiGenDrugId;
        @SerializedName("RxCUI")
        @Expose
        private String rxCUI;
        /**
         * A boxed Boolean that is null when the key is absent, so unboxing it without a check
         * throws.
         */
        @SerializedName("OTC")
        @Expose
        private Boolean oTC;
        @SerializedName("NDC")
        @Expose
        private String nDC;
        @SerializedName("Schedule")
        @Expose
        private String schedule;
        @SerializedName("DisplayName")
        @Expose
        private String displayName;
        /**
         * Also an Object, so the same runtime-type check as for genericDrugName applies.
         */
        @SerializedName("MonographPath")
        @Expose
        private Object monographPath;
        @SerializedName("DrugClassification")
        @Expose
        private String drugClassification;
        /**
         * The only key in this class written in lower camel case; the annotation must match that
         * spelling exactly, unlike its capitalized neighbours.
         */
        @SerializedName("monographUrl")
        @Expose
        private String monographUrl;
        /**
         * Elements are untyped Objects, and the list starts null, so an absent key leaves null
         * rather than an empty list.
         */
        @SerializedName("StateSchedules")
        @Expose
        private List<Object> stateSchedules = null;

        public Integer getDispenseUnitId() {
            return dispenseUnitId;
        }

        public void setDispenseUnitId(Integer dispenseUnitId) {
            this.dispenseUnitId = dispenseUnitId;
        }

        public String getDoseForm() {
            return doseForm;
        }

        public void setDoseForm(String doseForm) {
            this.doseForm = doseForm;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getStrength() {
            return strength;
        }

        public void setStrength(String strength) {
            this.strength = strength;
        }

        public String getGenericProductName() {
            return genericProductName;
        }

        public void setGenericProductName(String genericProductName) {
            this.genericProductName = genericProductName;
        }

        public Object getGenericDrugName() {
            return genericDrugName;
        }

        public void setGenericDrugName(Object genericDrugName) {
            this.genericDrugName = genericDrugName;
        }

        public Integer getLexiGenProductId() {
            return lexiGenProductId;
        }

        public void setLexiGenProductId(Integer lexiGenProductId) {
            this.lexiGenProductId = lexiGenProductId;
        }

        public Integer getLexiDrugSynId() {
            return lexiDrugSynId;
        }

        public void setLexiDrugSynId(Integer lexiDrugSynId) {
            this.lexiDrugSynId = lexiDrugSynId;
        }

        public Integer getLexiSynonymTypeId() {
            return lexiSynonymTypeId;
        }

        public void setLexiSynonymTypeId(Integer lexiSynonymTypeId) {
            this.lexiSynonymTypeId = lexiSynonymTypeId;
        }

        public String getLexiGenDrugId() {
            return lexiGenDrugId;
        }

        public void setLexiGenDrugId(String lexiGenDrugId) {
            this.lexiGenDrugId = lexiGenDrugId;
        }

        public String getRxCUI() {
            return rxCUI;
        }

        public void setRxCUI(String rxCUI) {
            this.rxCUI = rxCUI;
        }

        public Boolean getOTC() {
            return oTC;
        }

        public void setOTC(Boolean oTC) {
            this.oTC = oTC;
        }

        public String getNDC() {
            return nDC;
        }

        public void setNDC(String nDC) {
            this.nDC = nDC;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public Object getMonographPath() {
            return monographPath;
        }

        public void setMonographPath(Object monographPath) {
            this.monographPath = monographPath;
        }

        public String getDrugClassification() {
            return drugClassification;
        }

        public void setDrugClassification(String drugClassification) {
            this.drugClassification = drugClassification;
        }

        public List<Object> getStateSchedules() {
            return stateSchedules;
        }

        public void setStateSchedules(List<Object> stateSchedules) {
            this.stateSchedules = stateSchedules;
        }

        public String getMonographUrl() {
            return monographUrl;
        }

        public void setMonographUrl(String monographUrl) {
            this.monographUrl = monographUrl;
        }

    }

    /**
     * ResultCode is a String, so any success check compares text rather than numbers, and nothing
     * here decides which codes mean success.
     */
    public class Result {
        @SerializedName("ResultCode")
        @Expose
        private String resultCode;
        @SerializedName("ResultDescription")
        @Expose
        private String resultDescription;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }

    }
}
