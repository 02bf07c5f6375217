/*
 * Gson reads the "allergyList" array into AllergyList entries, each pairing an id with a display
 * name. The outer object only wraps the list. Callers read allergyID and allergyName straight from
 * each entry.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The allergies of one category that match a search.
 */
public class AllergyListCategory {

    @SerializedName("allergyList")
    @Expose
    private List<AllergyList> allergyList;

    public List<AllergyList> getAllergyList() {
        return allergyList;
    }

    public void setAllergyList(List<AllergyList> allergyList) {
        this.allergyList = allergyList;
    }

    public static class AllergyList {

        /**
         * Boxed Integer, so an entry without an id stays null, and unboxing it to int throws
         * NullPointerException.
         */
        @SerializedName("allergyID")
        @Expose
        private Integer allergyID;

        @SerializedName("allergyName")
        @Expose
        private String allergyName;

        public Integer getAllergyID() {
            return allergyID;
        }

        public void setAllergyID(Integer allergyID) {
            this.allergyID = allergyID;
        }

        public String getAllergyName() {
            return allergyName;
        }

        public void setAllergyName(String allergyName) {
            this.allergyName = allergyName;
        }
    }
}
