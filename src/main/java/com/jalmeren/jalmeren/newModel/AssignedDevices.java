/*
 * Models a device-assignment listing together with per-device reading state. The top-level object
 * holds a count and a list of AssignedDevicesList entries. Each entry combines Gson-mapped
 * assignment data (clinic, user, active flag, assignment timestamps, IDs, serial number,
 * manufacturer, type, model, URL) with unannotated fields for measured values, their units, dates
 * and flags such as startReading and isPaired. Both classes implement Serializable, and the entry
 * class is static, so an entry can be created and passed around without an AssignedDevices parent.
 * Nothing here computes or checks a value; every field is stored and returned as given.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssignedDevices implements Serializable {

    /**
     * Static constants are class data, not instance state, so neither Java serialization nor
     * Gson's default settings write them out with an object.
     */
    public static final String strBloodPressure = "Blood Pressure";
    public static final String strWeight = "scale";
    public static final String strGlucose = "";
    public static final String strPeakFlow = "";
    public static final String strSPO2 = "spo2";
    public static final String strECGVitalId = "ecg";
    public static final String strTemperature = "";
    public static final String strHeight = "";
    public static final String strPainLevel = "pain";

    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * Starts null. The count is set separately, and nothing here keeps it equal to the list's
     * size.
     */
    @SerializedName("list")
    @Expose
    private List<AssignedDevicesList> list = null;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<AssignedDevicesList> getList() {
        return list;
    }

    public void setList(List<AssignedDevicesList> list) {
        this.list = list;
    }


    /**
     * Static nested, so new AssignedDevices.AssignedDevicesList() works without an outer instance.
     * Every field type is serializable, which lets an entry pass through Java serialization as a
     * whole.
     */
    public static class AssignedDevicesList implements Serializable {

        @SerializedName("clinicID")
        @Expose
        private String clinicID;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("active")
        @Expose
        private Boolean active;
        /**
         * Boxed Long timestamps: null means the key was absent, and no unit or time zone is
         * applied here.
         */
        @SerializedName("dateAssigned")
        @Expose
        private Long dateAssigned;
        /**
         * The annotation's key has to match the incoming JSON letter for letter, and the field and
         * its accessors reuse that same spelling.
         */
        @SerializedName("dateUnassinged")
        @Expose
        private Long dateUnassinged;
        @SerializedName("deviceId")
        @Expose
        private Integer deviceId;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("serialNumber")
        @Expose
        private String serialNumber;
        @SerializedName("manufacturer")
        @Expose
        private String manufacturer;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("url")
        @Expose
        private String url;
        private String cognifitOverAllScore;
        private String pefValue;
        private String fevValue;
        private String fvcValue;
        private String phqValue;
        /**
         * Readings are held as Strings, with units kept in separate fields (tempType, glucoseUnit,
         * weightUnit, heightUnit), so callers must parse each value and pair it with its unit
         * themselves.
         */
        private String spo2;
        private String spo2Pulse;
        private String bpSys;
        private String bpDia;
        private String bpPulse;
        private String temp;
        private String tempType;
        /**
         * Primitive booleans default to false and can never be null, unlike the boxed active flag
         * above.
         */
        private boolean startReading;
        private String glucose;
        private String glucoseUnit;
        private String weight;
        private String weightUnit;
        private String ecg;
        private String painLevel;
        /**
         * peakFEV, peakFVC and peakPEF are separate from fevValue, fvcValue and pefValue; setting
         * one of these sets leaves the other untouched.
         */
        private String peakFEV;
        private String peakFVC;
        private String peakPEF;
        /**
         * date and dateTime are independent strings; neither is derived from the other or from
         * dateAssigned.
         */
        private String date;
        private String dateTime;
        private boolean bothOption;
        private String height;
        private String heightUnit;
        /**
         * Starts as "0" rather than null, so getInches returns "0" until it is set. Gson keeps
         * this default when the JSON has no inches key, because the class has a no-argument
         * constructor that runs the initializer.
         */
        private String inches = "0";
        /**
         * The field is named isPaired, while its accessors isPaired() and setPaired() follow the
         * bean pattern for a property named paired; Gson works on fields, so it would use the key
         * isPaired.
         */
        private boolean isPaired;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPefValue() {
            return pefValue;
        }

        public void setPefValue(String pefValue) {
            this.pefValue = pefValue;
        }

        public String getFevValue() {
            return fevValue;
        }

        public void setFevValue(String fevValue) {
            this.fevValue = fevValue;
        }

        public String getFvcValue() {
            return fvcValue;
        }

        public void setFvcValue(String fvcValue) {
            this.fvcValue = fvcValue;
        }

        public String getPhqValue() {
            return phqValue;
        }

        public void setPhqValue(String phqValue) {
            this.phqValue = phqValue;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHeightUnit() {
            return heightUnit;
        }

        public void setHeightUnit(String heightUnit) {
            this.heightUnit = heightUnit;
        }

        public String getInches() {
            return inches;
        }

        public void setInches(String inches) {
            this.inches = inches;
        }

        public String getCognifitOverAllScore() {
            return cognifitOverAllScore;
        }

        public void setCognifitOverAllScore(String cognifitOverAllScore) {
            this.cognifitOverAllScore = cognifitOverAllScore;
        }

        public boolean isPaired() {
            return isPaired;
        }

        public void setPaired(boolean paired) {
            isPaired = paired;
        }

        public String getClinicID() {
            return clinicID;
        }

        public void setClinicID(String clinicID) {
            this.clinicID = clinicID;
        }

        public String getSpo2() {
            return spo2;
        }

        public void setSpo2(String spo2) {
            this.spo2 = spo2;
        }

        public String getSpo2Pulse() {
            return spo2Pulse;
        }

        public void setSpo2Pulse(String spo2Pulse) {
            this.spo2Pulse = spo2Pulse;
        }

        public String getBpSys() {
            return bpSys;
        }

        public void setBpSys(String bpSys) {
            this.bpSys = bpSys;
        }

        public String getBpDia() {
            return bpDia;
        }

        public void setBpDia(String bpDia) {
            this.bpDia = bpDia;
        }

        public String getBpPulse() {
            return bpPulse;
        }

        public void setBpPulse(String bpPulse) {
            this.bpPulse = bpPulse;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getTempType() {
            return tempType;
        }

        public void setTempType(String tempType) {
            this.tempType = tempType;
        }

        public boolean isStartReading() {
            return startReading;
        }

        public void setStartReading(boolean startReading) {
            this.startReading = startReading;
        }

        public String getGlucose() {
            return glucose;
        }

        public void setGlucose(String glucose) {
            this.glucose = glucose;
        }

        public String getGlucoseUnit() {
            return glucoseUnit;
        }

        public void setGlucoseUnit(String glucoseUnit) {
            this.glucoseUnit = glucoseUnit;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public void setWeightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
        }

        public String getEcg() {
            return ecg;
        }

        public void setEcg(String ecg) {
            this.ecg = ecg;
        }

        public String getPainLevel() {
            return painLevel;
        }

        public void setPainLevel(String painLevel) {
            this.painLevel = painLevel;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Integer deviceId) {
            this.deviceId = deviceId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Returns the boxed value, which is null when the active key was missing.
         */
        public Boolean getActive() {
            return active;
        }

        public void setActive(Boolean active) {
            this.active = active;
        }

        public Long getDateAssigned() {
            return dateAssigned;
        }

        public void setDateAssigned(Long dateAssigned) {
            this.dateAssigned = dateAssigned;
        }

        public Long getDateUnassinged() {
            return dateUnassinged;
        }

        public void setDateUnassinged(Long dateUnassinged) {
            this.dateUnassinged = dateUnassinged;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPeakPEF() {
            return peakPEF;
        }

        public void setPeakPEF(String peakPEF) {
            this.peakPEF = peakPEF;
        }

        public String getPeakFEV() {
            return peakFEV;
        }

        public void setPeakFEV(String peakFEV) {
            this.peakFEV = peakFEV;
        }

        public String getPeakFVC() {
            return peakFVC;
        }

        public void setPeakFVC(String peakFVC) {
            this.peakFVC = peakFVC;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public boolean isBothOption() {
            return bothOption;
        }

        public void setBothOption(boolean bothOption) {
            this.bothOption = bothOption;
        }

    }
}
