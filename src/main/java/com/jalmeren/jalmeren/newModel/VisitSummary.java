/*
 * Gson model of one visit summary entry, holding provider identity, free text notes, code strings,
 * links to education material, referral and sick slip documents, a specialist referral flag with
 * its url, a signature string and a reassign target. It implements Serializable for Java
 * serialization, so every nested type must implement it too, or writing the object throws
 * NotSerializableException. With no serialVersionUID declared, Java computes one from the class
 * shape, so adding or removing fields makes earlier serialized copies unreadable.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of an encounter's visit summary, written by a provider. type is 'visitSummary' or
 * 'reassign'.
 */
public class VisitSummary implements Serializable {

    /**
     * type is a free string with no check here; code that branches on it should compare with
     * equals.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("providerId")
    @Expose
    private String providerId;

    @SerializedName("providerFullName")
    @Expose
    private String providerFullName;

    @SerializedName("patientNotes")
    @Expose
    private String patientNotes;

    /**
     * The keys CPTCode and ICD10 start with capitals, unlike the other keys, and must match the
     * server exactly, since Gson matches keys case sensitively.
     */
    @SerializedName("CPTCode")
    @Expose
    private String CPTCode;

    @SerializedName("ICD10")
    @Expose
    private String ICD10;

    @SerializedName("snomedCode")
    @Expose
    private String snomedCode;

    @SerializedName("ePrescription1")
    @Expose
    private String EPrescription1;

    /**
     * Each of the three lists is null, not empty, when its key is absent, so check before
     * iterating.
     */
    @SerializedName("educationMaterial")
    @Expose
    private List<EducationalMaterialList> educationMaterial;

    @SerializedName("patientReferral")
    @Expose
    private List<Slip> patientReferral;

    @SerializedName("sickSlip")
    @Expose
    private List<Slip> sickSlip;

    /**
     * referToSpecialist is primitive, so an absent key reads as false and the flag is always
     * written out; referToSpecialistUrl is a separate string that nothing here ties to the flag.
     */
    @SerializedName("referToSpecialist")
    @Expose
    private boolean referToSpecialist;

    @SerializedName("referToSpecialistUrl")
    @Expose
    private String referToSpecialistUrl;

    /**
     * electricSign is stored as an opaque string; nothing here checks its format.
     */
    @SerializedName("electricSign")
    @Expose
    private String electricSign;

    @SerializedName("reassignProvider")
    @Expose
    private String reassignProvider;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderFullName() {
        return providerFullName;
    }

    public void setProviderFullName(String providerFullName) {
        this.providerFullName = providerFullName;
    }

    public String getPatientNotes() {
        return patientNotes;
    }

    public void setPatientNotes(String patientNotes) {
        this.patientNotes = patientNotes;
    }

    public String getCPTCode() {
        return CPTCode;
    }

    public void setCPTCode(String CPTCode) {
        this.CPTCode = CPTCode;
    }

    public String getICD10() {
        return ICD10;
    }

    public void setICD10(String ICD10) {
        this.ICD10 = ICD10;
    }

    public String getSnomedCode() {
        return snomedCode;
    }

    public void setSnomedCode(String snomedCode) {
        this.snomedCode = snomedCode;
    }

    public String getEPrescription1() {
        return EPrescription1;
    }

    public void setEPrescription1(String EPrescription1) {
        this.EPrescription1 = EPrescription1;
    }

    public List<EducationalMaterialList> getEducationMaterial() {
        return educationMaterial;
    }

    public void setEducationMaterial(List<EducationalMaterialList> educationMaterial) {
        this.educationMaterial = educationMaterial;
    }

    public List<Slip> getPatientReferral() {
        return patientReferral;
    }

    public void setPatientReferral(List<Slip> patientReferral) {
        this.patientReferral = patientReferral;
    }

    public List<Slip> getSickSlip() {
        return sickSlip;
    }

    public void setSickSlip(List<Slip> sickSlip) {
        this.sickSlip = sickSlip;
    }

    public boolean isReferToSpecialist() {
        return referToSpecialist;
    }

    public void setReferToSpecialist(boolean referToSpecialist) {
        this.referToSpecialist = referToSpecialist;
    }

    public String getReferToSpecialistUrl() {
        return referToSpecialistUrl;
    }

    public void setReferToSpecialistUrl(String referToSpecialistUrl) {
        this.referToSpecialistUrl = referToSpecialistUrl;
    }

    public String getElectricSign() {
        return electricSign;
    }

    public void setElectricSign(String electricSign) {
        this.electricSign = electricSign;
    }

    public String getReassignProvider() {
        return reassignProvider;
    }

    public void setReassignProvider(String reassignProvider) {
        this.reassignProvider = reassignProvider;
    }

    /**
     * EducationalMaterialList and Slip both pair a label with a url but use different keys, title
     * versus name, so one cannot stand in for the other when parsing.
     */
    public static class EducationalMaterialList implements Serializable {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("url")
        @Expose
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class Slip implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("url")
        @Expose
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
