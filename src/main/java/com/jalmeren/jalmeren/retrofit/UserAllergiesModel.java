/*
 * Gson wrapper whose "userAllergyList" array becomes a list of RUserAllergy entries. The list
 * stays null when the key is missing.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The allergies of a user.
 */
public class UserAllergiesModel {

    @SerializedName("userAllergyList")
    @Expose
    private List<RUserAllergy> userAllergyList;

    public List<RUserAllergy> getUserAllergyList() {
        return userAllergyList;
    }

    public void setUserAllergyList(List<RUserAllergy> userAllergyList) {
        this.userAllergyList = userAllergyList;
    }
}
