/*
 * Holds a login reply as a tree of plain objects: the top level keeps a status code, status
 * description and reference ID beside one ResultSet, which carries the person's details and a
 * CompProfInfoList that wraps a list of CompProfInfo entries, each pairing a profile ID with a
 * profile type. Every leaf value is a String, and nothing is checked, converted or defaulted, so
 * each field reads null until it is set. The nested classes are inner (non-static), so code that
 * builds one directly needs an enclosing instance, as in outer.new ResultSet().
 */
package com.jalmeren.jalmeren.model;

import java.util.List;

public class ParkwayMSWLoginModel {

    /**
     * Field names start with a capital letter and carry no serialization annotations, so a mapper
     * that matches on field names sees these exact capitalized names.
     */
    private String StatusCode;
    /**
     * The field has the same name as the nested ResultSet class defined below; Java keeps field
     * names and type names apart, so the declaration resolves the type and the field separately.
     */
    private ResultSet ResultSet;
    private String StatusDesc;
    private String RefID;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public ParkwayMSWLoginModel.ResultSet getResultSet() {
        return ResultSet;
    }

    public void setResultSet(ParkwayMSWLoginModel.ResultSet resultSet) {
        this.ResultSet = resultSet;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.StatusDesc = statusDesc;
    }

    public String getRefID() {
        return RefID;
    }

    public void setRefID(String refID) {
        this.RefID = refID;
    }

    /**
     * Inner class holding the person's record: ID type and ID, contact details, name, nationality,
     * sex, company name and code, and the company profile list. Every value except the list is a
     * String, including the date of birth, so any parsing is left to callers.
     */
    public class ResultSet {

        private String Dob;
        private String Email;
        private String IDType;
        private String ID;
        private String MarketingConsent;
        private String CompName;
        /**
         * Holds the wrapper object, not the list itself, so reaching the entries takes
         * getCompProfInfoList().getCompProfInfo(), and either step can return null.
         */
        private ParkwayMSWLoginModel.CompProfInfoList CompProfInfoList;
        private String OHMUserSystemID;
        private String CompCode;

        private String PatientName;
        private String Nationality;
        private String Sex;
        private String MobileNo;

        public String getDob() {
            return Dob;
        }

        public void setDob(String dob) {
            Dob = dob;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getIDType() {
            return IDType;
        }

        public void setIDType(String IDType) {
            this.IDType = IDType;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMarketingConsent() {
            return MarketingConsent;
        }

        public void setMarketingConsent(String marketingConsent) {
            MarketingConsent = marketingConsent;
        }

        public String getCompName() {
            return CompName;
        }

        public void setCompName(String compName) {
            CompName = compName;
        }

        public ParkwayMSWLoginModel.CompProfInfoList getCompProfInfoList() {
            return CompProfInfoList;
        }

        public void setCompProfInfoList(ParkwayMSWLoginModel.CompProfInfoList compProfInfoList) {
            CompProfInfoList = compProfInfoList;
        }

        public String getOHMUserSystemID() {
            return OHMUserSystemID;
        }

        public void setOHMUserSystemID(String OHMUserSystemID) {
            this.OHMUserSystemID = OHMUserSystemID;
        }

        public String getCompCode() {
            return CompCode;
        }

        public void setCompCode(String compCode) {
            CompCode = compCode;
        }

        public String getPatientName() {
            return PatientName;
        }

        public void setPatientName(String patientName) {
            PatientName = patientName;
        }

        public String getNationality() {
            return Nationality;
        }

        public void setNationality(String nationality) {
            Nationality = nationality;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String mobileNo) {
            MobileNo = mobileNo;
        }
    }

    /**
     * Adds one level between ResultSet and the entries, so the list sits under its own named
     * object rather than directly on ResultSet.
     */
    public class CompProfInfoList {

        /**
         * Starts null, not empty, so callers that iterate it must check for null when nothing has
         * been set.
         */
        private List<ParkwayMSWLoginModel.CompProfInfo> CompProfInfo = null;

        public List<ParkwayMSWLoginModel.CompProfInfo> getCompProfInfo() {
            return CompProfInfo;
        }

        public void setCompProfInfo(List<ParkwayMSWLoginModel.CompProfInfo> compProfInfo) {
            CompProfInfo = compProfInfo;
        }

    }

    /**
     * One profile entry: an ID string paired with a type string, both stored exactly as given.
     */
    public class CompProfInfo {

        private String CompProfileID;
        private String CompProfileType;

        public String getCompProfileID() {
            return CompProfileID;
        }

        public void setCompProfileID(String compProfileID) {
            CompProfileID = compProfileID;
        }

        public String getCompProfileType() {
            return CompProfileType;
        }

        public void setCompProfileType(String compProfileType) {
            CompProfileType = compProfileType;
        }
    }
}
