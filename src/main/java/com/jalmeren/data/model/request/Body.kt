/*
 * Holds a request payload of careplanCode, userId, startAt and endAt strings, plus a nested Meta.
 */
package com.jalmeren.data.model.request

data class Body(
    val careplanCode: String,
    val endAt: String,
    val meta: Meta,
    val startAt: String,
    val userId: String
)
