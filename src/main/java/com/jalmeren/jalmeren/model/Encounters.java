/*
 * Maps the reply of the encounter calls: a list of encounters, each with its meeting, its
 * participants, any reassignment notes and, in the summary form, the visit summaries.
 * EncounterList also turns its sessionActivity JSON string into call state: the string is parsed
 * into patient and provider sessions, open sessions (an end of 0) decide the status, and start and
 * end times are summed or subtracted into durations, which formatDuration renders as m:ss or
 * h:mm:ss. These derived getters keep no cache; each call parses sessionActivity again and reads
 * System.currentTimeMillis, so the result changes as time passes or when setSessionActivity stores
 * a new string. Meeting and User are inner classes, so Java code can only create them through an
 * Encounters instance, while EncounterSummaryList and ReassignCaseNote are static.
 */
package com.jalmeren.jalmeren.model;

import android.util.Pair;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmeren.jalmeren.fragment.SessionActivity;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list of encounters, as the encounter calls return it.
 */
public class Encounters implements Serializable {

    /**
     * Null when the reply has no encounterList key, so callers check before iterating.
     */
    @SerializedName("encounterList")
    @Expose
    private List<EncounterList> encounterList;

    public List<EncounterList> getEncounterList() {
        return encounterList;
    }

    public void setEncounterList(List<EncounterList> encounterList) {
        this.encounterList = encounterList;
    }

    /**
     * One encounter. created and processed are epoch milliseconds as strings; extraData, config,
     * insuranceInfo and responseVisitSummary are JSON strings, and so is sessionActivity, which
     * holds the call sessions of the patient and the provider.
     */
    public class EncounterList implements Serializable {

        /**
         * encounterID and encounterId are separate keys because Gson matches names with their
         * case; a reply may fill only one of them, so code reading an id checks both.
         */
        @SerializedName("encounterID")
        @Expose
        private Integer encounterID;

        @SerializedName("encounterId")
        @Expose
        private Integer encounterId;

        @SerializedName("userID")
        @Expose
        private String userID;

        @SerializedName("clinicID")
        @Expose
        private String clinicID;

        @SerializedName("patientID")
        @Expose
        private String patientID;

        @SerializedName("submitterID")
        @Expose
        private String submitterID;

        @SerializedName("providerID")
        @Expose
        private String providerID;

        @SerializedName("attendingProviderID")
        @Expose
        private String attendingProviderID;

        @SerializedName("initiatingProvider")
        @Expose
        private String initiatingProvider;

        @SerializedName("supervisingProvider")
        @Expose
        private String supervisingProvider;

        /**
         * A primitive int, so a reply without type reads as 0, while Integer fields such as status
         * and state stay null when absent.
         */
        @SerializedName("type")
        @Expose
        private int type;

        @SerializedName("status")
        @Expose
        private Integer status;

        @SerializedName("state")
        @Expose
        private Integer state;

        /**
         * Also a primitive, so an absent endPoint reads as 0.
         */
        @SerializedName("endPoint")
        @Expose
        private int endPoint;

        /**
         * getCallBackWaitingTime parses this with Long.parseLong; any text that is not a plain
         * whole number makes that method report 0:00.
         */
        @SerializedName("created")
        @Expose
        private String created;

        @SerializedName("processed")
        @Expose
        private String processed;

        @SerializedName("assessment")
        @Expose
        private String assessment;

        @SerializedName("assessmentID")
        @Expose
        private String assessmentID;

        @SerializedName("assessmentName")
        @Expose
        private String assessmentName;

        @SerializedName("protocolID")
        @Expose
        private Integer protocolID;

        @SerializedName("symptoms")
        @Expose
        private String symptoms;

        @SerializedName("interview")
        @Expose
        private String interview;

        @SerializedName("diagnosis")
        @Expose
        private String diagnosis;

        @SerializedName("treatment")
        @Expose
        private String treatment;

        @SerializedName("icd10")
        @Expose
        private String icd10;

        @SerializedName("cptCode")
        @Expose
        private String cptCode;

        @SerializedName("snomed")
        @Expose
        private String snomed;

        @SerializedName("extraData")
        @Expose
        private String extraData;

        @SerializedName("config")
        @Expose
        private String config;

        @SerializedName("location")
        @Expose
        private String location;

