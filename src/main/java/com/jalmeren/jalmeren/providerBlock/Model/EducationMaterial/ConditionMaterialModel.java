/*
 * A Gson model pairing a count with a list of PenpList entries. Both fields are exposed; penpList
 * stays null until it is set or deserialized from a response that contains it.
 */
package com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial;

import com.jalmeren.jalmeren.providerBlock.Model.PenpList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConditionMaterialModel {
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("penpList")
    @Expose
    private List<PenpList> penpList = null;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<PenpList> getPenpList() {
        return penpList;
    }

    public void setPenpList(List<PenpList> penpList) {
        this.penpList = penpList;
    }
}
