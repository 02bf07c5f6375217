package com.jalmeren.data.model.request.icd

/**
 * The organization (payer) an insurance policy performer represents, by name.
 */
data class RepresentedOrganization(
    val name: String
)
