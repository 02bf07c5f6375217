/*
 * Reads the list of possible conversation partners: Gson fills patientList with PatientList
 * entries, each holding an email, first and last name and image url. getPatientList returns the
 * stored list itself, and it is null rather than empty when the reply has no patientList key.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The users one can start a conversation with.
 */
public class MessageUserList {

    @SerializedName("patientList")
    @Expose
    private List<PatientList> patientList;

    public List<PatientList> getPatientList() {
        return patientList;
    }

    public void setPatientList(List<PatientList> patientList) {
        this.patientList = patientList;
    }

    /**
     * One person in the list, held as four strings that are each null when their key is absent and
     * are returned as read.
     */
    public static class PatientList {

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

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
