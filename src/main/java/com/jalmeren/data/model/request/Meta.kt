/*
 * Wraps a single gender string; Body holds it as its meta value.
 */
package com.jalmeren.data.model.request

data class Meta(
    val gender: String
)
