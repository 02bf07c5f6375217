/*
 * The top-level value, wrapping one Document with three plain string labels.
 */
package com.jalmeren.data.model.request.icd

data class IcdRequest(
    val document: Document,
    val documentType: String,
    val tenantName: String,
    val type: String
)
