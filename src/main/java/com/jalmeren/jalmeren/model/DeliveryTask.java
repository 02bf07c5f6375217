/*
 * Models one delivery task as a tree that Gson fills from JSON: the top level holds ids, a status
 * code, two long timestamps, requester and assignee names, a tax rate and two nested objects.
 * TaskDetails carries the patient and delivery data, the list of Item entries and a
 * PickUpLocation, while TaskLocation carries a latitude and longitude pair. Every class in the
 * tree implements Serializable, so a whole task can be written with Java serialization. Some
 * values appear at two levels, such as status, requesterUsername, requesterCellNumber and taxRate,
 * and nothing here keeps the two copies in step.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery task: what to take from which pharmacy to the patient.
 */
public class DeliveryTask implements Serializable {

    /**
     * id is a boxed Integer, so it stays null until set or read from JSON, whereas status below is
     * a primitive and defaults to 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * status is an int code with no meanings defined in this class; TaskDetails has its own status
     * field, and the two are set independently.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("statusDetails")
    @Expose
    private String statusDetails;

    /**
     * taskDate and expectedCompletionDate are longs that read as 0 when their keys are missing;
     * the class attaches no unit, so readers and writers must use the same one.
     */
    @SerializedName("taskDate")
    @Expose
    private long taskDate;

    @SerializedName("expectedCompletionDate")
    @Expose
    private long expectedCompletionDate;

    @SerializedName("requesterUsername")
    @Expose
    private String requesterUsername;

    @SerializedName("requesterCellNumber")
    @Expose
    private String requesterCellNumber;

    @SerializedName("assignedUsername")
    @Expose
    private String assignedUsername;

    /**
     * taxRate is a float, so decimal rates are approximate: 0.0825f is stored as the nearest
     * binary value, and amounts computed from it need rounding for display.
     */
    @SerializedName("taxRate")
    @Expose
    private float taxRate;

    /**
     * Null until set or until the JSON holds a taskDetails object, so code that reads into it must
     * check for null first.
     */
    @SerializedName("taskDetails")
    @Expose
    private TaskDetails taskDetails;

    @SerializedName("taskLocation")
    @Expose
    private TaskLocation taskLocation;

    /**
     * Returns the boxed value; unboxing a null id into an int throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDetails() {
        return statusDetails;
    }

    public void setStatusDetails(String statusDetails) {
        this.statusDetails = statusDetails;
    }

    public long getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(long taskDate) {
        this.taskDate = taskDate;
    }

    public long getExpectedCompletionDate() {
        return expectedCompletionDate;
    }

    public void setExpectedCompletionDate(long expectedCompletionDate) {
        this.expectedCompletionDate = expectedCompletionDate;
    }

    public String getRequesterUsername() {
        return requesterUsername;
    }

    public void setRequesterUsername(String requesterUsername) {
        this.requesterUsername = requesterUsername;
    }

    public String getRequesterCellNumber() {
        return requesterCellNumber;
    }

    public void setRequesterCellNumber(String requesterCellNumber) {
        this.requesterCellNumber = requesterCellNumber;
    }

    public String getAssignedUsername() {
        return assignedUsername;
    }

    public void setAssignedUsername(String assignedUsername) {
        this.assignedUsername = assignedUsername;
    }

    public float getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(float taxRate) {
        this.taxRate = taxRate;
    }

    public TaskDetails getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(TaskDetails taskDetails) {
        this.taskDetails = taskDetails;
    }

    /**
     * Returns the stored object itself, not a copy, so setters called on it change this task.
     */
    public TaskLocation getTaskLocation() {
        return taskLocation;
    }

    public void setTaskLocation(TaskLocation taskLocation) {
        this.taskLocation = taskLocation;
    }

    /**
     * One item to deliver.
     */
    public static class Item implements Serializable {

        /**
         * Item is a static nested class, so it can be built with new DeliveryTask.Item() without
         * any task instance, unlike the inner classes below.
         */
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("category")
        @Expose
        private String category;

        /**
         * quantity and price are strings, so totals need parsing first: a price "4.50" with a
         * quantity "2" must be converted before it gives 9.00.
         */
        @SerializedName("quantity")
        @Expose
        private String quantity;

        @SerializedName("price")
        @Expose
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * A non-static inner class: it holds a hidden reference to its enclosing DeliveryTask, so Java
     * serialization of a TaskDetails also writes that task, and Java code must create it as
     * task.new TaskDetails().
     */
    public class TaskDetails implements Serializable {

