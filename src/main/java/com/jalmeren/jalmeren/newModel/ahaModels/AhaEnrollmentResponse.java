/*
 * Maps a reply shaped as {"data": {"enrollment": {"id", "careplanCode"}}} onto nested classes, so
 * the enrollment is read through getData().getEnrollment(). Each level is null when its key is
 * absent from the reply.
 */
package com.jalmeren.jalmeren.newModel.ahaModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an AHA enrollment.
 */
public class AhaEnrollmentResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("enrollment")
        @Expose
        private Enrollment enrollment;

        public Enrollment getEnrollment() {
            return enrollment;
        }

        public void setEnrollment(Enrollment enrollment) {
            this.enrollment = enrollment;
        }
    }

    public static class Enrollment {

        /**
         * id is a boxed Integer, so a reply without an id yields null rather than 0; unboxing it
         * to int without a check throws a NullPointerException.
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("careplanCode")
        @Expose
        private String careplanCode;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCareplanCode() {
            return careplanCode;
        }

        public void setCareplanCode(String careplanCode) {
            this.careplanCode = careplanCode;
        }
    }
}
