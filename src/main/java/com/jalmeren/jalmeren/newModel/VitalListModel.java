/*
 * Maps a Gson-parsed set of vital records and lets callers build a record's vitalData JSON text by
 * hand. The outer class holds a count and two lists of the same record type, one under
 * "vitalsList" and one under "list". Whichever key the JSON carries fills its list and leaves the
 * other null. Each record keeps Gson-mapped ids, a date string and the vitalData string, plus two
 * unannotated boolean flags. Typed setters assemble vitalData from escaped parts, and
 * getVitalDateFormat turns the date string into a Date.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class VitalListModel {

    /**
     * Stored as sent, and nothing here checks it against the size of either list.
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


    /**
     * getList and getVitalsList return the stored references directly, so either one may be null
     * when its key was absent.
     */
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

    public static class VitalsList {

        private boolean isSelected;private boolean isInEditMode;@Expose
        @SerializedName("userID")
        private String userID;
        @Expose
        @SerializedName("vitalID")
        private Integer vitalID;
        /**
         * Holds the record's payload as JSON text. Each builder method below replaces the whole
         * string, so calling two of them keeps only the last one's output.
         */
        @Expose
        @SerializedName("vitalData")
        private String vitalData;
        @Expose
        @SerializedName("vitalTypeID")
        private Integer vitalTypeID;
        /**
         * Kept as text. getVitalDateFormat expects it to hold a decimal count of milliseconds
         * since the epoch.
         */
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
         * Parses vitalDate as epoch milliseconds: "86400000" gives a Date one day past the epoch.
         * A null, empty or non-numeric string makes Long.parseLong throw NumberFormatException,
         * and each call builds a new Date.
         */
        public Date getVitalDateFormat()
        {
            Date finaldate = new Date();
            finaldate.setTime(Long.parseLong(vitalDate));
            return finaldate;
        }

        /**
         * Escapes a value for use inside a JSON string literal. JSONObject.quote adds surrounding
         * quotes and escapes quotes, backslashes and control characters, any escaped slash is
         * turned back into a plain slash, and substring drops the outer quotes, so a"b becomes
         * a\"b. A null value becomes the text null, which callers still wrap in quotes, giving the
         * string "null" rather than JSON null.
         */
        private static String esc(String v) {
            if (v == null) return "null";
            String q = JSONObject.quote(v).replace("\\/", "/");
            return q.substring(1, q.length() - 1);
        }

        public void setBloodPressureVitalData(String s, String d, String r, String n, String rh, String p){

            // Keys follow a fixed order unrelated to the parameter order, and every value is
            // written as a quoted JSON string, even a numeric reading. The setters below follow
            // the same pattern.
            vitalData =  "{ \"RH\":\""+esc(rh)+"\", \"D\":\""+esc(d)+"\", \"R\":\""+esc(r)+"\",\"P\":\""+esc(p)+"\", \"N\":\""+esc(n)+"\", \"S\":\""+esc(s)+"\"}";


        }


        public void setPulseOxiMeterVitalData(String o, String n, String p, String r, String b){

            vitalData =  "{\"O\":\""+esc(o)+"\",\"N\":\""+esc(n)+"\",\"R\":\""+esc(r)+"\",\"B\":\""+esc(b)+"\",\"P\":\""+esc(p)+"\"}";


        }


        public void setCholesterolVitalData(String h, String l, String t, String g, String n, String p){

            vitalData =  "{\"H\":\""+esc(h)+"\", \"T\":\""+esc(t)+"\",\"P\":\""+esc(p)+"\", \"G\":\""+esc(g)+"\", \"L\":\""+esc(l)+"\", \"N\":\""+esc(n)+"\"}";


        }



        public void setSleepingPatternsVitalData(String s, String a, String n, String p){

            vitalData =  "{\"S\":\""+esc(s)+"\", \"A\":\""+esc(a)+"\",\"P\":\""+esc(p)+"\", \"N\":\""+esc(n)+"\"}";


        }


        public void setEmotionsVitalData(String moodId, String n, String p){

            vitalData =  "{\"N\":\""+esc(n)+"\",\"P\":\""+esc(p)+"\", \"MoodID\":\""+esc(moodId)+"\"}";


        }



        public void setAsthmaVitalData(String severity, String remedy, String surround, String when, String n, String where, String activity, String p){

            vitalData =  "{\"severity\":\""+esc(severity)+"\", \"remedy\":\""+esc(remedy)+"\",\"P\":\""+esc(p)+"\", \"surround\":\""+esc(surround)+"\", \"when\":\""+esc(when)+"\", \"N\":\""+esc(n)+"\", \"where\":\""+esc(where)+"\", \"activity\":\""+esc(activity)+"\"}";


        }


        public void setBloodGlucoseVitalData(String v, String u, String n, String meal, String insulin, String p){

            vitalData =  "{ \"V\":\""+esc(v)+"\", \"U\":\""+esc(u)+"\", \"N\":\""+esc(n)+"\",\"P\":\""+esc(p)+"\", \"meal\":\""+esc(meal)+"\", \"insulin\":\""+esc(insulin)+"\"}";


        }


        public void setWeightVitalData(String w, String b, String u, String p){

            vitalData =  "{ \"W\":\""+esc(w)+"\", \"B\":\""+esc(b)+"\",\"P\":\""+esc(p)+"\", \"U\":\""+esc(u)+"\"}";


        }


        public void setECGVitalData(String url, String p, JSONObject jsonObject){

            // Unlike the other setters, jsonObject is inserted unescaped through its toString, so
            // "D" holds a nested object. A null jsonObject yields a bare JSON null there.
            vitalData =  "{ \"url\":\""+esc(url)+"\", \"P\":\""+esc(p)+"\", \"D\":"+jsonObject+"}";


        }


        public void setExerciseVitalData(String t, String n, String e, String c, String p){

            vitalData =  "{ \"T\":\""+esc(t)+"\", \"E\":\""+esc(e)+"\", \"C\":\""+esc(c)+"\",\"P\":\""+esc(p)+"\", \"N\":\""+esc(n)+"\"}";


        }


        public void setHeightVitalData(String h, String u, String p){

            vitalData =  "{ \"H\":\""+esc(h)+"\",\"P\":\""+esc(p)+"\", \"U\":\""+esc(u)+"\"}";


        }

        public void setImmunizationData(String type, String sequenceNumber, String n, String date){

            vitalData =  "{ \"type\":\""+esc(type)+"\", \"sequenceNumber\":\""+esc(sequenceNumber)+"\", \"N\":\""+esc(n)+"\", \"date\":\""+esc(date)+"\"}";


        }

        public void setProcedureData(String condition, String physician, String lengthOfStay, String n, String hospital, String date, String procedure){

            vitalData =  "{ \"condition\":\""+esc(condition)+"\", \"physician\":\""+esc(physician)+"\", \"lengthOfStay\":\""+esc(lengthOfStay)+"\", \"N\":\""+esc(n)+"\", \"hospital\":\""+esc(hospital)+"\",\"date\":\""+esc(date)+"\", \"procedure\":\""+esc(procedure)+"\"}";


        }


        public void setFamilyHistoryData(String condition, String relativeName, String n, String relationship, String dateOfDeath, String regionOfOrigin, String dateOfBirth){

            vitalData =  "{ \"condition\":\""+esc(condition)+"\", \"relativeName\":\""+esc(relativeName)+"\", \"N\":\""+esc(n)+"\", \"relationship\":\""+esc(relationship)+"\", \"dateOfDeath\":\""+esc(dateOfDeath)+"\", \"regionOfOrigin\":\""+esc(regionOfOrigin)+"\", \"dateOfBirth\":\""+esc(dateOfBirth)+"\"}";


        }


        public void setProtimeINRData(String n, String i, String p){

            vitalData =  "{ \"N\":\""+esc(n)+"\",\"P\":\""+esc(p)+"\", \"I\":\""+esc(i)+"\"}";


        }


        public void setA1CData(String n, String a, String p){

            vitalData =  "{ \"A\":\""+esc(a)+"\",\"P\":\""+esc(p)+"\", \"N\":\""+esc(n)+"\"}";


        }


        public void setTemperatureData(String t, String u, String n, String p){

            vitalData =  "{ \"T\":\""+esc(t)+"\", \"U\":\""+esc(u)+"\",\"P\":\""+esc(p)+"\", \"N\":\""+esc(n)+"\"}";


        }


        public void setBodyMeasurement(String c, String w, String h, String a, String t, String ca, String n, String p){

            vitalData =  "{\"C\":\""+esc(c)+"\", \"W\":\""+esc(w)+"\",\"P\":\""+esc(p)+"\", \"H\":\""+esc(h)+"\", \"A\":\""+esc(a)+"\", \"T\":\""+esc(t)+"\", \"CA\":\""+esc(ca)+"\", \"N\":\""+esc(n)+"\"}";


        }

        public void setMedication(String medName, String reason, Long takenTime, boolean skip){

            // takenTime and skip are written as bare JSON values, not strings. String
            // concatenation turns a null takenTime into a JSON null.
            vitalData =  "{\"medName\":\""+esc(medName)+"\",\"reason\":\""+esc(reason)+"\", \"takenTime\":"+takenTime+", \"skip\":"+skip+"}";


        }


        public void setPainLevel(String l, String n, String p){

            vitalData =  "{ \"L\":\""+esc(l)+"\",\"P\":\""+esc(p)+"\", \"N\":\""+esc(n)+"\"}";


        }


        public void setPeakLevel(String pef, String fev1, String n, String p, String fvc){

            vitalData =  "{ \"PEF\":\""+esc(pef)+"\",\"FEV1\":\""+esc(fev1)+"\",\"FVC\":\""+esc(fvc)+"\",\"P\":\""+esc(p)+"\", \"N\":\""+esc(n)+"\"}";


        }


        public void setScore(String q, String n, String p){

            vitalData =  "{ \"Q\":\""+esc(q)+"\",\"P\":\""+esc(p)+"\", \"N\":\""+esc(n)+"\"}";


        }
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }



        /**
         * getMode and setMode read and write isInEditMode, and the field stays local to this
         * object.
         */
        public boolean getMode() {
            return isInEditMode;
        }

        public void setMode(boolean inEditMode) {
            this.isInEditMode = inEditMode;
        }




    }

}
