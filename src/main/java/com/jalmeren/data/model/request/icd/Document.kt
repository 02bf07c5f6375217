/*
 * Groups seven required, non-null values into one immutable record: six lists plus a single
 * Demographics value.
 */
package com.jalmeren.data.model.request.icd

data class Document(
    val authors: List<Author>,
    val demographics: Demographics,
    val encounters: List<Encounter>,
    val insurance: List<Insurance>,
    val problems: List<Problem>,
    val providers: List<Provider>,
    val serviceTypes: List<ServiceType>
)
