/*
 * Holds one string extension, but is never equal to an IdXX holding it.
 */
package com.jalmeren.data.model.request.icd

data class IdXXX(
    val extension: String
)
