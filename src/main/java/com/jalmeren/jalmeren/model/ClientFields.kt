/*
 * Untyped holder for the "Client3" value, which Gson fills with maps, lists, strings, doubles or
 * booleans.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClientFields (

    @Expose
    @SerializedName("Client3")
    var client3: Any? = null

)
