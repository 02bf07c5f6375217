/*
 * Pairs a code string with a comment string; both default to empty.
 */
package com.jalmeren.jalmeren.retrofit

data class Codes(
    var code: String = "",
    var comment: String = ""
)
