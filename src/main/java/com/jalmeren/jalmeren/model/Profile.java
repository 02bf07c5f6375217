package com.jalmeren.jalmeren.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of a profile update; extraData goes out as a JSON object.
 */
public class Profile {

    @SerializedName("extraData")
    @Expose
    private JsonObject extraData;

    public JsonObject getExtraData() {
        return extraData;
    }

    public void setExtraData(JsonObject extraData) {
        this.extraData = extraData;
    }
}
