package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * One device the server assigned to the user.
 */
data class AddVitalDeviceList(
    @SerializedName("deviceId")
    var deviceId: Int? = null
)
