/*
 * Holds an insurance coverage reply as a tree of plain objects that Gson fills by matching each
 * @SerializedName key to a field. The outer object carries tracing and status fields and a
 * foundCoverages list. Each FoundCoverage links to Patient records for the patient and subscriber,
 * a Summary, RejectionCode entries and two field-less types, and each Patient holds a list of
 * Address records. There is no logic, validation or defaulting anywhere: data comes in through
 * parsing or setters and goes out through getters. Every nested type is a non-static inner class,
 * so Java code creating one directly needs an enclosing response, as in response.new Patient().
 * Keys missing from the JSON leave their fields null, including lists, Booleans and numbers.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so Java serialization derives one
 * from the class shape. Adding, removing or retyping a field changes that id, and bytes written
 * before the change no longer read back. Because the nested types are inner classes, each of their
 * instances also carries a hidden reference to its enclosing response, and that reference is
 * written along with it. The outer class therefore has to stay Serializable for the nested ones to
 * serialize.
 */
public class InsuranceAssessmentResponse
implements Serializable
{

    @SerializedName("clientTraceNumber")
    @Expose
    private String clientTraceNumber;
    @SerializedName("organizationMnemonic")
    @Expose
    private String organizationMnemonic;
    @SerializedName("clientMnemonic")
    @Expose
    private String clientMnemonic;
    /**
     * Kept as raw text rather than a date type, so no format is checked when it is read. Callers
     * that compare or sort by it must parse it first. Plain string order matches time order only
     * if the sender always uses one fixed-width layout.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    /**
     * Boxed Integer, so it is null when the key is missing or holds JSON null, and int s =
     * getStatusCode() then throws NullPointerException. A value like 200 reads fine. A
     * non-integral value like 200.5 makes Gson fail the whole parse, not just this field.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Typed Object, so Gson stores whatever generic shape the JSON holds: a map for an object, a
     * list for an array, a String, a Boolean, a Double for any number, or null. Code reading it
     * has to check the runtime type before casting. Writing it back out reproduces that same
     * generic shape.
     */
    @SerializedName("demographicResponse")
    @Expose
    private Object demographicResponse;
    @SerializedName("foundCoverages")
    @Expose
    private List<FoundCoverage> foundCoverages;
    /**
     * Three states: true, false or null. if (getAutoDiscovery()) throws NullPointerException when
     * the key was absent, while Boolean.TRUE.equals(getAutoDiscovery()) treats absent as false.
     */
    @SerializedName("autoDiscovery")
    @Expose
    private Boolean autoDiscovery;
    /**
     * FoundCoverage.ruleResult uses the same JSON key but a separate type, RuleResult, so values
     * of the two fields cannot be assigned to each other even though neither type holds data.
     */
    @SerializedName("ruleResult")
    @Expose
    private RuleResult__1 ruleResult;
    /**
     * Typed Object, so a numeric id such as 12345 comes back as the Double 12345.0, and
     * String.valueOf on it prints "12345.0", not "12345". A quoted id stays a String. Check
     * instanceof before converting.
     */
    @SerializedName("portalTransactionId")
    @Expose
    private Object portalTransactionId;

    /**
     * 
     * @return
     *     The clientTraceNumber
     */
    public String getClientTraceNumber() {
        // Gson writes JSON by reading fields directly through reflection, not through getters.
        // Logic added to a getter would therefore change what Java callers see but not the
        // serialized output.
        return clientTraceNumber;
    }

    /**
     * 
     * @param clientTraceNumber
     *     The clientTraceNumber
     */
    public void setClientTraceNumber(String clientTraceNumber) {
        // Gson also fills fields directly when parsing and does not call setters. A check or
        // conversion added to a setter would run only for Java callers, never during
        // deserialization.
        this.clientTraceNumber = clientTraceNumber;
    }

    /**
     * 
     * @return
     *     The organizationMnemonic
     */
    public String getOrganizationMnemonic() {
        return organizationMnemonic;
    }

    /**
     * 
     * @param organizationMnemonic
     *     The organizationMnemonic
     */
    public void setOrganizationMnemonic(String organizationMnemonic) {
        this.organizationMnemonic = organizationMnemonic;
    }

    /**
     * 
     * @return
     *     The clientMnemonic
     */
    public String getClientMnemonic() {
        return clientMnemonic;
    }

    /**
     * 
     * @param clientMnemonic
     *     The clientMnemonic
     */
    public void setClientMnemonic(String clientMnemonic) {
        this.clientMnemonic = clientMnemonic;
    }

    /**
     * 
     * @return
     *     The createdOn
     */
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * 
     * @param createdOn
     *     The createdOn
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * 
     * @return
     *     The statusCode
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * 
     * @param statusCode
     *     The statusCode
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * 
     * @return
     *     The demographicResponse
     */
    public Object getDemographicResponse() {
        return demographicResponse;
    }

    /**
     * 
     * @param demographicResponse
     *     The demographicResponse
     */
    public void setDemographicResponse(Object demographicResponse) {
        this.demographicResponse = demographicResponse;
    }

    /**
     * 
     * @return
     *     The foundCoverages
     */
    public List<FoundCoverage> getFoundCoverages() {
        // Returns the stored list object itself, not a copy. Adding or removing entries through
        // the returned list changes this response. When the key was absent the result is null, not
        // an empty list, so loops need a null check first.
        return foundCoverages;
    }

    /**
     * 
     * @param foundCoverages
     *     The foundCoverages
     */
    public void setFoundCoverages(List<FoundCoverage> foundCoverages) {
        // Stores the caller's list by reference, so later changes the caller makes to that list
        // show up here. Passing null clears the coverages.
        this.foundCoverages = foundCoverages;
    }

    /**
     * 
     * @return
     *     The autoDiscovery
     */
    public Boolean getAutoDiscovery() {
        return autoDiscovery;
    }

    /**
     * 
     * @param autoDiscovery
     *     The autoDiscovery
     */
    public void setAutoDiscovery(Boolean autoDiscovery) {
        this.autoDiscovery = autoDiscovery;
    }

    /**
     * 
     * @return
     *     The ruleResult
     */
    public RuleResult__1 getRuleResult() {
        return ruleResult;
    }

    /**
     * 
     * @param ruleResult
     *     The ruleResult
     */
    public void setRuleResult(RuleResult__1 ruleResult) {
        this.ruleResult = ruleResult;
    }

    /**
     * 
     * @return
     *     The portalTransactionId
     */
    public Object getPortalTransactionId() {
        return portalTransactionId;
    }

    /**
     * 
     * @param portalTransactionId
     *     The portalTransactionId
     */
    public void setPortalTransactionId(Object portalTransactionId) {
        this.portalTransactionId = portalTransactionId;
    }
    
    /**
     * Has no fields, so Gson skips every key inside the ruleResult object it is filled from, and
     * writing it back out gives {}. If that key holds a string or an array instead of an object,
     * Gson throws and the whole parse fails.
     */
    public class RuleResult__1 implements Serializable {



    }

    /**
     * One person record type used for both FoundCoverage.patient and FoundCoverage.subscriber, so
     * the same keys are read from either JSON object. A field missing on one side stays null and
     * is never copied from the other, even when both describe the same person.
     */
    public class Patient implements Serializable {

        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("middleName")
        @Expose
        private String middleName;
        /**
         * Kept as text like the outer createdOn. No age or format is derived or checked here.
         */
        @SerializedName("dateOfBirth")
        @Expose
        private String dateOfBirth;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * Held as a String, so characters such as leading zeros or dashes survive exactly as sent.
         * A numeric type would turn "0123" into 123.
         */
        @SerializedName("ssn")
        @Expose
        private String ssn;
        /**
         * May hold several Address entries in JSON array order, or none, or be null. Nothing here
         * selects one, so callers pick an entry themselves, for example by getCurrentAddress, and
         * must cope with a null list as well as a null flag.
         */
        @SerializedName("addresses")
        @Expose
        private List<Address> addresses;
        /**
         * Not tied to dateOfDeath: nothing stops deceased from being true while dateOfDeath is
         * null, or the reverse. Treat the two as separate facts.
         */
        @SerializedName("deceased")
        @Expose
        private Boolean deceased;
        @SerializedName("dateOfDeath")
        @Expose
        private String dateOfDeath;
        /**
         * Numeric code held separately from phoneNumber. This class defines no meaning for its
         * values, and it is null when the key is absent.
         */
        @SerializedName("phoneType")
        @Expose
        private Integer phoneType;
        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;
        @SerializedName("emailAddress")
        @Expose
        private String emailAddress;

        /**
         * 
         * @return
         *     The firstName
         */
        public String getFirstName() {
            return firstName;
        }

        /**
         * 
         * @param firstName
         *     The firstName
         */
        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        /**
         * 
         * @return
         *     The lastName
         */
        public String getLastName() {
            return lastName;
        }

        /**
         * 
         * @param lastName
         *     The lastName
         */
        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        /**
         * 
         * @return
         *     The middleName
         */
        public String getMiddleName() {
            return middleName;
        }

        /**
         * 
         * @param middleName
         *     The middleName
         */
        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        /**
         * 
         * @return
         *     The dateOfBirth
         */
        public String getDateOfBirth() {
            return dateOfBirth;
        }

        /**
         * 
         * @param dateOfBirth
         *     The dateOfBirth
         */
        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        /**
         * 
         * @return
         *     The gender
         */
        public String getGender() {
            return gender;
        }

        /**
         * 
         * @param gender
         *     The gender
         */
        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * 
         * @return
         *     The ssn
         */
        public String getSsn() {
            return ssn;
        }

        /**
         * 
         * @param ssn
         *     The ssn
         */
        public void setSsn(String ssn) {
            this.ssn = ssn;
        }

        /**
         * 
         * @return
         *     The addresses
         */
        public List<Address> getAddresses() {
            return addresses;
        }

        /**
         * 
         * @param addresses
         *     The addresses
         */
        public void setAddresses(List<Address> addresses) {
            this.addresses = addresses;
        }

        /**
         * 
         * @return
         *     The deceased
         */
        public Boolean getDeceased() {
            return deceased;
        }

        /**
         * 
         * @param deceased
         *     The deceased
         */
        public void setDeceased(Boolean deceased) {
            this.deceased = deceased;
        }

        /**
         * 
         * @return
         *     The dateOfDeath
         */
        public String getDateOfDeath() {
            return dateOfDeath;
        }

        /**
         * 
         * @param dateOfDeath
         *     The dateOfDeath
         */
        public void setDateOfDeath(String dateOfDeath) {
            this.dateOfDeath = dateOfDeath;
        }

        /**
         * 
         * @return
         *     The phoneType
         */
        public Integer getPhoneType() {
            return phoneType;
        }

        /**
         * 
         * @param phoneType
         *     The phoneType
         */
        public void setPhoneType(Integer phoneType) {
            this.phoneType = phoneType;
        }

        /**
         * 
         * @return
         *     The phoneNumber
         */
        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * 
         * @param phoneNumber
         *     The phoneNumber
         */
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /**
         * 
         * @return
         *     The emailAddress
         */
        public String getEmailAddress() {
            return emailAddress;
        }

        /**
         * 
         * @param emailAddress
         *     The emailAddress
         */
        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

    }

    /**
     * Field-less type used for FoundCoverage.rawResponse. When the key holds an object, only an
     * empty instance remains and every key inside is skipped. When it holds a string or array,
     * Gson throws because it expects an object.
     */
    public class RawResponse implements Serializable {



    }

    /**
     * One element of FoundCoverage.rejectionCodes. It pairs a code with a location, both unchecked
     * strings.
     */
    public class RejectionCode implements Serializable {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("location")
        @Expose
        private String location;

        /**
         * 
         * @return
         *     The code
         */
        public String getCode() {
            return code;
        }

        /**
         * 
         * @param code
         *     The code
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * 
         * @return
         *     The location
         */
        public String getLocation() {
            return location;
        }

        /**
         * 
         * @param location
         *     The location
         */
        public void setLocation(String location) {
            this.location = location;
        }

    }

    /**
     * Field-less type behind FoundCoverage.ruleResult, separate from RuleResult__1 at the top
     * level. It parses the same way: inner keys are skipped, and a non-object value fails the
     * parse.
     */
    public class RuleResult implements Serializable {



    }

    /**
     * Plan details for one FoundCoverage. Similar values arrive in mixed Java types: out-of-pocket
     * amounts are Integer while deductibles are Object, and policy dates are String while Medicare
     * dates are Object. Code that compares them must first bring each one to a common type.
     */
    public class Summary implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;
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
        /**
         * Boxed Boolean, so three states again. Test it with Boolean.TRUE.equals to treat an
         * absent value as false without risking a NullPointerException.
         */
        @SerializedName("isMedicareReplacementPlan")
        @Expose
        private Boolean isMedicareReplacementPlan;
        /**
         * Typed Object, so an amount like 1500 arrives as the Double 1500.0 and a quoted "1500.00"
         * as a String. Arithmetic needs an instanceof check and a cast first. The same holds for
         * the three deductible fields that follow.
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
         * policyStart and policyEnd are plain strings, and nothing checks that the start comes
         * before the end or that either one parses as a date.
         */
        @SerializedName("policyStart")
        @Expose
        private String policyStart;
        @SerializedName("policyEnd")
        @Expose
        private String policyEnd;
        /**
         * Unlike policyStart, the Medicare start and end fields are Object. Each may hold a
         * String, a map or null, depending on the JSON.
         */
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
         * Integer, so only whole numbers parse. A value like 250.75 makes Gson fail the whole
         * response, whereas the Object-typed deductibles would accept it as a Double.
         */
        @SerializedName("outOfPocket")
        @Expose
        private Integer outOfPocket;
        /**
         * Not tied to outOfPocket. A caller computing the amount already used, for example 3000 −
         * 1200 = 1800, must null-check both values before unboxing, because either may be absent.
         */
        @SerializedName("outOfPocketRemaining")
        @Expose
        private Integer outOfPocketRemaining;
        /**
         * Each element arrives as a generic value, usually a map for a JSON object, and never as a
         * typed record. The list is null when the key is absent.
         */
        @SerializedName("cptBenefits")
        @Expose
        private List<Object> cptBenefits;

        /**
         * 
         * @return
         *     The name
         */
        public String getName() {
            return name;
        }

        /**
         * 
         * @param name
         *     The name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * 
         * @return
         *     The planType
         */
        public String getPlanType() {
            return planType;
        }

        /**
         * 
         * @param planType
         *     The planType
         */
        public void setPlanType(String planType) {
            this.planType = planType;
        }

        /**
         * 
         * @return
         *     The groupName
         */
        public String getGroupName() {
            return groupName;
        }

        /**
         * 
         * @param groupName
         *     The groupName
         */
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        /**
         * 
         * @return
         *     The groupNumber
         */
        public String getGroupNumber() {
            return groupNumber;
        }

        /**
         * 
         * @param groupNumber
         *     The groupNumber
         */
        public void setGroupNumber(String groupNumber) {
            this.groupNumber = groupNumber;
        }

        /**
         * 
         * @return
         *     The planSponsor
         */
        public Object getPlanSponsor() {
            return planSponsor;
        }

        /**
         * 
         * @param planSponsor
         *     The planSponsor
         */
        public void setPlanSponsor(Object planSponsor) {
            this.planSponsor = planSponsor;
        }

        /**
         * 
         * @return
         *     The isMedicareReplacementPlan
         */
        public Boolean getIsMedicareReplacementPlan() {
            return isMedicareReplacementPlan;
        }

        /**
         * 
         * @param isMedicareReplacementPlan
         *     The isMedicareReplacementPlan
         */
        public void setIsMedicareReplacementPlan(Boolean isMedicareReplacementPlan) {
            this.isMedicareReplacementPlan = isMedicareReplacementPlan;
        }

        /**
         * 
         * @return
         *     The individualDeductible
         */
        public Object getIndividualDeductible() {
            return individualDeductible;
        }

        /**
         * 
         * @param individualDeductible
         *     The individualDeductible
         */
        public void setIndividualDeductible(Object individualDeductible) {
            this.individualDeductible = individualDeductible;
        }

        /**
         * 
         * @return
         *     The individualDeductibleRemaining
         */
        public Object getIndividualDeductibleRemaining() {
            return individualDeductibleRemaining;
        }

        /**
         * 
         * @param individualDeductibleRemaining
         *     The individualDeductibleRemaining
         */
        public void setIndividualDeductibleRemaining(Object individualDeductibleRemaining) {
            this.individualDeductibleRemaining = individualDeductibleRemaining;
        }

        /**
         * 
         * @return
         *     The familyDeductible
         */
        public Object getFamilyDeductible() {
            return familyDeductible;
        }

        /**
         * 
         * @param familyDeductible
         *     The familyDeductible
         */
        public void setFamilyDeductible(Object familyDeductible) {
            this.familyDeductible = familyDeductible;
        }

        /**
         * 
         * @return
         *     The familyDeductibleRemaining
         */
        public Object getFamilyDeductibleRemaining() {
            return familyDeductibleRemaining;
        }

        /**
         * 
         * @param familyDeductibleRemaining
         *     The familyDeductibleRemaining
         */
        public void setFamilyDeductibleRemaining(Object familyDeductibleRemaining) {
            this.familyDeductibleRemaining = familyDeductibleRemaining;
        }

        /**
         * 
         * @return
         *     The policyStart
         */
        public String getPolicyStart() {
            return policyStart;
        }

        /**
         * 
         * @param policyStart
         *     The policyStart
         */
        public void setPolicyStart(String policyStart) {
            this.policyStart = policyStart;
        }

        /**
         * 
         * @return
         *     The policyEnd
         */
        public String getPolicyEnd() {
            return policyEnd;
        }

        /**
         * 
         * @param policyEnd
         *     The policyEnd
         */
        public void setPolicyEnd(String policyEnd) {
            this.policyEnd = policyEnd;
        }

        /**
         * 
         * @return
         *     The medicarePartAStart
         */
        public Object getMedicarePartAStart() {
            return medicarePartAStart;
        }

        /**
         * 
         * @param medicarePartAStart
         *     The medicarePartAStart
         */
        public void setMedicarePartAStart(Object medicarePartAStart) {
            this.medicarePartAStart = medicarePartAStart;
        }

        /**
         * 
         * @return
         *     The medicarePartAEnd
         */
        public Object getMedicarePartAEnd() {
            return medicarePartAEnd;
        }

        /**
         * 
         * @param medicarePartAEnd
         *     The medicarePartAEnd
         */
        public void setMedicarePartAEnd(Object medicarePartAEnd) {
            this.medicarePartAEnd = medicarePartAEnd;
        }

        /**
         * 
         * @return
         *     The medicarePartBStart
         */
        public Object getMedicarePartBStart() {
            return medicarePartBStart;
        }

        /**
         * 
         * @param medicarePartBStart
         *     The medicarePartBStart
         */
        public void setMedicarePartBStart(Object medicarePartBStart) {
            this.medicarePartBStart = medicarePartBStart;
        }

        /**
         * 
         * @return
         *     The medicarePartBEnd
         */
        public Object getMedicarePartBEnd() {
            return medicarePartBEnd;
        }

        /**
         * 
         * @param medicarePartBEnd
         *     The medicarePartBEnd
         */
        public void setMedicarePartBEnd(Object medicarePartBEnd) {
            this.medicarePartBEnd = medicarePartBEnd;
        }

        /**
         * 
         * @return
         *     The outOfPocket
         */
        public Integer getOutOfPocket() {
            return outOfPocket;
        }

        /**
         * 
         * @param outOfPocket
         *     The outOfPocket
         */
        public void setOutOfPocket(Integer outOfPocket) {
            this.outOfPocket = outOfPocket;
        }

        /**
         * 
         * @return
         *     The outOfPocketRemaining
         */
        public Integer getOutOfPocketRemaining() {
            return outOfPocketRemaining;
        }

        /**
         * 
         * @param outOfPocketRemaining
         *     The outOfPocketRemaining
         */
        public void setOutOfPocketRemaining(Integer outOfPocketRemaining) {
            this.outOfPocketRemaining = outOfPocketRemaining;
        }

        /**
         * 
         * @return
         *     The cptBenefits
         */
        public List<Object> getCptBenefits() {
            return cptBenefits;
        }

        /**
         * 
         * @param cptBenefits
         *     The cptBenefits
         */
        public void setCptBenefits(List<Object> cptBenefits) {
            this.cptBenefits = cptBenefits;
        }

    }

    /**
     * A qualifier code, an identifier string and an Object description. The qualifier is a boxed
     * Integer and the class gives no meaning for its values.
     */
    public class AdditionalIdentification implements Serializable {

        @SerializedName("identificationQualifier")
        @Expose
        private Integer identificationQualifier;
        @SerializedName("identifier")
        @Expose
        private String identifier;
        @SerializedName("identifierDescription")
        @Expose
        private Object identifierDescription;

        /**
         * 
         * @return
         *     The identificationQualifier
         */
        public Integer getIdentificationQualifier() {
            return identificationQualifier;
        }

        /**
         * 
         * @param identificationQualifier
         *     The identificationQualifier
         */
        public void setIdentificationQualifier(Integer identificationQualifier) {
            this.identificationQualifier = identificationQualifier;
        }

        /**
         * 
         * @return
         *     The identifier
         */
        public String getIdentifier() {
            return identifier;
        }

        /**
         * 
         * @param identifier
         *     The identifier
         */
        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        /**
         * 
         * @return
         *     The identifierDescription
         */
        public Object getIdentifierDescription() {
            return identifierDescription;
        }

        /**
         * 
         * @param identifierDescription
         *     The identifierDescription
         */
        public void setIdentifierDescription(Object identifierDescription) {
            this.identifierDescription = identifierDescription;
        }

    }

    /**
     * One postal address of a Patient. Only addressLine1, city, state and zip are typed String;
     * addressLine2, zipExtension, county, countyCode and reportedOn are Object and need type
     * checks before use.
     */
    public class Address implements Serializable {

        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;
        @SerializedName("addressLine2")
        @Expose
        private Object addressLine2;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        /**
         * A String keeps leading zeros, so "02110" stays intact where a numeric type would give
         * 2110.
         */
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
         * Nothing enforces that exactly one Address in a list is current: several may be true,
         * none may be, and any may be null.
         */
        @SerializedName("currentAddress")
        @Expose
        private Boolean currentAddress;
        @SerializedName("cassCorrected")
        @Expose
        private Boolean cassCorrected;

        /**
         * 
         * @return
         *     The addressLine1
         */
        public String getAddressLine1() {
            return addressLine1;
        }

        /**
         * 
         * @param addressLine1
         *     The addressLine1
         */
        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        /**
         * 
         * @return
         *     The addressLine2
         */
        public Object getAddressLine2() {
            return addressLine2;
        }

        /**
         * 
         * @param addressLine2
         *     The addressLine2
         */
        public void setAddressLine2(Object addressLine2) {
            this.addressLine2 = addressLine2;
        }

        /**
         * 
         * @return
         *     The city
         */
        public String getCity() {
            return city;
        }

        /**
         * 
         * @param city
         *     The city
         */
        public void setCity(String city) {
            this.city = city;
        }

        /**
         * 
         * @return
         *     The state
         */
        public String getState() {
            return state;
        }

        /**
         * 
         * @param state
         *     The state
         */
        public void setState(String state) {
            this.state = state;
        }

        /**
         * 
         * @return
         *     The zip
         */
        public String getZip() {
            return zip;
        }

        /**
         * 
         * @param zip
         *     The zip
         */
        public void setZip(String zip) {
            this.zip = zip;
        }

        /**
         * 
         * @return
         *     The zipExtension
         */
        public Object getZipExtension() {
            return zipExtension;
        }

        /**
         * 
         * @param zipExtension
         *     The zipExtension
         */
        public void setZipExtension(Object zipExtension) {
            this.zipExtension = zipExtension;
        }

        /**
         * 
         * @return
         *     The county
         */
        public Object getCounty() {
            return county;
        }

        /**
         * 
         * @param county
         *     The county
         */
        public void setCounty(Object county) {
            this.county = county;
        }

        /**
         * 
         * @return
         *     The countyCode
         */
        public Object getCountyCode() {
            return countyCode;
        }

        /**
         * 
         * @param countyCode
         *     The countyCode
         */
        public void setCountyCode(Object countyCode) {
            this.countyCode = countyCode;
        }

        /**
         * 
         * @return
         *     The reportedOn
         */
        public Object getReportedOn() {
            return reportedOn;
        }

        /**
         * 
         * @param reportedOn
         *     The reportedOn
         */
        public void setReportedOn(Object reportedOn) {
            this.reportedOn = reportedOn;
        }

        /**
         * 
         * @return
         *     The currentAddress
         */
        public Boolean getCurrentAddress() {
            return currentAddress;
        }

        /**
         * 
         * @param currentAddress
         *     The currentAddress
         */
        public void setCurrentAddress(Boolean currentAddress) {
            this.currentAddress = currentAddress;
        }

        /**
         * 
         * @return
         *     The cassCorrected
         */
        public Boolean getCassCorrected() {
            return cassCorrected;
        }

        /**
         * 
         * @param cassCorrected
         *     The cassCorrected
         */
        public void setCassCorrected(Boolean cassCorrected) {
            this.cassCorrected = cassCorrected;
        }

    }

    /**
     * One coverage result in the outer foundCoverages list, in JSON array order. It carries payer
     * identity, rejection data, the people involved and a Summary, plus several boxed numeric
     * codes whose meanings this class does not define.
     */
    public class FoundCoverage implements Serializable {

        @SerializedName("payerCode")
        @Expose
        private String payerCode;
        @SerializedName("payerName")
        @Expose
        private String payerName;
        /**
         * Boxed Integer code. Comparing two Integer objects with == compares references and can
         * fail for values outside −128 to 127, so use equals, or intValue after a null check.
         */
        @SerializedName("coverageStatus")
        @Expose
        private Integer coverageStatus;
        /**
         * rejectionCode and rejectionReason are held alongside the rejectionCodes list, and this
         * class does not keep the two forms in step. Either may be set without the other.
         */
        @SerializedName("rejectionCode")
        @Expose
        private String rejectionCode;
        @SerializedName("rejectionReason")
        @Expose
        private String rejectionReason;
        @SerializedName("rejectionCodes")
        @Expose
        private List<RejectionCode> rejectionCodes;
        @SerializedName("additionalDetail")
        @Expose
        private String additionalDetail;
        /**
         * Nothing here sorts foundCoverages by this value. The list keeps the JSON order, so
         * callers wanting hierarchy order must sort it themselves, after handling nulls.
         */
        @SerializedName("hierarchy")
        @Expose
        private Integer hierarchy;
        @SerializedName("patient")
        @Expose
        private Patient patient;
        /**
         * Boxed numeric code with no meaning defined in this class. It is null when the key is
         * absent.
         */
        @SerializedName("patientRelationshipToSubscriber")
        @Expose
        private Integer patientRelationshipToSubscriber;
        /**
         * Same Patient type as patient, but Gson builds a separate object for it. Even identical
         * JSON yields two instances, so compare their fields rather than using ==.
         */
        @SerializedName("subscriber")
        @Expose
        private Patient subscriber;
        @SerializedName("memberId")
        @Expose
        private String memberId;
        @SerializedName("summary")
        @Expose
        private Summary summary;
        /**
         * Declared List<Object>, so Gson fills it with generic maps, lists or scalars rather than
         * typed records. Reading an identifier means casting an element to Map and looking up the
         * key.
         */
        @SerializedName("additionalIdentifications")
        @Expose
        private List<Object> additionalIdentifications;
        /**
         * Boxed Integer with no range enforced here. It is null when absent.
         */
        @SerializedName("confidenceLevel")
        @Expose
        private Integer confidenceLevel;
        @SerializedName("confidenceLevelReason")
        @Expose
        private Object confidenceLevelReason;
        @SerializedName("ruleResult")
        @Expose
        private RuleResult ruleResult;
        @SerializedName("rawResponse")
        @Expose
        private RawResponse rawResponse;
        @SerializedName("dynamicallyCreated")
        @Expose
        private Boolean dynamicallyCreated;

        /**
         * 
         * @return
         *     The payerCode
         */
        public String getPayerCode() {
            return payerCode;
        }

        /**
         * 
         * @param payerCode
         *     The payerCode
         */
        public void setPayerCode(String payerCode) {
            this.payerCode = payerCode;
        }

        /**
         * 
         * @return
         *     The payerName
         */
        public String getPayerName() {
            return payerName;
        }

        /**
         * 
         * @param payerName
         *     The payerName
         */
        public void setPayerName(String payerName) {
            this.payerName = payerName;
        }

        /**
         * 
         * @return
         *     The coverageStatus
         */
        public Integer getCoverageStatus() {
            return coverageStatus;
        }

        /**
         * 
         * @param coverageStatus
         *     The coverageStatus
         */
        public void setCoverageStatus(Integer coverageStatus) {
            this.coverageStatus = coverageStatus;
        }

        /**
         * 
         * @return
         *     The rejectionCode
         */
        public String getRejectionCode() {
            return rejectionCode;
        }

        /**
         * 
         * @param rejectionCode
         *     The rejectionCode
         */
        public void setRejectionCode(String rejectionCode) {
            this.rejectionCode = rejectionCode;
        }

        /**
         * 
         * @return
         *     The rejectionReason
         */
        public String getRejectionReason() {
            return rejectionReason;
        }

        /**
         * 
         * @param rejectionReason
         *     The rejectionReason
         */
        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        /**
         * 
         * @return
         *     The rejectionCodes
         */
        public List<RejectionCode> getRejectionCodes() {
            return rejectionCodes;
        }

        /**
         * 
         * @param rejectionCodes
         *     The rejectionCodes
         */
        public void setRejectionCodes(List<RejectionCode> rejectionCodes) {
            this.rejectionCodes = rejectionCodes;
        }

        /**
         * 
         * @return
         *     The additionalDetail
         */
        public String getAdditionalDetail() {
            return additionalDetail;
        }

        /**
         * 
         * @param additionalDetail
         *     The additionalDetail
         */
        public void setAdditionalDetail(String additionalDetail) {
            this.additionalDetail = additionalDetail;
        }

        /**
         * 
         * @return
         *     The hierarchy
         */
        public Integer getHierarchy() {
            return hierarchy;
        }

        /**
         * 
         * @param hierarchy
         *     The hierarchy
         */
        public void setHierarchy(Integer hierarchy) {
            this.hierarchy = hierarchy;
        }
        /**
         * 
         * @return
         *     The patient
         */
        public Patient getPatient() {
            // Returns the shared Patient object, so edits made through it change this coverage
            // directly.
            return patient;
        }

        /**
         * 
         * @param patient
         *     The patient
         */
        public void setPatient(Patient patient) {
            this.patient = patient;
        }

        /**
         * 
         * @return
         *     The patientRelationshipToSubscriber
         */
        public Integer getPatientRelationshipToSubscriber() {
            return patientRelationshipToSubscriber;
        }

        /**
         * 
         * @param patientRelationshipToSubscriber
         *     The patientRelationshipToSubscriber
         */
        public void setPatientRelationshipToSubscriber(Integer patientRelationshipToSubscriber) {
            this.patientRelationshipToSubscriber = patientRelationshipToSubscriber;
        }
        /**
         * 
         * @return
         *     The subscriber
         */
        public Patient getSubscriber() {
            return subscriber;
        }

        /**
         * 
         * @param subscriber
         *     The subscriber
         */
        public void setSubscriber(Patient subscriber) {
            this.subscriber = subscriber;
        }

        /**
         * 
         * @return
         *     The memberId
         */
        public String getMemberId() {
            return memberId;
        }

        /**
         * 
         * @param memberId
         *     The memberId
         */
        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        /**
         * 
         * @return
         *     The summary
         */
        public Summary getSummary() {
            return summary;
        }

        /**
         * 
         * @param summary
         *     The summary
         */
        public void setSummary(Summary summary) {
            this.summary = summary;
        }

        /**
         * 
         * @return
         *     The additionalIdentifications
         */
        public List<Object> getAdditionalIdentifications() {
            return additionalIdentifications;
        }

        /**
         * 
         * @param additionalIdentifications
         *     The additionalIdentifications
         */
        public void setAdditionalIdentifications(List<Object> additionalIdentifications) {
            this.additionalIdentifications = additionalIdentifications;
        }

        /**
         * 
         * @return
         *     The confidenceLevel
         */
        public Integer getConfidenceLevel() {
            return confidenceLevel;
        }

        /**
         * 
         * @param confidenceLevel
         *     The confidenceLevel
         */
        public void setConfidenceLevel(Integer confidenceLevel) {
            this.confidenceLevel = confidenceLevel;
        }

        /**
         * 
         * @return
         *     The confidenceLevelReason
         */
        public Object getConfidenceLevelReason() {
            return confidenceLevelReason;
        }

        /**
         * 
         * @param confidenceLevelReason
         *     The confidenceLevelReason
         */
        public void setConfidenceLevelReason(Object confidenceLevelReason) {
            this.confidenceLevelReason = confidenceLevelReason;
        }

        /**
         * 
         * @return
         *     The ruleResult
         */
        public RuleResult getRuleResult() {
            return ruleResult;
        }

        /**
         * 
         * @param ruleResult
         *     The ruleResult
         */
        public void setRuleResult(RuleResult ruleResult) {
            this.ruleResult = ruleResult;
        }

        /**
         * 
         * @return
         *     The rawResponse
         */
        public RawResponse getRawResponse() {
            return rawResponse;
        }

        /**
         * 
         * @param rawResponse
         *     The rawResponse
         */
        public void setRawResponse(RawResponse rawResponse) {
            this.rawResponse = rawResponse;
        }

        /**
         * 
         * @return
         *     The dynamicallyCreated
         */
        public Boolean getDynamicallyCreated() {
            return dynamicallyCreated;
        }

        /**
         * 
         * @param dynamicallyCreated
         *     The dynamicallyCreated
         */
        public void setDynamicallyCreated(Boolean dynamicallyCreated) {
            this.dynamicallyCreated = dynamicallyCreated;
        }

    }


}
