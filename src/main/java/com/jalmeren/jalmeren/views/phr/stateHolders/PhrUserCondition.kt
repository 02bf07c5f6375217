/*
 * Immutable value describing one user condition; every field may be null.
 */
package com.jalmeren.jalmeren.views.phr.stateHolders

data class PhrUserCondition(
    val description: String?,
    val conditionID: String?,
    val userConditionID: String?
)
