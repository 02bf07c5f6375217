/*
 * Holds the filters and paging values of an encounter query for Gson to write as one JSON object.
 * The top-level fields describe a single list request: who asks, which provider, the type, status
 * and state filters, paging and sort order. Filling types instead describes several buckets at
 * once, each Type carrying its own type, providerOnly and status. The primitive fields are always
 * written, as 0 or false when unset, while the lists and strings are omitted when null under
 * Gson's default settings.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for the encounters of a provider, or with types for their counts per bucket.
 */
public class ProviderSetReqModel {

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    @SerializedName("providerID")
    @Expose
    private String providerID;

    @SerializedName("type")
    @Expose
    private int type;

    /**
     * status and state are lists of integer codes. An empty list is written as [] and a null list
     * is left out, so those are two different request bodies.
     */
    @SerializedName("status")
    @Expose
    private List<Integer> status;

    @SerializedName("state")
    @Expose
    private List<Integer> state;

    @SerializedName("providerOnly")
    @Expose
    private boolean providerOnly;

    /**
     * pageNumber and pageSize are sent as given, and nothing here rejects 0 or negative values. A
     * caller that never sets pageSize sends 0.
     */
    @SerializedName("pageNumber")
    @Expose
    private int pageNumber;

    @SerializedName("pageSize")
    @Expose
    private int pageSize;

    @SerializedName("sortBy")
    @Expose
    private int sortBy;

    @SerializedName("sortDirection")
    @Expose
    private int sortDirection;

    /**
     * Each Type must be created through an existing instance, as in request.new Type(), because it
     * is a non-static inner class.
     */
    @SerializedName("types")
    @Expose
    private List<Type> types;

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

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Integer> getStatus() {
        return status;
    }

    public void setStatus(List<Integer> status) {
        this.status = status;
    }

    public List<Integer> getState() {
        return state;
    }

    public void setState(List<Integer> state) {
        this.state = state;
    }

    public boolean getProviderOnly() {
        return providerOnly;
    }

    public void setProviderOnly(boolean providerOnly) {
        this.providerOnly = providerOnly;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(int sortDirection) {
        this.sortDirection = sortDirection;
    }

    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    /**
     * One bucket to count.
     */
    public class Type {

        @SerializedName("type")
        @Expose
        private int type;

        /**
         * Boxed, unlike the outer providerOnly. A bucket whose providerOnly is never set has it
         * null and omitted, whereas the outer boolean always goes out, as false by default.
         */
        @SerializedName("providerOnly")
        @Expose
        private Boolean providerOnly;

        @SerializedName("status")
        @Expose
        private List<Integer> status;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Boolean getProviderOnly() {
            return providerOnly;
        }

        public void setProviderOnly(Boolean providerOnly) {
            this.providerOnly = providerOnly;
        }

        public List<Integer> getStatus() {
            return status;
        }

        public void setStatus(List<Integer> status) {
            this.status = status;
        }
    }
}
