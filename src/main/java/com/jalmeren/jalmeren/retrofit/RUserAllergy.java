/*
 * Gson model of one allergy recorded for a user. It holds its own entry id, the user, the allergy
 * and its category (each as an id plus a display name) and an optional drug id. Every id is typed
 * as String, not as a number. UserAllergiesModel gathers these entries into a list.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An allergy of a user. extraData is a JSON string.
 */
public class RUserAllergy {

    /**
     * Identifies this user-allergy entry itself. It is distinct from allergyID, which names the
     * allergy that the entry points to.
     */
    @SerializedName("userAllergyID")
    @Expose
    private String userAllergyID;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("allergyID")
    @Expose
    private String allergyID;

    @SerializedName("allergyName")
    @Expose
    private String allergyName;

    @SerializedName("allergyCategoryID")
    @Expose
    private String allergyCategoryID;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    /**
     * Holds a value only when the allergy refers to a drug. Nothing in this model requires it.
     */
    @SerializedName("drugID")
    @Expose
    private String drugID;

    /**
     * Kept as raw text. The model never parses it, so a caller must decode the JSON itself.
     */
    @SerializedName("extraData")
    @Expose
    private String extraData;

    public String getUserAllergyID() {
        return userAllergyID;
    }

    public void setUserAllergyID(String userAllergyID) {
        this.userAllergyID = userAllergyID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getAllergyID() {
        return allergyID;
    }

    public void setAllergyID(String allergyID) {
        this.allergyID = allergyID;
    }

    public String getAllergyName() {
        return allergyName;
    }

    public void setAllergyName(String allergyName) {
        this.allergyName = allergyName;
    }

    public String getAllergyCategoryID() {
        return allergyCategoryID;
    }

    public void setAllergyCategoryID(String allergyCategoryID) {
        this.allergyCategoryID = allergyCategoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDrugID() {
        return drugID;
    }

    public void setDrugID(String drugID) {
        this.drugID = drugID;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
