/*
 * Request data with clinic ID, name, provider ID and template text; each field defaults to empty.
 */
package com.jalmeren.jalmeren.retrofit

data class AddTemplateReq(
    var clinicID: String = "",
    var name: String = "",
    var providerID: String = "",
    var template: String = ""
)
