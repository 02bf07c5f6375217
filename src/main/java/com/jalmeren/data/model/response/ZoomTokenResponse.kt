package com.jalmeren.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * A Zoom Video SDK token (a JWT) for a session.
 */
data class ZoomTokenResponse(
    @SerializedName("jwt")
    var jwt: String? = null
)
