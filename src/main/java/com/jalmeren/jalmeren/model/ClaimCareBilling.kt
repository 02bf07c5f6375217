/*
 * Wraps billing entries so they sit under the JSON key "list" rather than the property name.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ClaimCareBilling(
    @SerializedName("list")
    var claimCareBillingReq: ArrayList<ClaimCareBillingReq> = ArrayList()
)
