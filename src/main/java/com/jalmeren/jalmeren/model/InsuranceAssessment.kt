/*
 * Holds one insurance assessment as a Gson JSON object, with an InsurancePatient and a Subscriber
 * nested inside it. Every property is nullable and defaults to null, so a missing key reads back
 * as null. By default, Gson leaves null properties out when it writes JSON.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Key case is mixed, with clinicID and serviceTypeCodes lowercase-first, and Gson matches names
 * exactly. receiverId is Any?, so its runtime type follows the incoming JSON value.
 */
data class InsuranceAssessment(
    @field:SerializedName("UniqueId")
    @field:Expose
    var uniqueId: String? = null,

    @field:SerializedName("ClientMnemonic")
    @field:Expose
    var clientMnemonic: String? = null,

    @field:SerializedName("clinicID")
    @field:Expose
    var clinicID: String? = null,

    @field:SerializedName("ReceiverId")
    @field:Expose
    var receiverId: Any? = null,

    @field:SerializedName("PayerCode")
    @field:Expose
    var payerCode: String? = null,

    @field:SerializedName("Patient")
    @field:Expose
    var patient: InsurancePatient? = null,

    @field:SerializedName("Subscriber")
    @field:Expose
    var subscriber: Subscriber? = null,

    @field:SerializedName("MemberId")
    @field:Expose
    var memberId: String? = null,

    @field:SerializedName("PatientAccountNumber")
    @field:Expose
    var patientAccountNumber: String? = null,

    @field:SerializedName("ServiceDate")
    @field:Expose
    var serviceDate: String? = null,

    @field:SerializedName("serviceTypeCodes")
    @field:Expose
    var serviceTypeCodes: List<String>? = null,

    @field:SerializedName("SubmittingUserName")
    @field:Expose
    var submittingUserName: String? = null,
)
