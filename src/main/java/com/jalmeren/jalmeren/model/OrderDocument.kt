/*
 * Gson target for an order response: a URL, a raw ackhl7 string and a list of OrderSupportDocument
 * results.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

class OrderDocument {

    @SerializedName("orderUrl")
    private var orderUrl: String? = null

    @SerializedName("orderSupportDocuments")
    private var orderSupportDocuments: List<OrderSupportDocument>? = null

    @SerializedName("ackhl7")
    private var ackhl7: String? = null

}
