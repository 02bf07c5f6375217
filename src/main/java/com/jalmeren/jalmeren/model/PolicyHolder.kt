package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

/**
 * The policy holder of an insurance. All fields default to null, which Gson leaves out.
 */
data class PolicyHolder(
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null,
        @SerializedName("dob")
        var dob: String? = null,
        @SerializedName("gender")
        var gender: String? = null,
        @SerializedName("address")
        var address: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("state")
        var state: String? = null,
        @SerializedName("zipcode")
        var zipcode: String? = null,
        @SerializedName("country")
        var country: String? = null
)
