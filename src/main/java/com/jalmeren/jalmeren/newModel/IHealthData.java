/*
 * Gson reads the "data" array into Data readings, each with a systolic value, a diastolic value, a
 * heart rate and a measure time. Every numeric field is boxed, so a reading that lacks a key keeps
 * null there, and unboxing that null throws NullPointerException.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Blood pressure readings from an iHealth monitor.
 */
public class IHealthData {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One reading; measureTime is epoch seconds.
     */
    public static class Data {

        /**
         * A string id for the reading, passed through unparsed.
         */
        @SerializedName("dataID")
        @Expose
        private String dataID;

        /**
         * sys and dia are the two pressure values of the reading, as Integers that may be null.
         */
        @SerializedName("sys")
        @Expose
        private Integer sys;

        @SerializedName("dia")
        @Expose
        private Integer dia;

        @SerializedName("heartRate")
        @Expose
        private Integer heartRate;

        /**
         * Seconds, not the milliseconds that java.util.Date expects, so multiply by 1000 first:
         * 1700000000 becomes 1700000000000. The product is computed as a long after unboxing, so
         * it does not overflow.
         */
        @SerializedName("measureTime")
        @Expose
        private Long measureTime;

        public String getDataID() {
            return dataID;
        }

        public void setDataID(String dataID) {
            this.dataID = dataID;
        }

        public Integer getSys() {
            return sys;
        }

        public void setSys(Integer sys) {
            this.sys = sys;
        }

        public Integer getDia() {
            return dia;
        }

        public void setDia(Integer dia) {
            this.dia = dia;
        }

        public Integer getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(Integer heartRate) {
            this.heartRate = heartRate;
        }

        public Long getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(Long measureTime) {
            this.measureTime = measureTime;
        }
    }
}
