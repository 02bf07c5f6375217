/*
 * Groups an encounter's codes, ids, performers and visit reasons with a start time and a status
 * string.
 */
package com.jalmeren.data.model.request.icd

/**
 * Its ids use IdX, so each id extension must be an Int, not text.
 */
data class Encounter(
    val codes: List<Code>,
    val effectiveTime: EffectiveTime,
    val ids: List<IdX>,
    val performers: List<Performer>,
    val reasonsForVisit: List<ReasonsForVisit>,
    val statusCode: String
)
