/*
 * Gson reads the reassignment reply into a count and a list of ClinicProviderList elements, and
 * the two are stored separately.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The providers an encounter can be reassigned to.
 */
public class ReAssignResponse {

    /**
     * A primitive int, so it reads 0 when absent; nothing here checks that it matches the list's
     * size.
     */
    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("clinicProviderList")
    @Expose
    private List<ClinicProviderList> clinicProviderList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ClinicProviderList> getClinicProviderList() {
        return clinicProviderList;
    }

    public void setClinicProviderList(List<ClinicProviderList> clinicProviderList) {
        this.clinicProviderList = clinicProviderList;
    }
}
