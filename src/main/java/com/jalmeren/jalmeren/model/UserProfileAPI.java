/*
 * Maps the full profile JSON to fields through Gson, one field per key, and adds nothing but
 * getters and setters. Most values are strings even when they look numeric, such as height,
 * weight, latitude and longitude, so callers parse them. The Integer and Boolean fields stay null
 * when their key is absent, while updateDirectEmail, the only primitive, falls back to false.
 * Several keys look alike but are separate fields with no link in this class: birthdate and dob;
 * email, profileEmail and directEmailAddress; and language, languageName and languageId.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A profile as the server returns it; UserProfileNew.fromJson copies it.
 */
public class UserProfileAPI {

    /**
     * userID is a string, so it is compared with equals, not ==.
     */
    @SerializedName("userID")
    @Expose
    private String userID;

    /**
     * bloodType is free text from the server; no set of allowed values is enforced here.
     */
    @SerializedName("bloodType")
    @Expose
    private String bloodType;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    /**
     * zipCode is text, so codes with leading zeros such as "02134" keep them.
     */
    @SerializedName("zipCode")
    @Expose
    private String zipCode;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * pregnant is an Integer, so it is null when absent; unboxing it, as in int p = getPregnant(),
     * then throws a NullPointerException.
     */
    @SerializedName("pregnant")
    @Expose
    private Integer pregnant;

    /**
     * height and weight arrive as strings; e.g. "170" needs Integer.parseInt or similar before any
     * math, and their unit is not held in these fields.
     */
    @SerializedName("height")
    @Expose
    private String height;

    @SerializedName("weight")
    @Expose
    private String weight;

    /**
     * birthdate and the later dob field come from different keys; setting one does not change the
     * other.
     */
    @SerializedName("birthdate")
    @Expose
    private String birthdate;

    /**
     * privateKey and the later publicKey are stored as plain strings like every other field;
     * nothing here encodes or checks them.
     */
    @SerializedName("privateKey")
    @Expose
    private String privateKey;

    @SerializedName("screenName")
    @Expose
    private String screenName;

    /**
     * appVersion is kept as text, so comparing versions needs more than string order: "10" sorts
     * before "9".
     */
    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * longitude and latitude are strings; e.g. "-73.9" must be parsed with Double.parseDouble
     * before use in any calculation.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    /**
     * providerId and providerStatus are two separate strings; this class does not tie one to the
     * other.
     */
    @SerializedName("providerId")
    @Expose
    private String providerId;

    @SerializedName("imageURL")
    @Expose
    private String imageURL;

    @SerializedName("languageName")
    @Expose
    private String languageName;

    @SerializedName("userKey")
    @Expose
    private String userKey;

    /**
     * premium is an Integer; a missing key gives null, so a check such as premium == 1 needs a
     * null test first, or Integer.valueOf(1).equals(getPremium()) instead.
     */
    @SerializedName("premium")
    @Expose
    private Integer premium;

    /**
     * directEmailAddress is independent of email and profileEmail; updateDirectEmail is a separate
     * flag and does not change this value in this class.
     */
    @SerializedName("directEmailAddress")
    @Expose
    private String directEmailAddress;

    /**
     * locationTime is text with no parsing here, so its format is whatever the server sent.
     */
    @SerializedName("locationTime")
    @Expose
    private String locationTime;

    /**
     * languageId is an Integer that can be null, separate from the language and languageName
     * strings.
     */
    @SerializedName("languageId")
    @Expose
    private Integer languageId;

    /**
     * sendPushNotification is a Boolean, so if (getSendPushNotification()) throws a
     * NullPointerException when the key was missing; Boolean.TRUE.equals avoids that.
     */
    @SerializedName("sendPushNotification")
    @Expose
    private Boolean sendPushNotification;

    @SerializedName("providerStatus")
    @Expose
    private String providerStatus;

    /**
     * cellNumber is a string, so a leading + or 0 is kept.
     */
    @SerializedName("cellNumber")
    @Expose
    private String cellNumber;

    /**
     * subscriptionExpiration is raw text; comparing it with a date needs parsing first.
     */
    @SerializedName("subscriptionExpiration")
    @Expose
    private String subscriptionExpiration;

    /**
     * employerID is a string, so IDs are compared with equals.
     */
    @SerializedName("employerID")
    @Expose
    private String employerID;

