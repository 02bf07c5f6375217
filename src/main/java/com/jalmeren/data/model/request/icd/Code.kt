package com.jalmeren.data.model.request.icd

/**
 * A single code, given as a plain string.
 */
data class Code(
    val code: String
)
