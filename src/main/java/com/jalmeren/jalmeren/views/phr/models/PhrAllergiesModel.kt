/*
 * Groups a category name with its allergies; both fields have defaults.
 */
package com.jalmeren.jalmeren.views.phr.models

import com.jalmeren.jalmeren.retrofit.RUserAllergy

data class PhrAllergiesModel(
    val category: String? = null,
    val allergies: List<RUserAllergy> = emptyList()
)
