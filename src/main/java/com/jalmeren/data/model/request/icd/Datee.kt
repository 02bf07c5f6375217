/*
 * Immutable start and end pair, both held as strings with no date parsing.
 */
package com.jalmeren.data.model.request.icd

data class Datee(
    val end: String,
    val start: String
)
