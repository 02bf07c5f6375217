/*
 * Plain Gson model: each field is filled from the JSON key in its @SerializedName, and @Expose
 * keeps it in when the Gson instance only honours exposed fields. The only logic is
 * getStateAsList, which turns the comma-separated state string into a list. hoursOfOperation,
 * deliveryCharge and taxRate stay raw strings that are neither parsed nor checked here. The nested
 * Pharmacy and HourOperation classes follow the same getter and setter pattern. A field whose key
 * is absent stays null, or 0 for HourOperation's ints.
 */
package com.jalmeren.jalmeren.deliveryService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A delivery service from the clinic config: the states it serves, its hours and its pharmacies.
 * hoursOfOperation is itself a JSON list of HourOperation, one per weekday, Sunday first.
 */
public class DeliveryService {

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Gson stores the string value as is, so a caller must parse it into HourOperation entries
     * itself; nothing here checks that there are seven.
     */
    @SerializedName("hoursOfOperation")
    @Expose
    private String hoursOfOperation;

    /**
     * Null, not empty, when the key is missing from the JSON, so a caller iterating it has to
     * check first.
     */
    @SerializedName("pharmacy")
    @Expose
    private List<Pharmacy> pharmacy;

    @SerializedName("serviceDesc")
    @Expose
    private String serviceDesc;

    /**
     * Kept as one string; unlike state, no splitting into separate names is done in this class.
     */
    @SerializedName("rxRunnerUsernames")
    @Expose
    private String rxRunnerUsernames;

    /**
     * Amount kept as text; turning it into a number, and handling a blank or malformed value, is
     * left to the caller.
     */
    @SerializedName("deliveryCharge")
    @Expose
    private String deliveryCharge;

    /**
     * Service-wide rate as text; each Pharmacy carries its own taxRate string too, and this class
     * does not choose between them.
     */
    @SerializedName("taxRate")
    @Expose
    private String taxRate;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHoursOfOperation() {
        return hoursOfOperation;
    }

    public void setHoursOfOperation(String hoursOfOperation) {
        this.hoursOfOperation = hoursOfOperation;
    }

    public List<Pharmacy> getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(List<Pharmacy> pharmacy) {
        this.pharmacy = pharmacy;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getRxRunnerUsernames() {
        return rxRunnerUsernames;
    }

    public void setRxRunnerUsernames(String rxRunnerUsernames) {
        this.rxRunnerUsernames = rxRunnerUsernames;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * The served states; the JSON gives them as one comma-separated string. Empty when none.
     */
    public List<String> getStateAsList() {
        // Built fresh on each call, so changing the returned list never alters the state field.
        List<String> states = new ArrayList<>();
        if (state != null) {
            // Example: "NY, NJ,,CT " splits into "NY", " NJ", "" and "CT "; trimming and skipping
            // blanks gives [NY, NJ, CT].
            for (String s : state.split(",")) {
                // Blank pieces come from doubled or stray commas and spaces; a state made only of
                // commas or spaces yields an empty list.
                if (!s.trim().isEmpty()) {
                    states.add(s.trim());
                }
            }
        }
        return states;
    }

    /**
     * A pharmacy the delivery service picks up from.
     */
    public static class Pharmacy {

        @SerializedName("pharmacyID")
        @Expose
        private String pharmacyID;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("city")
        @Expose
        private String city;

        /**
         * A single state per pharmacy, unlike the service's comma-separated list; no splitting
         * helper applies to it.
         */
        @SerializedName("state")
        @Expose
        private String state;

        @SerializedName("zip")
        @Expose
        private String zip;

        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;

        @SerializedName("fax")
        @Expose
        private String fax;

        /**
         * Same raw-string form as the service's hoursOfOperation and likewise left unparsed.
         */
        @SerializedName("hoursOfOperation")
        @Expose
        private String hoursOfOperation;

        @SerializedName("taxRate")
        @Expose
        private String taxRate;

        public String getPharmacyID() {
            return pharmacyID;
        }

        public void setPharmacyID(String pharmacyID) {
            this.pharmacyID = pharmacyID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getHoursOfOperation() {
            return hoursOfOperation;
        }

        public void setHoursOfOperation(String hoursOfOperation) {
            this.hoursOfOperation = hoursOfOperation;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }
    }

    /**
     * Opening and closing time of one day, in minutes after midnight; 0 means closed.
     */
    public static class HourOperation {

        /**
         * A primitive int, so a missing key reads as 0, the value the class comment treats as
         * closed.
         */
        @SerializedName("open")
        @Expose
        private int open;

        /**
         * Minutes after midnight, e.g. 1080 for 18:00 (18 × 60); nothing here checks that close
         * comes after open.
         */
        @SerializedName("close")
        @Expose
        private int close;

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getClose() {
            return close;
        }

        public void setClose(int close) {
            this.close = close;
        }
    }
}
