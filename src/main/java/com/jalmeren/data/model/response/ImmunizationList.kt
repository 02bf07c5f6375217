package com.jalmeren.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * A vitals list response (family history, immunization, procedures). vitalsList is never null:
 * an answer without "vitalsList" gives an empty list.
 */
data class ImmunizationList(
    @SerializedName("vitalsList")
    private val list: List<Immunization>? = null
) {
    val vitalsList: List<Immunization>
        get() = list ?: emptyList()
}
