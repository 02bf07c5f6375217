/*
 * Wraps a list of Encounter entries together with separate integer count and total values.
 */
package com.jalmeren.data.model.response

data class GetEncounterIdListResponse(
    val count: Int,
    val encounterList: List<Encounter>,
    val total: Int
)
