/*
 * Two request bodies share this file. The outer class assigns a device to a user by device id and
 * serial number. The nested DeleteMultiDeviceRequest removes a device by its id. Both are plain
 * Gson-serialized holders whose JSON keys come from @SerializedName.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that assigns a device to a user.
 */
public class DeviceAssignRequest {

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Primitive int, so an unset deviceID is sent as 0 rather than omitted.
     */
    @SerializedName("deviceID")
    @Expose
    private int deviceID;

    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Request body that removes a device from a user.
     */
    public static class DeleteMultiDeviceRequest {

        @SerializedName("username")
        @Expose
        private String username;

        /**
         * Boxed Integer, unlike deviceID above. An unset id is therefore left out of the JSON
         * under Gson's defaults instead of being sent as 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
