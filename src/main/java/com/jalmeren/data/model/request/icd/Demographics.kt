/*
 * Mutable demographic record whose fields all default to null, so each can be set later or left
 * out.
 */
package com.jalmeren.data.model.request.icd

data class Demographics(
    var address: Address? = null,
    var administrativeGenderCode: String? = null,
    var birthTime: String? = null,
    var ids: List<Id>? = null,
    var names: List<Name>? = null,
    var telecom: List<Telecom>? = null
)
