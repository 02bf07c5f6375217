package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The clinics of an OEM for the profile screen.
 */
public class ClinicListForProfile {

    @SerializedName("list")
    @Expose
    private List<ClinicData> list;

    public List<ClinicData> getList() {
        return list;
    }

    public void setList(List<ClinicData> list) {
        this.list = list;
    }
}
