package com.jalmeren.jalmeren.newModel.carePlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * A care plan of the clinic config and its tasks.
 */
public class CarePlanConfig {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("task")
    @Expose
    private List<Task> task;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Task> getTask() {
        return task;
    }

    public void setTask(List<Task> task) {
        this.task = task;
    }

    /**
     * The tasks by id, filled by the screen from task; not part of the JSON.
     */
    private transient HashMap<Integer, Task> taskHM;

    public HashMap<Integer, Task> getTaskHM() {
        return taskHM;
    }

    public void setTaskHM(HashMap<Integer, Task> taskHM) {
        this.taskHM = taskHM;
    }

    /**
     * One task of a care plan.
     */
    public static class Task {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("taskName")
        @Expose
        private String taskName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
