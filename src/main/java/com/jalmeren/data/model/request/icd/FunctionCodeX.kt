/*
 * Pairs a code string with a readable display name; neither may be null.
 */
package com.jalmeren.data.model.request.icd

data class FunctionCodeX(
    val code: String,
    val displayName: String
)
