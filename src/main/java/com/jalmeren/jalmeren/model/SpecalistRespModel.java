/*
 * Gson reads a search reply into this object: a count and a list of NetworkHcpList entries. Each
 * entry is a flat set of strings plus one int, read from the JSON keys named in the annotations
 * and reached through getters and setters. Only the entry class implements Serializable, so Java
 * serialization works for a single entry but not for this outer reply object.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Providers found by the provider search.
 */
public class SpecalistRespModel {

    /**
     * count is a boxed Integer. It stays null when the key is missing, and unboxing it into an int
     * then throws NullPointerException. Nothing here checks it against the size of networkHcpList,
     * so the two may differ.
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    /**
     * The list is null, not empty, when the key is missing, so code that iterates over it needs a
     * null check. getNetworkHcpList returns the stored list itself, not a copy.
     */
    @SerializedName("networkHcpList")
    @Expose
    private List<NetworkHcpList> networkHcpList;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<NetworkHcpList> getNetworkHcpList() {
        return networkHcpList;
    }

    public void setNetworkHcpList(List<NetworkHcpList> networkHcpList) {
        this.networkHcpList = networkHcpList;
    }

    /**
     * One provider found by the search. serviceType is a bit set of the visit types the provider
     * offers.
     */
    public static class NetworkHcpList implements Serializable {

        /**
         * id and npi are both Strings, so values keep any leading zeros and are compared as text:
         * "0123" and "123" are different.
         */
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("npi")
        @Expose
        private String npi;

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * name, firstName and lastName are three independent keys. Nothing here builds name from
         * the other two, so any of them may be null while the others are set.
         */
        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        /**
         * degrees, like specialties and the profile fields below, is one String rather than a
         * list, so whatever separator the reply uses stays inside the text.
         */
        @SerializedName("degrees")
        @Expose
        private String degrees;

        @SerializedName("gender")
        @Expose
        private String gender;

        @SerializedName("email")
        @Expose
        private String email;

        /**
         * phone and fax are Strings and keep whatever formatting the reply carries.
         */
        @SerializedName("phone")
        @Expose
        private String phone;

        @SerializedName("fax")
        @Expose
        private String fax;

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("city")
        @Expose
        private String city;

        @SerializedName("state")
        @Expose
        private String state;

        /**
         * zipcode is a String, so a value such as "02139" keeps its leading zero, which a numeric
         * type would turn into 2139.
         */
        @SerializedName("zipcode")
        @Expose
        private String zipcode;

        /**
         * imageUrl is passed through as text; it is not checked to be a valid URL and may be null.
         */
        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        @SerializedName("providerType")
        @Expose
        private String providerType;

        @SerializedName("specialties")
        @Expose
        private String specialties;

        @SerializedName("subSpecialty")
        @Expose
        private String subSpecialty;

        /**
         * serviceType is a primitive int, so a reply without the key gives 0, which reads as no
         * bits set. To test a bit, mask it: for serviceType 5 (binary 101), 5 & 1 and 5 & 4 are
         * nonzero, while 5 & 2 is 0.
         */
        @SerializedName("serviceType")
        @Expose
        private int serviceType;

        /**
         * distance comes as a String, so sorting entries by it as text misorders numbers: "10"
         * sorts before "9". Parse it first. Double.parseDouble throws NullPointerException on a
         * missing value and NumberFormatException on a non-numeric one.
         */
        @SerializedName("distance")
        @Expose
        private String distance;

        /**
         * statement, education, boardCertifications, hospitalAffiliations, memberships, awards and
         * languagesSpoken are each free text under their own key, and each may be null on its own.
         */
        @SerializedName("statement")
        @Expose
        private String statement;

        @SerializedName("education")
        @Expose
        private String education;

        @SerializedName("boardCertifications")
        @Expose
        private String boardCertifications;

        @SerializedName("hospitalAffiliations")
        @Expose
        private String hospitalAffiliations;

        @SerializedName("memberships")
        @Expose
        private String memberships;

        @SerializedName("awards")
        @Expose
        private String awards;

        @SerializedName("languagesSpoken")
        @Expose
        private String languagesSpoken;

        /**
         * facebook, twitter and linkedIn hold whatever string the reply gives for each; nothing
         * here checks whether it is a handle or a full link.
         */
        @SerializedName("facebook")
        @Expose
        private String facebook;

        @SerializedName("twitter")
        @Expose
        private String twitter;

        @SerializedName("linkedIn")
        @Expose
        private String linkedIn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNpi() {
            return npi;
        }

        public void setNpi(String npi) {
            this.npi = npi;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getProviderType() {
            return providerType;
        }

        public void setProviderType(String providerType) {
            this.providerType = providerType;
        }

        public String getSpecialties() {
            return specialties;
        }

        public void setSpecialties(String specialties) {
            this.specialties = specialties;
        }

        public String getSubSpecialty() {
            return subSpecialty;
        }

        public void setSubSpecialty(String subSpecialty) {
            this.subSpecialty = subSpecialty;
        }

        /**
         * Returns the raw bit set; callers decode it themselves by masking, since nothing in this
         * class names the bits.
         */
        public int getServiceType() {
            return serviceType;
        }

        /**
         * Replaces the whole bit set. To add one bit, pass getServiceType() | bit; for example, 1
         * | 4 gives 5.
         */
        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getStatement() {
            return statement;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getBoardCertifications() {
            return boardCertifications;
        }

        public void setBoardCertifications(String boardCertifications) {
            this.boardCertifications = boardCertifications;
        }

        public String getHospitalAffiliations() {
            return hospitalAffiliations;
        }

        public void setHospitalAffiliations(String hospitalAffiliations) {
            this.hospitalAffiliations = hospitalAffiliations;
        }

        public String getMemberships() {
            return memberships;
        }

        public void setMemberships(String memberships) {
            this.memberships = memberships;
        }

        public String getAwards() {
            return awards;
        }

        public void setAwards(String awards) {
            this.awards = awards;
        }

        public String getLanguagesSpoken() {
            return languagesSpoken;
        }

        public void setLanguagesSpoken(String languagesSpoken) {
            this.languagesSpoken = languagesSpoken;
        }

        public String getFacebook() {
            return facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public String getLinkedIn() {
            return linkedIn;
        }

        public void setLinkedIn(String linkedIn) {
            this.linkedIn = linkedIn;
        }
    }
}
