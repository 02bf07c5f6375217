/*
 * Pairs an encounter ID with insurance info; coPay is an optional Double.
 */
package com.jalmeren.jalmeren.model

data class UpdateInsuranceRequest(
   var encounterID :Int,
   var insuranceInfo:InsuranceInfoModel,
   var coPay:Double? = null)
