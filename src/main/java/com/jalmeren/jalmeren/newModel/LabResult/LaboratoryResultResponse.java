/*
 * Gson model of a lab results reply: a list of LaboratoryResult entries whose status and sub type
 * are numeric codes. LaboratoryResultById pairs a code with a label, so a caller turns
 * resultStatus or labSubType into text by finding the entry whose id equals that code.
 */
package com.jalmeren.jalmeren.newModel.LabResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lab results of a patient.
 */
public class LaboratoryResultResponse {

    @SerializedName("list")
    @Expose
    private List<LaboratoryResult> list;

    public List<LaboratoryResult> getList() {
        return list;
    }

    public void setList(List<LaboratoryResult> list) {
        this.list = list;
    }

    /**
     * One lab result; resultDate is epoch seconds.
     */
    public static class LaboratoryResult {

        /**
         * All three fields are boxed and stay null when the reply omits their key, so unboxing any
         * of them into a primitive throws NullPointerException.
         */
        @SerializedName("resultStatus")
        @Expose
        private Integer resultStatus;

        @SerializedName("resultDate")
        @Expose
        private Long resultDate;

        @SerializedName("labSubType")
        @Expose
        private Integer labSubType;

        public Integer getResultStatus() {
            return resultStatus;
        }

        public void setResultStatus(Integer resultStatus) {
            this.resultStatus = resultStatus;
        }

        public Long getResultDate() {
            return resultDate;
        }

        public void setResultDate(Long resultDate) {
            this.resultDate = resultDate;
        }

        public Integer getLabSubType() {
            return labSubType;
        }

        public void setLabSubType(Integer labSubType) {
            this.labSubType = labSubType;
        }
    }

    /**
     * A code and its label, as the clinic config lists result states and test types.
     */
    public static class LaboratoryResultById {

        @SerializedName("id")
        @Expose
        private Integer id;

        /**
         * value is the label for id; matching goes by id, so compare the Integers with equals,
         * because == on boxed values above 127 compares references.
         */
        @SerializedName("value")
        @Expose
        private String value;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
