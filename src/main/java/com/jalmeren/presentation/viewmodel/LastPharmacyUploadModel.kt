package com.jalmeren.presentation.viewmodel

// Last pharmacy details to update in the profile
data class LastPharmacyUploadModel(
    val phone:String? = null,
    val fax:String? = null,
    val city:String? = null,
    val address:String? = null,
    val zip:String? = null,
    val pharmacyID:String? = null,
    val state:String? = null,
    val name:String? = null,
)
