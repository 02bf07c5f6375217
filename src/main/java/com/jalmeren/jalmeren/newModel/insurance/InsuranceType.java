package com.jalmeren.jalmeren.newModel.insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One insurance type a clinic offers (its "insuranceTypes" setting). The insurance details store
 * the type by its position in the clinic's list; the name is what the picker shows.
 */
public class InsuranceType implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
