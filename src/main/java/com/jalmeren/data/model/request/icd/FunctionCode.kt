package com.jalmeren.data.model.request.icd

/**
 * The function code of an encounter performer; only the code itself, unlike FunctionCodeX.
 */
data class FunctionCode(
    val code: String
)
