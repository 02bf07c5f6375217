/*
 * Pairs a string extension with a root string; neither may be null.
 */
package com.jalmeren.data.model.request.icd

data class Id(
    val extension: String,
    val root: String
)
