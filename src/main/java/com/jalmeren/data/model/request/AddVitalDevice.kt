package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Request body that assigns vital devices to a user.
 */
data class AddVitalDevice(
    @SerializedName("username")
    var username: String? = null,

    @SerializedName("devices")
    var devices: ArrayList<Device>? = null
)
