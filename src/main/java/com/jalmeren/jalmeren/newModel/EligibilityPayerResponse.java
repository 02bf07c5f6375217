/*
 * Holds the parsed form of an eligibility reply as a tree of Gson-annotated beans. The top level
 * carries transaction identifiers, a status code and a list of FoundCoverage entries. Each entry
 * nests a Patient with its Address list, a plan Summary and AdditionalIdentification records.
 * Every field is private and reached through a plain getter and setter pair with no checks or
 * derived values, so what Gson or a caller stores is what comes back. Each @SerializedName fixes
 * the JSON key apart from the Java field name, and @Expose keeps the field when Gson is built to
 * exclude fields without that annotation.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply object. Every field uses a boxed type, so a key missing from the JSON leaves
 * null rather than zero or false, and readers must null-check before unboxing.
 */
public class EligibilityPayerResponse {

    /**
     * Typed Object, so after Gson parsing this holds a String, a Double, a Boolean, a map, a list
     * or null, depending on the JSON value. A numeric id such as 42 comes back as 42.0.
     */
    @SerializedName("portalTransactionId")
    @Expose
    private Object portalTransactionId;
    @SerializedName("organizationMnemonic")
    @Expose
    private String organizationMnemonic;
    @SerializedName("clientMnemonic")
    @Expose
    private String clientMnemonic;
    @SerializedName("clientTraceNumber")
    @Expose
    private String clientTraceNumber;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    /**
     * Read through Gson's integer handling: a JSON value such as 200 fits, but a fractional one
     * such as 200.5 makes parsing fail rather than being truncated.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Kept as an untyped Object, so a JSON object here arrives as a map of keys to values rather
     * than as a Patient. Callers must cast it and inspect it themselves.
     */
    @SerializedName("demographicResponse")
    @Expose
    private Object demographicResponse;
    /**
     * Starts as null and stays null when the key is absent, while an empty JSON array gives an
     * empty list. Callers must tell these two cases apart before iterating.
     */
    @SerializedName("foundCoverages")
    @Expose
    private List<FoundCoverage> foundCoverages = null;
    /**
     * Can hold true, false, or null when the key is missing. Using the getter directly in an if
     * statement throws on unboxing a null.
     */
    @SerializedName("autoDiscovery")
    @Expose
    private Boolean autoDiscovery;
    /**
     * Its type declares no fields, so any properties inside this JSON object are dropped on
     * parsing. Only whether the object was present or null survives.
     */
    @SerializedName("ruleResult")
    @Expose
    private RuleResult__1 ruleResult;

    public String getClientTraceNumber() {
        return clientTraceNumber;
    }

    public void setClientTraceNumber(String clientTraceNumber) {
        this.clientTraceNumber = clientTraceNumber;
    }

    public String getOrganizationMnemonic() {
        return organizationMnemonic;
    }

    public void setOrganizationMnemonic(String organizationMnemonic) {
        this.organizationMnemonic = organizationMnemonic;
    }

    public String getClientMnemonic() {
        return clientMnemonic;
    }

