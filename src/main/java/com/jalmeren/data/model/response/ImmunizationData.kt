package com.jalmeren.data.model.response

/**
 * The vitalData JSON of a family history, immunization or procedure record. Each record fills
 * only its own keys; the others stay null.
 */
data class ImmunizationData(
    val relativeName: String? = null,
    val relationship: String? = null,
    val condition: String? = null,
    val type: String? = null,
    val date: String? = null,
    val procedure: String? = null
)
