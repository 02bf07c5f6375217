/*
 * Gson target for the result of one supporting document. When a key is missing from the JSON, the
 * field keeps its initial value, so success reads false and misc and cdaRepresentation read 0.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

class OrderSupportDocument {

    @SerializedName("requestStatus")
    private var requestStatus: String? = null
    @SerializedName("success")
    private var success: Boolean = false
    @SerializedName("misc")
    private var misc: Int = 0
    @SerializedName("documentType")
    private var documentType: String? = null
    @SerializedName("cdaRepresentation")
    private var cdaRepresentation: Int = 0
    @SerializedName("responseMessage")
    private var responseMessage: String? = null

}
