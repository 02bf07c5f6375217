/*
 * Gson model of one condition of a user, one entry of the list in UserConditionsModel. It holds
 * the user and condition ids, a description, extra data kept as raw text and a selected flag.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A condition of a user. selected marks the conditions picked on screen.
 */
public class UserConditionList {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("conditionID")
    @Expose
    private String conditionID;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Kept as unparsed text. The model never looks inside it.
     */
    @SerializedName("extraData")
    @Expose
    private String extraData;

    /**
     * A primitive boolean, so an entry read from JSON without a "selected" key starts out false.
     * It can be flipped without touching the other fields.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getConditionID() {
        return conditionID;
    }

    public void setConditionID(String conditionID) {
        this.conditionID = conditionID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
