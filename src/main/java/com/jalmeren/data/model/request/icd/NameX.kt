/*
 * Holds only a mutable list of given names, with no family name.
 */
package com.jalmeren.data.model.request.icd

data class NameX(
    val given: MutableList<String>
)
