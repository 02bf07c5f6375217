/*
 * Maps a reply with an id, a message and a nested result that holds a code and a description.
 * Result is a static nested class, so Gson can build it without an outer instance.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the DoseSpot patient call; id -1 means the call failed.
 */
public class DoseSpotAddProviderResponse {

    /**
     * Boxed, so a reply without "id" leaves it null. Compare it with equals, or check for null
     * before unboxing, or the unboxing throws a NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("result")
    @Expose
    private Result result;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        /**
         * Kept as a String, so compare the code as text, not as a number.
         */
        @SerializedName("resultCode")
        @Expose
        private String resultCode;

        @SerializedName("resultDescription")
        @Expose
        private String resultDescription;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getResultDescription() {
            return resultDescription;
        }

        public void setResultDescription(String resultDescription) {
            this.resultDescription = resultDescription;
        }
    }
}
