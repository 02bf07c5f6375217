/*
 * Holds one user's profile as mutable fields with getter and setter pairs, plus nested types for
 * notification choices, care plan progress, vision tests and an extended provider-style profile
 * block. The static fromJson builds a fresh instance by copying most fields one at a time from a
 * UserProfileAPI, and returns null if any step throws. The profile keeps extraData only as a
 * String, while the structured ExtraData inner class stands apart; nothing in this class converts
 * between the two. Gson's @SerializedName fixes a field's JSON key, and @Expose only matters when
 * the Gson instance is built to skip fields without it.
 */
package com.jalmeren.jalmeren.model;

import com.jalmeren.data.model.request.Pcp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The <code>UserProfileNew</code> class represents a single user profile.
 */

public class UserProfileNew implements Serializable {


    /**
     * fromJson never sets dosespotID, so a converted profile keeps it null until a caller sets it;
     * it is also separate from ExtraData.dosespotPatientID.
     */
    public String getDosespotID() {
        return dosespotID;
    }

    public void setDosespotID(String dosespotID) {
        this.dosespotID = dosespotID;
    }

    /**
     * Integer rather than int, so null stands for "not set" and callers that unbox it must check
     * for null first; fromJson leaves it null.
     */
    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    /**
     * Held as an opaque String; nothing here parses it, and fromJson does not copy it.
     */
    public String getCustomFields() {
        return customFields;
    }

    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    /**
     * Independent of the clinicID inside ExtraData; fromJson fills neither, so both stay null
     * after conversion.
     */
    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    /**
     * Integer, so null is possible; fromJson copies it only when the source value is non-null.
     */
    public Integer getMonitored() {
        return monitored;
    }

