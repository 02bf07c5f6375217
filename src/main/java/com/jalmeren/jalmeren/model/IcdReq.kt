/*
 * Diagnosis code entry that pairs the code with its ICD version string, and both may be null.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

data class IcdReq(

        @SerializedName("ICDVersion")
        var ICDVersion: String? = null,
        @SerializedName("Code")
        var Code: String? = null
)
