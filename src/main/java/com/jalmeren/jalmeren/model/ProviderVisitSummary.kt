/*
 * Holds a provider's visit summary as Gson maps it to and from JSON: codes, notes, signature,
 * prescription text, provider identity, specialist-referral flag, and lists of education material,
 * referrals and sick slips.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

data class ProviderVisitSummary(
        @SerializedName("cPTCodes")
        var cPTCodes: String? = null,

        @SerializedName("ePrescription")
        var ePrescription: String? = null,

        @SerializedName("educationMaterial")
        var educationMaterial: ArrayList<String> = ArrayList(),

        @SerializedName("electricSign")
        var electricSign: String? = null,

        @SerializedName("iCD10Codes")
        var iCD10Codes: String? = null,

        @SerializedName("patientNotes")
        var patientNotes: String? = null,

        @SerializedName("patientReferral")
        var patientReferral: ArrayList<String> = ArrayList(),

        @SerializedName("providerFullName")
        var providerFullName: String? = null,

        @SerializedName("providerID")
        var providerID: String? = null,

        @SerializedName("referToSpecialist")
        var referToSpecialist: Boolean? = null,

        @SerializedName("sickSlip")
        var sickSlip: ArrayList<String> = ArrayList(),

        @SerializedName("snomedCodes")
        var snomedCodes: String? = null,

        @SerializedName("type")
        var type: String? = null
)
