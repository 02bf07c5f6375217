/*
 * Emits a single Loading result with its flag true, marking a conditions-list request as in
 * progress.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.models.response.PhrConditionResponseModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<PhrConditionResponseModel>>.emitConditionsListLoading(
    message: String?,
    default: String
) {
    // A null message falls back to default, so message null with default "x" emits Pair(true,
    // "x").
    emit(
        value = NetworkResult.Loading(isLoading = Pair(true, message ?: default))
    )
}
