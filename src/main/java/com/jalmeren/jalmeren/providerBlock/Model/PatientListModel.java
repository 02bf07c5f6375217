/*
 * Gson decodes a patient-list reply into a total and a list of ClinicPatientList entries, one per
 * element of "clinicPatientList". Each entry is Serializable, so it can be passed in an Intent
 * extra or a Bundle. Each entry also carries a selection flag that is read with isChechked and
 * changed with setChechked.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The patients of a provider.
 */
public class PatientListModel {

    /**
     * total is boxed, so a reply without "total" leaves it null, and unboxing it into an int
     * without a check throws NullPointerException. Nothing here ties it to the size of
     * clinicPatientList.
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    @SerializedName("clinicPatientList")
    @Expose
    private List<ClinicPatientList> clinicPatientList;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ClinicPatientList> getClinicPatientList() {
        return clinicPatientList;
    }

    public void setClinicPatientList(List<ClinicPatientList> clinicPatientList) {
        this.clinicPatientList = clinicPatientList;
    }

    /**
     * One patient. chechked marks the patients picked on screen.
     */
    public static class ClinicPatientList implements Serializable {

        @SerializedName("userID")
        @Expose
        private String userID;

        @SerializedName("patientID")
        @Expose
        private String patientID;

        @SerializedName("clinicID")
        @Expose
        private String clinicID;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        /**
         * The field is spelled chechked but maps to the JSON key "checked", so renaming the field
         * alone changes nothing in the JSON. A reply without that key leaves it false.
         */
        @SerializedName("checked")
        @Expose
        private boolean chechked;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getPatientID() {
            return patientID;
        }

        public void setPatientID(String patientID) {
            this.patientID = patientID;
        }

        public String getClinicID() {
            return clinicID;
        }

        public void setClinicID(String clinicID) {
            this.clinicID = clinicID;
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

        public boolean isChechked() {
            return chechked;
        }

        public void setChechked(boolean chechked) {
            this.chechked = chechked;
        }
    }
}
