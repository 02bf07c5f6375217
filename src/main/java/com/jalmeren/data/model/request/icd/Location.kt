package com.jalmeren.data.model.request.icd

/**
 * Where a provider performer works: a name and an address line, both plain strings.
 */
data class Location(
    val name: String,
    val address: String
)
