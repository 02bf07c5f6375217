/*
 * Holds one vital record: its ID, type ID and data, with the date kept both as a Long and as a
 * string.
 */
package com.jalmeren.data.model.response

data class Immunization(
    val vitalDateString: String,
    val vitalData: String,
    val vitalID: Int,
    val vitalDate: Long,
    val vitalTypeID: Int
)