    public void setClientMnemonic(String clientMnemonic) {
        this.clientMnemonic = clientMnemonic;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Object getDemographicResponse() {
        return demographicResponse;
    }

    public void setDemographicResponse(Object demographicResponse) {
        this.demographicResponse = demographicResponse;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this response.
     */
    public List<FoundCoverage> getFoundCoverages() {
        return foundCoverages;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getFoundCoverages.
     */
    public void setFoundCoverages(List<FoundCoverage> foundCoverages) {
        this.foundCoverages = foundCoverages;
    }

    public Boolean getAutoDiscovery() {
        return autoDiscovery;
    }

    public void setAutoDiscovery(Boolean autoDiscovery) {
        this.autoDiscovery = autoDiscovery;
    }

    public RuleResult__1 getRuleResult() {
        return ruleResult;
    }

    public void setRuleResult(RuleResult__1 ruleResult) {
        this.ruleResult = ruleResult;
    }

    /**
     * Callers must test the runtime type before use, since the JSON may deliver a number, text or
     * a nested structure here.
     */
    public Object getPortalTransactionId() {
        return portalTransactionId;
    }

    public void setPortalTransactionId(Object portalTransactionId) {
        this.portalTransactionId = portalTransactionId;
    }

    /**
     * One postal address of a patient, reached through Patient.getAddresses. As a non-static inner
     * class, each instance is bound to an enclosing EligibilityPayerResponse.
     */
    public class Address {

        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;
        /**
         * Unlike addressLine1, this is an Object. A text value arrives as a String, but a number
         * or object keeps its JSON shape instead of being turned into text.
         */
        @SerializedName("addressLine2")
        @Expose
        private Object addressLine2;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("zip")
        @Expose
        private String zip;
        @SerializedName("zipExtension")
        @Expose
        private Object zipExtension;
        @SerializedName("county")
        @Expose
        private Object county;
        @SerializedName("countyCode")
        @Expose
        private Object countyCode;
        @SerializedName("reportedOn")
        @Expose
        private Object reportedOn;
        /**
         * Boxed Boolean: null when the key is absent, which is distinct from an explicit false.
         * Callers must null-check before unboxing.
         */
        @SerializedName("currentAddress")
        @Expose
        private Boolean currentAddress;
        @SerializedName("cassCorrected")
        @Expose
        private Boolean cassCorrected;

        public String getAddressLine1() {
            return addressLine1;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public Object getAddressLine2() {
            return addressLine2;
        }

        public void setAddressLine2(Object addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public Object getZipExtension() {
            return zipExtension;
        }

        public void setZipExtension(Object zipExtension) {
            this.zipExtension = zipExtension;
        }

        public Object getCounty() {
            return county;
        }

        public void setCounty(Object county) {
            this.county = county;
        }

        public Object getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(Object countyCode) {
            this.countyCode = countyCode;
        }

        public Object getReportedOn() {
            return reportedOn;
        }

        public void setReportedOn(Object reportedOn) {
            this.reportedOn = reportedOn;
        }

        public Boolean getCurrentAddress() {
            return currentAddress;
        }

        public void setCurrentAddress(Boolean currentAddress) {
            this.currentAddress = currentAddress;
        }

        public Boolean getCassCorrected() {
            return cassCorrected;
        }

        public void setCassCorrected(Boolean cassCorrected) {
            this.cassCorrected = cassCorrected;
        }

    }

    /**
     * One extra identifier attached to a FoundCoverage, pairing a numeric qualifier with the
     * identifier text and an untyped description.
     */
    public class AdditionalIdentification {

        @SerializedName("identificationQualifier")
        @Expose
        private Integer identificationQualifier;
        @SerializedName("identifier")
        @Expose
        private String identifier;
        /**
         * An Object field, so a text description arrives as a String, while any other JSON shape
         * keeps its map, list or Double form.
         */
        @SerializedName("identifierDescription")
        @Expose
        private Object identifierDescription;

        public Integer getIdentificationQualifier() {
            return identificationQualifier;
        }

        public void setIdentificationQualifier(Integer identificationQualifier) {
            this.identificationQualifier = identificationQualifier;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public Object getIdentifierDescription() {
            return identifierDescription;
        }

        public void setIdentifierDescription(Object identifierDescription) {
            this.identifierDescription = identifierDescription;
        }

    }

    /**
     * One entry of foundCoverages. It groups payer identity and status, rejection details, the
     * Patient it applies to, a plan Summary, extra identifiers and the rawResponse string.
     */
    public class FoundCoverage {

        @SerializedName("rejectionReason")
        @Expose
        private String rejectionReason;
        @SerializedName("payerCode")
        @Expose
        private String payerCode;
        @SerializedName("payerName")
        @Expose
        private String payerName;
        @SerializedName("coverageStatus")
        @Expose
        private Integer coverageStatus;
        /**
         * Held separately from rejectionCodes below. The two are filled independently from their
         * own JSON keys, and nothing in this class keeps them consistent.
         */
        @SerializedName("rejectionCode")
        @Expose
        private Object rejectionCode;
        /**
         * Elements are untyped, so each entry is a String, Double, map, list or null according to
         * its JSON form. Like the other lists, it is null rather than empty when the key is
         * missing.
         */
        @SerializedName("rejectionCodes")
        @Expose
        private List<Object> rejectionCodes = null;
        @SerializedName("additionalDetail")
        @Expose
        private Object additionalDetail;
        @SerializedName("hierarchy")
        @Expose
        private Integer hierarchy;
        /**
         * Parsed into the typed Patient class. By contrast, subscriber below is an untyped Object,
         * so a JSON object there arrives as a map rather than a Patient.
         */
        @SerializedName("patient")
        @Expose
        private Patient patient;
        @SerializedName("patientRelationshipToSubscriber")
        @Expose
        private Integer patientRelationshipToSubscriber;
        @SerializedName("subscriber")
        @Expose
        private Object subscriber;
        @SerializedName("memberId")
        @Expose
        private String memberId;
        @SerializedName("summary")
        @Expose
        private Summary summary;
        /**
         * Null when the key is absent. Otherwise each JSON element is parsed into an
         * AdditionalIdentification.
         */
        @SerializedName("additionalIdentifications")
        @Expose
        private List<AdditionalIdentification> additionalIdentifications = null;
        /**
         * Both the level and confidenceLevelReason are taken as sent; nothing in this class
         * computes or checks them against each other.
         */
        @SerializedName("confidenceLevel")
        @Expose
        private Integer confidenceLevel;
        @SerializedName("confidenceLevelReason")
        @Expose
        private String confidenceLevelReason;
        /**
         * Uses the empty RuleResult type, while the top-level field uses RuleResult__1. Either
         * way, properties inside the JSON object are not kept.
         */
        @SerializedName("ruleResult")
        @Expose
        private RuleResult ruleResult;
        /**
         * Plain String field. A JSON string is stored as is and a number or boolean is turned into
         * its text, but a nested JSON object here makes Gson parsing fail.
         */
        @SerializedName("rawResponse")
        @Expose
        private String rawResponse;
        @SerializedName("dynamicallyCreated")
        @Expose
        private Boolean dynamicallyCreated;

        public String getRejectionReason() {
            return rejectionReason;
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        public String getPayerCode() {
            return payerCode;
        }

        public void setPayerCode(String payerCode) {
            this.payerCode = payerCode;
        }

        public String getPayerName() {
            return payerName;
        }

        public void setPayerName(String payerName) {
            this.payerName = payerName;
        }

        public Integer getCoverageStatus() {
            return coverageStatus;
        }

        public void setCoverageStatus(Integer coverageStatus) {
            this.coverageStatus = coverageStatus;
        }

        public Object getRejectionCode() {
            return rejectionCode;
        }

        public void setRejectionCode(Object rejectionCode) {
            this.rejectionCode = rejectionCode;
        }

        /**
         * Returns the live list; each element needs a runtime type check before use.
         */
        public List<Object> getRejectionCodes() {
            return rejectionCodes;
        }

        public void setRejectionCodes(List<Object> rejectionCodes) {
            this.rejectionCodes = rejectionCodes;
        }

        public Object getAdditionalDetail() {
            return additionalDetail;
        }

        public void setAdditionalDetail(Object additionalDetail) {
            this.additionalDetail = additionalDetail;
        }

        public Integer getHierarchy() {
            return hierarchy;
        }

        public void setHierarchy(Integer hierarchy) {
            this.hierarchy = hierarchy;
        }

        public Patient getPatient() {
            return patient;
        }

        public void setPatient(Patient patient) {
            this.patient = patient;
        }

        public Integer getPatientRelationshipToSubscriber() {
            return patientRelationshipToSubscriber;
        }

        public void setPatientRelationshipToSubscriber(Integer patientRelationshipToSubscriber) {
            this.patientRelationshipToSubscriber = patientRelationshipToSubscriber;
        }

        public Object getSubscriber() {
            return subscriber;
        }

        public void setSubscriber(Object subscriber) {
            this.subscriber = subscriber;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public Summary getSummary() {
            return summary;
        }

        public void setSummary(Summary summary) {
            this.summary = summary;
        }

        public List<AdditionalIdentification> getAdditionalIdentifications() {
            return additionalIdentifications;
        }

        public void setAdditionalIdentifications(List<AdditionalIdentification> additionalIdentifications) {
            this.additionalIdentifications = additionalIdentifications;
        }

        public Integer getConfidenceLevel() {
            return confidenceLevel;
        }

        public void setConfidenceLevel(Integer confidenceLevel) {
            this.confidenceLevel = confidenceLevel;
        }

        public String getConfidenceLevelReason() {
            return confidenceLevelReason;
        }

        public void setConfidenceLevelReason(String confidenceLevelReason) {
            this.confidenceLevelReason = confidenceLevelReason;
        }

        public RuleResult getRuleResult() {
            return ruleResult;
        }

        public void setRuleResult(RuleResult ruleResult) {
            this.ruleResult = ruleResult;
        }

        public String getRawResponse() {
            return rawResponse;
        }

        public void setRawResponse(String rawResponse) {
            this.rawResponse = rawResponse;
        }

        public Boolean getDynamicallyCreated() {
            return dynamicallyCreated;
        }

        public void setDynamicallyCreated(Boolean dynamicallyCreated) {
            this.dynamicallyCreated = dynamicallyCreated;
        }
    }

    /**
     * Person data for a coverage entry. Names, birth date and gender arrive as strings exactly as
     * sent, with no parsing into dates or enums.
     */
    public class Patient {

        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("middleName")
        @Expose
        private String middleName;
        @SerializedName("dateOfBirth")
        @Expose
        private String dateOfBirth;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * An untyped Object, so its form follows the JSON: text stays a String, and a number comes
         * back as a Double.
         */
        @SerializedName("ssn")
        @Expose
        private Object ssn;
        /**
         * Null when the key is missing. To find a current address, callers must scan the list and
         * check each entry's getCurrentAddress, since nothing here selects one.
         */
        @SerializedName("addresses")
        @Expose
        private List<Address> addresses = null;
        @SerializedName("deceased")
        @Expose
        private Boolean deceased;
        @SerializedName("dateOfDeath")
        @Expose
        private Object dateOfDeath;
        /**
         * phoneType is an Integer, but phoneNumber below is an Object. A digits-only JSON number
         * sent as the phone number therefore lands as a Double with a trailing .0, not as text.
         */
        @SerializedName("phoneType")
        @Expose
        private Integer phoneType;
        @SerializedName("phoneNumber")
        @Expose
        private Object phoneNumber;
        @SerializedName("emailAddress")
        @Expose
        private Object emailAddress;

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

        public String getMiddleName() {
            return middleName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Object getSsn() {
            return ssn;
        }

        public void setSsn(Object ssn) {
            this.ssn = ssn;
        }

        /**
         * Returns the stored list by reference, so edits through it change this Patient.
         */
        public List<Address> getAddresses() {
            return addresses;
        }

        public void setAddresses(List<Address> addresses) {
            this.addresses = addresses;
        }

        public Boolean getDeceased() {
            return deceased;
        }

        public void setDeceased(Boolean deceased) {
            this.deceased = deceased;
        }

        /**
         * Unlike dateOfBirth, which is a String, this is an Object and may arrive as any JSON
         * shape or null.
         */
        public Object getDateOfDeath() {
            return dateOfDeath;
        }

        public void setDateOfDeath(Object dateOfDeath) {
            this.dateOfDeath = dateOfDeath;
        }

        public Integer getPhoneType() {
            return phoneType;
        }

        public void setPhoneType(Integer phoneType) {
            this.phoneType = phoneType;
        }

        public Object getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(Object phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(Object emailAddress) {
            this.emailAddress = emailAddress;
        }

    }

    /**
     * Declares no fields, so properties inside a JSON object mapped to this type are discarded on
     * parsing.
     */
    public class RuleResult {


    }

    /**
     * Same empty shape as RuleResult, but used only for the top-level ruleResult field of
     * EligibilityPayerResponse.
     */
    public class RuleResult__1 {


    }

    /**
     * Plan details for one FoundCoverage. policyStart and policyEnd stay strings exactly as
     * received, while the Medicare part dates and the four deductibles are untyped Objects.
     */
    public class Summary {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("policyStart")
        @Expose
        private String policyStart;
        @SerializedName("policyEnd")
        @Expose
        private String policyEnd;
        @SerializedName("planType")
        @Expose
        private String planType;
        @SerializedName("groupName")
        @Expose
        private String groupName;
        @SerializedName("groupNumber")
        @Expose
        private String groupNumber;
        @SerializedName("planSponsor")
        @Expose
        private Object planSponsor;
        @SerializedName("medicarePartAStart")
        @Expose
        private Object medicarePartAStart;
        @SerializedName("medicarePartAEnd")
        @Expose
        private Object medicarePartAEnd;
        @SerializedName("medicarePartBStart")
        @Expose
        private Object medicarePartBStart;
        @SerializedName("medicarePartBEnd")
        @Expose
        private Object medicarePartBEnd;
        /**
         * The four deductible fields are Objects. A JSON amount such as 500 comes back as the
         * Double 500.0, text stays a String, and an absent key gives null, so callers must check
         * the type before arithmetic.
         */
        @SerializedName("individualDeductible")
        @Expose
        private Object individualDeductible;
        @SerializedName("individualDeductibleRemaining")
        @Expose
        private Object individualDeductibleRemaining;
        @SerializedName("familyDeductible")
        @Expose
        private Object familyDeductible;
        @SerializedName("familyDeductibleRemaining")
        @Expose
        private Object familyDeductibleRemaining;
        /**
         * This is a Double, but outOfPocketRemaining is an Integer. An amount such as 1200.50
         * parses into this field but would make parsing fail if sent for the remaining amount,
         * while 1200 fits both.
         */
        @SerializedName("outOfPocket")
        @Expose
        private Double outOfPocket;
        @SerializedName("outOfPocketRemaining")
        @Expose
        private Integer outOfPocketRemaining;
        /**
         * Boxed Boolean, so null when absent. Its accessors are named getIsMedicareReplacementPlan
         * and setIsMedicareReplacementPlan after the field.
         */
        @SerializedName("isMedicareReplacementPlan")
        @Expose
        private Boolean isMedicareReplacementPlan;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(String groupNumber) {
            this.groupNumber = groupNumber;
        }

        public Object getPlanSponsor() {
            return planSponsor;
        }

        public void setPlanSponsor(Object planSponsor) {
            this.planSponsor = planSponsor;
        }

        public Boolean getIsMedicareReplacementPlan() {
            return isMedicareReplacementPlan;
        }

        public void setIsMedicareReplacementPlan(Boolean isMedicareReplacementPlan) {
            this.isMedicareReplacementPlan = isMedicareReplacementPlan;
        }

        /**
         * Returns the untyped value as parsed. For example, test instanceof Number before calling
         * doubleValue on it.
         */
        public Object getIndividualDeductible() {
            return individualDeductible;
        }

        public void setIndividualDeductible(Object individualDeductible) {
            this.individualDeductible = individualDeductible;
        }

        public Object getIndividualDeductibleRemaining() {
            return individualDeductibleRemaining;
        }

        public void setIndividualDeductibleRemaining(Object individualDeductibleRemaining) {
            this.individualDeductibleRemaining = individualDeductibleRemaining;
        }

        public Object getFamilyDeductible() {
            return familyDeductible;
        }

        public void setFamilyDeductible(Object familyDeductible) {
            this.familyDeductible = familyDeductible;
        }

        public Object getFamilyDeductibleRemaining() {
            return familyDeductibleRemaining;
        }

        public void setFamilyDeductibleRemaining(Object familyDeductibleRemaining) {
            this.familyDeductibleRemaining = familyDeductibleRemaining;
        }

        public String getPolicyStart() {
            return policyStart;
        }

        public void setPolicyStart(String policyStart) {
            this.policyStart = policyStart;
        }

        public String getPolicyEnd() {
            return policyEnd;
        }

        public void setPolicyEnd(String policyEnd) {
            this.policyEnd = policyEnd;
        }

        public Object getMedicarePartAStart() {
            return medicarePartAStart;
        }

        public void setMedicarePartAStart(Object medicarePartAStart) {
            this.medicarePartAStart = medicarePartAStart;
        }

        public Object getMedicarePartAEnd() {
            return medicarePartAEnd;
        }

        public void setMedicarePartAEnd(Object medicarePartAEnd) {
            this.medicarePartAEnd = medicarePartAEnd;
        }

        public Object getMedicarePartBStart() {
            return medicarePartBStart;
        }

        public void setMedicarePartBStart(Object medicarePartBStart) {
            this.medicarePartBStart = medicarePartBStart;
        }

        public Object getMedicarePartBEnd() {
            return medicarePartBEnd;
        }

        public void setMedicarePartBEnd(Object medicarePartBEnd) {
            this.medicarePartBEnd = medicarePartBEnd;
        }

        public Double getOutOfPocket() {
            return outOfPocket;
        }

        public void setOutOfPocket(Double outOfPocket) {
            this.outOfPocket = outOfPocket;
        }

        /**
         * Integer field, so a JSON 300 arrives as 300. The getter returns null when the key was
         * absent.
         */
        public Integer getOutOfPocketRemaining() {
            return outOfPocketRemaining;
        }

        public void setOutOfPocketRemaining(Integer outOfPocketRemaining) {
            this.outOfPocketRemaining = outOfPocketRemaining;
        }

    }
}
