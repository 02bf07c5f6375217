/*
 * Carries immutable clinic, encounter, patient, provider, template and type values together.
 */
package com.jalmeren.jalmeren.model.request

data class OrderLabToTemplateRequest(
    val clinicID: String,
    val encounterID: Int,
    val patientID: String,
    val providerID: String,
    val templateID: Int,
    val type: Int
)
