package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Wrapper for a vitals response. vitalsList and list hold the same element type under different
 * JSON keys. Whichever key the payload lacks stays null, so callers must check the one their
 * endpoint fills.
 */
public class VitalListModel {

    /**
     * Boxed, so a missing "count" stays null instead of 0. Unboxing it without a check throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("vitalsList")
    private List<VitalsList> vitalsList = null;
    @Expose
    @SerializedName("list")
    private List<VitalsList> list = null;


    public List<VitalsList> getList() {
        return list;
    }

    public void setList(List<VitalsList> list) {
        this.list = list;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<VitalsList> getVitalsList() {
        return vitalsList;
    }

    public void setVitalsList(List<VitalsList> vitalsList) {
        this.vitalsList = vitalsList;
    }

    /**
     * One vital record. vitalData holds a JSON object as a string, so its layout depends on
     * vitalTypeID. The set...Data methods below rebuild it in full each time.
     */
    public static class VitalsList {

        private boolean isSelected;private boolean isInEditMode;@Expose
        @SerializedName("userID")
        private String userID;
        @Expose
        @SerializedName("vitalID")
        private Integer vitalID;
        @Expose
        @SerializedName("vitalData")
        private String vitalData;
        @Expose
        @SerializedName("vitalTypeID")
        private Integer vitalTypeID;
        @Expose
        @SerializedName("vitalDate")
        private String vitalDate;

        public String getUserID() { return userID; }

        public void setUserID(String userID) { this.userID = userID;}

        public Integer getVitalID() {
            return vitalID;
        }

