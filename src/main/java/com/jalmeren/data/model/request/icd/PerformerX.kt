/*
 * Links IdXXX identifiers to one RepresentedOrganization, with no name or NPI field.
 */
package com.jalmeren.data.model.request.icd

data class PerformerX(
    val ids: MutableList<IdXXX>,
    val representedOrganization: RepresentedOrganization
)
