/*
 * Holds a count and three untyped lists of allergy, condition and drug interaction results.
 */
package com.jalmeren.jalmeren.views.phr.models.response

data class PhrConditionResponseModel (
    val count: Int,
    val userAllergyInteractionList: List<Any?>,
    val userConditionInteractionList: List<Any?>,
    val userDrugInteractionsList: List<Any?>
    )
