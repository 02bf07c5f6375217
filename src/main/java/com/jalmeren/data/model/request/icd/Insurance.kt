/*
 * Holds insurance policies in a mutable list that callers can change in place.
 */
package com.jalmeren.data.model.request.icd

data class Insurance(
    val policies: MutableList<Policy>
)