        @SerializedName("patientName")
        @Expose
        private String patientName;

        /**
         * gender is a boxed Integer here, so it can be null, whereas CreateGGHUser and
         * DependentenList carry gender as a String.
         */
        @SerializedName("gender")
        @Expose
        private Integer gender;

        /**
         * dateOfBirth is kept as text in whatever format the JSON gives; nothing parses it.
         */
        @SerializedName("dateOfBirth")
        @Expose
        private String dateOfBirth;

        @SerializedName("userLocationName")
        @Expose
        private String userLocationName;

        @SerializedName("deliveryAddress")
        @Expose
        private String deliveryAddress;

        @SerializedName("specialInstructions")
        @Expose
        private String specialInstructions;

        /**
         * A second status code at the details level, separate from DeliveryTask.status; it reads
         * as 0 when its key is absent.
         */
        @SerializedName("status")
        @Expose
        private int status;

        /**
         * Null when the JSON has no items key; the getter returns the stored list itself, so
         * changes made through it affect this object.
         */
        @SerializedName("items")
        @Expose
        private List<Item> items;

        @SerializedName("requesterUsername")
        @Expose
        private String requesterUsername;

        @SerializedName("requesterCellNumber")
        @Expose
        private String requesterCellNumber;

        /**
         * taxRate, charged and deliveryCharge are primitives, so missing keys read as 0.0, false
         * and 0.0 rather than null.
         */
        @SerializedName("taxRate")
        @Expose
        private float taxRate;

        @SerializedName("charged")
        @Expose
        private boolean charged;

        @SerializedName("deliveryCharge")
        @Expose
        private float deliveryCharge;

        @SerializedName("receivedBy")
        @Expose
        private String receivedBy;

        /**
         * signatureUrl is a plain string; nothing here checks or fetches it.
         */
        @SerializedName("signatureUrl")
        @Expose
        private String signatureUrl;

        /**
         * The pharmacy to collect from; it is null when the key is absent, so code reading the
         * pharmacy name must check it first.
         */
        @SerializedName("pickUpLocation")
        @Expose
        private PickUpLocation pickUpLocation;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getUserLocationName() {
            return userLocationName;
        }

        public void setUserLocationName(String userLocationName) {
            this.userLocationName = userLocationName;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public String getSpecialInstructions() {
            return specialInstructions;
        }

        public void setSpecialInstructions(String specialInstructions) {
            this.specialInstructions = specialInstructions;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public String getRequesterUsername() {
            return requesterUsername;
        }

        public void setRequesterUsername(String requesterUsername) {
            this.requesterUsername = requesterUsername;
        }

        public String getRequesterCellNumber() {
            return requesterCellNumber;
        }

        public void setRequesterCellNumber(String requesterCellNumber) {
            this.requesterCellNumber = requesterCellNumber;
        }

        public float getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(float taxRate) {
            this.taxRate = taxRate;
        }

        public boolean getCharged() {
            return charged;
        }

        public void setCharged(boolean charged) {
            this.charged = charged;
        }

        public float getDeliveryCharge() {
            return deliveryCharge;
        }

        public void setDeliveryCharge(float deliveryCharge) {
            this.deliveryCharge = deliveryCharge;
        }

        public String getReceivedBy() {
            return receivedBy;
        }

        public void setReceivedBy(String receivedBy) {
            this.receivedBy = receivedBy;
        }

        public String getSignatureUrl() {
            return signatureUrl;
        }

        public void setSignatureUrl(String signatureUrl) {
            this.signatureUrl = signatureUrl;
        }

        public PickUpLocation getPickUpLocation() {
            return pickUpLocation;
        }

        public void setPickUpLocation(PickUpLocation pickUpLocation) {
            this.pickUpLocation = pickUpLocation;
        }
    }

    /**
     * An inner class like TaskDetails, so each instance is tied to an enclosing DeliveryTask, not
     * to the TaskDetails that holds it. All its fields are strings, including zip, so a leading
     * zero such as in 01234 survives.
     */
    public class PickUpLocation implements Serializable {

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
    }

    /**
     * An inner class holding one coordinate pair as doubles; both read as 0.0 when their keys are
     * missing.
     */
    public class TaskLocation implements Serializable {

        /**
         * lat and lon are not range-checked; values outside -90..90 and -180..180 are stored as
         * given.
         */
        @SerializedName("lat")
        @Expose
        private double lat;

        @SerializedName("lon")
        @Expose
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
