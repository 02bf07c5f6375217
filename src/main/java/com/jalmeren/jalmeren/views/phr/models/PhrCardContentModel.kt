/*
 * One menu card: numeric id, PHR section, optional icon resource and title.
 */
package com.jalmeren.jalmeren.views.phr.models

data class PhrCardContentModel(
    val id: Int? = null,
    val phrItem: PhrItem? = null,
    val leadingIcon: Int? = null,
    val title: String? = null
)
