/*
 * Immutable UI state: condition text, error message, loading flag, with empty defaults.
 */
package com.jalmeren.jalmeren.views.phr.stateHolders

data class ConditionUiState(
    val conditionsList: String = "",
    val exception: String = "",
    val isLoading: Boolean = false
)
