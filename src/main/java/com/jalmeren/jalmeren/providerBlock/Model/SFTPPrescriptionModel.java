/*
 * Gson decodes the prescription settings into an action title and a list of CustomMedication
 * templates. Each template holds its medications with their strengths, a form, a quantity with
 * units, directions, refills and a check flag. Quantity and Refills are small objects rather than
 * plain values because the JSON nests them. Every value inside them is a String, so numbers arrive
 * as text and must be parsed before any arithmetic. Missing keys leave fields null, and check
 * false.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The SFTP prescription settings of the clinic config.
 */
public class SFTPPrescriptionModel {

    @SerializedName("actionTitle")
    @Expose
    private String actionTitle;

    /**
     * getCustomMedication returns null, not an empty list, when the config has no
     * "customMedication" key.
     */
    @SerializedName("customMedication")
    @Expose
    private List<CustomMedication> customMedication;

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public List<CustomMedication> getCustomMedication() {
        return customMedication;
    }

    public void setCustomMedication(List<CustomMedication> customMedication) {
        this.customMedication = customMedication;
    }

    /**
     * A prescription template; name is built on screen from the medications.
     */
    public static class CustomMedication {

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * A template can list several Medication entries, each with its own name and strength, and
         * their order follows the JSON array.
         */
        @SerializedName("medication")
        @Expose
        private List<Medication> medication;

        @SerializedName("form")
        @Expose
        private String form;

        @SerializedName("quantity")
        @Expose
        private Quantity quantity;

        @SerializedName("direction")
        @Expose
        private String direction;

        @SerializedName("refills")
        @Expose
        private Refills refills;

        /**
         * check is a primitive boolean serialized under "check", and it starts false for every
         * template decoded without that key.
         */
        @SerializedName("check")
        @Expose
        private boolean check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Medication> getMedication() {
            return medication;
        }

        public void setMedication(List<Medication> medication) {
            this.medication = medication;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public Quantity getQuantity() {
            return quantity;
        }

        public void setQuantity(Quantity quantity) {
            this.quantity = quantity;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public Refills getRefills() {
            return refills;
        }

        public void setRefills(Refills refills) {
            this.refills = refills;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Medication keeps strength as text, so a value such as "500 mg" decodes unchanged.
     */
    public static class Medication {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("strength")
        @Expose
        private String strength;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStrength() {
            return strength;
        }

        public void setStrength(String strength) {
            this.strength = strength;
        }
    }

    /**
     * Quantity pairs a value with its units, both strings; a value of "30" with units "tablets"
     * stays as those two separate strings.
     */
    public static class Quantity {

        @SerializedName("value")
        @Expose
        private String value;

        @SerializedName("units")
        @Expose
        private String units;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }
    }

    /**
     * Refills wraps a single string value. A template without "refills" has a null Refills object,
     * so getRefills().getValue() needs a null check first.
     */
    public static class Refills {

        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
