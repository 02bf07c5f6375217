package com.jalmeren.data.model.request.icd

/**
 * Immutable wrapper holding a single time value kept as a plain string.
 */
data class Author(
    val time: String
)