        @SerializedName("language")
        @Expose
        private String language;

        /**
         * Integer, so it is null when the key is absent; unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("gender")
        @Expose
        private Integer gender;

        /**
         * A Double that stays null when absent; unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("fee")
        @Expose
        private Double fee;

        @SerializedName("rating")
        @Expose
        private String rating;

        @SerializedName("meetingID")
        @Expose
        private Integer meetingID;

        @SerializedName("meeting")
        @Expose
        private Meeting meeting;

        @SerializedName("pharmacyID")
        @Expose
        private String pharmacyID;

        @SerializedName("pharmacyCode")
        @Expose
        private String pharmacyCode;

        @SerializedName("promoCode")
        @Expose
        private String promoCode;

        @SerializedName("referralCode")
        @Expose
        private String referralCode;

        @SerializedName("employeeCode")
        @Expose
        private String employeeCode;

        @SerializedName("companyCode")
        @Expose
        private String companyCode;

        @SerializedName("paymentType")
        @Expose
        private Integer paymentType;

        @SerializedName("medType")
        @Expose
        private Integer medType;

        /**
         * A Long that stays null when the key is absent.
         */
        @SerializedName("consultTime")
        @Expose
        private Long consultTime;

        /**
         * Boolean with three states: null when absent, so
         * Boolean.TRUE.equals(getProviderInitiated()) avoids unboxing a null.
         */
        @SerializedName("providerInitiated")
        @Expose
        private Boolean providerInitiated;

        @SerializedName("referral")
        @Expose
        private Boolean referral;

        @SerializedName("mrnID")
        @Expose
        private String mrnID;

        @SerializedName("insuranceInfo")
        @Expose
        private String insuranceInfo;

        /**
         * Null when the key is absent; each entry is a static ReassignCaseNote.
         */
        @SerializedName("reassignCaseNotes")
        @Expose
        private List<ReassignCaseNote> reassignCaseNotes;

        /**
         * Raw JSON text here, whereas EncounterSummaryList maps its visitSummary key to a parsed
         * list.
         */
        @SerializedName("responseVisitSummary")
        @Expose
        private String responseVisitSummary;

        /**
         * The only input of getCallStatus, getCallDuration, getWaitingRoomWitTime and
         * getCallBackWaitingTime; they parse it anew on every call, so a value stored through the
         * setter takes effect at once.
         */
        @SerializedName("sessionActivity")
        @Expose
        private String sessionActivity;

        public Integer getEncounterID() {
            return encounterID;
        }

        public void setEncounterID(Integer encounterID) {
            this.encounterID = encounterID;
        }

        public Integer getEncounterId() {
            return encounterId;
        }

        public void setEncounterId(Integer encounterId) {
            this.encounterId = encounterId;
        }

        public String getUserID() {
            return userID;
        }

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

        public String getSubmitterID() {
            return submitterID;
        }

        public void setSubmitterID(String submitterID) {
            this.submitterID = submitterID;
        }

        public String getProviderID() {
            return providerID;
        }

        public void setProviderID(String providerID) {
            this.providerID = providerID;
        }

        public String getAttendingProviderID() {
            return attendingProviderID;
        }

        public void setAttendingProviderID(String attendingProviderID) {
            this.attendingProviderID = attendingProviderID;
        }

        public String getInitiatingProvider() {
            return initiatingProvider;
        }

        public void setInitiatingProvider(String initiatingProvider) {
            this.initiatingProvider = initiatingProvider;
        }

        public String getSupervisingProvider() {
            return supervisingProvider;
        }

