/*
 * Immutable postal address whose street lines are kept as an ordered list.
 */
package com.jalmeren.data.model.request.icd

data class Address(
    val city: String,
    val postalCode: String,
    val state: String,
    val streetAddressLine: List<String>
)
