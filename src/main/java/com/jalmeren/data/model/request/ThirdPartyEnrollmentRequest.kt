/*
 * Bundles a body, headers, HTTP method string and URL into one immutable value.
 */
package com.jalmeren.data.model.request

data class ThirdPartyEnrollmentRequest(
    val body: Body,
    val headers: Headers,
    val httpMethod: String,
    val url: String
)