        public void setVitalID(Integer vitalID) {
            this.vitalID = vitalID;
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

        public String getVitalDate() {
            return vitalDate;
        }

        public void setVitalDate(String vitalDate) {
            this.vitalDate = vitalDate;
        }

        /**
         * vitalDate must be epoch milliseconds as decimal text. Long.parseLong throws
         * NumberFormatException on null or any other text. Example: "86400000" gives one day after
         * the epoch.
         */
        public Date getVitalDateFormat()
        {
            Date finaldate = new Date();
            finaldate.setTime(Long.parseLong(vitalDate));
            return finaldate;
        }

        /**
         * Every set...Data method replaces vitalData with a new JSON object string. Values go
         * inside quotes, so numbers arrive as JSON strings, and a null argument becomes the text
         * "null". The keys define the layout, not the parameter order: here s goes to "S" though
         * it is written last.
         */
        public void setBloodPressureVitalData(String s, String d, String r, String n, String rh, String p){

            vitalData =  "{ \"RH\":\""+rh+"\", \"D\":\""+d+"\", \"R\":\""+r+"\",\"P\":\""+p+"\", \"N\":\""+n+"\", \"S\":\""+s+"\"}";


        }


        public void setPulseOxiMeterVitalData(String o, String n, String p, String r, String b){

            vitalData =  "{\"O\":\""+o+"\",\"N\":\""+n+"\",\"R\":\""+r+"\",\"B\":\""+b+"\",\"P\":\""+p+"\"}";


        }


        public void setCholesterolVitalData(String h, String l, String t, String g, String n, String p){

            vitalData =  "{\"H\":\""+h+"\", \"T\":\""+t+"\",\"P\":\""+p+"\", \"G\":\""+g+"\", \"L\":\""+l+"\", \"N\":\""+n+"\"}";


        }



        public void setSleepingPatternsVitalData(String s, String a, String n, String p){

            vitalData =  "{\"S\":\""+s+"\", \"A\":\""+a+"\",\"P\":\""+p+"\", \"N\":\""+n+"\"}";


        }


        public void setEmotionsVitalData(String moodId, String n, String p){

            vitalData =  "{\"N\":\""+n+"\",\"P\":\""+p+"\", \"MoodID\":\""+moodId+"\"}";


        }



        public void setAsthmaVitalData(String severity, String remedy, String surround, String when, String n, String where, String activity, String p){

            vitalData =  "{\"severity\":\""+severity+"\", \"remedy\":\""+remedy+"\",\"P\":\""+p+"\", \"surround\":\""+surround+"\", \"when\":\""+when+"\", \"N\":\""+n+"\", \"where\":\""+where+"\", \"activity\":\""+activity+"\"}";


        }


        public void setBloodGlucoseVitalData(String v, String u, String n, String meal, String insulin, String p){

            vitalData =  "{ \"V\":\""+v+"\", \"U\":\""+u+"\", \"N\":\""+n+"\",\"P\":\""+p+"\", \"meal\":\""+meal+"\", \"insulin\":\""+insulin+"\"}";


        }


        public void setWeightVitalData(String w, String b, String u, String p){

            vitalData =  "{ \"W\":\""+w+"\", \"B\":\""+b+"\",\"P\":\""+p+"\", \"U\":\""+u+"\"}";


        }


        /**
         * jsonObject is inserted unquoted as its toString() text, so "D" is a nested object. A
         * null jsonObject yields a JSON null.
         */
        public void setECGVitalData(String url, String p, JSONObject jsonObject){

            vitalData =  "{ \"url\":\""+url+"\", \"P\":\""+p+"\", \"D\":"+jsonObject+"}";


        }


        public void setExerciseVitalData(String t, String n, String e, String c, String p){

            vitalData =  "{ \"T\":\""+t+"\", \"E\":\""+e+"\", \"C\":\""+c+"\",\"P\":\""+p+"\", \"N\":\""+n+"\"}";


        }


        public void setHeightVitalData(String h, String u, String p){

            vitalData =  "{ \"H\":\""+h+"\",\"P\":\""+p+"\", \"U\":\""+u+"\"}";


        }

        public void setImmunizationData(String type, String sequenceNumber, String n, String date){

            vitalData =  "{ \"type\":\""+type+"\", \"sequenceNumber\":\""+sequenceNumber+"\", \"N\":\""+n+"\", \"date\":\""+date+"\"}";


        }

        public void setProcedureData(String condition, String physician, String lengthOfStay, String n, String hospital, String date, String procedure){

            vitalData =  "{ \"condition\":\""+condition+"\", \"physician\":\""+physician+"\", \"lengthOfStay\":\""+lengthOfStay+"\", \"N\":\""+n+"\", \"hospital\":\""+hospital+"\",\"date\":\""+date+"\", \"procedure\":\""+procedure+"\"}";


        }


        public void setFamilyHistoryData(String condition, String relativeName, String n, String relationship, String dateOfDeath, String regionOfOrigin, String dateOfBirth){

            vitalData =  "{ \"condition\":\""+condition+"\", \"relativeName\":\""+relativeName+"\", \"N\":\""+n+"\", \"relationship\":\""+relationship+"\", \"dateOfDeath\":\""+dateOfDeath+"\", \"regionOfOrigin\":\""+regionOfOrigin+"\", \"dateOfBirth\":\""+dateOfBirth+"\"}";


        }


        public void setProtimeINRData(String n, String i, String p){

            vitalData =  "{ \"N\":\""+n+"\",\"P\":\""+p+"\", \"I\":\""+i+"\"}";


        }


        public void setA1CData(String n, String a, String p){

            vitalData =  "{ \"A\":\""+a+"\",\"P\":\""+p+"\", \"N\":\""+n+"\"}";


        }


        public void setTemperatureData(String t, String u, String n, String p){

            vitalData =  "{ \"T\":\""+t+"\", \"U\":\""+u+"\",\"P\":\""+p+"\", \"N\":\""+n+"\"}";


        }


        public void setBodyMeasurement(String c, String w, String h, String a, String t, String ca, String n, String p){

            vitalData =  "{\"C\":\""+c+"\", \"W\":\""+w+"\",\"P\":\""+p+"\", \"H\":\""+h+"\", \"A\":\""+a+"\", \"T\":\""+t+"\", \"CA\":\""+ca+"\", \"N\":\""+n+"\"}";


        }

        /**
         * takenTime and skip are written unquoted, giving a JSON number and a boolean. A null
         * takenTime yields a JSON null.
         */
        public void setMedication(String medName, String reason, Long takenTime, boolean skip){

            vitalData =  "{\"medName\":\""+medName+"\",\"reason\":\""+reason+"\", \"takenTime\":"+takenTime+", \"skip\":"+skip+"}";


        }


        public void setPainLevel(String l, String n, String p){

            vitalData =  "{ \"L\":\""+l+"\",\"P\":\""+p+"\", \"N\":\""+n+"\"}";


        }


        public void setPeakLevel(String pef, String fev1, String n, String p, String fvc){

            vitalData =  "{ \"PEF\":\""+pef+"\",\"FEV1\":\""+fev1+"\",\"FVC\":\""+fvc+"\",\"P\":\""+p+"\", \"N\":\""+n+"\"}";


        }


        public void setScore(String q, String n, String p){

            vitalData =  "{ \"Q\":\""+q+"\",\"P\":\""+p+"\", \"N\":\""+n+"\"}";


        }
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }



        /**
         * Returns the edit-mode flag.
         */
        public boolean getMode() {
            return isInEditMode;
        }

        public void setMode(boolean inEditMode) {
            this.isInEditMode = inEditMode;
        }




    }

}
