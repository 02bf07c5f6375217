package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Request body that links a patient to a list of providers or care managers.
 */
data class AddCareManagerReq(
    @SerializedName("patientID")
    var patientID: String? = null,

    @SerializedName("userType")
    var userType: String? = null,

    @SerializedName("clinicID")
    var clinicID: String? = null,

    @SerializedName("list")
    var list: ArrayList<String>? = null
)
