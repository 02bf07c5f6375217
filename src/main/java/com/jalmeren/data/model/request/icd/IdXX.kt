/*
 * Holds one string extension, the same shape as IdPolicy and IdXXX.
 */
package com.jalmeren.data.model.request.icd

data class IdXX(
    val extension: String
)
