/*
 * Insurance record with payer, member, relationship and policy-holder fields, mapped by Gson under
 * keys equal to the property names.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses. Keys missing
 * from the JSON stay "", and policyHolder stays a fresh PolicyHolder(). An explicit JSON null
 * still sets the property to null.
 */
data class PatientInsurance(
        @SerializedName("clinicID")
        var clinicID: String? = "",
        @SerializedName("patientID")
        var patientID: String? = "",
        @SerializedName("payerCode")
        var payerCode: String? = "",
        @SerializedName("payer")
        var payer: String? = "",
        @SerializedName("subscriberMemberID")
        var subscriberMemberID: String? = "",
        @SerializedName("relationshipCode")
        var relationshipCode: String? = "",
        @SerializedName("relationship")
        var relationship: String? = "",
        @SerializedName("memberID")
        var memberID: String? = "",
        @SerializedName("policyHolder")
        var policyHolder: PolicyHolder? = PolicyHolder(),
        @SerializedName("coPay")
        var coPay: String? = "",
        @SerializedName("groupID")
        var groupID: String? = ""
)
