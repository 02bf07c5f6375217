/*
 * Emits a single Loading result with its flag true for an allergies request.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<Any>>.emitUserAllergiesLoading(
    message: String?,
    default: String
) {
    // The text is message, falling back to default only when message is null.
    emit(
        value = NetworkResult.Loading(isLoading = Pair(true, message ?: default))
    )
}
