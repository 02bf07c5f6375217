/*
 * Pairs a contact value with its use label, both kept as plain strings.
 */
package com.jalmeren.data.model.request.icd

data class Telecom(
    val use: String,
    val value: String
)
