/*
 * Billing claim for one patient visit, nesting procedure codes as CPTCodesReq and diagnoses as
 * IcdReq.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson leaves these values
 * for keys absent from the JSON.
 */
data class ClaimCareBillingReq(
    @SerializedName("NPI")
    var NPI: String? = null,
    @SerializedName("MRN")
    var MRN: String? = null,
    @SerializedName("DateOfService")
    var DateOfService: String? = null,
    @SerializedName("patientName")
    var patientName: String? = null,

    @SerializedName("CPTCodes")
    var CPTCodes: ArrayList<CPTCodesReq> = ArrayList(),

    @SerializedName("ICD10s")
    var ICD10s: ArrayList<IcdReq> = ArrayList(),

    @SerializedName("providerName")
    var providerName: String? = null
)
