/*
 * Wraps a single Gson-annotated notificationID number with a getter and setter. The id stays null
 * until it is set or parsed.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationStatus {

    @SerializedName("notificationID")
    @Expose
    private Integer notificationID;

    public Integer getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(Integer notificationID) {
        this.notificationID = notificationID;
    }
}
