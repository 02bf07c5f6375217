/*
 * Mutable request fields, all nullable and null by default, so any may stay unset.
 */
package com.jalmeren.data.model.request

data class ZoomTokenRequest(
    var clinicID: String? = null,
    var app_key: String? = null,
    var tpc: String? = null,
    var user_identity: String? = null,
    var role_type: Int? = null
)
