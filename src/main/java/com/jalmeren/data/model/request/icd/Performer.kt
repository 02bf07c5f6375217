/*
 * Groups an NPI string, a FunctionCode, IdXX identifiers and a NameX into one record.
 */
package com.jalmeren.data.model.request.icd

data class Performer(
    val NPI: String,
    val functionCode: FunctionCode,
    val ids: MutableList<IdXX>,
    val name: NameX
)
