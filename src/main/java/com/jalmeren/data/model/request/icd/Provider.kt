/*
 * Groups a provider's PerformerXX entries into one object for an icd request body.
 */
package com.jalmeren.data.model.request.icd

data class Provider(
    val performers: List<PerformerXX>
)
