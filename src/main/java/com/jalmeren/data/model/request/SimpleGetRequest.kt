package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Request body that names one patient.
 */
data class SimpleGetRequest(
    @SerializedName("patientID")
    var patientID: String? = null
)
