/*
 * Holds the insurance details sent for a patient at a clinic, as a Gson-mapped body. Each property
 * is bound to a JSON key of the same name, and coPay is kept as text.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so UpdateInsuranceReq() yields an all-null request except
 * policyHolder, which starts as a new PolicyHolder().
 */
data class UpdateInsuranceReq(
    @SerializedName("clinicID")
    var clinicID:String?=null,
    @SerializedName("patientID")
    var patientID:String?=null,
    @SerializedName("payerCode")
    var payerCode: String? = null,
    @SerializedName("payer")
    var payer:String?=null,
    @SerializedName("subscriberMemberID")
    var subscriberMemberID:String?=null,
    @SerializedName("relationshipCode")
    var relationshipCode:String?=null,
    @SerializedName("relationship")
    var relationship:String?=null,
    @SerializedName("memberID")
    var memberID:String?=null,
    @SerializedName("groupID")
    var groupID:String?=null,
    @SerializedName("policyHolder")
    var policyHolder: PolicyHolder? = PolicyHolder(),
    @SerializedName("coPay")
    var coPay:String?=null

)
