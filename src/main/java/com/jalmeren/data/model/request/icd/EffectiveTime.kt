/*
 * Wraps a single start time, kept as an unparsed string.
 */
package com.jalmeren.data.model.request.icd

data class EffectiveTime(
    val start: String
)
