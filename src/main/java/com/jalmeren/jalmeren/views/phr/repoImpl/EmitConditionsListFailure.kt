package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.models.response.PhrConditionResponseModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports failure as a Loading value with false first, and message, or default when null.
 */
suspend fun FlowCollector<NetworkResult<PhrConditionResponseModel>>.emitConditionsListFailure(
    throwable: Throwable,
    message: String?,
    default: String
) {
    emit(
        NetworkResult.Loading(
            customLoading = Pair(false, message ?: default)
        )
    )
}
