/*
 * Mutable contact record of name, phone, fax, email and address parts, all defaulted so it builds
 * with no arguments.
 */
package com.jalmeren.data.model.customModels

data class PcpModelData(
    var name: String = "",
    var phone: String = "",
    var fax: String = "",
    var email: String = "",
    var address: String = "",
    var city: String = "",
    var zipCode: String = "",
    var country: String = "",
    var state: String = "",
)
