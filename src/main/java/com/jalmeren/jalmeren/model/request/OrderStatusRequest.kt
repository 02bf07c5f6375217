/*
 * Pairs a mutable string id with a mutable patient ID string.
 */
package com.jalmeren.jalmeren.model.request

data class OrderStatusRequest(
    var id: String,
    var patientID:String
)
