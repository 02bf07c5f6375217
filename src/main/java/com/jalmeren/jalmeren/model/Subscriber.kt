/*
 * Gson maps capitalised JSON keys such as FirstName and DateOfBirth onto these nullable
 * properties. The @field: prefix puts each annotation on the backing field, which is where Gson
 * reads it. Because every parameter has a default, Kotlin also emits a no-argument constructor, so
 * an absent key leaves the property null.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The subscriber of an insurance in an eligibility check, when it is not the patient.
 */
data class Subscriber(
    @field:SerializedName("FirstName")
    @field:Expose
    var firstName: String? = null,

    @field:SerializedName("LastName")
    @field:Expose
    var lastName: String? = null,

    @field:SerializedName("DateOfBirth")
    @field:Expose
    var dob: String? = null,

    @field:SerializedName("Gender")
    @field:Expose
    var gender: String? = null,

    @field:SerializedName("Address")
    @field:Expose
    var address: Address? = null
) {
    /**
     * addressLine2 is typed Any?, so Gson picks the runtime type from the JSON: a string becomes a
     * String, a number a Double, and an object a map.
     */
    data class Address(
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
        var zip: String? = null
    )
}
