/*
 * Mirrors Id, except the extension is an Int rather than a string.
 */
package com.jalmeren.data.model.request.icd

data class IdX(
    val extension: Int,
    val root: String
)
