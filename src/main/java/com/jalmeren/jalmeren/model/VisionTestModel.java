/*
 * The outer class has no fields; the nested VisionTest is the JSON-mapped record, and
 * @SerializedName binds each key to the field of the same name. Every value, including the date
 * and the three eye scores, arrives as a string that Gson passes through unparsed. A key missing
 * from the JSON leaves its field null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The results of a vision test.
 */
public class VisionTestModel {

    /**
     * One vision test; type is "distance" or "near".
     */
    public static class VisionTest {

        @SerializedName("type")
        @Expose
        private String type;

        /**
         * Kept as text with no date parsing, so its format is whatever the JSON carried.
         */
        @SerializedName("date")
        @Expose
        private String date;

        /**
         * left, right and both hold the score for each eye and for both together, all as raw text.
         */
        @SerializedName("left")
        @Expose
        private String left;

        @SerializedName("right")
        @Expose
        private String right;

        @SerializedName("both")
        @Expose
        private String both;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public String getBoth() {
            return both;
        }

        public void setBoth(String both) {
            this.both = both;
        }
    }
}
