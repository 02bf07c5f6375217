/*
 * Holds one string extension, the same shape as IdXX and IdXXX, yet distinct.
 */
package com.jalmeren.data.model.request.icd

data class IdXXXX(
    val extension: String
)
