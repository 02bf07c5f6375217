/*
 * Models a page of completed care plan tasks as read by Gson: a total, a count and a list of
 * CompletedList records, with keys taken from @SerializedName. Each CompletedList carries the same
 * keys as CPCompleteRequest plus an "id", so the two classes describe one record in both
 * directions. Callers read the records through getList and then each record's getters.
 */
package com.jalmeren.jalmeren.newModel.carePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarePlanTaskCompletedResponse {
    /**
     * total and count are read from separate keys, and nothing here relates them to each other or
     * checks the list size against either.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("list")
    @Expose
    private List<CompletedList> list = null;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<CompletedList> getList() {
        return list;
    }

    public void setList(List<CompletedList> list) {
        this.list = list;
    }


    /**
     * CompletedList is a non-static inner class, so creating one in code needs an enclosing
     * response, as in response.new CompletedList().
     */
    public class CompletedList {
        @SerializedName("id")
        @Expose
        private Integer id;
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
         * The two dates are Long values, matching CPCompleteRequest, so a record's dates can be
         * copied into a completion request without conversion.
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
        @SerializedName("taskSubID")
        @Expose
        private Integer taskSubID;
        @SerializedName("assigneeType")
        @Expose
        private Integer assigneeType;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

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
}
