package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One prescription written for a patient in DoseSpot, as listed by Dosespot/GetMedications.
 */
public class DoseSpotItem {

    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("strength")
    @Expose
    private String strength;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("refills")
    @Expose
    private String refills;
    @SerializedName("directions")
    @Expose
    private String directions;
    /**
     * Left untyped: Gson reads a JSON number here as a Double.
     */
    @SerializedName("daysSupply")
    @Expose
    private Object daysSupply;
    /**
     * 0 when no pharmacy was chosen for the prescription.
     */
    @SerializedName("pharmacyId")
    @Expose
    private Integer pharmacyId;
    /**
     * DoseSpot medication status; 4 and 13 mean sent to the pharmacy, 1 and 3 still pending.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * UTC time, "yyyy-MM-dd'T'HH:mm:ss".
     */
    @SerializedName("writtenDate")
    @Expose
    private String writtenDate;

    public String getDisplayName() {
        return displayName;
    }

    public String getStrength() {
        return strength;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRefills() {
        return refills;
    }

    public String getDirections() {
        return directions;
    }

    public Object getDaysSupply() {
        return daysSupply;
    }

    public Integer getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Integer pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getWrittenDate() {
        return writtenDate;
    }
}
