/*
 * Holds patient, subscriber, insurance-identifier and billing-code details as one mutable record
 * in which every field is optional.
 */
package com.jalmeren.jalmeren.model

/**
 * Every property defaults to null, so an empty instance can be built with no arguments and filled
 * in later through the setters. The generated equals, hashCode, copy and toString cover all these
 * properties. Each code field is a single String, and cptQuantity is the only numeric field.
 */
data class InsuranceInfoModel(
        var patientRelationshipToPolicyHolder: String? = null,
        var patientFirstName: String? = null,
        var patientLastName: String? = null,
        var patientDob: String? = null,
        var patientStreetAddress: String? = null,
        var patientCity: String? = null,
        var patientState: String? = null,
        var patientZipcode: String? = null,
        var patientGender: String? = null,

        var subscriberFirstName: String? = null,
        var subscriberLastName: String? = null,
        var subscriberDob: String? = null,
        var subscriberStreetAddress: String? = null,
        var subscriberCity: String? = null,
        var subscriberState: String? = null,
        var subscriberZipcode: String? = null,
        var insuranceId: String? = null,
        var policyNumber: String? = null,
        var groupNumber: String? = null,
        var icdCodes: String? = null,
        var cptCodes: String? = null,
        var snowmedCodes: String? = null,
        var cptQuantity: Int? = null,
        var subscriberGender: String? = null
)
