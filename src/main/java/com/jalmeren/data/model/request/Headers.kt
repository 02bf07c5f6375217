/*
 * Only contentType needs @SerializedName, because its JSON key "Content-Type" has a hyphen;
 * Authorization and accept serialize under their property names.
 */
package com.jalmeren.data.model.request

import com.google.gson.annotations.SerializedName

data class Headers(
    val Authorization: String,
    @SerializedName("Content-Type")
    val contentType: String,
    val accept: String
)
