/*
 * Maps each action kind to the fixed string code it carries.
 */
package com.jalmeren.jalmeren.utils

enum class ActionType(val type: String) {
    INSTATES("27"),
    STRIPE_PAYMENT("4"),
    LAB_ORDER_TEMPLATE("28"),
}
