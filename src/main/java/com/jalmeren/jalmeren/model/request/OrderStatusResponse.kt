/*
 * Wraps one mutable orderStatus string; data-class equality compares just that value.
 */
package com.jalmeren.jalmeren.model.request

data class OrderStatusResponse(
    var orderStatus: String,
)
