/*
 * Request body with the starting user's id and a list of other user ids, each sent by Gson under
 * its annotated key.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that starts a conversation with the given users.
 */
public class CreateConcersationRequestAPI {

    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * Written as a JSON array of strings in list order; nothing here adds userID to it or removes
     * duplicates.
     */
    @SerializedName("users")
    @Expose
    private List<String> users;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }
}
