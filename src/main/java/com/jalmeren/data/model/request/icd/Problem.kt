/*
 * Groups a mutable list of Observation entries under a single Datee value.
 */
package com.jalmeren.data.model.request.icd

data class Problem(
    val date: Datee,
    val observations: MutableList<Observation>
)
