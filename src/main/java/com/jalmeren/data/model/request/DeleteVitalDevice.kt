/*
 * Gson maps username and deviceIDs to JSON keys of the same names; both are mutable, defaulting to
 * null and a new empty list.
 */
package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

data class DeleteVitalDevice(
    @SerializedName("username")
    var username: String? = null,

    @SerializedName("deviceIDs")
    var deviceIDs: ArrayList<Int> = arrayListOf()
)
