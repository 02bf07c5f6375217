/*
 * Request body for a drug search, where Gson writes each property under the JSON key in its
 * annotation.
 */
package com.jalmeren.jalmeren.newModel

import com.google.gson.annotations.SerializedName

data class DrugSearchRequest(
    @SerializedName("searchText")
    var searchText: String? = null,
    @SerializedName("userID")
    var userID: String? = null,
    @SerializedName("oemID")
    var oemID: Int? = null
)
