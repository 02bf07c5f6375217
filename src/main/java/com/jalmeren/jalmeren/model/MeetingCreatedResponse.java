/*
 * Reads the reply to a new meeting: Gson fills the meeting id, the session and token strings, the
 * payment token, the price and a users list whose entries are User objects with names and an image
 * url. Nothing is computed; each getter returns what was read or last set, and any key absent from
 * the reply leaves its field null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to a new meeting: its id, session and participants.
 */
public class MeetingCreatedResponse {

    /**
     * Boxed Integer, so a reply without meetingId reads back null instead of 0, and unboxing it
     * then throws.
     */
    @SerializedName("meetingId")
    @Expose
    private Integer meetingId;

    @SerializedName("sessionID")
    @Expose
    private String sessionID;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("paymentToken")
    @Expose
    private String paymentToken;

    /**
     * Kept as the string the reply sends; no parsing to a number happens here.
     */
    @SerializedName("price")
    @Expose
    private String price;

    /**
     * null when the reply has no users key; getUsers returns this same list, not a copy.
     */
    @SerializedName("users")
    @Expose
    private List<User> users;

    public Integer getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Integer meetingId) {
        this.meetingId = meetingId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * One meeting participant as four strings, each null when its key is missing.
     */
    public static class User {

        @SerializedName("userName")
        @Expose
        private String userName;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
