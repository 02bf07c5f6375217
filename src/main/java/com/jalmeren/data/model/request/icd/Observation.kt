/*
 * Describes one problem by name and status, with its codes kept in a mutable list.
 */
package com.jalmeren.data.model.request.icd

data class Observation(
    val problemCodes: MutableList<ProblemCode>,
    val problemName: String,
    val problemStatus: String
)
