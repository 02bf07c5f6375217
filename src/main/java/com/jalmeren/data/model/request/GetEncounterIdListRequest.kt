/*
 * Groups the attendingProviderID, clinicID, patientID, userID and status values, all required
 * non-null strings.
 */
package com.jalmeren.data.model.request

data class GetEncounterIdListRequest(
    val attendingProviderID: String,
    val clinicID: String,
    val status: String,
    val patientID: String,
    val userID: String
)
