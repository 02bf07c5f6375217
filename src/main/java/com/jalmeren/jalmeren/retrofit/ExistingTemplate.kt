/*
 * Template record whose properties are all nullable and start as null, with JSON keys bound
 * through Gson SerializedName annotations.
 */
package com.jalmeren.jalmeren.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Only isMyTemplate lacks a SerializedName annotation, and it defaults to false rather than null.
 */
data class ExistingTemplate(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("template")
    var template: String? = null,
    @SerializedName("clinicId")
    var clinicId: String? = null,
    @SerializedName("providerID")
    var providerID: String? = null,
    var isMyTemplate: Boolean = false
)
