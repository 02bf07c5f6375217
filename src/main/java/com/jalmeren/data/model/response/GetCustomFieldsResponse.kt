/*
 * Holds custom field values, all as strings. With no SerializedName annotations, each property
 * name must match its JSON key exactly, uppercase names included.
 */
package com.jalmeren.data.model.response

data class GetCustomFieldsResponse(
    val COGNIFIT: String,
    val COGNIFITSKIP: String,
    val COGNIFITUSERTOKEN: String,
    val HDSTATUS: String,
    val IXLAYER: String,
    val healthyDiscount: String,
    val lastApproved: String,
    val lastEncounter: String,
    val lastEncoutner: String,
    val status: String
)
