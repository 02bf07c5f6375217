/*
 * Reads one string, the "employeeCode" key, from a reply; it stays null when that key is absent.
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the employee code check.
 */
public class EmployeeCode {

    @SerializedName("employeeCode")
    @Expose
    private String employeeCode;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
}
