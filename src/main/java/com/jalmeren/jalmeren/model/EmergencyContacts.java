/*
 * Keeps a contact's name and phone as a Gson-mapped pair, nested as a static Serializable class
 * inside an outer class that has no fields, so the pair can be built and passed on its own.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The emergency contacts of a user.
 */
public class EmergencyContacts {

    /**
     * The emergency contact kept in a profile.
     */
    public static class EmergencyContactsProfile implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * The phone stays a string, so a leading plus sign or zeros survive exactly as sent.
         */
        @SerializedName("phone")
        @Expose
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
