/*
 * Request data carrying just a clinic ID string, which defaults to empty.
 */
package com.jalmeren.jalmeren.retrofit

data class ExistingTemplateReq(
    var clinicID: String = "",
)
