/*
 * Carries the data for one care plan task completion as a Gson-mapped request, with JSON keys
 * taken from the @SerializedName on each field. Its eight keys match those of
 * CarePlanTaskCompletedResponse.CompletedList apart from that type's extra "id", so one
 * completed-task record maps across field for field. Fields left unset stay null and are omitted
 * under Gson's default settings.
 */
package com.jalmeren.jalmeren.newModel.carePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CPCompleteRequest {
    @SerializedName("uniqueID")
    @Expose
    private Integer uniqueID;
    @SerializedName("completedBy")
    @Expose
    private String completedBy;
    @SerializedName("completionNotes")
    @Expose
    private String completionNotes;
    /**
     * Both dates are numeric Long values here, while CarePlanTaskCompletedRequest sends its
     * assigned-date range as Strings, so values cannot move between the two without conversion.
     */
    @SerializedName("completionDate")
    @Expose
    private Long completionDate;
    @SerializedName("assignedDate")
    @Expose
    private Long assignedDate;
    @SerializedName("taskID")
    @Expose
    private Integer taskID;
    /**
     * taskSubID is an Integer here but a String in CarePlanTaskResponse.CarePlanTask, so a value
     * taken from a listed task has to be parsed before it is set.
     */
    @SerializedName("taskSubID")
    @Expose
    private Integer taskSubID;
    @SerializedName("assigneeType")
    @Expose
    private Integer assigneeType;

    public Integer getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(Integer uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(String completedBy) {
        this.completedBy = completedBy;
    }

    public String getCompletionNotes() {
        return completionNotes;
    }

    public void setCompletionNotes(String completionNotes) {
        this.completionNotes = completionNotes;
    }

    public Long getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(Long completionDate) {
        this.completionDate = completionDate;
    }

    public Long getAssignedDate() {
        return assignedDate;
    }

    public void setAssignedDate(Long assignedDate) {
        this.assignedDate = assignedDate;
    }

    public Integer getTaskID() {
        return taskID;
    }

    public void setTaskID(Integer taskID) {
        this.taskID = taskID;
    }

    public Integer getTaskSubID() {
        return taskSubID;
    }

    public void setTaskSubID(Integer taskSubID) {
        this.taskSubID = taskSubID;
    }

    public Integer getAssigneeType() {
        return assigneeType;
    }

    public void setAssigneeType(Integer assigneeType) {
        this.assigneeType = assigneeType;
    }
}
