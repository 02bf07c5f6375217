/*
 * Holds only a string extension, with no root as Id has.
 */
package com.jalmeren.data.model.request.icd

data class IdPolicy(
    val extension: String
)
