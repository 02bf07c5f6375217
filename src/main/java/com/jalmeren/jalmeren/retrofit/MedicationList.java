/*
 * Describes one medication in both directions: ids, drug and package ids and names, ndc, dosage,
 * reminders, notes, two URLs and an extraData string, all mapped by Gson. It also holds one flag
 * for on-screen row selection that Gson never touches. MedicationAdd and MedicationsModel both use
 * it as their element type, so changing a key here affects sending and reading alike.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A medication of a user. drugID "-1" marks a name the user typed.
 */
public class MedicationList {

    /**
     * Boxed: it is null when the JSON has no id, and a null id is left out when sent.
     */
    @SerializedName("medicationID")
    @Expose
    private Integer medicationID;

    /**
     * Compare with "-1".equals(drugID), which also copes with a null drugID; == on strings
     * compares references, not text.
     */
    @SerializedName("drugID")
    @Expose
    private String drugID;

    @SerializedName("drugName")
    @Expose
    private String drugName;

    @SerializedName("packageID")
    @Expose
    private String packageID;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("ndc")
    @Expose
    private String ndc;

    @SerializedName("dosage")
    @Expose
    private String dosage;

    /**
     * Reminders travel as a single string; any structure inside it is for the caller to encode and
     * decode.
     */
    @SerializedName("reminders")
    @Expose
    private String reminders;

    @SerializedName("notes")
    @Expose
    private String notes;

    @SerializedName("monographUrl")
    @Expose
    private String monographUrl;

    @SerializedName("imageURL")
    @Expose
    private String imageURL;

    /**
     * Also a plain string: nested data must be turned into text before it is set here, and Gson
     * will not parse that text on reading.
     */
    @SerializedName("extraData")
    @Expose
    private String extraData;

    public Integer getMedicationID() {
        return medicationID;
    }

    public void setMedicationID(Integer medicationID) {
        this.medicationID = medicationID;
    }

    public String getDrugID() {
        return drugID;
    }

    public void setDrugID(String drugID) {
        this.drugID = drugID;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getPackageID() {
        return packageID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getNdc() {
        return ndc;
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getReminders() {
        return reminders;
    }

    public void setReminders(String reminders) {
        this.reminders = reminders;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getMonographUrl() {
        return monographUrl;
    }

    public void setMonographUrl(String monographUrl) {
        this.monographUrl = monographUrl;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Whether the row of this medication is selected on screen; not part of the JSON.
     */
    private transient boolean selectionState;

    /**
     * Starts false on every object Gson builds, because Gson skips transient fields when reading;
     * selection must be set again after a reload.
     */
    public boolean getSelectionState() {
        return selectionState;
    }

    public void setSelectionState(boolean selectionState) {
        this.selectionState = selectionState;
    }
}
