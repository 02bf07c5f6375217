/*
 * Pairs a payer's code with its display name; only the name is shown and matched.
 */
package com.jalmeren.jalmeren.fragment

data class Payer(val payerCode: String, val payerName: String)
