/*
 * Gathers the values for creating an encounter into one mutable bean: user, clinic, patient and
 * provider identities, clinical text, coding fields, payment and insurance data, and an optional
 * list of visit summaries. It carries no serialization annotations, so a reflection-based mapper
 * uses the Java field names as keys. Callers set what they need and leave the rest. Primitive
 * fields fall back to 0 or false while boxed and object fields stay null, so only the boxed ones
 * let a receiver tell unset from zero.
 */
package com.jalmeren.jalmeren.model;

import com.jalmeren.jalmeren.newModel.VisitSummary;

import java.util.List;

public class EncounterCreateApi {
    private String userID;
    private String clinicID;
    private String patientID;
    private String submitterID;
    private String attendingProviderID;
    /**
     * type, endPoint and protocolID are primitive int, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int type;
    private String created;
    private int endPoint;
    /**
     * remoteOption is a boxed Boolean returned by getRemoteOption, but its setter takes a
     * primitive boolean. It is null before any set, and once set it can never return to null.
     */
    private Boolean remoteOption;
    private String cptCode;
    private String snomed;
    /**
     * encounterId and encounterID are separate fields that differ only in case, each with its own
     * getter and setter. Setting one never updates the other, and a case-sensitive mapper treats
     * them as two distinct keys.
     */
    private Integer encounterId;
    /**
     * Primitive, so it defaults to false. Its getter uses the get prefix rather than is.
     */
    private boolean providerInitiated;
    private String labOrder;
    private String dataByProvider;
    /**
     * The field named status is Integer here, whereas Encounterhistory stores its status as a
     * String.
     */
    private Integer status;
    private String mrnID;
    private Integer encounterID;
    private String location;
    private Integer state;
    private String employeeCode;
    private String companyCode;
    private String pharmacyCode;
    private String pharmacyID;
    private String providerID;
    /**
     * Boxed Double, so a missing fee is null rather than 0.0. Arithmetic on getFee must check for
     * null before unboxing.
     */
    private Double fee;
    private Integer meetingID;
    private String initiatingProvider;
    private String interview;
    private String symptoms;
    private String diagnosis;
    private String icd10;
    private String treatment;
    private String processed;
    private String assessmentID;
    private String assessment;
    private String assessmentName;
    private String extraData;
    private int protocolID;
    private String promoCode;
    private String referralCode;
    /**
     * paymentType is boxed and sits beside insuranceInfo, so a request can omit both and leave
     * each null.
     */
    private Integer paymentType;
    /**
     * A nested object that a reflection-based serializer writes as a nested structure. It stays
     * null unless set.
     */
    private InsuranceInfoModel insuranceInfo;

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public InsuranceInfoModel getInsuranceInfo() {
        return insuranceInfo;
    }

    public void setInsuranceInfo(InsuranceInfoModel insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show through this
     * object. It is null until setVisitSummary is called.
     */
    public List<VisitSummary> getVisitSummary() {
        return visitSummary;
    }

    public void setVisitSummary(List<VisitSummary> visitSummary) {
        this.visitSummary = visitSummary;
    }

    private String config;
    private List<VisitSummary> visitSummary = null;

    public boolean getProviderInitiated() {
        return providerInitiated;
    }

    public void setProviderInitiated(boolean providerInitiated) {
        this.providerInitiated = providerInitiated;
    }

    public Integer getEncounterId() {
        return encounterId;
    }

    public Boolean getRemoteOption() {
        return remoteOption;
    }

    /**
     * Takes a primitive, so passing a null Boolean here throws NullPointerException while
     * unboxing.
     */
    public void setRemoteOption(boolean remoteOption) {
        this.remoteOption = remoteOption;
    }

    public String getDataByProvider() {
        return dataByProvider;
    }

    public void setDataByProvider(String dataByProvider) {
        this.dataByProvider = dataByProvider;
    }

    public String getLabOrder() {
        return labOrder;
    }

    public void setLabOrder(String labOrder) {
        this.labOrder = labOrder;
    }

    public void setEncounterId(Integer encounterId) {
        this.encounterId = encounterId;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public int getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public Integer getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(Integer meetingID) {
        this.meetingID = meetingID;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public String getProcessed() {
        return processed;
    }

    public void setProcessed(String processed) {
        this.processed = processed;
    }

    public String getAttendingProviderID() {
        return attendingProviderID;
    }

    public void setAttendingProviderID(String attendingProviderID) {
        this.attendingProviderID = attendingProviderID;
    }

    public String getMrnID() {
        return mrnID;
    }

    public void setMrnID(String mrnID) {
        this.mrnID = mrnID;
    }

    public Integer getEncounterID() {
        return encounterID;
    }

    public void setEncounterID(Integer encounterID) {
        this.encounterID = encounterID;
    }

    public String getSubmitterID() {
        return submitterID;
    }

    public void setSubmitterID(String submitterID) {
        this.submitterID = submitterID;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * payerCode is declared just below these accessors rather than with the other fields. Its
     * position has no effect on how it is read or written.
     */
    public String getPayerCode() {
        return payerCode;
    }

    public void setPayerCode(String payerCode) {
        this.payerCode = payerCode;
    }

    private String payerCode;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public String getInitiatingProvider() {
        return initiatingProvider;
    }

    public void setInitiatingProvider(String initiatingProvider) {
        this.initiatingProvider = initiatingProvider;
    }

    public String getInterview() {
        return interview;
    }

    public void setInterview(String interview) {
        this.interview = interview;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getAssessmentName() {
        return assessmentName;
    }

    public void setAssessmentName(String assessmentName) {
        this.assessmentName = assessmentName;
    }

    public String getAssessmentID() {
        return assessmentID;
    }

    public void setAssessmentID(String assessmentID) {
        this.assessmentID = assessmentID;
    }

    public String getPharmacyID() {
        return pharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        this.pharmacyID = pharmacyID;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getPharmacyCode() {
        return pharmacyCode;
    }

    public void setPharmacyCode(String pharmacyCode) {
        this.pharmacyCode = pharmacyCode;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getIcd10() {
        return icd10;
    }

    /**
     * icd10, cptCode and snomed hold their codes as plain strings, and nothing here checks their
     * format.
     */
    public void setIcd10(String icd10) {
        this.icd10 = icd10;
    }

    public String getCptCode() {
        return cptCode;
    }

    public void setCptCode(String cptCode) {
        this.cptCode = cptCode;
    }

    public String getSnomed() {
        return snomed;
    }

    public void setSnomed(String snomed) {
        this.snomed = snomed;
    }

}
