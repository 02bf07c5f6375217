/*
 * Holds the user id and promo code string that Gson writes under userID and code. Neither is
 * checked here, and an unset one stays null, which a default Gson leaves out of the JSON.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that counts one use of a promo code.
 */
public class IncrementPromotionCount {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("code")
    @Expose
    private String code;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
