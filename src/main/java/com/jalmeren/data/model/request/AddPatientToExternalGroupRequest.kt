package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Request body that adds a patient to an external group of a clinic (e.g. a pharmacy group).
 */
data class AddPatientToExternalGroupRequest(
    @SerializedName("clinicID")
    var clinicID: String? = null,

    @SerializedName("pharmacyCode")
    var pharmacyCode: String? = null,

    @SerializedName("username")
    var username: String? = null
)
