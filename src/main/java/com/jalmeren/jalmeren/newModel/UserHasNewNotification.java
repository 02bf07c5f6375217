/*
 * Gson model for whether the user has a new notification; the Boolean is null when the key is
 * missing, so unboxing it in a condition throws NullPointerException.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserHasNewNotification {

    @Expose
    @SerializedName("hasNewNotification")
    private Boolean hasNewNotification;

    public Boolean getHasNewNotification() {
        return hasNewNotification;
    }

    public void setHasNewNotification(Boolean hasNewNotification) {
        this.hasNewNotification = hasNewNotification;
    }

}
