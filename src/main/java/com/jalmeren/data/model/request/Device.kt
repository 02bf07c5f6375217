/*
 * Gson maps deviceID and serialNumber to JSON keys of the same names; both are nullable and
 * default to null.
 */
package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("deviceID")
    var deviceID: Int? = null,

    @SerializedName("serialNumber")
    var serialNumber: String? = null
)
