package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Reply to a device assignment: the devices now assigned.
 */
data class AddVitalDeviceRes(
    @SerializedName("list")
    var list: List<AddVitalDeviceList>? = null
)
