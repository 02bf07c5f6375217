/*
 * Gson pair for an assessment score: Request sends an encounter id as a string, and Response reads
 * a score back, also as a string.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The score of an assessment.
 */
public class Score {

    public static class Request {

        @SerializedName("encounterID")
        @Expose
        private String encounterID;

        public String getEncounterID() {
            return encounterID;
        }

        public void setEncounterID(String encounterID) {
            this.encounterID = encounterID;
        }
    }

    public static class Response {

        /**
         * score is not parsed to a number here; callers that need one must convert it and handle
         * text that fails to parse.
         */
        @SerializedName("score")
        @Expose
        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
