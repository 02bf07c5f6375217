/*
 * Holds one task row read by Gson; implementing Serializable lets a Task pass through Java
 * serialization, which works because its fields are Integer, String and int.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A task of a clinic.
 */
public class Task implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("taskName")
    @Expose
    private String taskName;

    /**
     * status is a primitive, so a reply without a "status" key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
