/*
 * Wraps the JSON array under "tasks" as Task objects; the list is null, not empty, when the key is
 * absent.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tasks of a clinic.
 */
public class TaskList {

    @SerializedName("tasks")
    @Expose
    private List<Task> tasks;

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }
}
