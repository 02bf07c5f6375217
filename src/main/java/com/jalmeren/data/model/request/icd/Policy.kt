/*
 * Ties a group number to IdPolicy identifiers and PerformerX entries, both held as mutable lists.
 */
package com.jalmeren.data.model.request.icd

data class Policy(
    val groupNumber: String,
    val ids: MutableList<IdPolicy>,
    val performers: MutableList<PerformerX>
)
