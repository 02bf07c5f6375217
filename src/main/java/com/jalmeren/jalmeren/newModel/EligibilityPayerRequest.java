/*
 * Gson writes this as the JSON body of an eligibility check. The body holds top-level ids for the
 * request, clinic, payer and member, a service date and codes, and a nested Patient that in turn
 * holds an Address and ClientFields. Several fields are typed Object so that any JSON value, or
 * null, passes through without a matching class. The setters store references without copying, so
 * the caller can still change the code list and nested objects until serialization. Under Gson's
 * defaults, any field left null is omitted.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of an insurance eligibility check.
 */
public class EligibilityPayerRequest {

    /**
     * Nothing here generates or checks this id; whatever string is set is sent as is.
     */
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * payerCode and memberId go out as plain strings, with no format check here.
     */
    @SerializedName("payerCode")
    @Expose
    private String payerCode;

    @SerializedName("memberId")
    @Expose
    private String memberId;

    @SerializedName("patientAccountNumber")
    @Expose
    private String patientAccountNumber;

    @SerializedName("submittingUserName")
    @Expose
    private String submittingUserName;

    /**
     * A string, so the caller alone sets the date format; nothing here converts a Date.
     */
    @SerializedName("serviceDate")
    @Expose
    private String serviceDate;

    /**
     * A list lets one check cover several service types. An empty list is sent as [], while null
     * drops the key under Gson's defaults.
     */
    @SerializedName("serviceTypeCodes")
    @Expose
    private List<String> serviceTypeCodes;

    /**
     * Typed Object, so Gson serializes the runtime value: a String becomes a JSON string, a Map
     * becomes a JSON object, and null is left out by default.
     */
    @SerializedName("receiverId")
    @Expose
    private Object receiverId;

    /**
     * Typed Object like receiverId, so it can carry a nested object without a dedicated class.
     */
    @SerializedName("subscriber")
    @Expose
    private Object subscriber;

    /**
     * Patient, Address and ClientFields are static nested classes, so each can be built on its own
     * and attached through these setters.
     */
    @SerializedName("patient")
    @Expose
    private Patient patient;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public String getPayerCode() {
        return payerCode;
    }

    public void setPayerCode(String payerCode) {
        this.payerCode = payerCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPatientAccountNumber() {
        return patientAccountNumber;
    }

    public void setPatientAccountNumber(String patientAccountNumber) {
        this.patientAccountNumber = patientAccountNumber;
    }

    public String getSubmittingUserName() {
        return submittingUserName;
    }

    public void setSubmittingUserName(String submittingUserName) {
        this.submittingUserName = submittingUserName;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public List<String> getServiceTypeCodes() {
        return serviceTypeCodes;
    }

    public void setServiceTypeCodes(List<String> serviceTypeCodes) {
        this.serviceTypeCodes = serviceTypeCodes;
    }

    public Object getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Object receiverId) {
        this.receiverId = receiverId;
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Object subscriber) {
        this.subscriber = subscriber;
    }

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    /**
     * Nothing in this class requires any field; unset ones stay null and are dropped from the JSON
     * under Gson's defaults.
     */
    public static class Patient {

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("middleName")
        @Expose
        private String middleName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        /**
         * Typed Object, so it is serialized by its runtime type or omitted while null.
         */
        @SerializedName("suffix")
        @Expose
        private Object suffix;

        /**
         * dateOfBirth and gender are strings, so their format is whatever the caller provides.
         */
        @SerializedName("dateOfBirth")
        @Expose
        private String dateOfBirth;

        @SerializedName("gender")
        @Expose
        private String gender;

        @SerializedName("ssn")
        @Expose
        private String ssn;

        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;

        @SerializedName("emailAddress")
        @Expose
        private String emailAddress;

        /**
         * Nesting the address gives JSON shaped like "patient": {"address": {...}}.
         */
        @SerializedName("address")
        @Expose
        private Address address;

        /**
         * Serialized as a nested object under the "clientFields" key of the patient.
         */
        @SerializedName("clientFields")
        @Expose
        private ClientFields clientFields;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public Object getSuffix() {
            return suffix;
        }

        public void setSuffix(Object suffix) {
            this.suffix = suffix;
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

        public String getSsn() {
            return ssn;
        }

        public void setSsn(String ssn) {
            this.ssn = ssn;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public ClientFields getClientFields() {
            return clientFields;
        }

        public void setClientFields(ClientFields clientFields) {
            this.clientFields = clientFields;
        }
    }

    public static class Address {

        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;

        /**
         * The only Object field in Address; Gson picks its JSON shape from the runtime type, and
         * it is dropped while null.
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

        /**
         * Kept as a string so leading zeros survive: "02134" stays intact, while an int would
         * become 2134.
         */
        @SerializedName("zip")
        @Expose
        private String zip;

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
    }

    /**
     * Holds a single client3 slot of type Object. With it null, the object serializes as {} under
     * Gson's defaults.
     */
    public static class ClientFields {

        @SerializedName("client3")
        @Expose
        private Object client3;

        public Object getClient3() {
            return client3;
        }

        public void setClient3(Object client3) {
            this.client3 = client3;
        }
    }
}
