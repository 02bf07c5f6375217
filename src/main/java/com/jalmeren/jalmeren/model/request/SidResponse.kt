/*
 * Groups four immutable strings; ParentCallSid and CallStatus keep capitalized property names.
 */
package com.jalmeren.jalmeren.model.request

data class SidResponse(
    val ParentCallSid: String,
    val id: String,
    val updatedAt: String,
    val CallStatus:String
)
