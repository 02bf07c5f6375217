/*
 * Pairs one non-null family name with a mutable list of given names.
 */
package com.jalmeren.data.model.request.icd

data class Name(
    val family: String,
    val given: MutableList<String>
)
