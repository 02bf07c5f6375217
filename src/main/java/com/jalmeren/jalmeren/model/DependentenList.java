/*
 * Wraps a list of Lists entries, each describing one linked person by an id token, names, email,
 * date of birth, gender, image link, an int role and an authorized flag. The wrapper and each
 * entry implement Serializable, so the whole list can be written with Java serialization. Gson
 * fills the entries from a JSON object whose list key holds an array.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The dependants and care givers of a user.
 */
public class DependentenList implements Serializable {

    /**
     * Null when the JSON has no list key, and empty for an empty array; the getter returns the
     * stored list itself.
     */
    @SerializedName("list")
    @Expose
    private List<Lists> list;

    public List<Lists> getList() {
        return list;
    }

    public void setList(List<Lists> list) {
        this.list = list;
    }

    /**
     * One dependant. token is the dependant's user id; role 1 is a dependant, 2 a care giver.
     */
    public class Lists implements Serializable {

        /**
         * Lists is an inner class, so each entry holds a reference to its enclosing
         * DependentenList, and Java serialization of one entry also writes that wrapper and every
         * entry in it.
         */
        @SerializedName("token")
        @Expose
        private String token;

        @SerializedName("username")
        @Expose
        private String username;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("middle")
        @Expose
        private String middle;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        /**
         * dob and gender are plain strings with no parsing; their format is whatever the JSON
         * supplies.
         */
        @SerializedName("dob")
        @Expose
        private String dob;

        @SerializedName("gender")
        @Expose
        private String gender;

        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        /**
         * role is a primitive int, so an entry whose JSON lacks role reads as 0, a value the class
         * comment does not name.
         */
        @SerializedName("role")
        @Expose
        private int role;

        @SerializedName("authorized")
        @Expose
        private boolean authorized;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getMiddle() {
            return middle;
        }

        public void setMiddle(String middle) {
            this.middle = middle;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * Uses the is prefix, unlike the get-prefixed boolean getters elsewhere; Gson reads the
         * field directly, so a missing key reads as false.
         */
        public boolean isAuthorized() {
            return authorized;
        }

        public void setAuthorized(boolean authorized) {
            this.authorized = authorized;
        }
    }
}
