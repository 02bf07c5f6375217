/*
 * Wraps a list of ExistingTemplate records with count and total integers; nothing has a default
 * value.
 */
package com.jalmeren.jalmeren.retrofit

data class ExitingTemplateResponse(
    val count: Int,
    val list: List<ExistingTemplate>,
    val total: Int
)
