/*
 * Describes one participant of a conversation as Gson reads it; implementing Serializable lets a
 * User travel through Java serialization, and since every field is a String the whole object
 * serializes without extra work.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user of a conversation.
 */
public class User implements Serializable {

    /**
     * userID is a string, and any key missing from the JSON leaves its field null.
     */
    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * screenName is separate from firstName and lastName; nothing here builds one from the others.
     */
    @SerializedName("screenName")
    @Expose
    private String screenName;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    /**
     * imageURL is kept as text and is null when the key is absent from the reply.
     */
    @SerializedName("imageURL")
    @Expose
    private String imageURL;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
