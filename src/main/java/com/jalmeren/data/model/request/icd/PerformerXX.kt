/*
 * Adds a Location beside NPI, FunctionCodeX, IdXXXX and NameXX; generated equals compares name by
 * reference, since NameXX is no data class.
 */
package com.jalmeren.data.model.request.icd

data class PerformerXX(
    val NPI: String,
    val functionCode: FunctionCodeX,
    val ids: MutableList<IdXXXX>,
    val location: Location,
    val name: NameXX
)