        public void setSupervisingProvider(String supervisingProvider) {
            this.supervisingProvider = supervisingProvider;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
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

        public String getProcessed() {
            return processed;
        }

        public void setProcessed(String processed) {
            this.processed = processed;
        }

        public String getAssessment() {
            return assessment;
        }

        public void setAssessment(String assessment) {
            this.assessment = assessment;
        }

        public String getAssessmentID() {
            return assessmentID;
        }

        public void setAssessmentID(String assessmentID) {
            this.assessmentID = assessmentID;
        }

        public String getAssessmentName() {
            return assessmentName;
        }

        public void setAssessmentName(String assessmentName) {
            this.assessmentName = assessmentName;
        }

        public Integer getProtocolID() {
            return protocolID;
        }

        public void setProtocolID(Integer protocolID) {
            this.protocolID = protocolID;
        }

        public String getSymptoms() {
            return symptoms;
        }

        public void setSymptoms(String symptoms) {
            this.symptoms = symptoms;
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

        public String getIcd10() {
            return icd10;
        }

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

        public String getExtraData() {
            return extraData;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public Double getFee() {
            return fee;
        }

        public void setFee(Double fee) {
            this.fee = fee;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public Integer getMeetingID() {
            return meetingID;
        }

        public void setMeetingID(Integer meetingID) {
            this.meetingID = meetingID;
        }

        public Meeting getMeeting() {
            return meeting;
        }

        public void setMeeting(Meeting meeting) {
            this.meeting = meeting;
        }

        public String getPharmacyID() {
            return pharmacyID;
        }

        public void setPharmacyID(String pharmacyID) {
            this.pharmacyID = pharmacyID;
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

        public Integer getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(Integer paymentType) {
            this.paymentType = paymentType;
        }

        public Integer getMedType() {
            return medType;
        }

        public void setMedType(Integer medType) {
            this.medType = medType;
        }

        public Long getConsultTime() {
            return consultTime;
        }

        public void setConsultTime(Long consultTime) {
            this.consultTime = consultTime;
        }

        public Boolean getProviderInitiated() {
            return providerInitiated;
        }

        public void setProviderInitiated(Boolean providerInitiated) {
            this.providerInitiated = providerInitiated;
        }

        public Boolean getReferral() {
            return referral;
        }

        public void setReferral(Boolean referral) {
            this.referral = referral;
        }

        public String getMrnID() {
            return mrnID;
        }

        public void setMrnID(String mrnID) {
            this.mrnID = mrnID;
        }

        public String getInsuranceInfo() {
            return insuranceInfo;
        }

        public void setInsuranceInfo(String insuranceInfo) {
            this.insuranceInfo = insuranceInfo;
        }

        public List<ReassignCaseNote> getReassignCaseNotes() {
            return reassignCaseNotes;
        }

        public void setReassignCaseNotes(List<ReassignCaseNote> reassignCaseNotes) {
            this.reassignCaseNotes = reassignCaseNotes;
        }

        public String getresponseVisitSummary() {
            return responseVisitSummary;
        }

        public void setresponseVisitSummary(String responseVisitSummary) {
            this.responseVisitSummary = responseVisitSummary;
        }

        public String getSessionActivity() {
            return sessionActivity;
        }

        public void setSessionActivity(String sessionActivity) {
            this.sessionActivity = sessionActivity;
        }

        /**
         * Where the call of this encounter stands, from the patient and provider sessions, with the label
         * shown for it. A session without an end is still open.
         */
        public Pair<Constants.SessionCallStatus, String> getCallStatus() {
            // Each helper parses sessionActivity on its own, so this method parses the same string
            // twice; an empty, null or malformed string gives empty lists.
            List<SessionActivity.Session> patient = patientSessions();
            List<SessionActivity.Session> provider = providerSessions();
            // Both lists are empty when sessionActivity is null, empty, malformed or lists no
            // sessions, so all these cases read as Not Started.
            if (patient.isEmpty() && provider.isEmpty()) {
                return new Pair<>(Constants.SessionCallStatus.NOTSTARTED, "Not Started");
            }
            // A session is open when its end is exactly 0; see hasOpenSession.
            boolean patientIn = hasOpenSession(patient);
            boolean providerIn = hasOpenSession(provider);
            // An open provider session wins over any patient state; for example an open patient
            // session and an open provider session together give In Progress.
            if (providerIn) {
                return new Pair<>(Constants.SessionCallStatus.INPROGRESS, "In Progress");
            }
            // Reached only when no provider session is open. The size counts closed sessions too:
            // patient sessions 1000 to 5000 and 8000 to 0 give size 2, so Patient Rejoined, while
            // a single session 8000 to 0 gives Patient Waiting.
            if (patientIn) {
                if (patient.size() > 1) {
                    return new Pair<>(Constants.SessionCallStatus.MULTIPLEENTRYPATIENT, "Patient Rejoined");
                }
                return new Pair<>(Constants.SessionCallStatus.PATIENTWAITING, "Patient Waiting");
            }
            // Reached when sessions exist but none is open, including a provider session 1000 to
            // 5000 with no patient sessions at all.
            return new Pair<>(Constants.SessionCallStatus.ENDED, "Ended");
        }

        public boolean isCallInProgress() {
            // Enum constants are single instances, so == compares them correctly; true only while
            // a provider session is open.
            return getCallStatus().first == Constants.SessionCallStatus.INPROGRESS;
        }

        /**
         * The time the provider has spent in the call so far, as h:mm:ss or m:ss.
         */
        public String getCallDuration() {
            // Sum in milliseconds of the provider's time across all of its sessions.
            long total = 0;
            // Read once, so every open session is measured against the same instant.
            long now = System.currentTimeMillis();
            for (SessionActivity.Session session : providerSessions()) {
                // An end of 0, or any value not above 0, counts as still running and is measured
                // up to now.
                long end = session.getSessionEnd() > 0 ? session.getSessionEnd() : now;
                // Pairs whose end is not after the start add nothing, so a bad pair cannot lower
                // the total.
                if (end > session.getSessionStart()) {
                    total += end - session.getSessionStart();
                }
            }
            // Example: a provider session from 1000 to 61000 adds 60000, and one from 100000 still
            // open at now = 130000 adds 30000; the total of 90000 ms prints as 1:30.
            return formatDuration(total);
        }

        /**
         * How long the patient waited in the waiting room: from the patient's first session to the
         * provider's first one, or to now while no provider has joined.
         */
        public String getWaitingRoomWitTime() {
            // The patient's sessions fix the start of the wait; without any the wait is 0:00.
            List<SessionActivity.Session> patient = patientSessions();
            if (patient.isEmpty()) {
                return formatDuration(0);
            }
            // Takes the first element in list order, not the earliest start found by a search, so
            // it relies on the reply listing sessions in time order.
            long from = patient.get(0).getSessionStart();
            // Example: patient start 1000000 and first provider start 1300000 give 300000 ms,
            // shown as 5:00. If the provider started first, the difference is negative and
            // formatDuration shows 0:00.
            return formatDuration(firstProviderStart() - from);
        }

        /**
         * How long the patient has waited for the call back: from the creation of the encounter to the
         * provider's first session, or to now while no provider has called.
         */
        public String getCallBackWaitingTime() {
            // Declared outside the try so the parsed value is still in scope after it.
            long from;
            try {
                // Long.parseLong throws NumberFormatException for null, empty or decimal text; the
                // catch below turns all of these into 0:00.
                from = Long.parseLong(created);
            } catch (Exception e) {
                return formatDuration(0);
            }
            // Example: created "1000000" with no provider session and now = 1090000 gives 90000
            // ms, shown as 1:30.
            return formatDuration(firstProviderStart() - from);
        }

        /**
         * Now when no provider session exists, so a wait still under way grows on each call;
         * otherwise the start of the first listed provider session.
         */
        private long firstProviderStart() {
            List<SessionActivity.Session> provider = providerSessions();
            return provider.isEmpty() ? System.currentTimeMillis() : provider.get(0).getSessionStart();
        }

        /**
         * Returns a new empty list instead of null, so callers can test isEmpty and iterate
         * without their own null checks.
         */
        private List<SessionActivity.Session> patientSessions() {
            SessionActivity sessions = parseSessions();
            // Covers both a sessionActivity that did not parse and a parsed object without patient
            // sessions.
            if (sessions == null || sessions.getPatientSessions() == null) {
                return new ArrayList<>();
            }
            return sessions.getPatientSessions();
        }

        /**
         * Same contract as patientSessions, for the provider's side.
         */
        private List<SessionActivity.Session> providerSessions() {
            SessionActivity sessions = parseSessions();
            if (sessions == null || sessions.getProviderSessions() == null) {
                return new ArrayList<>();
            }
            return sessions.getProviderSessions();
        }

        /**
         * The sessions in sessionActivity, or null when it is empty or not valid JSON.
         */
        private SessionActivity parseSessions() {
            // Skips Gson for null or empty text; an empty string is treated as no sessions.
            if (sessionActivity == null || sessionActivity.isEmpty()) {
                return null;
            }
            // A new plain Gson is built on each call; it is not set to drop fields without
            // @Expose, so it fills every field of SessionActivity whose name matches a key.
            try {
                return new Gson().fromJson(sessionActivity, SessionActivity.class);
            } catch (JsonParseException e) {
                return null;
            }
        }

        /**
         * Returns at the first session whose end is exactly 0; an empty list gives false.
         */
        private static boolean hasOpenSession(List<SessionActivity.Session> sessions) {
            for (SessionActivity.Session session : sessions) {
                if (session.getSessionEnd() == 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Milliseconds become whole seconds with truncation: 1999 ms shows as 0:01, and a negative
         * value shows as 0:00.
         */
        private static String formatDuration(long millis) {
            long seconds = Math.max(0, millis) / 1000;
            // Example: 3725000 ms is 3725 s, so hours 1, minutes (3725 % 3600) / 60 = 2, seconds
            // 3725 % 60 = 5.
            long hours = seconds / 3600;
            long minutes = (seconds % 3600) / 60;
            // With at least one hour the result is h:mm:ss, so the example gives 1:02:05.
            // Locale.US keeps ASCII digits whatever the device locale.
            if (hours > 0) {
                return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
            }
            // Under an hour the minutes are not padded: 90000 ms gives 1:30 and 5000 ms gives
            // 0:05.
            return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
        }
    }

    /**
     * An encounter sent back with the provider's visit summary.
     */
    public static class EncounterSummaryList implements Serializable {

        /**
         * Like EncounterList, both id key spellings are kept and either may be null.
         */
        @SerializedName("encounterID")
        @Expose
        private Integer encounterID;

        @SerializedName("encounterId")
        @Expose
        private Integer encounterId;

        @SerializedName("userID")
        @Expose
        private String userID;

        @SerializedName("clinicID")
        @Expose
        private String clinicID;

        @SerializedName("patientID")
        @Expose
        private String patientID;

        @SerializedName("submitterID")
        @Expose
        private String submitterID;

        @SerializedName("providerID")
        @Expose
        private String providerID;

        @SerializedName("attendingProviderID")
        @Expose
        private String attendingProviderID;

        @SerializedName("initiatingProvider")
        @Expose
        private String initiatingProvider;

        /**
         * A primitive int, so an absent type reads as 0.
         */
        @SerializedName("type")
        @Expose
        private int type;

        @SerializedName("status")
        @Expose
        private Integer status;

        @SerializedName("state")
        @Expose
        private Integer state;

        /**
         * Also a primitive, so an absent endPoint reads as 0.
         */
        @SerializedName("endPoint")
        @Expose
        private int endPoint;

        /**
         * Kept as the raw string; this class derives no times from it.
         */
        @SerializedName("created")
        @Expose
        private String created;

        @SerializedName("processed")
        @Expose
        private String processed;

        @SerializedName("assessment")
        @Expose
        private String assessment;

        @SerializedName("assessmentID")
        @Expose
        private String assessmentID;

        @SerializedName("assessmentName")
        @Expose
        private String assessmentName;

        @SerializedName("protocolID")
        @Expose
        private Integer protocolID;

        @SerializedName("symptoms")
        @Expose
        private String symptoms;

        @SerializedName("interview")
        @Expose
        private String interview;

        @SerializedName("diagnosis")
        @Expose
        private String diagnosis;

        @SerializedName("treatment")
        @Expose
        private String treatment;

        @SerializedName("icd10")
        @Expose
        private String icd10;

        @SerializedName("cptCode")
        @Expose
        private String cptCode;

        @SerializedName("snomed")
        @Expose
        private String snomed;

        @SerializedName("extraData")
        @Expose
        private String extraData;

        @SerializedName("config")
        @Expose
        private String config;

        @SerializedName("location")
        @Expose
        private String location;

        @SerializedName("language")
        @Expose
        private String language;

        /**
         * Integer, so it is null when the key is absent; unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("gender")
        @Expose
        private Integer gender;

        /**
         * A Double that stays null when absent; unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("fee")
        @Expose
        private Double fee;

        @SerializedName("rating")
        @Expose
        private String rating;

        @SerializedName("meetingID")
        @Expose
        private Integer meetingID;

        /**
         * The same Meeting type as EncounterList, filled from the nested meeting object.
         */
        @SerializedName("meeting")
        @Expose
        private Meeting meeting;

        @SerializedName("pharmacyID")
        @Expose
        private String pharmacyID;

        @SerializedName("pharmacyCode")
        @Expose
        private String pharmacyCode;

        @SerializedName("promoCode")
        @Expose
        private String promoCode;

        @SerializedName("referralCode")
        @Expose
        private String referralCode;

        @SerializedName("employeeCode")
        @Expose
        private String employeeCode;

        @SerializedName("companyCode")
        @Expose
        private String companyCode;

        @SerializedName("paymentType")
        @Expose
        private Integer paymentType;

        @SerializedName("medType")
        @Expose
        private Integer medType;

        /**
         * Boolean, null when the key is absent, so compare with Boolean.TRUE rather than unboxing.
         */
        @SerializedName("providerInitiated")
        @Expose
        private Boolean providerInitiated;

        @SerializedName("referral")
        @Expose
        private Boolean referral;

        /**
         * Null when the key is absent.
         */
        @SerializedName("reassignCaseNotes")
        @Expose
        private List<ReassignCaseNote> reassignCaseNotes;

        /**
         * A parsed list of VisitSummary objects, unlike the JSON string kept in
         * EncounterList.responseVisitSummary; null when the key is absent.
         */
        @SerializedName("visitSummary")
        @Expose
        private List<VisitSummary> visitSummary;

        public Integer getEncounterID() {
            return encounterID;
        }

        public void setEncounterID(Integer encounterID) {
            this.encounterID = encounterID;
        }

        public Integer getEncounterId() {
            return encounterId;
        }

        public void setEncounterId(Integer encounterId) {
            this.encounterId = encounterId;
        }

        public String getUserID() {
            return userID;
        }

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

        public String getSubmitterID() {
            return submitterID;
        }

        public void setSubmitterID(String submitterID) {
            this.submitterID = submitterID;
        }

        public String getProviderID() {
            return providerID;
        }

        public void setProviderID(String providerID) {
            this.providerID = providerID;
        }

        public String getAttendingProviderID() {
            return attendingProviderID;
        }

        public void setAttendingProviderID(String attendingProviderID) {
            this.attendingProviderID = attendingProviderID;
        }

        public String getInitiatingProvider() {
            return initiatingProvider;
        }

        public void setInitiatingProvider(String initiatingProvider) {
            this.initiatingProvider = initiatingProvider;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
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

        public String getProcessed() {
            return processed;
        }

        public void setProcessed(String processed) {
            this.processed = processed;
        }

        public String getAssessment() {
            return assessment;
        }

        public void setAssessment(String assessment) {
            this.assessment = assessment;
        }

        public String getAssessmentID() {
            return assessmentID;
        }

        public void setAssessmentID(String assessmentID) {
            this.assessmentID = assessmentID;
        }

        public String getAssessmentName() {
            return assessmentName;
        }

        public void setAssessmentName(String assessmentName) {
            this.assessmentName = assessmentName;
        }

        public Integer getProtocolID() {
            return protocolID;
        }

        public void setProtocolID(Integer protocolID) {
            this.protocolID = protocolID;
        }

        public String getSymptoms() {
            return symptoms;
        }

        public void setSymptoms(String symptoms) {
            this.symptoms = symptoms;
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

        public String getIcd10() {
            return icd10;
        }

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

        public String getExtraData() {
            return extraData;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public Double getFee() {
            return fee;
        }

        public void setFee(Double fee) {
            this.fee = fee;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public Integer getMeetingID() {
            return meetingID;
        }

        public void setMeetingID(Integer meetingID) {
            this.meetingID = meetingID;
        }

        public Meeting getMeeting() {
            return meeting;
        }

        public void setMeeting(Meeting meeting) {
            this.meeting = meeting;
        }

        public String getPharmacyID() {
            return pharmacyID;
        }

        public void setPharmacyID(String pharmacyID) {
            this.pharmacyID = pharmacyID;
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

        public Integer getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(Integer paymentType) {
            this.paymentType = paymentType;
        }

        public Integer getMedType() {
            return medType;
        }

        public void setMedType(Integer medType) {
            this.medType = medType;
        }

        public Boolean getProviderInitiated() {
            return providerInitiated;
        }

        public void setProviderInitiated(Boolean providerInitiated) {
            this.providerInitiated = providerInitiated;
        }

        public Boolean getReferral() {
            return referral;
        }

        public void setReferral(Boolean referral) {
            this.referral = referral;
        }

        public List<ReassignCaseNote> getReassignCaseNotes() {
            return reassignCaseNotes;
        }

        public void setReassignCaseNotes(List<ReassignCaseNote> reassignCaseNotes) {
            this.reassignCaseNotes = reassignCaseNotes;
        }

        public List<VisitSummary> getVisitSummary() {
            return visitSummary;
        }

        public void setVisitSummary(List<VisitSummary> visitSummary) {
            this.visitSummary = visitSummary;
        }
    }

    /**
     * The meeting of a video encounter. startTime is epoch milliseconds as a string; onDemand is
     * "true" or "false".
     */
    public class Meeting implements Serializable {

        /**
         * The key is meetingId, while EncounterList has a separate Integer meetingID, so compare
         * the two as text.
         */
        @SerializedName("meetingId")
        @Expose
        private String meetingId;

        @SerializedName("subject")
        @Expose
        private String subject;

        /**
         * A primitive int, so an absent type reads as 0.
         */
        @SerializedName("type")
        @Expose
        private int type;

        /**
         * Kept as text; callers parse it, for example with Long.parseLong, before any arithmetic.
         */
        @SerializedName("startTime")
        @Expose
        private String startTime;

        @SerializedName("duration")
        @Expose
        private String duration;

        /**
         * A string rather than a boolean; Boolean.parseBoolean returns true only for "true" in any
         * case and false for null.
         */
        @SerializedName("onDemand")
        @Expose
        private String onDemand;

        @SerializedName("sessionID")
        @Expose
        private String sessionID;

        @SerializedName("token")
        @Expose
        private String token;

        @SerializedName("paymentToken")
        @Expose
        private String paymentToken;

        /**
         * Kept as text exactly as sent; nothing here converts it to a number.
         */
        @SerializedName("price")
        @Expose
        private String price;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        /**
         * The participants of the meeting; null when the key is absent.
         */
        @SerializedName("users")
        @Expose
        private List<User> users;

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getOnDemand() {
            return onDemand;
        }

        public void setOnDemand(String onDemand) {
            this.onDemand = onDemand;
        }

        public String getSessionID() {
            return sessionID;
        }

        public void setSessionID(String sessionID) {
            this.sessionID = sessionID;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPaymentToken() {
            return paymentToken;
        }

        public void setPaymentToken(String paymentToken) {
            this.paymentToken = paymentToken;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<User> getUsers() {
            return users;
        }

        public void setUsers(List<User> users) {
            this.users = users;
        }
    }

    /**
     * A participant of a meeting.
     */
    public class User implements Serializable {

        /**
         * Each field maps the key of the same name, and any absent key leaves its field null.
         */
        @SerializedName("userName")
        @Expose
        private String userName;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("degrees")
        @Expose
        private String degrees;

        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        /**
         * A primitive boolean, so a participant without the key reads as not the organizer.
         */
        @SerializedName("organizer")
        @Expose
        private boolean organizer;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getDegrees() {
            return degrees;
        }

        public void setDegrees(String degrees) {
            this.degrees = degrees;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean getOrganizer() {
            return organizer;
        }

        public void setOrganizer(boolean organizer) {
            this.organizer = organizer;
        }
    }

    /**
     * A note left when the encounter was reassigned.
     */
    public static class ReassignCaseNote implements Serializable {

        @SerializedName("notes")
        @Expose
        private String notes;

        /**
         * Mapped from the key eSignature; the accessors spell it getESignature and setESignature.
         */
        @SerializedName("eSignature")
        @Expose
        private String eSignature;

        /**
         * Kept as the raw string from the reply.
         */
        @SerializedName("providerBy")
        @Expose
        private String providerBy;

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getESignature() {
            return eSignature;
        }

        public void setESignature(String eSignature) {
            this.eSignature = eSignature;
        }

        public String getProviderBy() {
            return providerBy;
        }

        public void setProviderBy(String providerBy) {
            this.providerBy = providerBy;
        }
    }
}
