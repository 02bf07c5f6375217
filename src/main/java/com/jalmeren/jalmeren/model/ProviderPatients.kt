package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

/**
 * Request body for the patient list of a provider. monitored -1 asks for all patients; page and
 * count select the page.
 */
data class ProviderPatients(
        @SerializedName("clinicID")
        var clinicID: String? = null,
        @SerializedName("providerID")
        var providerID: String? = null,
        @SerializedName("careManagerID")
        var careManagerID: String? = null,
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null,
        @SerializedName("term")
        var term: String? = null,
        @SerializedName("gender")
        var gender: String? = null,
        @SerializedName("dob")
        var dob: String? = null,
        @SerializedName("monitored")
        var monitored: Int? = null,
        @SerializedName("page")
        var page: Int? = null,
        @SerializedName("count")
        var count: Int? = null
) {
    /**
     * The same value as careManagerID, under the capitalised name some callers use. It has no
     * field of its own, so Gson does not send it twice.
     */
    @Suppress("PropertyName")
    var CareManagerID: String?
        @JvmName("getCareManagerIDAlias") get() = careManagerID
        @JvmName("setCareManagerIDAlias") set(value) {
            careManagerID = value
        }
}
