/*
 * Holds a vitals listing read by Gson: a count and a list of Vitals entries, each with a type id,
 * data text, a numeric date, that date as text, and an id. count is stored as sent and is not
 * computed from the list size, so the two can differ.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VitalLatestListModel {
    /**
     * Null rather than empty when the key is absent; check before iterating or calling size().
     */
    @Expose
    @SerializedName("vitalsList")
    private List<Vitals> vitalsList = null;
    /**
     * Integer wrapper; null when missing, and unboxing it then throws.
     */
    @Expose
    @SerializedName("count")
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<Vitals> getVitalsList() {
        return vitalsList;
    }

    public void setVitalsList(List<Vitals> vitalsList) {
        this.vitalsList = vitalsList;
    }


    /**
     * One vital reading; as a non-static inner class, direct construction needs an enclosing
     * VitalLatestListModel.
     */
    public class Vitals {

        @Expose
        @SerializedName("vitalTypeID")
        private Integer vitalTypeID;
        /**
         * Reading kept as raw text; it is not parsed into a number here.
         */
        @Expose
        @SerializedName("vitalData")
        private String vitalData;
        /**
         * vitalDate and vitalDateString come from separate keys and are not converted into each
         * other, so either can be set while the other is null.
         */
        @Expose
        @SerializedName("vitalDate")
        private Long vitalDate;
        @Expose
        @SerializedName("vitalID")
        private Integer vitalID;
        @Expose
        @SerializedName("vitalDateString")
        private String vitalDateString;

        public String getVitalDateString() {
            return vitalDateString;
        }

        public void setVitalDateString(String vitalDateString) {
            this.vitalDateString = vitalDateString;
        }

        public Integer getVitalID() {
            return vitalID;
        }

        public void setVitalID(Integer vitalID) {
            this.vitalID = vitalID;
        }

        public Long getVitalDate() {
            return vitalDate;
        }

        public void setVitalDate(Long vitalDate) {
            this.vitalDate = vitalDate;
        }

        public String getVitalData() {
            return vitalData;
        }

        public void setVitalData(String vitalData) {
            this.vitalData = vitalData;
        }

        public Integer getVitalTypeID() {
            return vitalTypeID;
        }

        public void setVitalTypeID(Integer vitalTypeID) {
            this.vitalTypeID = vitalTypeID;
        }

    }

}
