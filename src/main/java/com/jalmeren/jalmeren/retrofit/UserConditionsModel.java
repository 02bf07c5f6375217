/*
 * Gson wrapper whose "userConditionList" array becomes a list of UserConditionList entries. The
 * list is null when the key is absent from the JSON.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The conditions of a user.
 */
public class UserConditionsModel {

    @SerializedName("userConditionList")
    @Expose
    private List<UserConditionList> userConditionList;

    public List<UserConditionList> getUserConditionList() {
        return userConditionList;
    }

    public void setUserConditionList(List<UserConditionList> userConditionList) {
        this.userConditionList = userConditionList;
    }
}
