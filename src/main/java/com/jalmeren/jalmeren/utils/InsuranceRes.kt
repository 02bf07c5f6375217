/*
 * Mutable data class that holds an insurance member's details and whether verification passed or
 * was rejected.
 */
package com.jalmeren.jalmeren.utils

data class InsuranceRes(
        var groupId: String = "",
        var memberId : String = "",
        var rejectedReason:String = "",
        var isInsuranceVerified:Boolean = false,
        var payerName:String = "",
        var payerId:String = ""
)
