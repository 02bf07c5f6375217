/*
 * Holds one code with its code system, system name and display text, all four non-null strings.
 */
package com.jalmeren.data.model.request.icd

data class ProblemCode(
    val code: String,
    val codeSystem: String,
    val codeSystemName: String,
    val displayName: String
)
