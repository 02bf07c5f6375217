/*
 * Holds contact and address details; only fax and email are nullable, and phone is stored as a
 * Long.
 */
package com.jalmeren.data.model.request

data class Pcp(
    val name: String,
    val phone: Long,
    val fax: String?,
    val address: String,
    val email: String?,
    val city: String,
    val state: String,
    val zipcode: String
)
