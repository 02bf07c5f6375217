/*
 * Holds the token payload received during registration. Each SerializedName binds a Kotlin field
 * to its JSON key, including the dot-prefixed .expires and .issued keys.
 */
package com.jalmeren.data.model.response

import com.google.gson.annotations.SerializedName

data class GetAhaTokenDuringRegistrationResponse(
    @SerializedName(".expires")
    val expires: String,
    @SerializedName(".issued")
    val issued: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("token_type")
    val tokenType: String
)
