package com.jalmeren.data.model.request.icd

/**
 * One reason for a visit, given as a code.
 */
data class ReasonsForVisit(
    val code: String
)
