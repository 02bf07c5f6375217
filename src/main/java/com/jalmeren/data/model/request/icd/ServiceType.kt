/*
 * Holds a service's reason, status and type, each as an integer code, for icd requests.
 */
package com.jalmeren.data.model.request.icd

data class ServiceType(
    val reason: Int,
    val status: Int,
    val type: Int
)