    public void setMonitored(Integer monitored) {
        this.monitored = monitored;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getRace() {
        return race;
    }

    /**
     * fromJson does not copy mrnID, although it does copy emrID, so the two can differ on a
     * converted profile.
     */
    public String getMrnID() {
        return mrnID;
    }

    public void setMrnID(String mrnID) {
        this.mrnID = mrnID;
    }



    public void setRace(String race) {
        this.race = race;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOemID() {
        return oemID;
    }

    public void setOemID(String oemID) {
        this.oemID = oemID;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Of this group only oemID, language and extraData are copied by fromJson; clinicID,
     * nationality, race and position stay null on a converted profile.
     */
    private String clinicID;
    private String nationality;

    private String race;
    private String position;
    private String oemID;
    private String language;
    /**
     * Raw String, not an ExtraData object; no code in this class turns one into the other.
     */
    private String extraData;

    /**
     * Backed by a primitive boolean, so a new instance reads false until set; fromJson always
     * overwrites it from the source.
     */
    public boolean isUpdateDirectEmail() {
        return updateDirectEmail;
    }

    public void setUpdateDirectEmail(boolean updateDirectEmail) {
        this.updateDirectEmail = updateDirectEmail;
    }

    private boolean updateDirectEmail;

    /**
     * Reads directEmailAddress, the same field as getDirectEmailAddress, so the two getters always
     * return the same value.
     */
    public String getDirectEmail(){
        return directEmailAddress;
    }
    public String getDob() {
        return dob;
    }

    /**
     * Independent of birthdate and of ExtraData.dateofbirth; nothing here keeps these date fields
     * in step.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * Writes directEmailAddress, the field setDirectEmailAddress also writes, so whichever setter
     * runs last wins.
     */
    public void setDirectEmail(String directEmailAddress) {
        this.directEmailAddress = directEmailAddress;
    }

    @Expose
    @SerializedName("dob")
    private String dob;
    public String getMeasurementSystem() {
        return measurementSystem;
    }

    public void setMeasurementSystem(String measurementSystem) {
        this.measurementSystem = measurementSystem;
    }

    /**
     * Stored as given and copied by fromJson; no unit conversion of height or weight happens in
     * this class.
     */
    private String measurementSystem;


    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Plain String; no validation of the blood type value is done here.
     */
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

    /**
     * Backed by the field middle, so Gson's default field-name mapping would use the key "middle",
     * not "middleName"; fromJson does not copy it.
     */
    public String getMiddleName() {
        return middle;
    }

    public void setMiddleName(String middle) {
        this.middle = middle;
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

    /**
     * Integer rather than boolean, so it can hold null as well as numeric codes; fromJson copies
     * it unchanged.
     */
    public Integer getPregnant() {
        return pregnant;
    }

    public void setPregnant(Integer pregnant) {
        this.pregnant = pregnant;
    }

    /**
     * fromJson copies birthdate and dob as two separate values, so a profile can carry both with
     * different contents.
     */
    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Height and weight are Strings with no unit attached; the unit, if any, is only implied by
     * measurementSystem.
     */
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

    /**
     * fromJson always sets this to an empty string rather than copying from the source, so
     * converted profiles never carry a user name.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Copied by fromJson like any other field and, being non-transient, included when the object
     * goes through Java serialization.
     */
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

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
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

    /**
     * Coordinates stay as Strings; callers must parse them before any arithmetic.
     */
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

    /**
     * languageName, languageId and language are three separate fields, each copied on its own by
     * fromJson, with no check that they agree.
     */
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

    /**
     * Alias of getDirectEmail; both read directEmailAddress.
     */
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

    /**
     * Boolean wrapper, so null means not set and is different from false; it is independent of
     * ExtraData's Notifications flags.
     */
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

    /**
     * Kept as a String; nothing here parses or compares it as a date.
     */
    public String getSubscriptionExpiration() {
        return subscriptionExpiration;
    }

    public void setSubscriptionExpiration(String subscriptionExpiration) {
        this.subscriptionExpiration = subscriptionExpiration;
    }

    /**
     * Copied by fromJson; separate from the company and employee codes held in ExtraData.
     */
    public String getEmployerID() {
        return employerID;
    }

    public void setEmployerID(String employerID) {
        this.employerID = employerID;
    }

    /**
     * Copied by fromJson with no transformation.
     */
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

    /**
     * Distinct from email; fromJson copies both, and ExtendedProfileInfo has its own profileEmail
     * and email as well.
     */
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

    /**
     * Not filled by fromJson; see its accessor pair above.
     */
    private String dosespotID;

    private String userID;
    private String userName;
    private String screenName;
    private String privateKey;
    private String email;
    private String appVersion;
    private String city;
    private String providerId;
    private String imageURL;
    private String languageName;
    private String userKey;
    private String directEmailAddress;
    private String locationTime;
    private String providerStatus;
    private String cellNumber;
    private String subscriptionExpiration;
    private String employerID;
    private String loopSocialId;
    private String secretCode;
    private String profileEmail;
    private String emrID;
    private String mrnID;
    private String passport;
    private String ethnicity;
    /**
     * Separate from the npi in ExtendedProfileInfo; only this one is copied by fromJson.
     */
    private String npi;
    private String address;
    private String state;
    private String publicKey;
    private String country;
    /**
     * timeZone has no counterpart in fromJson, so it remains null after conversion.
     */
    private String timeZone;

    /**
     * active and monitored are Integers, so unset values are null rather than zero; customFields
     * is not copied by fromJson.
     */
    private Integer active;
    private String customFields;
    private Integer monitored;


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

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * languageId is boxed so a missing id stays null instead of becoming 0.
     */
    private Integer languageId;
    /**
     * Named middle but exposed as getMiddleName and setMiddleName.
     */
    private String middle;
    private String gender;
    private String height;
    private String weight;
    private Integer pregnant;
    private String zipCode;
    private String latitude;
    private String longitude;
    private String lastName;
    private String firstName;
    private String bloodType;
    private String birthdate;

    /**
     * Integer, so callers must null-check before unboxing.
     */
    private Integer premium;
    /**
     * Wrapper type keeps three states: true, false and not set.
     */
    private Boolean sendPushNotification;

    /**
     * Leaves every reference field null and updateDirectEmail false; fromJson starts from this
     * state and fills only the fields it copies.
     */
    public UserProfileNew() {

    }

    /**
     * Builds a new profile by calling each setter with the matching getter of the source. Any
     * exception during copying, including the NullPointerException raised when userProfile is
     * null, is printed and turned into a null return, so callers must check the result for null
     * before use.
     */
    public static UserProfileNew fromJson(UserProfileAPI userProfile) {
        UserProfileNew user = new UserProfileNew();
        // The whole copy is in one try block, so a failure on any field discards every field
        // already copied.
        try {
            user.setUserID(userProfile.getUserID());
            user.setBloodType(userProfile.getBloodType());
            user.setFirstName(userProfile.getFirstName());
            user.setLastName(userProfile.getLastName());
            user.setZipCode(userProfile.getZipCode());
            user.setGender(userProfile.getGender());
            user.setPregnant(userProfile.getPregnant());
            user.setHeight(userProfile.getHeight());
            user.setWeight(userProfile.getWeight());
            user.setBirthdate(userProfile.getBirthdate());
            // Fixed empty string, not the source value.
            user.setUserName("");
            user.setPrivateKey(userProfile.getPrivateKey());
            user.setScreenName(userProfile.getScreenName());
            user.setAppVersion(userProfile.getAppVersion());
            user.setCity(userProfile.getCity());
            user.setEmail(userProfile.getEmail());
            user.setLongitude(userProfile.getLongitude());
            user.setLatitude(userProfile.getLatitude());
            user.setProviderId(userProfile.getProviderId());
            user.setImageURL(userProfile.getImageURL());
            user.setLanguageName((userProfile.getLanguageName()));
            user.setUserKey(userProfile.getUserKey());
            user.setPremium(userProfile.getPremium());
            user.setDirectEmailAddress(userProfile.getDirectEmailAddress());
            user.setLocationTime(userProfile.getLocationTime());
            user.setLanguageId(userProfile.getLanguageId());
            user.setSendPushNotification(userProfile.getSendPushNotification());
            user.setProviderStatus(userProfile.getProviderStatus());
            user.setCellNumber(userProfile.getCellNumber());
            user.setSubscriptionExpiration(userProfile.getSubscriptionExpiration());
            user.setEmployerID(userProfile.getEmployerID());
            user.setLoopSocialId(userProfile.getLoopSocialId());
            user.setSecretCode(userProfile.getSecretCode());
            user.setProfileEmail(userProfile.getProfileEmail());
            user.setEmrID(userProfile.getEmrID());
            user.setPassport(userProfile.getPassport());
            user.setEthnicity(userProfile.getEthnicity());
            user.setNpi(userProfile.getNpi());
            user.setAddress(userProfile.getAddress());
            user.setState(userProfile.getState());
            user.setPublicKey(userProfile.getPublicKey());
            user.setCountry(userProfile.getCountry());
            user.setMeasurementSystem(userProfile.getMeasurementSystem());
            // Copied next to birthdate, which is set earlier; both are kept.
            user.setDob(userProfile.getDob());
            // Skips the setter when the source has no value; the field then keeps the
            // constructor's null.
            if(userProfile.getMonitored()!=null)
                user.setMonitored(userProfile.getMonitored());
            // The boolean setter takes the source value directly after the nullable fields are
            // done.
            user.setUpdateDirectEmail(userProfile.isUpdateDirectEmail());
            user.setLanguage(userProfile.getLanguage());
            user.setOemID(userProfile.getOemID());

            // Copied as the raw String; no ExtraData object is built from it.
            user.setExtraData(userProfile.getExtraData());


            // Reached only when every setter above returned normally.
            return user;
        } catch (Exception e) {
            // The stack trace goes to standard error; the exception is not rethrown.
            e.printStackTrace();
            // Callers see only null, with no detail of which field failed.
            return null;
        }
    }


    /**
     * Static nested holder of three nullable Boolean flags; a null flag stays distinguishable from
     * false because the wrappers are kept.
     */
    public static class Notifications {
        private Boolean push;
        private Boolean sms;
        private Boolean email;

        public Boolean getPush() {
            return push;
        }

        public void setPush(Boolean push) {
            this.push = push;
        }

        public Boolean getSms() {
            return sms;
        }

        public void setSms(Boolean sms) {
            this.sms = sms;
        }

        public Boolean getEmail() {
            return email;
        }

        public void setEmail(Boolean email) {
            this.email = email;
        }
    }

    /**
     * Static nested pair of a day number and a String timestamp; day is a primitive int and reads
     * 0 until set.
     */
    public static class DailyUpdatedStatus{
        private int day;
        private String updatedat;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getUpdatedat() {
            return updatedat;
        }

        public void setUpdatedat(String updatedat) {
            this.updatedat = updatedat;
        }
    }

    /**
     * Static nested care plan record; id is a primitive int, so a plan built without an id reports
     * 0.
     */
    public static class AhaCarePlan {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public String getOnboardeddate() {
            return onboardeddate;
        }

        public void setOnboardeddate(String onboardeddate) {
            this.onboardeddate = onboardeddate;
        }

        public DailyUpdatedStatus getDailyupdatedstatus() {
            return dailyupdatedstatus;
        }

        public void setDailyupdatedstatus(DailyUpdatedStatus dailyupdatedstatus) {
            this.dailyupdatedstatus = dailyupdatedstatus;
        }


        private String code;
        private String title;
        private String onboardeddate;
        /**
         * Points to a DailyUpdatedStatus object or null; the getter returns that same reference.
         */
        private DailyUpdatedStatus dailyupdatedstatus;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing UserProfileNew instance
     * and each instance keeps a hidden reference to it. It does not implement Serializable.
     */
    public class ExtraData {

        /**
         * Null until set; holds a Notifications object whose three flags may also be null.
         */
        private Notifications notifications;
        private boolean dashboardHeartDiseaseEnabled;
        /**
         * The field name is kept as written, and Gson's default mapping uses it as the JSON key.
         */
        private boolean dashboardDisabetesEnabled;
        private String cardEnding;
        private String options;
        private String creditCardInfo;
        private String companyName;
        private String compCode;
        /**
         * Boxed Integer, so a missing pass code reads null rather than 0.
         */
        private Integer passCode;
        private boolean passCodeEnabled;
        /**
         * Separate from the outer profile's clinicID; setting one leaves the other unchanged.
         */
        private String clinicID;
        private String clinicName;
        private String phoneNumber;
        private String securityCode;
        private String companyCode;
        private String referralCode;
        private String employeeCode;
        /**
         * The explicit key keeps the "is" prefix in JSON, while the accessors are isAuthenticated
         * and setAuthenticated.
         */
        @SerializedName("isAuthenticated")
        private boolean isAuthenticated;
        /**
         * Declared Object, but the shown setter accepts only a String; a value stored by other
         * means, such as reflection, may be of another type, so callers of getInsurance must check
         * the runtime type.
         */
        private Object insurance;
        /**
         * Held as a String but read and written as an int through getMs and setMs.
         */
        private String ms;
        private boolean isFirstAssessment;
        private String providerWorkFlow;
        /**
         * Uses a type from EmergencyContacts; null until set.
         */
        private EmergencyContacts.EmergencyContactsProfile emergencyContact;
        private String planName;
        private Integer planID;
        private String partnersDiscount;
        private String planMemberCount;
        private String subscriptionMaxEncounterNo;
        /**
         * The capitalized field name is also the default JSON key, "AHACareplan".
         */
        private AhaCarePlan AHACareplan;
        private Pcp pcp;
        private String allergies;
        /**
         * Starts null, not empty; the field has the same name as the inner class VisionTest, and
         * Java tells them apart by context.
         */
        private List<VisionTest> VisionTest = null;

        public String getAndroidAdID() {
            return androidAdID;
        }

        public void setAndroidAdID(String androidAdID) {
            this.androidAdID = androidAdID;
        }

        public EmergencyContacts.EmergencyContactsProfile getEmergencyContact() {
            return emergencyContact;
        }

        public void setEmergencyContact(EmergencyContacts.EmergencyContactsProfile emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        @Expose
        @SerializedName("androidAdID")
        private String androidAdID;
        /**
         * Inner class of ExtraData, so each VisionTest belongs to an ExtraData instance; all five
         * values are Strings with JSON keys equal to the field names.
         */
        public class VisionTest{

            @Expose
            @SerializedName("left")
            private String left;
            @Expose
            @SerializedName("both")
            private String both;
            @Expose
            @SerializedName("type")
            private String type;

            @Expose
            @SerializedName("right")
            private String right;

            @Expose
            @SerializedName("date")
            private String date;

            /**
             * No-argument constructor leaves all five Strings null.
             */
            public VisionTest()
            {

            }

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public String getBoth() {
                return both;
            }

            public void setBoth(String both) {
                this.both = both;
            }

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }


            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }


        }

        public class ExtendedProfileInfo {

            public Integer getPracticeType() {
                return practiceType;
            }

            public void setPracticeType(Integer practiceType) {
                this.practiceType = practiceType;
            }

            public Integer getServiceType() {
                return serviceType;
            }

            public void setServiceType(Integer serviceType) {
                this.serviceType = serviceType;
            }

            /**
             * Integer codes kept as given; their meaning is not interpreted in this class.
             */
            @Expose
            @SerializedName("practiceType")
            private Integer practiceType;

            @Expose
            @SerializedName("serviceType")
            private Integer serviceType;

            /**
             * Separate from ExtraData.practiceName, which is also exposed.
             */
            @Expose
            @SerializedName("practiceName")
            private String practiceName;



            @Expose
            @SerializedName("imageUrl")
            private String imageUrl;

            @Expose
            @SerializedName("userFax")
            private String userFax;

            @Expose
            @SerializedName("awards")
            private String awards;

            @Expose
            @SerializedName("facebook")
            private String facebook;

            @Expose
            @SerializedName("education")
            private String education;

            /**
             * A String, unlike sameDayApt and activatedProvider, which are Booleans.
             */
            @Expose
            @SerializedName("acceptingPatients")
            private String acceptingPatients;

            @Expose
            @SerializedName("zipcode")
            private String zipcode;

            /**
             * Boxed Boolean, so a missing value reads null rather than false.
             */
            public Boolean getActivatedProvider() {
                return activatedProvider;
            }

            public void setActivatedProvider(Boolean activatedProvider) {
                this.activatedProvider = activatedProvider;
            }

            @Expose
            @SerializedName("activatedProvider")
            private Boolean activatedProvider;


            @Expose
            @SerializedName("address")
            private String address;

            @Expose
            @SerializedName("twitter")
            private String twitter;

            @Expose
            @SerializedName("webLink")
            private String webLink;

            @Expose
            @SerializedName("statement")
            private String statement;

            @Expose
            @SerializedName("practiceStates")
            private String practiceStates;

            @Expose
            @SerializedName("interests")
            private String interests;

            public String getLinkedIn() {
                return linkedIn;
            }

            public void setLinkedIn(String linkedIn) {
                this.linkedIn = linkedIn;
            }

            /**
             * Declared above linkedIn but its accessors sit further down with the others.
             */
            @Expose
            @SerializedName("networkId")
            private String networkId;

            @Expose
            @SerializedName("linkedIn")
            private String linkedIn;


            @Expose
            @SerializedName("boardCertifications")
            private String boardCertifications;

            @Expose
            @SerializedName("sameDayApt")
            private Boolean sameDayApt;

            @Expose
            @SerializedName("degrees")
            private String degrees;

            @Expose
            @SerializedName("hospitalAffiliations")
            private String hospitalAffiliations;

            @Expose
            @SerializedName("memberships")
            private String memberships;

            @Expose
            @SerializedName("fax")
            private String fax;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            @Expose
            @SerializedName("phone")
            private String phone;

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getProfileEmail() {
                return profileEmail;
            }

            public void setProfileEmail(String profileEmail) {
                this.profileEmail = profileEmail;
            }

            /**
             * profileEmail and email are independent Strings here too, separate from the outer
             * profile's pair.
             */
            @Expose
            @SerializedName("profileEmail")
            private String profileEmail;

            @Expose
            @SerializedName("email")
            private String email;

            @Expose
            @SerializedName("name")
            private String name;

            /**
             * A stored String; nothing here computes it from latitude and longitude.
             */
            @Expose
            @SerializedName("distance")
            private String distance;

            @Expose
            @SerializedName("hours")
            private String hours;

            @Expose
            @SerializedName("specialties")
            private String specialties;

            @Expose
            @SerializedName("languagesSpoken")
            private String languagesSpoken;

            @Expose
            @SerializedName("gender")
            private String gender;

            @Expose
            @SerializedName("npi")
            private String npi;

            @Expose
            @SerializedName("latitude")
            private String latitude;

            @Expose
            @SerializedName("longitude")
            private String longitude;



            /**
             * The matching setter, setZipcode, appears further down.
             */
            public String getZipcode() {
                return zipcode;
            }


            /**
             * Returns the stored String unparsed.
             */
            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getPracticeName() {
                return practiceName;
            }

            public void setPracticeName(String practiceName) {
                this.practiceName = practiceName;
            }

            public String getUserFax() {
                return userFax;
            }

            public void setUserFax(String userFax) {
                this.userFax = userFax;
            }

            public String getAwards() {
                return awards;
            }

            public void setAwards(String awards) {
                this.awards = awards;
            }

            public String getFacebook() {
                return facebook;
            }

            public void setFacebook(String facebook) {
                this.facebook = facebook;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getAcceptingPatients() {
                return acceptingPatients;
            }

            public void setAcceptingPatients(String acceptingPatients) {
                this.acceptingPatients = acceptingPatients;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            public String getSpecialties() {
                return specialties;
            }

            public void setSpecialties(String specialties) {
                this.specialties = specialties;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTwitter() {
                return twitter;
            }

            public void setTwitter(String twitter) {
                this.twitter = twitter;
            }

            public String getWebLink() {
                return webLink;
            }

            public void setWebLink(String webLink) {
                this.webLink = webLink;
            }

            public String getStatement() {
                return statement;
            }

            public void setStatement(String statement) {
                this.statement = statement;
            }

            public String getPracticeStates() {
                return practiceStates;
            }

            public void setPracticeStates(String practiceStates) {
                this.practiceStates = practiceStates;
            }

            public String getInterests() {
                return interests;
            }

            public void setInterests(String interests) {
                this.interests = interests;
            }

            public String getNetworkId() {
                return networkId;
            }

            public void setNetworkId(String networkId) {
                this.networkId = networkId;
            }

            public String getBoardCertifications() {
                return boardCertifications;
            }

            public void setBoardCertifications(String boardCertifications) {
                this.boardCertifications = boardCertifications;
            }

            /**
             * Wrapper type keeps null apart from false.
             */
            public Boolean getSameDayApt() {
                return sameDayApt;
            }

            public void setSameDayApt(Boolean sameDayApt) {
                this.sameDayApt = sameDayApt;
            }

            public String getDegrees() {
                return degrees;
            }

            public void setDegrees(String degrees) {
                this.degrees = degrees;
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

            public String getFax() {
                return fax;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public String getHours() {
                return hours;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLanguagesSpoken() {
                return languagesSpoken;
            }

            public void setLanguagesSpoken(String languagesSpoken) {
                this.languagesSpoken = languagesSpoken;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getNpi() {
                return npi;
            }

            public void setNpi(String npi) {
                this.npi = npi;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }


        /**
         * Its backing field is declared near the end of ExtraData.
         */
        public Boolean getCorpUser() {
            return corpUser;
        }

        public void setCorpUser(Boolean corpUser) {
            this.corpUser = corpUser;
        }

        /**
         * Exposed, so it survives an Expose-only Gson.
         */
        @Expose
        @SerializedName("licenseNumber")
        private String licenseNumber;




        /**
         * Exposed and independent of the practiceName inside ExtendedProfileInfo.
         */
        @Expose
        @SerializedName("practiceName")
        private String practiceName;

        /**
         * Declared Object so any JSON shape can be held; callers must check its runtime type.
         */
        @Expose
        @SerializedName("subscriptionPlan")
        private Object subscriptionPlan;

        /**
         * Kept as a String; no offset arithmetic is done here.
         */
        @Expose
        @SerializedName("providerGMTOffset")
        private String providerGMTOffset;


        /**
         * Bean-style accessor for the isAuthenticated field, which defaults to false.
         */
        public boolean isAuthenticated() {
            return isAuthenticated;
        }

        public void setAuthenticated(boolean authenticated) {
            isAuthenticated = authenticated;
        }



        public String getPracticeName() {
            return practiceName;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public String getProviderGMTOffset() {
            return providerGMTOffset;
        }

        public void setProviderGMTOffset(String providerGMTOffset) {
            this.providerGMTOffset = providerGMTOffset;
        }

        /**
         * May return a String or another object type, so the caller casts after checking.
         */
        public Object getInsurance() {
            return insurance;
        }

        /**
         * Only String values can be stored through this setter even though the field is Object.
         */
        public void setInsurance(String insurance) {
            this.insurance = insurance;

        }

        public void setPcp(Pcp pcp) {
            this.pcp = pcp;
        }
        public Pcp getPcp() {
            return pcp;
        }
        /**
         * The lowercase "i" after get follows the field name iHealthDevices, which Gson also uses
         * as the key.
         */
        public String getiHealthDevices() {
            return iHealthDevices;
        }

        public void setiHealthDevices(String iHealthDevices) {
            this.iHealthDevices = iHealthDevices;
        }

        private String iHealthDevices;

        /**
         * Separate from the outer profile's dosespotID; nothing here copies one into the other.
         */
        public String getDosespotPatientID() {
            return dosespotPatientID;
        }

        public void setDosespotPatientID(String dosespotPatientID) {
            this.dosespotPatientID = dosespotPatientID;
        }

        private String dosespotPatientID;


        public AhaCarePlan getAHACareplan() {
            return AHACareplan;
        }

        /**
         * Assigns the capitalized field, keeping its JSON key "AHACareplan".
         */
        public void setAHACareplan(AhaCarePlan aHACareplan) {
            this.AHACareplan = aHACareplan;
        }

        public Object getSubscriptionPlan() {
            return subscriptionPlan;
        }

        public void setSubscriptionPlan(Object subscriptionPlan) {
            this.subscriptionPlan = subscriptionPlan;
        }


        /**
         * Bean-style accessor pair, isFirstAssessment and setFirstAssessment, for a primitive
         * boolean that defaults to false.
         */
        public boolean isFirstAssessment() {
            return isFirstAssessment;
        }

        public void setFirstAssessment(boolean firstAssessment) {
            isFirstAssessment = firstAssessment;
        }

        public String getLastPharmacy() {
            return lastPharmacy;
        }

        public void setLastPharmacy(String lastPharmacy) {
            this.lastPharmacy = lastPharmacy;
        }

        /**
         * Returns the stored list reference, null until set, so changes made through it alter this
         * ExtraData.
         */
        public List<VisionTest> getVisionTest() {
            return VisionTest;
        }

        public void setVisionTest(List<VisionTest> visionTest) {
            this.VisionTest = visionTest;
        }

        private String lastPharmacy;


        public String getPartnersDiscount() {
            return partnersDiscount;
        }

        public void setPartnersDiscount(String partnersDiscount) {
            this.partnersDiscount = partnersDiscount;
        }


        /**
         * Boxed, so an unset tier reads null.
         */
        private Integer tier;
        /**
         * Independent of the outer profile's cellNumber.
         */
        private String cellNumber;

        public String getSecurityCode() {
            return securityCode;
        }

        public void setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
        }

        /**
         * favPharmacy, pharmacyCode and lastPharmacy are three separate Strings with no link kept
         * between them.
         */
        private String favPharmacy;
        private String pharmacyCode;

        public String getProviderWorkFlow() {
            return providerWorkFlow;
        }

        public void setProviderWorkFlow(String providerWorkFlow) {
            this.providerWorkFlow = providerWorkFlow;
        }

        public String getSubscriptionStart() {
            return subscriptionStart;
        }

        public void setSubscriptionStart(String subscriptionStart) {
            this.subscriptionStart = subscriptionStart;
        }

        public String getSubscriptionMaxEncounterNo() {
            return subscriptionMaxEncounterNo;
        }

        public void setSubscriptionMaxEncounterNo(String subscriptionMaxEncounterNo) {
            this.subscriptionMaxEncounterNo = subscriptionMaxEncounterNo;
        }

        /**
         * subscriptionStart and subscriptionDate are separate Strings here, and the outer
         * subscriptionExpiration is a third; none are parsed or compared.
         */
        private String subscriptionStart;

        /**
         * passport and ethnicity duplicate fields of the same names on the outer profile, and the
         * two copies are not synchronized.
         */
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

        public String getGovernmentID() {
            return governmentID;
        }

        public void setGovernmentID(String governmentID) {
            this.governmentID = governmentID;
        }

        private String governmentID;

        /**
         * Returns the exposed ExtendedProfileInfo or null.
         */
        public ExtendedProfileInfo getExtendedProfileInfo() {
            return extendedProfileInfo;
        }

        public void setExtendedProfileInfo(ExtendedProfileInfo extendedProfileInfo) {
            this.extendedProfileInfo = extendedProfileInfo;
        }

        private String passport;
        private String ethnicity;

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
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

        public String getPlanMemberCount() {
            return planMemberCount;
        }

        public void setPlanMemberCount(String planMemberCount) {
            this.planMemberCount = planMemberCount;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        /**
         * Boxed Integer, unlike planMemberCount and subscriptionMaxEncounterNo, which are Strings.
         */
        public Integer getPlanID() {
            return planID;
        }

        public void setPlanID(Integer planID) {
            this.planID = planID;
        }


        public Notifications getNotifications() {
            return notifications;
        }

        public void setNotifications(Notifications notifications) {
            this.notifications = notifications;
        }

        /**
         * Primitive boolean, so it reads false until set.
         */
        public boolean getDashboardHeartDiseaseEnabled() {
            return dashboardHeartDiseaseEnabled;
        }

        public void setDashboardHeartDiseaseEnabled(boolean dashboardHeartDiseaseEnabled) {
            this.dashboardHeartDiseaseEnabled = dashboardHeartDiseaseEnabled;
        }

        public boolean getDashboardDisabetesEnabled() {
            return dashboardDisabetesEnabled;
        }

        public void setDashboardDisabetesEnabled(boolean dashboardDisabetesEnabled) {
            this.dashboardDisabetesEnabled = dashboardDisabetesEnabled;
        }

        public String getCardEnding() {
            return cardEnding;
        }

        public void setCardEnding(String cardEnding) {
            this.cardEnding = cardEnding;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        /**
         * Stored as given; no masking or formatting is applied in this class.
         */
        public String getCreditCardInfo() {
            return creditCardInfo;
        }

        public void setCreditCardInfo(String creditCardInfo) {
            this.creditCardInfo = creditCardInfo;
        }


        public String getAllergies() {
            return allergies;
        }

        public void setAllergies(String allergies) {
            this.allergies = allergies;
        }



        /**
         * Returns null when no pass code has been set.
         */
        public Integer getPassCode() {
            return passCode;
        }

        public void setPassCode(Integer passCode) {
            this.passCode = passCode;
        }

        public String getClinicID() {
            return clinicID;
        }

        public void setClinicID(String clinicID) {
            this.clinicID = clinicID;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getCompCode() {
            return compCode;
        }

        public void setCompCode(String compCode) {
            this.compCode = compCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getMemberID() {
            return memberID;
        }

        public void setMemberID(String memberID) {
            this.memberID = memberID;
        }

        @Expose
        @SerializedName("extendedProfileInfo")
        private ExtendedProfileInfo extendedProfileInfo;

        /**
         * Boxed Boolean, so no choice recorded reads null.
         */
        private Boolean marketingConsent;

        public Boolean getMarketingConsent() {
            return marketingConsent;
        }

        public void setMarketingConsent(Boolean marketingConsent) {
            this.marketingConsent = marketingConsent;
        }

        public String getClinicName() {
            return clinicName;
        }

        public void setClinicName(String clinicName) {
            this.clinicName = clinicName;
        }

        /**
         * A third birth-date field, separate from the outer dob and birthdate.
         */
        private String dateofbirth;

        public String getDateofbirth() {
            return dateofbirth;
        }

        public void setDateofbirth(String dateofbirth) {
            this.dateofbirth = dateofbirth;
        }

        public String getSubscriptionDate() {
            return subscriptionDate;
        }

        public void setSubscriptionDate(String subscriptionDate) {
            this.subscriptionDate = subscriptionDate;
        }

        private String subscriptionDate;

        public Integer getTier() {
            return tier;
        }

        public void setTier(Integer tier) {
            this.tier = tier;
        }

        /**
         * Parses the stored String as a decimal int: "7" gives 7 and "+7" gives 7, while "7.0", an
         * empty string or null make Integer.parseInt throw NumberFormatException.
         */
        public int getMs() { return Integer.parseInt(ms); }

        /**
         * Stores the decimal text of the int, so setMs(42) keeps "42" and getMs() then returns 42.
         */
        public void setMs(int ms) { this.ms = String.valueOf(ms); }

        public Boolean getActivated() {
            return activated;
        }

        public void setActivated(Boolean activated) {
            this.activated = activated;
        }

        /**
         * A Boolean, distinct from the outer profile's Integer active.
         */
        private Boolean activated;

        public String getCellNumber() {
            return cellNumber;
        }

        public void setCellNumber( String cellNumber) {
            this.cellNumber =cellNumber;
        }

        /**
         * Boxed, so null means not set; its accessors are declared earlier.
         */
        private Boolean corpUser;

        public String getFavPharmacy() {
            return favPharmacy;
        }

        public void setFavPharmacy(String favPharmacy) {
            this.favPharmacy = favPharmacy;
        }

        public String getPharmacyCode() {
            return pharmacyCode;
        }

        public void setPharmacyCode(String pharmacyCode) {
            this.pharmacyCode = pharmacyCode;
        }

        /**
         * Accessed through getMemberID and setMemberID declared above; null until set.
         */
        private String memberID;

    }

}
