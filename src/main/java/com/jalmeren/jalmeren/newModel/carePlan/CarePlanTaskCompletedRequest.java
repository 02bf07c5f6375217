/*
 * Holds the query for a page of completed care plan tasks: who completed them, an assigned-date
 * range, and paging values. Gson maps each field to a JSON key through @SerializedName. Any field
 * left null is omitted under Gson's default settings.
 */
package com.jalmeren.jalmeren.newModel.carePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarePlanTaskCompletedRequest {
    @SerializedName("completedBy")
    @Expose
    private String completedBy;
    /**
     * The range bounds are plain Strings, so no date format is checked here and whatever text is
     * set is sent as is.
     */
    @SerializedName("assignedDateFrom")
    @Expose
    private String assignedDateFrom;
    @SerializedName("assignedDateTo")
    @Expose
    private String assignedDateTo;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("count")
    @Expose
    private Integer count;

    public String getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(String completedBy) {
        this.completedBy = completedBy;
    }

    public String getAssignedDateFrom() {
        return assignedDateFrom;
    }

    public void setAssignedDateFrom(String assignedDateFrom) {
        this.assignedDateFrom = assignedDateFrom;
    }

    public String getAssignedDateTo() {
        return assignedDateTo;
    }

    public void setAssignedDateTo(String assignedDateTo) {
        this.assignedDateTo = assignedDateTo;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
