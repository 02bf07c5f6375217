/*
 * Maps a JSON response into plain Java objects through Gson: the top level carries a unit, a rate
 * unit and a list of Egv entries, and each entry holds two time strings, integer values, a trend
 * string and a trend rate. The getters and setters only read and write the fields, with no checks
 * or conversion.
 */
package com.jalmeren.jalmeren.activities.newview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GluDexComResponse {

    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("rateUnit")
    @Expose
    private String rateUnit;
    /**
     * Stays null, not an empty list, when the JSON has no "egvs" key, so callers must check for
     * null before iterating.
     */
    @SerializedName("egvs")
    @Expose
    private List<Egv> egvs = null;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRateUnit() {
        return rateUnit;
    }

    public void setRateUnit(String rateUnit) {
        this.rateUnit = rateUnit;
    }

    public List<Egv> getEgvs() {
        return egvs;
    }

    public void setEgvs(List<Egv> egvs) {
        this.egvs = egvs;
    }

    /**
     * One element of the "egvs" array; as a non-static inner class, every instance belongs to an
     * enclosing GluDexComResponse.
     */
    public class Egv {

        @SerializedName("systemTime")
        @Expose
        private String systemTime;
        @SerializedName("displayTime")
        @Expose
        private String displayTime;
        /**
         * Boxed Integer, so a missing or null JSON value stays null instead of becoming 0.
         */
        @SerializedName("value")
        @Expose
        private Integer value;
        @SerializedName("realtimeValue")
        @Expose
        private Integer realtimeValue;
        /**
         * Typed as Object, so Gson fills it with whatever shape the JSON holds, such as a String,
         * a Double for any number, a map for an object, or null.
         */
        @SerializedName("smoothedValue")
        @Expose
        private Object smoothedValue;
        @SerializedName("status")
        @Expose
        private Object status;
        @SerializedName("trend")
        @Expose
        private String trend;
        /**
         * Boxed Double; like the other wrapper fields, its getter can return null.
         */
        @SerializedName("trendRate")
        @Expose
        private Double trendRate;

        public String getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }

        public String getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(String displayTime) {
            this.displayTime = displayTime;
        }

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        public Integer getRealtimeValue() {
            return realtimeValue;
        }

        public void setRealtimeValue(Integer realtimeValue) {
            this.realtimeValue = realtimeValue;
        }

        public Object getSmoothedValue() {
            return smoothedValue;
        }

        public void setSmoothedValue(Object smoothedValue) {
            this.smoothedValue = smoothedValue;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getTrend() {
            return trend;
        }

        public void setTrend(String trend) {
            this.trend = trend;
        }

        public Double getTrendRate() {
            return trendRate;
        }

        public void setTrendRate(Double trendRate) {
            this.trendRate = trendRate;
        }

    }
}
