/*
 * Procedure code entry for Gson, where each property maps to the same-named JSON key and defaults
 * to null.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

data class CPTCodesReq(
    @SerializedName("Description")
    var Description: String? = null,
    @SerializedName("Code")
    var Code: String? = null,
    @SerializedName("System")
    var System: String? = null
)
