/*
 * Approval record pairing a program with its status and reason, none defaulted.
 */
package com.jalmeren.jalmeren.model

data class RemoteCareApprovalPSR(
        var program: String,
        var status: String,
        var reason: String
)
