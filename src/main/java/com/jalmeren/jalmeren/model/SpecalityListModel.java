/*
 * Gson reads a reply made of a count and a list of PhysicianCategoryList entries, each of which
 * holds only a type string.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The specialties of a clinic.
 */
public class SpecalityListModel {

    /**
     * count is a primitive int, so a missing key reads as 0. It is not derived from the list,
     * which may be null when its own key is absent.
     */
    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("physicianCategoryList")
    @Expose
    private List<PhysicianCategoryList> physicianCategoryList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PhysicianCategoryList> getPhysicianCategoryList() {
        return physicianCategoryList;
    }

    public void setPhysicianCategoryList(List<PhysicianCategoryList> physicianCategoryList) {
        this.physicianCategoryList = physicianCategoryList;
    }

    /**
     * The class is static, so Gson and callers can create entries without an outer instance.
     */
    public static class PhysicianCategoryList {

        @SerializedName("type")
        @Expose
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
