/*
 * Maps a postal address to and from Gson JSON, with each property nullable and null when its key
 * is absent.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * addressLine2 is Any?, so Gson fills it with whatever JSON type arrives, such as a string or map.
 */
data class InsuranceAddress(
    @field:SerializedName("AddressLine1")
    @field:Expose
    var addressLine1: String? = null,

    @field:SerializedName("AddressLine2")
    @field:Expose
    var addressLine2: Any? = null,

    @field:SerializedName("City")
    @field:Expose
    var city: String? = null,

    @field:SerializedName("State")
    @field:Expose
    var state: String? = null,

    @field:SerializedName("Zip")
    @field:Expose
    var zip: String? = null,
)