    @SerializedName("loopSocialId")
    @Expose
    private String loopSocialId;

    /**
     * secretCode is held as a plain string like the other fields and gets no special handling
     * here.
     */
    @SerializedName("secretCode")
    @Expose
    private String secretCode;

    @SerializedName("profileEmail")
    @Expose
    private String profileEmail;

    /**
     * emrID, passport, ethnicity and npi are all plain strings with no format checks.
     */
    @SerializedName("emrID")
    @Expose
    private String emrID;

    @SerializedName("passport")
    @Expose
    private String passport;

    @SerializedName("ethnicity")
    @Expose
    private String ethnicity;

    @SerializedName("npi")
    @Expose
    private String npi;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("publicKey")
    @Expose
    private String publicKey;

    @SerializedName("country")
    @Expose
    private String country;

    /**
     * measurementSystem is only stored; height and weight are not converted when it changes.
     */
    @SerializedName("measurementSystem")
    @Expose
    private String measurementSystem;

    @SerializedName("dob")
    @Expose
    private String dob;

    /**
     * monitored is an Integer and can be null, like pregnant and premium.
     */
    @SerializedName("monitored")
    @Expose
    private Integer monitored;

    /**
     * updateDirectEmail is the one primitive field: absent in the reply it is false, and under
     * default Gson settings it is always written on serialization, even when false.
     */
    @SerializedName("updateDirectEmail")
    @Expose
    private boolean updateDirectEmail;

    /**
     * language is a string separate from languageName and languageId, with nothing here keeping
     * them consistent.
     */
    @SerializedName("language")
    @Expose
    private String language;

    /**
     * oemID is kept as text exactly as the server sent it.
     */
    @SerializedName("oemID")
    @Expose
    private String oemID;

    /**
     * extraData is a single string; any structure inside it needs its own parse.
     */
    @SerializedName("extraData")
    @Expose
    private String extraData;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getPregnant() {
        return pregnant;
    }

    public void setPregnant(Integer pregnant) {
        this.pregnant = pregnant;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public Integer getPremium() {
        return premium;
    }

    public void setPremium(Integer premium) {
        this.premium = premium;
    }

    public String getDirectEmailAddress() {
        return directEmailAddress;
    }

    public void setDirectEmailAddress(String directEmailAddress) {
        this.directEmailAddress = directEmailAddress;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public Boolean getSendPushNotification() {
        return sendPushNotification;
    }

    public void setSendPushNotification(Boolean sendPushNotification) {
        this.sendPushNotification = sendPushNotification;
    }

    public String getProviderStatus() {
        return providerStatus;
    }

    public void setProviderStatus(String providerStatus) {
        this.providerStatus = providerStatus;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public String getSubscriptionExpiration() {
        return subscriptionExpiration;
    }

    public void setSubscriptionExpiration(String subscriptionExpiration) {
        this.subscriptionExpiration = subscriptionExpiration;
    }

    public String getEmployerID() {
        return employerID;
    }

    public void setEmployerID(String employerID) {
        this.employerID = employerID;
    }

    public String getLoopSocialId() {
        return loopSocialId;
    }

    public void setLoopSocialId(String loopSocialId) {
        this.loopSocialId = loopSocialId;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public String getProfileEmail() {
        return profileEmail;
    }

    public void setProfileEmail(String profileEmail) {
        this.profileEmail = profileEmail;
    }

    public String getEmrID() {
        return emrID;
    }

    public void setEmrID(String emrID) {
        this.emrID = emrID;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMeasurementSystem() {
        return measurementSystem;
    }

    public void setMeasurementSystem(String measurementSystem) {
        this.measurementSystem = measurementSystem;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Integer getMonitored() {
        return monitored;
    }

    public void setMonitored(Integer monitored) {
        this.monitored = monitored;
    }

    /**
     * Named isUpdateDirectEmail because the field is a primitive boolean; the boxed Boolean field
     * uses getSendPushNotification instead.
     */
    public boolean isUpdateDirectEmail() {
        return updateDirectEmail;
    }

    public void setUpdateDirectEmail(boolean updateDirectEmail) {
        this.updateDirectEmail = updateDirectEmail;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getOemID() {
        return oemID;
    }

    public void setOemID(String oemID) {
        this.oemID = oemID;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
