/*
 * Models a list of care plan tasks read by Gson: a count and CarePlanTask records whose JSON keys
 * come from @SerializedName. Each CarePlanTask also holds four unannotated fields that tie it to
 * sub-task and configuration objects, and callers can set and read these through the accessors
 * once the JSON is parsed. The keys byUsername and forUsername match those in CarePlanTaskRequest.
 */
package com.jalmeren.jalmeren.newModel.carePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarePlanTaskResponse {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("list")
    @Expose
    private List<CarePlanTask> list = null;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<CarePlanTask> getList() {
        return list;
    }

    public void setList(List<CarePlanTask> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing response instance, as
     * in response.new CarePlanTask().
     */
    public class CarePlanTask {
        private List<SubTaskData.SubTask> subTaskData;
        /**
         * selectedSubTask is public and also has a getter and setter, so outside code can change
         * it without going through setSelectedSubTask.
         */
        public SubTaskData.SubTask selectedSubTask;

        private CarePlanConfig.Task task;

        private CarePlanConfig carePlanConfig;
        @SerializedName("uniqueID")
        @Expose
        private Integer uniqueID;

        @SerializedName("details")
        @Expose
        private String details;
        @SerializedName("timeZoneID")
        @Expose
        private String timeZoneID;
        @SerializedName("startTime")
        @Expose
        private String startTime;

        @SerializedName("taskID")
        @Expose
        private Integer taskID;
        @SerializedName("assigneeType")
        @Expose
        private Integer assigneeType;

        @SerializedName("forUsername")
        @Expose
        private String forUsername;
        /**
         * taskSubID is a String here, while CPCompleteRequest and CompletedList hold it as an
         * Integer, so a value copied between them needs parsing.
         */
        @SerializedName("taskSubID")
        @Expose
        private String taskSubID;

        @SerializedName("forName")
        @Expose
        private String forName;
        @SerializedName("byUsername")
        @Expose
        private String byUsername;
        @SerializedName("byName")
        @Expose
        private String byName;

        public String getTaskSubID() {
            return taskSubID;
        }

        public void setTaskSubID(String taskSubID) {
            this.taskSubID = taskSubID;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getTimeZoneID() {
            return timeZoneID;
        }

        public void setTimeZoneID(String timeZoneID) {
            this.timeZoneID = timeZoneID;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Integer getTaskID() {
            return taskID;
        }

        public void setTaskID(Integer taskID) {
            this.taskID = taskID;
        }

        public Integer getAssigneeType() {
            return assigneeType;
        }

        public void setAssigneeType(Integer assigneeType) {
            this.assigneeType = assigneeType;
        }

        public String getForUsername() {
            return forUsername;
        }

        public void setForUsername(String forUsername) {
            this.forUsername = forUsername;
        }

        public String getForName() {
            return forName;
        }

        public void setForName(String forName) {
            this.forName = forName;
        }

        public String getByUsername() {
            return byUsername;
        }

        public void setByUsername(String byUsername) {
            this.byUsername = byUsername;
        }

        public Integer getUniqueID() {
            return uniqueID;
        }

        public void setUniqueID(Integer uniqueID) {
            this.uniqueID = uniqueID;
        }

        public String getByName() {
            return byName;
        }

        public void setByName(String byName) {
            this.byName = byName;
        }

        /**
         * getSubTasks and getSubTaskData return the same field, and setSubTasks and setSubTaskData
         * both replace it. Either pair can be used, and a write through one is seen by the other.
         */
        public List<SubTaskData.SubTask> getSubTasks() {
            return subTaskData;
        }
        public List<SubTaskData.SubTask> getSubTaskData() {
            return subTaskData;
        }
        public void setSubTaskData(List<SubTaskData.SubTask> subTaskData) {
            this.subTaskData = subTaskData;
        }
        public SubTaskData.SubTask getSelectedSubTask() {
            return selectedSubTask;
        }

        public void setSelectedSubTask(SubTaskData.SubTask selectedSubTask) {
            this.selectedSubTask = selectedSubTask;
        }
        public void setSubTasks(List<SubTaskData.SubTask> subTaskData) {
            this.subTaskData = subTaskData;
        }

        public CarePlanConfig getCarePlanConfig() {
            return carePlanConfig;
        }

        public void setCarePlanConfig(CarePlanConfig carePlanConfig) {
            this.carePlanConfig = carePlanConfig;
        }

        public CarePlanConfig.Task getTask() {
            return task;
        }

        public void setTask(CarePlanConfig.Task task) {
            this.task = task;
        }
    }

}
