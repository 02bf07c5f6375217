/*
 * Wraps the reply that lists a user's medical records: count and the record list arrive side by
 * side, and each entry is a MedicalRecordsList with its own id, text fields, timestamp and
 * selection flag. Gson fills everything by the SerializedName keys. getMedicalRecordsList returns
 * the stored list itself, so setChecked on an entry changes the entry this object holds.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The medical records of a user.
 */
public class MedicalRecordList {

    /**
     * Taken as sent; nothing ties it to medicalRecordsList.size(), and it stays 0 when the key is
     * missing.
     */
    @SerializedName("count")
    @Expose
    private int count;

    /**
     * null, not empty, when the reply has no medicalRecordsList key.
     */
    @SerializedName("medicalRecordsList")
    @Expose
    private List<MedicalRecordsList> medicalRecordsList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MedicalRecordsList> getMedicalRecordsList() {
        return medicalRecordsList;
    }

    public void setMedicalRecordsList(List<MedicalRecordsList> medicalRecordsList) {
        this.medicalRecordsList = medicalRecordsList;
    }

    /**
     * One medical record. recordDate is epoch milliseconds; checked marks the records picked on
     * screen.
     */
    public static class MedicalRecordsList {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("url")
        @Expose
        private String url;

        /**
         * Boxed, so a record without a date reads back null, and new Date(getRecordDate()) would
         * then throw on unboxing.
         */
        @SerializedName("recordDate")
        @Expose
        private Long recordDate;

        /**
         * Also carries a SerializedName key, so serializing a record writes its current checked
         * value; it reads false when the reply leaves it out.
         */
        @SerializedName("checked")
        @Expose
        private boolean checked;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Long getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(Long recordDate) {
            this.recordDate = recordDate;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
